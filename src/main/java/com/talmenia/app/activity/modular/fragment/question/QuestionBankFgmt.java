/*
 * Shows a question-bank screen for the course taken from DemoApplication's default course when the
 * fragment object is built, lists that course's children, and sends taps on its entries to other
 * activities. Once views are bound, init runs initView and then initData. Every tap goes through
 * Clicked, which reads the account again. Eight practice entries open an activity that carries the
 * course as "chaCourse", but only when both account and course are non-null; a missing account
 * calls ShowPopForLogin instead. Activity results that come back to the fragment are passed on to
 * UMShareAPI.
 */
package com.talmenia.app.activity.modular.fragment.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.activity.indexview.QbankListAdt;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalIntelligenteActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionCollectionOrDelActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionEveryDayAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionRecordActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTestPagerActivity_;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.User;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchAmin;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@SuppressLint("HandlerLeak")
@EFragment(R.layout.eduol_questionbank)
public class QuestionBankFgmt extends BaseFragment {

	@ViewById(R.id.question_simulation)
	TextView question_simulation;
	@ViewById(R.id.question_history)
	TextView question_history;
	@ViewById(R.id.question_wrong)
	TextView question_wrong;
	@ViewById(R.id.question_collection)
	TextView question_collection;
	@ViewById(R.id.qbank_assessment)
	TextView qbank_assessment;
	@ViewById(R.id.question_past_years)
	RelativeLayout question_past_years;
	@ViewById(R.id.question_test_before)
	TextView question_test_before;
	@ViewById(R.id.question_everyday)
	TextView question_everyday;

	@ViewById(R.id.load_view)
	LinearLayout load_view;
	@ViewById(R.id.qbank_list)
	MyListView qbank_list;

	@StringRes(R.string.all_loading)
	String all_loading;

	/**
	 * Set only in the constructor, so later changes to the application's default course are not
	 * seen by this instance. When it is null, a logged-in user's tap on any course-gated entry has
	 * no effect.
	 */
	private Course onselcourse;
	private QbankListAdt qbankadt;
	private LoadingHelper lohelper;
	/**
	 * Read again at the start of every click, so a login that finishes while this screen is open
	 * is picked up on the next tap.
	 */
	private User user;
	/**
	 * Used only by the add_wechat, question_wechat and question_content_course_more clicks, which
	 * skip the popup while this is null.
	 */
	private PopGg popGg;


	public static QuestionBankFgmt newInstance() {
		return new QuestionBankFgmt_();
	}

	public QuestionBankFgmt() {
		onselcourse = DemoApplication.getInstance().getDeftCourse();
	}

	@AfterViews
	void init() {
		initView();
		initData();

	}


