/*
 * Shows one course's details and lets the user share it, open the advisory page, or act on the buy
 * button. init() runs once the views are bound. It sets up the views, then fetches the course by
 * cid with Retrofit. The response fills the name, prices, image, teacher list and summary, and
 * configures the buy button. The button's action depends on whether a user is logged in and
 * whether the user's config contains the course's config. onResume repeats that check on every
 * return, but only after the course has arrived. Login prompts go through the shared listener,
 * which can open the login screen.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SharePop;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.MyCourseAct;
import com.talmenia.app.activity.modular.adapter.TecherListAdt;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.net.model.index.Courseentity;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.indexResponse.CourseentityRespon;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程详情页
 */
@EActivity(R.layout.courseact_dailt)
public class CoursedetailsAct extends Activity {

    @ViewById(R.id.couresdailt_cimg)
    ImageView couresdailt_cimg;
    @ViewById(R.id.couresdailt_cname)
    TextView couresdailt_cname;
    @ViewById(R.id.couresdailt_cprice)
    TextView couresdailt_cprice;
    /**
     * Holds the original price, which initView draws with a strike-through.
     */
    @ViewById(R.id.couresdailt_ycprice)
    TextView couresdailt_ycprice;

    /**
     * Gets its vertical layout manager in initView and its adapter only when the detail response
     * arrives.
     */
    @ViewById(R.id.couresdetail_teacher_recyslerview)
    RecyclerView couresdetail_teacher_recyslerview;
    /**
     * Shows the course summary; textCallback handles taps on its images.
     */
    @ViewById(R.id.couresdetail_resolution)
    XRichText couresdetail_resolution;

    /**
     * Anchor view for the enlarged-image dialog opened from the summary.
     */
    @ViewById(R.id.coursedetail_rview)
    View coursedetail_rview;

    /**
     * Its text, colors and click action are set by the response callback and again by onResume,
     * depending on login and purchase state.
     */
    @ViewById(R.id.coursedetail_buy)
    TextView coursedetail_buy;


    /**
     * Injected from the "cid" extra; used for the detail request and as productId on the order
     * page.
     */
    @Extra("cid")
    String cid;

    LinearLayoutManager mLayoutManager;
    TecherListAdt techerListAdt;
    /**
     * Stays null until a response with status 200 arrives, so onResume leaves the buy button alone
     * before then.
     */
    private Courseentity courseentity;

    /**
     * Snapshot of the logged-in user, where null means nobody is logged in; the response callback
     * reads this snapshot rather than asking DemoApplication again.
     */
    private UserInfor userInfor;

    private SharePop share;

    private String mDisPrice = "0";


    @AfterViews
    void init() {
        share = new SharePop(CoursedetailsAct.this);
        initView();
        // initView runs first because it installs the layout manager the teacher RecyclerView
        // needs and takes the userInfor snapshot the response callback reads.
        InitData();
    }

