/*
 * Shows one multiple-choice question from a QuestionLib: the stem, up to five lettered options
 * built as checkboxes, answer statistics, the correct answer and the analysis. onCreateView fills
 * these views and picks one of two submit handlers from the IsPager flag. It then restores an
 * earlier answer from a SaveProblem, if one was passed, before it wires the click listeners and
 * the header text. Each submit handler joins the checked letters in A to E order and compares them
 * with the correct answer. It then locks the options, marks wrong picks, records the result in
 * DemoApplication and may move forward a pager held in a static field of another activity. The
 * option map, the correct-answer string and the double-click timestamp are fields that all of
 * these steps share.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionAskQuestionsAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionChallordayZproblemAct;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionZcollectionOrDelAct;
import com.talmenia.app.activity.modular.activity.question.QuestionZgroupsActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionZuotiDataViewAc_;
import com.talmenia.app.activity.problem.ZproblemActivity;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.rictextview.CheckXRichText;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

//做题模块:选择题模块
public class QuestionZtiMultipleFragment extends Fragment implements View.OnClickListener {

	/**
	 * Bound by ButterKnife in onCreateView; initData sets the stem text on this view again after
	 * onCreateView has already set it through a local lookup of the same id.
	 */
	@BindView(R.id.prepare_test_question)
	XRichText prepare_test_question;// 问题
	@BindView(R.id.question_zti_answer)
	RelativeLayout question_zti_answer;
	@BindView(R.id.zt_resolution)
	XRichText zt_resolution;// 解析
	@BindView(R.id.xrs_question_reading_materials)
	TextView xrs_question_reading_materials;// 阅读材料

	@BindView(R.id.question_short_answer_question)
	TextView question_short_answer_question;// 题型
	@BindView(R.id.question_short_answer_question_num)
	TextView question_short_answer_question_num;// 序号
	@BindView(R.id.question_short_answer_question_num_select)
	TextView question_short_answer_question_num_select;// 序号
	@BindView(R.id.zt_choose)
	TextView zt_choose;// 选择答题结果
	/**
	 * Not bound by ButterKnife; onCreateView assigns it by hand from R.id.zhengquedaan, the view
	 * that shows the correct answer.
	 */
	TextView zt_reference;// 参考答案
	@BindView(R.id.zuoti_teacher_help)
	TextView zuoti_teacher_help;
	@BindView(R.id.zuoti_review_comments)
	TextView zuoti_review_comments;

	/**
	 * Its enabled flag records whether the question has been answered: both submit handlers and
	 * ReFragmentView disable it, and RefreshView reads it.
	 */
	@BindView(R.id.activity_prepare_test_radioBtnLayout)
	LinearLayout activity_prepare_test_radioBtnLayout;
	private Unbinder unbinder;
	private PopGg popGg;
	/**
	 * Overwritten in onCreate from the arguments; TextUtils.equals between this and allQuestionNum
	 * decides whether a submit posts the COMMIT event.
	 */
	private String SelectQuestionNum = "1";
	private String allQuestionNum = "1";
	/**
	 * Built in onCreate as "selected/all", e.g. "3/10"; the part before the slash, "3", is saved
	 * as the chapter page index after a submit.
	 */
	private String quesition_num = "1/1";
	QuestionLib questionLib;
	boolean ispager = false;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Timestamp in milliseconds shared by both submit handlers, so a second tap within one second
	 * on either handler is ignored.
	 */
	long lastClick = 0L;

	/**
	 * Rich-text callback for the stem and the analysis: a tapped image is shown from the image
	 * loader's disk cache, and images are laid out left-aligned.
	 */
	XRichText.Callback textCallback = new XRichText.Callback() {
		@Override
		public void onImageClick(List<String> urlList, int position) {
			List<String> mListUrl = new ArrayList<>();
			// Uses the cached file path for the tapped URL, so the dialog shows the local copy of
			// that image rather than loading it again.
			mListUrl.add(imageLoader.getDiskCache().get(urlList.get(position)).getPath());
			ImageDialog imageDialog;
			imageDialog = new ImageDialog(getActivity(), mListUrl);
			// Anchored to the fragment's root view, which is only assigned in onCreateView.
			imageDialog.showAsDropDown(view);
		}

		@Override
		public void onFix(XRichText.ImageHolder holder) {
			holder.setStyle(XRichText.Style.LEFT);
		}

		@Override
		public boolean onLinkClick(String sourceUrl) {// 链接被点击 true：已拦截，false：未拦截

			return false;
		}
	};
	/**
	 * Callback for the option texts: images are left-aligned, image taps do nothing and links are
	 * not intercepted.
	 */
	CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {

		@Override
		public void onFix(CheckXRichText.ImageHolder holder) {
			holder.setStyle(CheckXRichText.Style.LEFT);
		}

		@Override
		public void onImageClick(List<String> urlList, int position) {

		}

		@Override
		public boolean onLinkClick(String sourceUrl) {
			return false;
		}
	};
	/** 标签 */
	Map<String, CheckBox> coptions;

	/**
	 * Screen width read when the view is created.
	 */
	int dyswidth;
	/**
	 * Correct answer as a comma-separated letter string, e.g. "A,C"; each submit handler and
	 * ReFragmentView reload it from questionLib before comparing.
	 */
	String obanwerstr;
	View view;
	/** 序列化 */
	public SaveProblem saveplm;

	/**
	 * Stores no SelectQuestionNum, so onCreate reads null for it from the bundle; questionNum
	 * carries the total count in both overloads.
	 */
	public static QuestionZtiMultipleFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem,
														  boolean IsPager, String QuestionNum) {
		QuestionZtiMultipleFragment multiplefragment = new QuestionZtiMultipleFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionLib", questionLib);
		bundle.putSerializable("SaveProblem", saveProblem);
		bundle.putBoolean("IsPager", IsPager);
		bundle.putString("questionNum", QuestionNum);
		multiplefragment.setArguments(bundle);
		return multiplefragment;
	}

	/**
	 * Same as the other overload, but also passes the position of this question so that the header
	 * and the last-question check have it.
	 */
	public static QuestionZtiMultipleFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem,
														  boolean IsPager, String SelectQuestionNum, String allquestionNum) {
		QuestionZtiMultipleFragment multiplefragment = new QuestionZtiMultipleFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionLib", questionLib);
		bundle.putSerializable("SaveProblem", saveProblem);
		bundle.putBoolean("IsPager", IsPager);
		bundle.putString("SelectQuestionNum", SelectQuestionNum);
		bundle.putString("questionNum", allquestionNum);
		multiplefragment.setArguments(bundle);
		return multiplefragment;
	}

	/**
	 * Click listener that opens the reading-material screen for this question, but only for the
	 * view with id activity_prepare_test_mroe; clicks from any other id are ignored.
	 */
	public class Situatclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.activity_prepare_test_mroe) {
				startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).
						putExtra("QuestionLib", questionLib));

			}
		}

	}

	/**
	 * Reads every argument once; any of them missing from the bundle comes back as null or false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//此行代码保存Fragment的状态并且在activity activity销毁时不会被销毁callOnCreate不会被调用
		this.setRetainInstance(true);
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, so the fragment has to be built through one of the
		// newInstance methods.
		Bundle bundle = getArguments();
		questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
		saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
		ispager = bundle.getBoolean("IsPager");
		SelectQuestionNum = bundle.getString("SelectQuestionNum");
		allQuestionNum = bundle.getString("questionNum");
		quesition_num = SelectQuestionNum + "/" + allQuestionNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Builds the whole question view; the calls at the end run in a set order because
		// ReFragmentView needs view and coptions, which are assigned earlier in this method.
		dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
		view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
		unbinder = ButterKnife.bind(this, view);
		popGg = new PopGg(getActivity(), 0);
		zuoti_teacher_help = (TextView) view.findViewById(R.id.zuoti_teacher_help);
		zuoti_review_comments = (TextView) view.findViewById(R.id.zuoti_review_comments);
		zuoti_teacher_help.setOnClickListener(this);
		zuoti_review_comments.setOnClickListener(this);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
		// Shows the reading-material link when getIsSituation contains "1"; initData later sets
		// the same visibility again from the situation data, and its result is the one that stays.
		if (questionLib.getIsSituation().contains("1")) {            //是否为情境题,1是，0否
			xrs_question_reading_materials.setVisibility(View.VISIBLE);
			// iniView later sets this fragment as the listener for the same view, and a View keeps
			// a single click listener, so clicks end up in onClick.
			xrs_question_reading_materials.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).
							putExtra("QuestionLib", questionLib));
				}
			});

		}

		// The option block is inflated without a parent and only attached to the options layout
		// near the end of this method.
		View checkview = inflater.inflate(R.layout.check_item, null);
		XRichText prepare_test_question = (XRichText) view.findViewById(R.id.prepare_test_question);
		prepare_test_question.callback(textCallback).text(questionLib.getQuestionTitle());
		zt_reference = (TextView) view.findViewById(R.id.zhengquedaan);
		// Set as SPANNABLE so that SetSpann can colour the answer text in place.
		zt_reference.setText(questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);

		if (questionLib.getObAnswer().length() > 0) {
			EduolGetUtil.SetSpann(getActivity(), zt_reference, 0, questionLib.getObAnswer(),
					R.color.personal_report_analysis, 14);
		}
		RatingBar zt_appraise = (RatingBar) view.findViewById(R.id.zt_appraise);
		// The rating takes intValue, so a difficulty of 3.7 shows as 3 stars.
		zt_appraise.setRating(questionLib.getDifficulty().intValue());
		TextView zt_peoplehave = (TextView) view.findViewById(R.id.zt_peoplehave);
		TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
		int answeredCount = questionLib.getAnsweredCount();
		// TextUtils.concat keeps the spans of the coloured answer while it prepends the label.
		zt_reference.setText(TextUtils.concat("正确答案：", zt_reference.getText()));

		zt_peoplehave.setText("有" + answeredCount + "人做过，");

		zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%");
		// Keys are compared by String.compareTo, so iteration runs A, B, C, D, E; the submit
		// handlers depend on this to build the chosen answer in letter order.
		coptions = new TreeMap<String, CheckBox>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});
		CheckXRichText cb_a = (CheckXRichText) checkview.findViewById(R.id.check_a);
		CheckXRichText cb_b = (CheckXRichText) checkview.findViewById(R.id.check_b);
		CheckXRichText cb_c = (CheckXRichText) checkview.findViewById(R.id.check_c);
		CheckXRichText cb_d = (CheckXRichText) checkview.findViewById(R.id.check_d);
		CheckXRichText cb_e = (CheckXRichText) checkview.findViewById(R.id.check_e);
		// An option enters coptions and becomes visible only when its text is non-empty, so every
		// later loop touches only the options this question really has.
		if (!TextUtils.isEmpty(questionLib.getA())) {
			coptions.put("A", cb_a);
			cb_a.setVisibility(View.VISIBLE);
			cb_a.callback(checkCallback).text(questionLib.getA() + "");
			cb_a.setPadding(15, 0, 15, 0);
		}
		if (!TextUtils.isEmpty(questionLib.getB())) {
			coptions.put("B", cb_b);
			cb_b.setVisibility(View.VISIBLE);
			cb_b.callback(checkCallback).text(questionLib.getB() + "");
			cb_b.setPadding(15, 0, 15, 0);
		}
		if (!TextUtils.isEmpty(questionLib.getC())) {
			cb_c.setVisibility(View.VISIBLE);
			coptions.put("C", cb_c);
			cb_c.callback(checkCallback).text(questionLib.getC() + "");
			cb_c.setPadding(15, 0, 15, 0);
		}
		if (!TextUtils.isEmpty(questionLib.getD())) {
			cb_d.setVisibility(View.VISIBLE);
			coptions.put("D", cb_d);
			cb_d.callback(checkCallback).text(questionLib.getD() + "");
			cb_d.setPadding(15, 0, 15, 0);
		}
		if (!TextUtils.isEmpty(questionLib.getE())) {
			cb_e.setVisibility(View.VISIBLE);
			coptions.put("E", cb_e);
			cb_e.callback(checkCallback).text(questionLib.getE() + "");
			cb_e.setPadding(15, 0, 15, 0);
		}

		// The submit button is shown here; a successful submit hides it, and ReFragmentView hides
		// it again when a saved answer is restored.
		view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
		// Pager mode gets the handler that can auto-advance and post the wrong-question event;
		// otherwise the standalone handler is used.
		if (ispager) {
			(view.findViewById(R.id.zt_choose)).setEnabled(true);
			view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(
					new PagerSubmitOnClicked(view, checkview, questionLib));

		} else {
			(view.findViewById(R.id.zt_choose)).setEnabled(false);
			view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(
					new SubmitOnClicked(view, checkview, questionLib));

		}
		linearLayout.addView(checkview);

		// Must run after coptions is filled and the option block is attached, because it checks
		// and locks those checkboxes.
		ReFragmentView();
		iniView();
		initData();
		return view;
	}

	/**
	 * Handles the reading-material link, the teacher-help popup and the comments screen; any other
	 * id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.xrs_question_reading_materials:
				// Saves QUESTION_SHOW_STOP_TIME as false before it opens the reading material.
				SharedPreferencesUtil.SaveBoolean(DemoApplication.getContext(),
						BcdStatic.QUESTION_SHOW_STOP_TIME, false);
				startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).
						putExtra("QuestionLib", questionLib));
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.right_out);
				break;
			case R.id.zuoti_teacher_help:
				if (popGg != null) {
					// The popup is given the teacher-help string resource as its text.
					popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
				}
				break;
			case R.id.zuoti_review_comments:

				// The whole QuestionLib object is sent under the extra key "QuestionId".
				startActivity(new Intent(getActivity(), QuestionAskQuestionsAct_.class).
						putExtra("QuestionId", questionLib));
				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings made in onCreateView.
		unbinder.unbind();
	}

	/**
	 * 刷新视图
	 */
	public void RefreshView(boolean iswron) {
		// Returns early when the view has not been created yet, so this is safe to call before
		// onCreateView.
		if (view == null) {
			return;
		}

		XRichText zt_resolution = (XRichText) view.findViewById(R.id.zt_resolution);
		zt_resolution.callback(textCallback).text("" + questionLib.getAnalyzeWord());
		// The options are only enabled or disabled while the options layout is still enabled; once
		// a submit has disabled that layout, only the analysis text and the wrong-layout
		// visibility change.
		if (view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled()) {// 判断答案是否被点
			obanwerstr = questionLib.getObAnswer() + ",";
			for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
				// With iswron true every option is locked; with false they are made clickable
				// again.
				entry.getValue().setClickable(!(iswron));
				entry.getValue().setEnabled(!(iswron));
				for (int i = 0; i < obanwerstr.split(",").length; i++) {
					if (entry.getKey().contains(obanwerstr.split(",")[i])) {
					}
				}
			}
		}

		// The wrong-answer block is shown or hidden purely from the argument, whatever the chosen
		// options are.
		if (iswron) {
			view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
		}

	}


	/**
	 * Submit handler for pager mode: it checks the selection, marks the result, may auto-advance
	 * one of three static pagers, and records the answer in DemoApplication.
	 */
	public class PagerSubmitOnClicked implements View.OnClickListener {
		View selectid;
		View checkView;
		/**
		 * Holds the same QuestionLib that the fragment was given in onCreateView.
		 */
		QuestionLib questionLib;

		public PagerSubmitOnClicked(View selectid, View checkView, QuestionLib questionLib) {
			this.selectid = selectid;
			this.checkView = checkView;
			this.questionLib = questionLib;
		}

		@Override
		public void onClick(View submit) {
			// 防止双击处理
			if (System.currentTimeMillis() - lastClick <= 1000L) {
				return;
			}
			lastClick = System.currentTimeMillis();
			String ans = "";
			obanwerstr = questionLib.getObAnswer();
			// Iterates in TreeMap order, so checking C then A still gives "A,C,".
			for (Map.Entry entry : coptions.entrySet()) {
				if (((CheckBox) entry.getValue()).isChecked()) {
					ans += entry.getKey() + ",";
				}
			}
			// Question type 4 accepts a single selected letter; every other type needs at least
			// two.
			int questionTypeId = questionLib.getQuestionType().getId();

			// 题型为 4 时至少选一个答案，其它题型至少选两个
			Integer answerMinNumber = 2;
			if (questionTypeId == 4) {
				answerMinNumber = 1;
			}
			// split drops the trailing empty string, so "A,C," counts 2; with type 4 "A," passes,
			// and with any other type it falls through to the toast.
			if (!ans.equals("") && ans.split(",").length >= answerMinNumber) {

				// Cuts off the trailing comma: "A,C," becomes "A,C".
				ans = ans.substring(0, ans.lastIndexOf(','));
				for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
					entry.getValue().setClickable(false);
					entry.getValue().setEnabled(false);
				}
				TextView zhengquedaan = (TextView) selectid.findViewById(R.id.zhengquedaan);
				// Adds the user's answer after the correct answer in the same text view.
				zhengquedaan.setText(zhengquedaan.getText() + "         你的答案：" + ans);

				// Result code saved with the answer: 2 when correct, changed to 4 below when
				// wrong.
				int allanwsernum = 2;

				Map<String, String> map = new HashMap<String, String>();
				// Containment both ways holds only for identical strings: "A,C" against "A,C" is
				// correct, while "A" against "A,C" fails the second test.
				if (ans.contains(obanwerstr) && obanwerstr.contains(ans)) {
					/** 已经是正确的答案 */
					map.put("flag", "1");
					if (saveplm != null) {
						EduolGetUtil.SetSpann(getActivity(), zhengquedaan, 0, "" + saveplm.getDidAnswer(),
								R.color.personal_report_analysis, 14);
					}

				} else {
					/** 错误答案 */
					allanwsernum = 4;
					map.put("flag", "2");
					// Adds this question's id, followed by a comma, to the static list of wrong
					// ids kept in QuestionTheTestActivity.
					QuestionTheTestActivity.wrongIds += questionLib.getXrsid() + ",";
					if (saveplm != null) {
						EduolGetUtil.SetSpann(getActivity(), zhengquedaan, 0, "" + saveplm.getDidAnswer(),
								R.color.edu_text_solid, 14);
					}
					// 如果错误
					if (QuestionTheTestActivity.isanwer == 1) {
						for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
							for (int i = 0; i < obanwerstr.split(",").length; i++) {
								// A key equal to a correct letter is checked and stops scanning
								// the letters; until that match, every mismatch on a checked key
								// sets its selected state.
								if (entry.getKey().equals(obanwerstr.split(",")[i])) {
									{
										entry.getValue().setChecked(true);
										if (entry.getValue().isChecked()) {
											entry.getValue().setSelected(false);
											entry.getValue().setChecked(true);
										}

									}
									break;
								} else {
									if (entry.getValue().isChecked()) {
										entry.getValue().setSelected(true);
									}
								}

							}

						}
					}

				}
				// The map now holds flag "1" for correct or "2" for wrong, plus the question id,
				// and goes out with the REMOVE_WRONG event.
				map.put("questionlibId", questionLib.getXrsid());
				String string = SharedPreferencesUtil.getString(getActivity(),
						BcdStatic.QUESTION_WRONG, BcdStatic.QUESTION_WRONG);
				// The event is posted only when the stored string equals QUESTION_WRONG, the same
				// constant that is passed in as the last argument.
				if ((string.equals(BcdStatic.QUESTION_WRONG))) {
					// 移除已经正确的错题
					EventBus.getDefault().post(
							new MessageEvent(BcdStatic.REMOVE_WRONG, map));
				}

				// When isanwer is 1, the chosen letters are shown and RefreshView(true) locks the
				// options and shows the wrong-answer block; this has to run before the options
				// layout is disabled on the next line.
				if (QuestionTheTestActivity.isanwer == 1) {
					((TextView) selectid.findViewById(R.id.zt_choose)).setText(ans);
					RefreshView(true);
				}
				selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
				// 自动翻到下一题
				if (QuestionTheTestActivity.isanwer == 0) {
					// The pagers are moved 500 ms later on the looper thread that owns this
					// Handler.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// Each of the three static pagers is checked for null on its own, and
							// any that are set move forward by one page.
							if (QuestionTheTestActivity.zuo_vPager != null) {
								QuestionTheTestActivity.zuo_vPager
										.setCurrentItem(QuestionTheTestActivity.zuo_vPager
												.getCurrentItem() + 1);
							}
							if (ZproblemActivity.zuo_vPager != null) {
								ZproblemActivity.zuo_vPager
										.setCurrentItem(ZproblemActivity.zuo_vPager
												.getCurrentItem() + 1);
							}
							if (QuestionChallordayZproblemAct.zuo_vPager != null) {
								QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(QuestionChallordayZproblemAct.zuo_vPager
										.getCurrentItem() + 1);
							}
						}
					}, 500);
				}

				// The full record holds chapter id, question id, the chosen letters, the 2/4
				// result code and the score; the chapter record keeps only the question id and the
				// result code.
				DemoApplication.getInstance().setProblem(
						new SaveProblem(questionLib.getXrschapterId(), questionLib.getXrsid(),
								ans, allanwsernum, questionLib.getScore()));
				DemoApplication
						.getInstance()
						.setChapterProblem(questionLib.getXrschapterId(),
								new SaveProblem(null, questionLib.getXrsid(), null, allanwsernum, null));
				// 记录当前章节做到的题号
				if (quesition_num.contains("/")) {
					String substring = quesition_num.substring(0,
							quesition_num.indexOf("/"));
					DemoApplication.getInstance().setChapterPageIndex(
							questionLib.getXrschapterId(), substring);
				}
				// Hiding the button prevents a second submit of the same question.
				submit.setVisibility(View.GONE);

			} else {
				// The selection was empty or too small, so nothing is saved and the last-question
				// check is skipped.
				BUG.showToast(view.getContext(), "这个多选题,有多个答案");
				return;
			}

			// 最后一题时通知提交
			if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {

				EventBus.getDefault().post(
						new MessageEvent(BcdStatic.COMMIT, null));
			}

		}
	}

	/**
	 * Submit handler for non-pager mode. A correct answer advances the group or collection pager
	 * at once; a wrong one marks the options and shows the wrong-answer block.
	 */
	public class SubmitOnClicked implements View.OnClickListener {

		View selectid;
		View checkView;
		QuestionLib questionLib;

		public SubmitOnClicked(View selectid, View checkView, QuestionLib questionLib) {
			this.selectid = selectid;
			this.checkView = checkView;
			this.questionLib = questionLib;
		}

		@Override
		public void onClick(View submit) {
			// 防止双击处理
			if (System.currentTimeMillis() - lastClick <= 1000L) {
				return;
			}
			lastClick = System.currentTimeMillis();
			String ans = "";// 选中答案
			obanwerstr = questionLib.getObAnswer();

			// Guards a submit that runs before onCreateView has built the option map.
			if (coptions == null) {
				return;
			}
			for (Map.Entry entry : coptions.entrySet()) {
				if (((CheckBox) entry.getValue()).isChecked()) {
					ans += entry.getKey() + ",";
				}
			}
			TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);
			int questionTypeId = questionLib.getQuestionType().getId();

			// 题型为 4 时至少选一个答案，其它题型至少选两个
			Integer answerMinNumber = 2;
			if (questionTypeId == 4) {
				answerMinNumber = 1;
			}
			// Applies the same minimum-selection rule as the pager handler: type 4 needs one
			// letter, every other type needs two.
			if (!ans.equals("") && ans.split(",").length >= answerMinNumber) {
				ans = ans.substring(0, ans.lastIndexOf(','));
				zt_choose.setText(ans, TextView.BufferType.SPANNABLE);

				int allanwsernum = 2;
				if (coptions == null) {
					return;
				}
				for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
					entry.getValue().setClickable(false);
					entry.getValue().setEnabled(false);
				}

				// As in the pager handler, only a chosen string equal to the correct answer counts
				// as right.
				if (ans.contains(obanwerstr) && obanwerstr.contains(ans)) {
					/** 已经是正确的答案 */
					EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, ans,
							R.color.eduol_inde_txt, 14);
					// The advance happens at once, with no delay, and only for the group and
					// collection pagers that are set.
					if (QuestionZgroupsActivity.zuo_vPager != null) {
						QuestionZgroupsActivity.zuo_vPager
								.setCurrentItem(QuestionZgroupsActivity.zuo_vPager
										.getCurrentItem() + 1);
					}
					if (QuestionZcollectionOrDelAct.zuo_vPager != null) {
						QuestionZcollectionOrDelAct.zuo_vPager
								.setCurrentItem(QuestionZcollectionOrDelAct.zuo_vPager
										.getCurrentItem() + 1);
					}

				} else {
					/** 错误答案 */
					allanwsernum = 4;
					// Unlike the correct branch, the span here starts at index 5.
					EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, ans,
							R.color.edu_text_solid, 14);

					// 如果错误
					for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
						// Runs the same marking as the pager handler, but with no isanwer
						// condition: correct letters are checked and not selected, and wrong picks
						// are selected.
						for (int i = 0; i < obanwerstr.split(",").length; i++) {

							if (entry.getKey().equals(obanwerstr.split(",")[i])) {
								{
									entry.getValue().setChecked(true);
									if (entry.getValue().isChecked()) {
										entry.getValue().setSelected(false);
										entry.getValue().setChecked(true);
									}

								}
								break;
							} else {
								if (entry.getValue().isChecked()) {
									entry.getValue().setSelected(true);
								}

							}

						}
					}
					// The wrong-answer block is shown directly here, without calling RefreshView.
					selectid.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);

				}
				selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

				DemoApplication.getInstance().setProblem(
						new SaveProblem(questionLib.getXrschapterId(), questionLib.getXrsid(),
								ans, allanwsernum, questionLib.getScore()));
				DemoApplication
						.getInstance()
						.setChapterProblem(questionLib.getXrschapterId(),
								new SaveProblem(null, questionLib.getXrsid(), null, allanwsernum, null));
				// 记录当前章节做到的题号
				if (quesition_num.contains("/")) {
					String substring = quesition_num.substring(0,
							quesition_num.indexOf("/"));
					DemoApplication.getInstance().setChapterPageIndex(
							questionLib.getXrschapterId(), substring);
				}
				// The button is hidden only after the answer has been recorded.
				submit.setVisibility(View.GONE);

			} else {
				BUG.showToast(view.getContext(), "这个多选题,有多个答案");
				return;
			}

			// 最后一题时通知提交
			if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {

				// Posted only when this question's position equals the total count.
				EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
			}

		}
	}

	/**
	 * Sets this fragment as the listener for the three views, which replaces any listener set on
	 * them earlier in onCreateView.
	 */
	private void iniView() {
		zuoti_teacher_help.setOnClickListener(this);
		zuoti_review_comments.setOnClickListener(this);
		xrs_question_reading_materials.setOnClickListener(this);
	}

	private void initData() {
		// getQuestionType must not be null; the submit handlers also read its id.
		question_short_answer_question.setText(questionLib.getQuestionType().getName());
		question_short_answer_question_num_select.setText(SelectQuestionNum);
		question_short_answer_question_num.setText("/" + allQuestionNum);

		prepare_test_question.callback(textCallback).text(questionLib.getQuestionTitle());

		// The reading-material link stays visible only when situation data with non-null content
		// exists.
		if (questionLib.getSituationData() != null
				&& questionLib.getSituationData().getContent() != null) {
			xrs_question_reading_materials.setVisibility(View.VISIBLE);
		} else {
			xrs_question_reading_materials.setVisibility(View.GONE);
		}
		if (questionLib.getSituationData() != null
				&& questionLib.getSituationData().getContent() != null) {
			// The analysis is set here only for questions with situation content; RefreshView sets
			// it for the others.
			zt_resolution.callback(textCallback).text("<font>" + questionLib.getAnalyzeWord() + "</font>");

		}

	}

	/**
	 * Restores the state of a question that was already answered, from saveplm. It does nothing
	 * when no SaveProblem was passed in.
	 */
	public void ReFragmentView() {
		if (saveplm != null) {
			//恢复状态
			obanwerstr = questionLib.getObAnswer();
			TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
			zt_choose.setText(saveplm.getDidAnswer());
			for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
				// A letter counts as chosen when the saved answer contains it, e.g. "A,B" checks A
				// and B.
				entry.getValue().setChecked(saveplm.getDidAnswer().contains(entry.getKey()));
				entry.getValue().setClickable(false);
				entry.getValue().setEnabled(false);
			}

			// Runs when the saved answer and the correct answer are not identical strings.
			if (!saveplm.getDidAnswer().contains(obanwerstr)
					|| !obanwerstr.contains(saveplm.getDidAnswer())) {
				// 回答错误时标记选项
				for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
					entry.getValue().setClickable(false);

					// For correct "A,C" and saved "A,B": A breaks on the first letter unmarked, B
					// is checked and gets selected, and C breaks on its match.
					for (int i = 0; i < obanwerstr.split(",").length; i++) {
						if (entry.getKey().equals(obanwerstr.split(",")[i])) {
							{
								break;
							}
						}
						if (entry.getValue().isChecked()) {
							entry.getValue().setSelected(true);
						}

					}
					(view.findViewById(R.id.activity_prepare_test_radioBtnLayout)).setEnabled(false);
					// Set inside the per-option loop, so the wrong-answer block is shown whenever
					// this branch runs with at least one option.
					view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
				}

			}

			TextView zhengquedaan = (TextView) view.findViewById(R.id.zt_choose);

			// zt_choose is set a second time, now as SPANNABLE, so that the colour spans below can
			// be applied.
			zhengquedaan.setText(saveplm.getDidAnswer(), TextView.BufferType.SPANNABLE);
			// Containment both ways picks the colour here, so only a saved answer equal to the
			// correct one gets the correct-answer colour.
			if (questionLib.getObAnswer().contains(saveplm.getDidAnswer())
					&& saveplm.getDidAnswer().contains(questionLib.getObAnswer())) {
				EduolGetUtil.SetSpann(getActivity(), zhengquedaan, 0, "" + saveplm.getDidAnswer(),
						R.color.personal_report_analysis, 14);
			} else {
				EduolGetUtil.SetSpann(getActivity(), zhengquedaan, 0, "" + saveplm.getDidAnswer(),
						R.color.edu_text_solid, 14);
			}
			// In pager mode the wrong-answer block is always shown for a restored answer, whether
			// it was right or wrong.
			if (ispager) {
				view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
			}

			// The question is already answered, so the submit button is hidden.
			view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
		}

	}

}
