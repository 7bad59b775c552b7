/*
 * Shows the detail screen for one course item passed in through the "CItem" extra, with a
 * three-page ViewPager (catalog, details, comments) and a bottom action button. On start it reads
 * the default course and the account from DemoApplication. If the account's ordered item ids
 * contain this item, it asks the server for the review state, which sets `state` and the button
 * text. A button tap then branches on `state`: buy (or show a login dialog when there is no
 * account), open the evaluation screen for a result, or post a SELECT_MY_COURSE event and open the
 * home screen. Page swipes and tab-header taps both end in selectChange, which highlights the
 * active header.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalConfirmActivity_;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.home.HomeCourseauditionFgmt;
import com.talmenia.app.activity.modular.fragment.home.HomeCourseauditionFgmt_;
import com.talmenia.app.activity.modular.fragment.home.HomeCoursecommentsFgmt;
import com.talmenia.app.activity.modular.fragment.home.HomeCoursecommentsFgmt_;
import com.talmenia.app.activity.modular.fragment.home.HomeCoursedetailsFgmt_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.feature.course.CourseEvaluateActivity;
import com.talmenia.app.feature.data.CheckCommentRsBean;
import com.talmenia.app.feature.util.AnimUtil;
import com.talmenia.app.feature.util.JsonUtils;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 首页Item课程详情
 */
@SuppressLint("HandlerLeak")
@EActivity(R.layout.eduol_course_dails)
public class HomeCourseDetailsAct extends FragmentActivity {
    /**
     * Page fragments in a fixed order: 0 catalog/audition, 1 details, 2 comments. onActivityResult
     * casts index 2 and the audition click checks index 0, so reordering breaks both.
     */
    private List<Fragment> fragments;
    /**
     * Tab titles handed to the adapter, kept in the same order as fragments.
     */
    private List<String> hsrollList;
    private VideoTabViewPagerAdt fAdapter;
    /**
     * Set to true when the floating bottom bar is tapped and hidden.
     */
    private boolean isclose = false;
    private int state = 0; //用户完课状态 0--没买课 1--待评价 2--已完成评价
    /**
     * Taken from the first entry of the response's order id list, only when state becomes 1, and
     * forwarded to CourseEvaluateActivity.
     */
    private String orderId; //待评价的订单id

    /**
     * Injected by AndroidAnnotations before init runs; init dereferences it directly, so callers
     * must always pass this extra.
     */
    @Extra("CItem")
    Item cItem;

    @ViewById(R.id.coursedatil_viewpaper)
    ViewPager coursedatil_viewpaper;

    @ViewById(R.id.coursedails_back)
    View coursedails_back;

    @ViewById(R.id.tv_course_details_catalog)
    TextView tvCourseDetailsCatalog;

    @ViewById(R.id.rtv_course_details_catalog)
    RTextView rtvCourseDetailsCatalog;

    @ViewById(R.id.tv_course_details_details)
    TextView tvCourseDetailsDetails;

    @ViewById(R.id.rtv_course_details_details)
    RTextView rtvCourseDetailsDetails;

    @ViewById(R.id.tv_course_details_comment)
    TextView tvCourseDetailsComment;

    @ViewById(R.id.rtv_course_details_comment)
    RTextView rtvCourseDetailsComment;

    @ViewById(R.id.rl_course_details_catalog)
    RelativeLayout rlCourseDetailsCatalog;

    @ViewById(R.id.rl_course_details_details)
    RelativeLayout rlCourseDetailsDetails;

    @ViewById(R.id.rl_course_details_comment)
    RelativeLayout rlCourseDetailsComment;

    @ViewById(R.id.tv_course_details_title)
    TextView tvCourseDetailsTitle;

    @ViewById(R.id.iv_course_details_free_collection)
    ImageView ivCourseDetailsFreeCollection;

    @ViewById(R.id.ll_course_details_free_collection)
    LinearLayout llCourseDetailsFreeCollection;

    @ViewById(R.id.rl_column)
    RelativeLayout rl_column;

    /**
     * 底部切换按钮
     */
    @ViewById(R.id.coursedails_weixin)
    TextView coursedails_weixin;

    @ViewById(R.id.coursedails_zx)
    TextView coursedails_zx;

    @ViewById(R.id.coursedails_sting)
    TextView coursedails_sting;

    @ViewById(R.id.coursedails_buy)
    RTextView coursedails_buy;

    @ViewById(R.id.course_detail_bottom_float)
    TextView course_detail_bottom_float;

    /**
     * Filled in lazily the first time the audition button is tapped, by casting page 0.
     */
    private HomeCourseauditionFgmt couFgmt;

    private ICourse icimpl = new CourseImpl();