    private void initView() {
        couresdailt_ycprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couresdetail_teacher_recyslerview.setLayoutManager(mLayoutManager);
        // Initial snapshot; onResume replaces it each time the screen returns, for example after
        // login.
        userInfor=DemoApplication.getInstance().getUserInfo();
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @Click(value = {R.id.coursedetail_back, R.id.coursedetail_share, R.id.coursedetail_zx})
    void Clicked(View view) {
        if (view.getId() == R.id.coursedetail_back) {
            finish();
        } else if (view.getId() == R.id.coursedetail_share) {
            // Anchors the share popup under the tapped view, passing the title and content strings
            // and null for the other two arguments.
            share.showAsDropDown(view, getResources().getString(R.string.index_share_title),null, getResources().getString(R.string.index_share_content), null);
        } else if (view.getId() == R.id.coursedetail_zx) {
            // Opens the advisory service page in the in-app web screen with a localized title.
            startActivity(new Intent(this, DetailsHd_.class).putExtra("Url", BcdStatic.URL_Customer).putExtra("Title", getString(R.string.home_content_video_advisory_service)));
        }
    }

    @Override
    protected void onResume() {
        // On the first resume the request is usually still pending, so courseentity is null and
        // nothing below runs; later resumes re-evaluate the button after login or payment.
        super.onResume();
        //是否已经购买该课程
        userInfor=DemoApplication.getInstance().getUserInfo();
        if (userInfor != null&&courseentity!=null) {
            // A user owns the course when their config value contains the course's config value.
            if (userInfor.getConfig().contains(courseentity.getConfig())) {
                coursedetail_buy.setText("已购买，查看课程");
                coursedetail_buy.setBackgroundColor(getResources().getColor(R.color.xrs_detaile_bg));
                coursedetail_buy.setTextColor(getResources().getColor(R.color.white));
                coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(CoursedetailsAct.this, MyCourseAct.class));
                    }
                });
            }else {//未购买该课程
                coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked again at tap time, since the user may have logged out
                        // after this listener was set.
                        if (DemoApplication.getInstance().getUserInfo() != null) {
                            // Opens the order confirmation page with the course id and account as
                            // URL-encoded query parameters.
                            startActivity(new Intent(CoursedetailsAct.this, DetailsHd_.class).putExtra("Url", "http://pay.example/appPay/orderShow?productId=" + encodeParam(cid) + "&account=" + encodeParam(DemoApplication.getInstance().getUserInfo().getAccount())).putExtra("Title", "确认订单"));
                        } else {
                            EduolGetUtil.ShowDialog(CoursedetailsAct.this, getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                        }
                    }
                });
            }
        } else if (courseentity != null) {
            // No user is logged in, so tapping buy only shows the login prompt.
            coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EduolGetUtil.ShowDialog(CoursedetailsAct.this, getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                }
            });
        }
    }

    /**
     * URL-encodes any value as UTF-8 after String.valueOf; for example "a b&c" becomes "a+b%26c",
     * and null becomes the text "null".
     */
    private static String encodeParam(Object value) {
        String s = String.valueOf(value);
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the unencoded text if the charset lookup throws.
            return s;
        }
    }

    /**
     * 数据加载
     */
    private void InitData() {
        // Shown before the request starts; both the response and failure paths dismiss it.
        DialogUtil.showLoadingDialog(this, "数据加载中...");
        DemoApplication.getGsonApiService().getCouresDetail(cid).enqueue(new Callback<CourseentityRespon>() {
            @Override
            public void onResponse(Call<CourseentityRespon> call, Response<CourseentityRespon> response) {
                if (response.body() != null) {
                    CourseentityRespon respon = response.body();
                    // A status other than 200 leaves every view as laid out and the buy button
                    // with no action set here.
                    if (respon.status == 200) {
                        courseentity = respon.data;
                        mDisPrice=courseentity.getDisPrice();
                        couresdailt_cname.setText(courseentity.getProductName());
                        couresdailt_cprice.setText("¥" + courseentity.getDisPrice());
                        couresdailt_ycprice.setText("原价 ¥" + courseentity.getPrice());
                        StaticUtils.setImageViewimgForUrlImgs(couresdailt_cimg, courseentity.getImgUrl());
                        techerListAdt = new TecherListAdt(CoursedetailsAct.this, courseentity.getProductTeacherModelList());
                        couresdetail_teacher_recyslerview.setAdapter(techerListAdt);
                        // The concatenation passes the summary as a String; image taps and layout
                        // go through textCallback.
                        couresdetail_resolution.callback(textCallback).text("" + courseentity.getSummary());

                        // Mirrors the onResume branches, so the button is correct even when the
                        // data arrives after onResume.
                        if (userInfor != null) {
                            if (userInfor.getConfig().contains(courseentity.getConfig())) {
                                coursedetail_buy.setText("已购买，查看课程");
                                coursedetail_buy.setBackgroundColor(getResources().getColor(R.color.xrs_detaile_bg));
                                coursedetail_buy.setTextColor(getResources().getColor(R.color.white));
                                coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(CoursedetailsAct.this, MyCourseAct.class));
                                    }
                                });
                            }else {
                                coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(CoursedetailsAct.this, DetailsHd_.class).putExtra("Url", "http://pay.example/appPay/orderShow?productId=" + encodeParam(cid) + "&account=" + encodeParam(DemoApplication.getInstance().getUserInfo().getAccount())).putExtra("Title", "确认订单"));
                                    }
                                });
                            }
                        }else {
                            coursedetail_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EduolGetUtil.ShowDialog(CoursedetailsAct.this, getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                                }
                            });
                        }
                    }
                }
                // Runs whether or not the body was null or the status was 200.
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<CourseentityRespon> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Callback for the summary view's image taps, image layout and link taps.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> imagesList, int position) {
            List<String> paths = new ArrayList<>();
            // Uses the disk-cached file of the tapped image's URL.
            paths.add(ImageLoader.getInstance().getDiskCache().get(imagesList.get(position)).getPath());
            new ImageDialog(CoursedetailsAct.this, paths).showAsDropDown(coursedetail_rview);
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Every summary image is laid out left-aligned.
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            // Returns false for every link.
            return false;
        }
    };

    /**
     * 登录弹窗
     */
    View.OnClickListener listener = new View.OnClickListener() {
        // Shared by every login prompt on this screen; the buttons are told apart by id.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_No:
                    // Opens login for a result with request code 10, then closes the prompt.
                    startActivityForResult(new Intent(CoursedetailsAct.this, LoginAct_.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(CoursedetailsAct.this).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(CoursedetailsAct.this).dismiss();
                    break;
                // A tap on this view closes the prompt without logging in.
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(CoursedetailsAct.this).dismiss();
                    break;
            }
        }
    };
}
