/*
 * Shows one true/false question in a pager and records the reader's answer. The two factories pack
 * the question, any saved earlier answer, the mode flag and the page counts into arguments, which
 * onCreate unpacks. onCreateView then builds the title, the two option checkboxes, the reference
 * answer and statistics, and replays a saved answer through ReFragmentView. A choice is graded by
 * PagerOnClicked in exam mode (ispager) or by ZuotiOnClicked otherwise: each locks the options,
 * compares the pick with the stored answer in A/B or 对/错 form, stores a SaveProblem in the
 * application singleton, may move static pagers of host activities forward, and posts a commit
 * event on the last page. RefreshView and both handlers share coptions, selcheck, lastClick and
 * view, so they rely on onCreateView having run first.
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
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.rictextview.CheckXRichText;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 判断题
 */
public class QuestionZtiJudgeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Question read from the arguments; every renderer and click handler reads it.
	 */
	QuestionLib questionLib;
	/**
	 * Earlier answer to replay; when it is null, ReFragmentView returns without marking anything.
	 */
	public SaveProblem saveplm;
	/**
	 * Current page as text; onCreate replaces this default with the argument, which is null when
	 * the four-argument factory is used.
	 */
	private String SelectQuestionNum = "1";
	private String allQuestionNum = "1";
	/**
	 * Built as "current/total"; after an answer, the part before the slash is saved as the chapter
	 * page index.
	 */
	private String quesition_num = "1/1";
	/**
	 * Chooses which click handler grades the options and whether zt_choose is enabled.
	 */
	boolean ispager = false;

	/**
	 * Sets no current page, so SelectQuestionNum is read back as null and quesition_num begins
	 * with "null/".
	 */
	public static QuestionZtiJudgeFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean ispager, String allnum) {
		QuestionZtiJudgeFragment questionZtiJudgeFragment = new QuestionZtiJudgeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionLib", questionLib);
		bundle.putSerializable("SaveProblem", saveplm);
		bundle.putBoolean("IsPager", ispager);
		bundle.putString("questionNum", allnum);//总页数
		questionZtiJudgeFragment.setArguments(bundle);
		return questionZtiJudgeFragment;
	}

	/**
	 * For example, number "3" and allnum "10" give quesition_num "3/10" in onCreate.
	 */
	public static QuestionZtiJudgeFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean ispager, String number, String allnum) {
		QuestionZtiJudgeFragment questionZtiJudgeFragment = new QuestionZtiJudgeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionLib", questionLib);
		bundle.putSerializable("SaveProblem", saveplm);
		bundle.putBoolean("IsPager", ispager);
		bundle.putString("SelectQuestionNum", number);//当前页
		bundle.putString("questionNum", allnum);//总页数
		questionZtiJudgeFragment.setArguments(bundle);
		return questionZtiJudgeFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps this instance and its fields across configuration changes, so the arguments are
		// not unpacked again.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		questionLib = (QuestionLib) args.getSerializable("QuestionLib");
		saveplm = (SaveProblem) args.getSerializable("SaveProblem");
		ispager = args.getBoolean("IsPager");
		SelectQuestionNum = args.getString("SelectQuestionNum");
		allQuestionNum = args.getString("questionNum");
		quesition_num = SelectQuestionNum + "/" + allQuestionNum;
	}

	/**
	 * 作题请老师,点击
	 */
	@Override
	public void onClick(View v) {
		// Handles the header texts wired in iniView; the teacher and comments texts are also wired
		// in onCreateView.
		switch (v.getId()) {
		case R.id.zuoti_teacher_help:
			// popGg is created in onCreateView, so it is null if a click arrives before the view
			// exists.
			if (popGg != null) {
				popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
			}
			break;

		case R.id.zuoti_review_comments:
			startActivity(new Intent(getActivity(), QuestionAskQuestionsAct_.class).putExtra("QuestionId", questionLib));
			break;
		case R.id.xrs_question_reading_materials:
			SharedPreferencesUtil.SaveBoolean(DemoApplication.getContext(), BcdStatic.QUESTION_SHOW_STOP_TIME, false);
			startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).putExtra("QuestionLib", questionLib));
			// The transition applies to the activity just started, so this call must follow
			// startActivity.
			getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		}
	}

	@BindView(R.id.activity_prepare_test_radioBtnLayout)
	LinearLayout activity_prepare_test_radioBtnLayout;
	@BindView(R.id.prepare_test_question)
	XRichText prepare_test_question;
	@BindView(R.id.zt_reference)
	TextView zt_reference;
	@BindView(R.id.zt_resolution)
	XRichText zt_resolution;

	@BindView(R.id.question_short_answer_question_num)
	TextView question_short_answer_question_num;
	@BindView(R.id.question_short_answer_question_num_select)
	TextView question_short_answer_question_num_select;
	@BindView(R.id.question_short_answer_question)
	TextView question_short_answer_question;
	@BindView(R.id.zuoti_short_answer_questions)
	LinearLayout zuoti_short_answer_questions;
	@BindView(R.id.zuoti_review_comments)
	TextView zuoti_review_comments;
	@BindView(R.id.zuoti_teacher_help)
	TextView zuoti_teacher_help;

	@BindView(R.id.xrs_question_reading_materials)
	TextView xrs_question_reading_materials;
	@BindView(R.id.question_zti_answer)
	RelativeLayout question_zti_answer;

	/**
	 * Maps 对 and 错 to their option boxes and is matched against the stored answer with contains.
	 * It is rebuilt in each onCreateView, is null before that, and lacks a key whose option text
	 * is null.
	 */
	Map<String, CheckBox> coptions;
	/**
	 * Last option accepted by either handler; the 1000 ms guard re-checks it when a second tap
	 * comes too soon.
	 */
	View selcheck;
	// 两种点击事件共用的防重复点击时间
	long lastClick = 0L;

	@BindView(R.id.zt_choose)
	TextView zt_choose;
	private Unbinder unbinder;
	private PopGg popGg;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field so RefreshView, ReFragmentView and the handlers can find child views
		// later.
		view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
		// Binds the annotated fields; the binding is released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		popGg = new PopGg(getActivity(), 0);

		TextView aa = (TextView) view.findViewById(R.id.zuoti_teacher_help);
		TextView bb = (TextView) view.findViewById(R.id.zuoti_review_comments);

		aa.setOnClickListener(this);
		bb.setOnClickListener(this);

		LinearLayout activity_prepare_test_radioBtnLayout = (LinearLayout) view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
		// Inflated without a parent and added to the radio layout only after both options are set
		// up.
		View item = inflater.inflate(R.layout.check_item, null);
		// This local hides the bound field of the same name; initData sets the title again through
		// the field.
		XRichText prepare_test_question = (XRichText) view.findViewById(R.id.prepare_test_question);
		prepare_test_question.callback(textCallback)
				.text(questionLib.getQuestionTitle());

		zt_reference = (TextView) view.findViewById(R.id.zt_reference);
		String contentsstr = "";
		// Maps the stored word to a letter for display: "错" gives "B", and an answer with neither
		// word leaves the text empty.
		if (questionLib.getObAnswer().contains("对")) {
			contentsstr = "A";
		} else  if (questionLib.getObAnswer().contains("错")){
			contentsstr = "B";
		}
		zt_reference.setText(contentsstr, TextView.BufferType.SPANNABLE);
		// The span is applied only when a stored answer exists.
		if (questionLib.getObAnswer().length() > 0) {
			EduolGetUtil.SetSpann(getActivity(), zt_reference, 0, contentsstr, R.color.personal_report_analysis, 14);
		}
		RatingBar zt_appraise = (RatingBar) view.findViewById(R.id.zt_appraise);
		// The rating is the integer value of the difficulty.
		zt_appraise.setRating(questionLib.getDifficulty().intValue());

		TextView zt_peoplehave = (TextView) view.findViewById(R.id.zt_peoplehave);
		TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
		TextView zhengquedaan = (TextView) view.findViewById(R.id.zhengquedaan);
		int anweredCount = questionLib.getAnsweredCount();

		zhengquedaan.setText("正确答案：" + questionLib.getObAnswer());
		zt_peoplehave.setText("有" + anweredCount + "人做过，");
		zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%");

		coptions = new HashMap<>();
		CheckXRichText check_a = (CheckXRichText) item.findViewById(R.id.check_a);
		CheckXRichText check_b = (CheckXRichText) item.findViewById(R.id.check_b);

		// Only options with text are mapped and made visible; both still get a click listener
		// below.
		if (questionLib.getA() != null) {
			check_a.callback(checkCallback)
					.text("" + questionLib.getA());
			coptions.put("对", check_a);
			check_a.setVisibility(View.VISIBLE);
			check_a.setPadding(15, 0, 15, 0);
		}

		if (questionLib.getB() != null) {
			check_b.callback(checkCallback)
					.text("" + questionLib.getB());
			coptions.put("错", check_b);
			check_b.setVisibility(View.VISIBLE);
			check_b.setPadding(15, 0, 15, 0);
		}

		// Exam mode grades through PagerOnClicked; practice mode grades through ZuotiOnClicked.
		if (ispager) {
			view.findViewById(R.id.zt_choose).setEnabled(true);
			check_a.setOnClickListener(new PagerOnClicked(view, questionLib));
			check_b.setOnClickListener(new PagerOnClicked(view, questionLib));
		} else {
			view.findViewById(R.id.zt_choose).setEnabled(false);
			check_a.setOnClickListener(new ZuotiOnClicked(view, questionLib));
			check_b.setOnClickListener(new ZuotiOnClicked(view, questionLib));
		}

		activity_prepare_test_radioBtnLayout.addView(item);
		TextView activity_prepare_test_mroe = (TextView) view.findViewById(R.id.activity_prepare_test_mroe);
		// The "more" link appears only when the question has situation content.
		if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
			activity_prepare_test_mroe.setVisibility(View.VISIBLE);
			activity_prepare_test_mroe.setOnClickListener(new Situatclick());
		} else {
			activity_prepare_test_mroe.setVisibility(View.GONE);
		}
		// Order matters: ReFragmentView needs coptions and view, and iniView and initData need the
		// ButterKnife fields bound above.
		ReFragmentView();
		iniView();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	View view;

	/**
	 * Fills the analysis text and, while the radio layout is still enabled, locks the options when
	 * iswrong is true or unlocks them otherwise. It then shows the wrong layout, or hides it while
	 * the layout is still enabled.
	 */
	public void RefreshView(boolean iswrong) {
		if (view == null) {
			return;
		}
		XRichText zt_resolution = (XRichText) view.findViewById(R.id.zt_resolution);
		zt_resolution.callback(textCallback)
				.text("" + questionLib.getAnalyzeWord());
		// Serves as the "not answered yet" mark: ReFragmentView and both handlers disable this
		// layout. PagerOnClicked calls RefreshView(true) before disabling it, so that call still
		// sees true and locks the options.
		boolean enabled = view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
		if (enabled) {
			for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
				entry.getValue().setClickable(!iswrong);
				entry.getValue().setEnabled(!iswrong);
				entry.getKey().contains(questionLib.getObAnswer());
			}
		}
		if (iswrong) {
			view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
		} else {
			if (enabled) {
				view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新是否是错题
	 */
	public void ReFragmentView() {
		if (saveplm == null) {
			return;
		}
		if (null == coptions) {
			return;
		}
		// For the option whose key contains the stored answer, checks it when the saved answer
		// matches in either form. For example, stored "对" with saved "A" gives toJudgeText("A") =
		// "对", so the 对 box is checked.
		for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
			entry.getValue().setClickable(false);// 全都不可再点击
			if (entry.getKey().contains(questionLib.getObAnswer())) {
				if (entry.getKey().contains(questionLib.getObAnswer()) && (questionLib.getObAnswer().contains(saveplm.getDidAnswer())
						|| questionLib.getObAnswer().contains(toJudgeText(saveplm.getDidAnswer())))) {
					entry.getValue().setSelected(false);
					entry.getValue().setChecked(true);
				} else if (entry.getKey().contains(saveplm.getDidAnswer())) {
					view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
				}
			}
		}

		String contentsstr = "";
		// Maps the saved letter back to a word: "B" gives "错", which is then looked up in the
		// stored answer.
		if (saveplm.getDidAnswer().contains("A")) {
			contentsstr = "对";
		} else if (saveplm.getDidAnswer().contains("B")) {
			contentsstr = "错";
		}

		TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
		zt_choose.setText(saveplm.getDidAnswer(), TextView.BufferType.SPANNABLE);
		// The saved letter gets the first color when it matches the stored answer and the second
		// color otherwise.
		if (questionLib.getObAnswer().contains(contentsstr)) {
			EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + saveplm.getDidAnswer(), R.color.personal_report_analysis, 14);
		} else {
			EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + saveplm.getDidAnswer(), R.color.edu_text_solid, 14);
		}

		// On replay in exam mode, the wrong layout is shown whatever the result.
		if (ispager) {
			view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
		}
		// Marks the question as answered for RefreshView and blocks a second grading.
		view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
	}

	/**
	 * xrichtext点击弹出图片预览
	 */
	XRichText.Callback textCallback = new XRichText.Callback() {
		public boolean onLinkClick(String url) {
			return false;
		}

		public void onImageClick(List<String> urlList, int postion) {
			ImageLoader image = ImageLoader.getInstance();
			List<String> imglist = new ArrayList<String>();
			// Looks up the disk-cached file for the tapped URL and shows just that image in
			// ImageDialog, anchored to the fragment view.
			String xrichpath = image.getDiskCache().get(urlList.get(postion)).getPath();
			imglist.add(xrichpath);
			new ImageDialog(getActivity(), imglist).showAsDropDown(view);
		}

		@Override
		public void onFix(XRichText.ImageHolder holder) {
			// Aligns images in the question and analysis text to the left.
			holder.setStyle(XRichText.Style.LEFT);
		}

	};

	/**
	 * 判断题选项的xrichtext回调
	 */
	CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
		public boolean onLinkClick(String url) {
			return false;
		}

		// Images inside option text do nothing when tapped.
		public void onImageClick(List<String> urlList, int postion) {
		}

		//这里是对图片做一些修复
		@Override
		public void onFix(CheckXRichText.ImageHolder holder) {
			holder.setStyle(CheckXRichText.Style.LEFT);
		}

	};

	/**
	 * 模拟考试选择题点击事件
	 */
	public class PagerOnClicked implements View.OnClickListener {
		/**
		 * Holds the fragment root view, not the tapped option; answer views are found through it.
		 */
		View selectid;
		String selectidStr = "";
		QuestionLib questionLib;

		public PagerOnClicked(View id, QuestionLib qusession) {
			this.selectid = id;
			this.questionLib = qusession;
		}

		@Override
		public void onClick(View v) {
			// Locks every option first, so no other option can be graded after this tap.
			for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
				entry.getValue().setClickable(false);// 全都不可再点击
				entry.getValue().setEnabled(false);// 全都不可再点击
			}
			v.setEnabled(false);

			// lastClick is shared with ZuotiOnClicked. For example, with A accepted at t=0 and B
			// tapped at t=600, A is re-checked, B is unchecked, and the tap is not graded.
			if (System.currentTimeMillis() - lastClick <= 1000) {
				((CheckBox) selcheck).setChecked(true);
				if (selcheck.getId() != v.getId()) {
					((CheckBox) v).setChecked(false);
				}
				return;
			}
			selcheck = v;
			lastClick = System.currentTimeMillis();
			TextView zhengquedaan = (TextView) selectid.findViewById(R.id.zhengquedaan);
			// The letter comes from the tapped view id; it keeps its old value for any other id.
			if (v.getId() == R.id.check_a) {
				selectidStr = "A";
			} else if (v.getId() == R.id.check_b) {
				selectidStr = "B";
			}

			// Appends the pick to the correct-answer line each time a tap is accepted.
			zhengquedaan.setText(zhengquedaan.getText() + "         你的答案：" + selectidStr);
			// Result code stored in SaveProblem: 2 for right and 4 for wrong.
			int cll = 4;
			Map<String, String> map = new HashMap<>();
			String str = selectidStr;
			String answer = questionLib.getObAnswer();

			/**答案可能是A/B,也可能是对/错,两种格式都要判断*/
			if (str.contains(answer)
					|| answer.contains(selectidStr.equals("A") ? "对" : "错")) {
				((CheckBox) v).setChecked(true);
				// For example, stored "对" and tap A give "对" contains "对", so cll is 2 and flag is
				// "1"; stored "B" and tap B match directly.
				cll = 2;
				map.put("flag", "1");
			} else {
				map.put("flag", "2");
				// Adds the question id to a static comma-separated list, for example "12,15,".
				QuestionTheTestActivity.wrongIds += questionLib.getXrsid() + ",";
				// With isanwer 1 the wrong pick is marked and the analysis is shown at once; with
				// isanwer 0 the pager advances instead.
				if (QuestionTheTestActivity.isanwer == 1) {
					v.setSelected(true);
				}
			}
			map.put("questionlibId", questionLib.getXrsid());
			// The default equals the key itself, so the REMOVE_WRONG event with flag and id is
			// posted when nothing else is stored.
			if (SharedPreferencesUtil.getString(getActivity(), BcdStatic.QUESTION_WRONG, BcdStatic.QUESTION_WRONG).equals(BcdStatic.QUESTION_WRONG)) {
				EventBus.getDefault().post(new MessageEvent(BcdStatic.REMOVE_WRONG, map));//删除错题
			}
			if (QuestionTheTestActivity.isanwer == 1) {
				TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);
				zt_choose.setText(selectidStr);
				RefreshView(true);
			}

			if (QuestionTheTestActivity.isanwer == 0) {
				// The runnable runs on this thread's looper 500 ms later.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						/** 自动跳转到下一页 **/
						// Each non-null static pager is advanced, so more than one may move.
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
							QuestionChallordayZproblemAct.zuo_vPager
									.setCurrentItem(QuestionChallordayZproblemAct.zuo_vPager
											.getCurrentItem() + 1);
						}
					}
				}, 500);
			}

			// Disabled only after RefreshView, so RefreshView still saw the layout as enabled.
			selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
			// Stores the full answer (chapter, id, letter, result, score) and, per chapter, only
			// the id and result.
			DemoApplication
					.getInstance()
					.setProblem(
							new SaveProblem(questionLib.getXrschapterId(),
									questionLib.getXrsid(), selectidStr, cll,
									questionLib.getScore()));
			DemoApplication
					.getInstance()
					.setChapterProblem(
							questionLib.getXrschapterId(),
							new SaveProblem(null, questionLib.getXrsid(),
									null, cll, null));

			// For example, "3/10" stores "3" as the chapter page index.
			if (quesition_num.contains("/")) {
				String newnum = quesition_num.substring(0,
						quesition_num.indexOf("/"));
				DemoApplication.getInstance().setChapterPageIndex(
						questionLib.getXrschapterId(), newnum);
			}

			// The pages are compared as text, so current "10" and total "10" post the commit
			// event.
			if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {
				EventBus.getDefault().post(new MessageEvent(
						BcdStatic.COMMIT, null));
			}
		}
	}

	/**
	 * 作题题目选择题点击事件
	 */
	public class ZuotiOnClicked implements View.OnClickListener {
		View selectid;
		String selectidStr = "";
		QuestionLib questionLib;

		public ZuotiOnClicked(View id, QuestionLib qusession) {
			this.selectid = id;
			this.questionLib = qusession;
		}

		@Override
		public void onClick(View v) {
			// Unlike exam mode, this locks the options and checks the correct one before the
			// repeat-tap guard runs.
			v.setEnabled(false);
			for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
				entry.getValue().setClickable(false);// 全都不可再点击
				entry.getValue().setEnabled(false);// 全都不可再点击
				// Checks the option whose key contains the stored answer, which shows the correct
				// answer whatever was tapped.
				if (entry.getKey().contains(questionLib.getObAnswer())) {
					entry.getValue().setChecked(true);// 显示正确答案
				}
			}

			// Uses the same 1000 ms guard as PagerOnClicked; an early return leaves the correct
			// option already shown.
			if (System.currentTimeMillis() - lastClick <= 1000) {
				((CheckBox) selcheck).setChecked(true);
				if (selcheck.getId() != v.getId()) {
					((CheckBox) v).setChecked(false);
				}
				return;
			}
			lastClick = System.currentTimeMillis();

			selcheck = v;

			if (v.getId() == R.id.check_a) {
				selectidStr = "A";
			} else if (v.getId() == R.id.check_b) {
				selectidStr = "B";
			}

			TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);
			zt_choose.setText(selectidStr, TextView.BufferType.SPANNABLE);
			int cll = 0;
			// Right when the letter and stored answer contain each other, i.e. are equal.
			// As in exam mode, a 对/错 answer is also compared with the mapped letter.
			if ((selectidStr.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(selectidStr))
					|| questionLib.getObAnswer().contains(toJudgeText(selectidStr))) {
				((CheckBox) v).setChecked(true);
				// For example, stored "B" and tap B contain each other; stored "错" and tap B match
				// through toJudgeText.
				cll = 2;

				// Only a right answer advances the practice pagers; a wrong one stays on the page
				// to show the wrong layout.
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
				EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, selectidStr, R.color.personal_report_analysis, 14);
			} else {
				// Marks a wrong pick; the same SaveProblem calls follow for both results.
				cll = 4;
				/** 答错了之后,显示正确答案 **/
				EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, selectidStr, R.color.edu_text_solid, 14);
				// Marks the wrong pick, while the correct option stays checked from the loop
				// above.
				v.setSelected(true);
				selectid.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
			}
			selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
			DemoApplication
					.getInstance()
					.setProblem(
							new SaveProblem(questionLib.getXrschapterId(),
									questionLib.getXrsid(), selectidStr, cll,
									questionLib.getScore()));
			DemoApplication
					.getInstance()
					.setChapterProblem(
							questionLib.getXrschapterId(),
							new SaveProblem(null, questionLib.getXrsid(),
									null, cll, null));

			// Saves the page index the same way as exam mode, for example "3" from "3/10".
			if (quesition_num.contains("/")) {
				String newnum = quesition_num.substring(0,
						quesition_num.indexOf("/"));
				DemoApplication.getInstance().setChapterPageIndex(
						questionLib.getXrschapterId(), newnum);
			}

			if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {
				EventBus.getDefault().post(new MessageEvent(
						BcdStatic.COMMIT, null));
			}
		}
	}

	/**
	 * 题干说明
	 */
	public class Situatclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Opens the reading material screen with the question when the "more" link is tapped.
			switch (v.getId()) {
				case R.id.activity_prepare_test_mroe:
					startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).putExtra("QuestionLib", questionLib));
					break;
			}
		}
	}

	/**
	 * Maps A to 对 and B to 错, so stored answers in either form can be matched; any other input is
	 * returned unchanged.
	 */
	private static String toJudgeText(String letter) {
		if ("A".equals(letter)) {
			return "对";
		}
		if ("B".equals(letter)) {
			return "错";
		}
		return letter;
	}

	/**
	 * Wires the header texts through the bound fields; the teacher and comments texts get the same
	 * listener as in onCreateView.
	 */
	private void iniView() {
		zuoti_teacher_help.setOnClickListener(this);
		zuoti_review_comments.setOnClickListener(this);
		xrs_question_reading_materials.setOnClickListener(this);

	}

	private void initData() {
		// Header shows the question type name, the current page and "/total".
		question_short_answer_question.setText(questionLib.getQuestionType().getName());
		question_short_answer_question_num_select.setText(SelectQuestionNum);
		question_short_answer_question_num.setText("/" + allQuestionNum);
		prepare_test_question.callback(textCallback).text(questionLib.getQuestionTitle());

		// The reading materials link uses the same situation check as the "more" link in
		// onCreateView.
		if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
			xrs_question_reading_materials.setVisibility(View.VISIBLE);
		} else {
			xrs_question_reading_materials.setVisibility(View.GONE);
		}

		// The analysis is filled here only for questions with situation content; otherwise
		// RefreshView fills it later.
		if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
			zt_resolution.callback(textCallback)
					.text("<font>" + questionLib.getAnalyzeWord() + "</font>");
		}

	}
}