    /**
     * Created on first use by getPop and reused afterwards.
     */
    private PopGg popGg;
    /**
     * Default course from the application, shared with the catalog and comment fragments and sent
     * as courseId to the evaluation screen.
     */
    Course onselcourse;


    @AfterViews
    void init() {
        onselcourse = DemoApplication.getInstance().getDeftCourse();
        // 204 of 255 gives the floating bar's background roughly 80% opacity.
        course_detail_bottom_float.getBackground().setAlpha(204/*0~255*/);
        tvCourseDetailsTitle.setText(cItem.getKcname());
        User account = DemoApplication.getInstance().getAccount();
        if (account != null) {
            // Linear scan of the purchased item ids: with ids [12, 30] and item id 30, the check
            // runs once and the loop stops at the match.
            int[] itemIdList = account.getOrderDetial().getItemIdList();
            for (int i : itemIdList) {
                if (i == cItem.getId()) {
                    //用户已购买，请求完课状态
                    checkComment();
                    break;
                }
            }
        }

        // The review check above is asynchronous, so the button text may change after the pager is
        // already built.
        InitViewPager();
        initRotating();
    }

    /**
     * 用户完课状态查询
     */
    private void checkComment() {
        if (DemoApplication.getInstance().getAccount() != null) {
            EduolGetUtil.checkComment(this, cItem.getId(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    // An empty response leaves state at 0, so the button keeps its buy behaviour.
                    if (!TextUtils.isEmpty(response)) {
                        CheckCommentRsBean checkCommentRsBean = JsonUtils.deserialize(response, CheckCommentRsBean.class);
                        // Only a status of "1" changes anything; within it, type "0" means
                        // awaiting review, and any other type is treated as already reviewed.
                        if ("1".equals(checkCommentRsBean.getS())) {
                            if ("0".equals(checkCommentRsBean.getV().getType())) {
                                //待评价
                                state = 1;
                                coursedails_buy.setText("立即评价");
                                // Only the first order id is kept, even if the list holds several.
                                orderId = checkCommentRsBean.getV().getOrderId().get(0);
                            } else {
                                //完成评价
                                state = 2;
                                coursedails_buy.setText("立即学习");
                            }
                        }
                    }
                }
            });
        } else {
            // Without an account this shows the login dialog driven by the `listener` field rather
            // than querying the server.
            EduolGetUtil.ShowDialog(this, getResources().getString(R.string.person_course),
                    getString(R.string.login_btn), getString(R.string.cancel), listener);
        }
    }

    private void initRotating() {
        // Starts the Y-axis flip animation on the follow icon, with 2000 ms as the duration.
        AnimUtil.flipAnimatorY(ivCourseDetailsFreeCollection, 2000);
    }

    private PopGg getPop() {
        if (popGg == null) {
            popGg = new PopGg(this, 1);
        }
        return popGg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the evaluation launch in Clicked; only result code 2 with isSuccess
        // true refreshes comments and moves state to 2.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    ((HomeCoursecommentsFgmt)fragments.get(2)).refresh();
                    coursedails_buy.setText("立即学习");
                    state = 2;
                }
            }
        }
    }

    /**
     * One handler for all bound views, dispatched by view id.
     */
    @Click({R.id.coursedails_back, R.id.coursedails_weixin, R.id.coursedails_zx, R.id.coursedails_buy, R.id.coursedails_sting,
            R.id.course_detail_bottom_float, R.id.ll_course_details_free_collection, R.id.rl_course_details_catalog,
            R.id.rl_course_details_details, R.id.rl_course_details_comment})
    void Clicked(View view) {
        if (view.getId() == R.id.coursedails_back) {
            finish();
        } else if (view.getId() == R.id.coursedails_weixin) {
            //跳转微信咨询
            startActivity(new Intent(this, DetailsHd_.class)
                    .putExtra("Url", getString(R.string.customer_service))
                    .putExtra("Title", getString(R.string.home_content_video_advisory_service)));
        } else if (view.getId() == R.id.coursedails_zx) {
        } else if (view.getId() == R.id.coursedails_buy) {
            //立即购买
            switch (state) {
                case 0:
                    buyCourse();
                    break;
                case 1:
                    // Request code 1 here must match the check in onActivityResult.
                    startActivityForResult(new Intent(this, CourseEvaluateActivity.class)
                                    .putExtra("itemId", cItem.getId())
                                    .putExtra("courseId", onselcourse.getId())
                            .putExtra("orderId", orderId), 1);
                    break;
                case 2:
                    // The event goes to the default EventBus before the home activity is started,
                    // so existing subscribers receive it.
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_MY_COURSE, null));
                    startActivity(new Intent(HomeCourseDetailsAct.this, HomeMainActivity_.class));
                    break;
            }
        } else if (view.getId() == R.id.coursedails_sting) {
            //试听课程
            if (fragments.get(0).getClass().getSimpleName().equals("HomeCourseauditionFgmt_")) {
                coursedatil_viewpaper.setCurrentItem(0);
                if (couFgmt == null) {
                    couFgmt = (HomeCourseauditionFgmt) fragments.get(0);
                }
            }
        } else if (view.getId() == R.id.course_detail_bottom_float) {
            //底部浮窗关闭
            isclose = true;
            course_detail_bottom_float.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_course_details_free_collection) {
            //关注公众号
            getPop().showAsDropDown(view, getString(R.string.main_wx_pop_title));
        } else if (view.getId() == R.id.rl_course_details_catalog) {
            // Header taps only move the pager; the highlight follows through pageListener when the
            // page actually changes.
            coursedatil_viewpaper.setCurrentItem(0);
        } else if (view.getId() == R.id.rl_course_details_details) {
            coursedatil_viewpaper.setCurrentItem(1);
        } else if (view.getId() == R.id.rl_course_details_comment) {
            coursedatil_viewpaper.setCurrentItem(2);
        }
    }


    //立即购买事件，未登录时弹出登录框
    private void buyCourse() {
        // A logged-in user goes straight to order confirmation with the item; otherwise a login
        // dialog is shown.
        if (DemoApplication.getInstance().getAccount() != null) {
            startActivity(new Intent(this, PersonalConfirmActivity_.class).putExtra("selItem", cItem));
        } else {
            EduolGetUtil.ShowDialog(this, getResources().getString(R.string.person_course),
                    getString(R.string.login_btn), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.popgg_btn_qq:
                                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                                    break;
                                case R.id.popgg_btn_No:
                                    // The login button tries one-tap login first; with a non-empty
                                    // phone number it logs in or registers with it, otherwise it
                                    // falls back to LoginAct_ with request code 10.
                                    ShanYanLoginUtil.getInstance().shanYanLogin(HomeCourseDetailsAct.this, new ShanYanLoginUtil.ShanYanCallBack() {
                                        @Override
                                        public void callback(boolean isLoginWithPhonenum, String phonenum) {
                                            if (isLoginWithPhonenum && !TextUtils.isEmpty(phonenum)) {
                                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(HomeCourseDetailsAct.this, phonenum);
                                            } else {
                                                // onActivityResult only handles request code 1, so
                                                // this screen takes no action on the result of code
                                                // 10.
                                                startActivityForResult(new Intent(HomeCourseDetailsAct.this, LoginAct_.class), 10);
                                            }
                                        }
                                    });


                                    // The dialog closes right after one-tap login starts, without
                                    // waiting for its callback.
                                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                                    break;

                                case R.id.main_loading_totallay:
                                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        // Fragments and titles are built as parallel lists and must stay the same length and
        // order.
        fragments = new ArrayList<Fragment>();
        hsrollList = new ArrayList<String>();
        hsrollList.add("目录");
        hsrollList.add("详情");
        hsrollList.add("评价");

        //课程目录，传递ViewPager到fragment
        fragments.add(new HomeCourseauditionFgmt_().newInstance(cItem, onselcourse, coursedatil_viewpaper));
        fragments.add(new HomeCoursedetailsFgmt_().newInstance(cItem));
        //课程评论
        fragments.add(new HomeCoursecommentsFgmt_().newInstance(cItem, onselcourse));
        fAdapter = new VideoTabViewPagerAdt(getSupportFragmentManager(), hsrollList, fragments);
        coursedatil_viewpaper.setAdapter(fAdapter);
        // A limit of 2 keeps all three pages alive, so the comments fragment at index 2 stays
        // created when onActivityResult refreshes it.
        coursedatil_viewpaper.setOffscreenPageLimit(2);
        coursedatil_viewpaper.addOnPageChangeListener(pageListener);


    }

    /**
     * 登錄彈框監聽（不能登錄和暂不登录）
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    startActivity(new Intent(getApplicationContext(), LoginAct_.class));
                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(HomeCourseDetailsAct.this).dismiss();
                    break;
            }
        }
    };

    /**
     * ViewPager监听，滑动或者点击改变底部item高亮
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            selectChange(arg0);
        }
    };

    /**
     * 改变选择的Tab名称的变化和状态变化
     *
     * @param current 选中的页
     */
    public void selectChange(int current) {
        switch (current) {
            case 0:
                rtvCourseDetailsCatalog.setVisibility(View.VISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.course_black));
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.course_gray));
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.course_gray));
                break;
            case 1:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.VISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.course_gray));
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.course_black));
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.course_gray));
                break;
            case 2:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.VISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.course_gray));
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.course_gray));
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.course_black));
                break;
        }
    }


}