	/**
	 * One handler serves every listed id. Ids with no case below (the qbank_* entries other than
	 * qbank_assessment, and question_share) only refresh user.
	 */
	@Click({R.id.question_simulation,
			R.id.question_toast_day,
			R.id.question_history,
			R.id.question_wrong,
			R.id.question_collection,
			R.id.question_past_years,
			R.id.qbank_lday,
			R.id.qbank_topic_review,
			R.id.qbank_plist,
			R.id.qbank_kqyt,
			R.id.qbank_testrecords,
			R.id.qbank_paper,
			R.id.qbank_xkwb,
			R.id.qbank_mycollection,
			R.id.qbank_assessment,
			R.id.question_test_before,
			R.id.question_everyday,
			R.id.question_zx,
			R.id.add_wechat,
			R.id.question_share,
			R.id.question_wechat,
			R.id.question_content_course_more})
	void Clicked(View v){
		// A null account sends each gated entry to ShowPopForLogin, and the activity is not
		// started.
		user = DemoApplication.getInstance().getAccount();
		switch (v.getId()) {
			case R.id.question_toast_day:
				BUG.showToast(DemoApplication.getContext().getString(R.string.question_reminder_question));
				break;
			// Opens the same activity as question_test_before and question_past_years, but without
			// a "materiaProper" extra; those two pass 3 and 2.
			case R.id.question_simulation:
				if (user != null) {
					if (onselcourse != null) {
						startActivity(new Intent(getActivity(), QuestionTestPagerActivity_.class)
								.putExtra("chaCourse", onselcourse));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_history:
				if (user != null) {
					if (onselcourse != null) {
						// Besides the course itself, it sends the course id as "SubId" and a fixed
						// "Dotypeid" of 3.
						Intent intent = new Intent(getActivity(), QuestionRecordActivity_.class);
						intent.putExtra("SubId", onselcourse.getId());
						intent.putExtra("Dotypeid", 3);
						intent.putExtra("chaCourse", onselcourse);
						startActivity(intent);
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_collection:
				if (user != null) {
					if (onselcourse != null) {
						// question_collection and question_wrong open the same activity with the
						// same extras and differ only in "Litype": 0 here, 2 there.
						startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity_.class)
								.putExtra("CourseId", onselcourse.getId())
								.putExtra("chaCourse", onselcourse).putExtra("Litype", 0));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_wrong:
				if (user != null) {
					if (onselcourse != null) {
						startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity_.class)
								.putExtra("CourseId", onselcourse.getId())
								.putExtra("chaCourse", onselcourse).putExtra("Litype", 2));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.qbank_assessment:
				if (user != null) {
					if (onselcourse != null) {
						// The course goes in twice, as the object under "chaCourse" and as its id
						// under "SubId".
						startActivity(new Intent(getActivity(), PersonalIntelligenteActivity_.class)
								.putExtra("chaCourse", onselcourse)
								.putExtra("SubId", onselcourse.getId()));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_test_before:
				if (user != null) {
					if (onselcourse != null) {
						startActivity(new Intent(getActivity(), QuestionTestPagerActivity_.class)
								.putExtra("chaCourse", onselcourse)
								.putExtra("materiaProper", 3));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_past_years:
				if (user != null) {
					if (onselcourse != null) {
						startActivity(new Intent(getActivity(), QuestionTestPagerActivity_.class)
								.putExtra("chaCourse", onselcourse)
								.putExtra("materiaProper", 2));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			case R.id.question_everyday:
				if (user != null) {
					if (onselcourse != null) {
						startActivity(new Intent(getActivity(), QuestionEveryDayAct_.class)
								.putExtra("chaCourse", onselcourse));
					}
				}else {
					ShowPopForLogin();
				}
				break;
			// No login or course check: opens DetailsHd_ with the customer_service string as "Url"
			// and a title string as "Title".
			case R.id.question_zx:
				Intent intent2 = new Intent(getActivity(), DetailsHd_.class).
						putExtra("Url", getActivity().getString(R.string.customer_service)).
						putExtra("Title", getActivity().getString(R.string.home_content_video_advisory_service));
				getActivity().startActivity(intent2);
				break;
			// These three ids share one popup, anchored under whichever view was tapped.
			case R.id.add_wechat:
			case R.id.question_wechat:
			case R.id.question_content_course_more:
				if (popGg != null) {
					popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
				}
				break;
		}
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the UMShareAPI instance for the host activity, so that SDK also
		// receives results delivered to this fragment.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	private void initView() {
		popGg = new PopGg(getActivity(), 0);
		// Each view gets its own TouchAmin instance and, because it is set as the touch listener,
		// it sees the touches before the click listeners.
		question_simulation.setOnTouchListener(new TouchAmin());
		question_everyday.setOnTouchListener(new TouchAmin());
		question_history.setOnTouchListener(new TouchAmin());
		question_wrong.setOnTouchListener(new TouchAmin());
		question_collection.setOnTouchListener(new TouchAmin());
		qbank_assessment.setOnTouchListener(new TouchAmin());
		question_test_before.setOnTouchListener(new TouchAmin());
		question_past_years.setOnTouchListener(new TouchAmin());
	}

	private void initData() {
		popGg = new PopGg(getActivity(), 0);
		// The loading view is shown right away and hidden only when the list can be filled. If the
		// course or its children are null, it stays visible.
		lohelper = new LoadingHelper(getActivity(), load_view);
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
			}
		});
		lohelper.ShowLoading();
		if(onselcourse != null && onselcourse.getChildrens() != null){
			// The adapter is built once from the course's children; nothing shown here refreshes
			// it later.
			qbankadt=new QbankListAdt(getActivity(), onselcourse.getChildrens());
			qbank_list.setAdapter(qbankadt);
			qbank_list.setDividerHeight(0);
			qbank_list.setFocusable(false);
			lohelper.HideLoading(View.GONE);
		}
	}

	// Asks the user to log in: one-click login first, the login screen as fallback
	private void ShowPopForLogin() {
		// Shows a dialog with the person_course text and login and cancel labels. The listener
		// decides what to do by the id of the view tapped in it.
		EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course),
				getString(R.string.login_btn),
				getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						switch (arg0.getId()) {
							// main_loading_totallay and popgg_btn_qq only dismiss the dialog.
							case R.id.main_loading_totallay:
								EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
								break;
							case R.id.popgg_btn_qq:
								EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
								break;
							case R.id.popgg_btn_No:
								// popgg_btn_No starts the ShanYanLoginUtil flow. Its callback runs
								// after the dialog below has already been dismissed.
								ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
									@Override
									public void callback(boolean isLoginSuccessful, String phoneNumber) {
										// Both a success flag and a non-empty phone number are
										// needed; if either is missing, control falls back to
										// LoginAct_.
										if (isLoginSuccessful && !TextUtils.isEmpty(phoneNumber)) {
											ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(), phoneNumber);
										} else {
											// Started with request code 10. The result reaches
											// onActivityResult above, which does nothing specific
											// with that code.
											startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
										}
									}
								});
								EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
								break;
						}
					}
				});
	}

}
