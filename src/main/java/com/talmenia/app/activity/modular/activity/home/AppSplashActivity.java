/*
 * Splash screen that decides which screen the app opens first. While the stored "first" flag is
 * true it shows an agreement dialog: declining keeps the flag true and closes the app screen, and
 * accepting clears the flag and runs onResume. With the flag false, onResume checks the cached
 * user's token. A missing token opens login, and a present one starts a chain: refreshToken, then
 * getAppConfig, then initData (which requests the course list) and toMainAct. Failed or empty
 * server replies in that chain lead to login, and having no network leads to course selection.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.AppLogoActivity;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.enumValue.DialogEnum;
import com.talmenia.app.listener.OnDialogClickListener;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.app.view.dialog.UrAlertDialog;
import com.talmenia.app.view.textview.UrAgreementTextView;
import com.talmenia.net.model.index.AppConfigModel;
import com.talmenia.net.model.index.AppConfigResponse;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.user.RefreshTokenResponse;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.indexResponse.CourseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppSplashActivity extends Activity {

    /**
     * Cached copy of the "first" preference, read again in onCreate and in onResume because the
     * dialog's accept handler rewrites it.
     */
    private boolean isFrist = true;
    /**
     * Course list from the last successful getCourseList reply; the same list is handed to
     * DemoApplication.
     */
    private List<Course> liscoutchid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While "first" is true, only the dialog is shown. All routing waits for the user's choice
        // in it. Otherwise onResume, which the system calls next, routes.
        isFrist = SharedPreferencesUtil.getBoolean(this, "first");

        //第一次进入，先弹出用户协议展示对话框
        if(isFrist) {
            // onResume still runs after this but does nothing while the flag is true, so the
            // dialog is the only thing shown.
            agreementDialogShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again because the accept button writes false and then calls this method directly.
        isFrist = SharedPreferencesUtil.getBoolean(this, "first");
        if(!isFrist){
            //验证是否登录
            UserInfor userInfor = DemoApplication.getInstance().getUserInfo();
            // Counts as logged in only if the user, its token object and a non-empty token value
            // all exist; any missing piece opens login instead.
            if(!UrStringUtil.isObjectNull(userInfor) && !UrStringUtil.isObjectNull(userInfor.getToken())
                    && !UrStringUtil.isEmpty(userInfor.getToken().getValue())){
                //刷新token
                refreshToken();
            }else{
                //未登录，启动登录界面
                startActivity(new Intent(AppSplashActivity.this, LoginAct_.class));
                // Finishing keeps Back from returning to the splash; every exit path below does
                // the same.
                finish();
            }
        }
    }

    /**
     * Reached only after a successful token refresh. Online, a non-null config body is stored
     * before moving on, while a null body (Retrofit gives null for non-2xx replies) or a failed
     * call opens login. Offline, course selection opens.
     */
    private void getAppConfig() {
        if(EduolGetUtil.isNetWorkConnected(this)) {
            Call<AppConfigResponse> call = DemoApplication.getGsonApiService().getAppConfig();
            call.enqueue(new Callback<AppConfigResponse>() {
                @Override
                public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                    AppConfigResponse confRes = response.body();
                    if(confRes != null) {
                        AppConfigModel appConfigModel = confRes.data;
                        DemoApplication.getInstance().setAppConfig(appConfigModel);
                        // initData starts the course-list request before toMainAct finishes the
                        // splash, so that request's callback runs after the next screen is already
                        // chosen.
                        initData();
                        toMainAct();
                    } else {
                        Intent loginIntent = new Intent(AppSplashActivity.this, LoginAct_.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                    Intent loginIntent = new Intent(AppSplashActivity.this, LoginAct_.class);
                    startActivity(loginIntent);
                    finish();
                }
            });
        }else {
            startSelectCourseAct();
        }
    }

    private void initData() {
        // Both values unset is treated as a fresh setup, and only then is the wifi download
        // preference turned on; an existing setting is not overwritten.
        if(DemoApplication.getInstance().getIsOnly() == null && DemoApplication.getInstance().getXRSDeftCourse() == null) {
            //设置wifi
            SharedPreferencesUtil.saveBoolean(this , BcdStatic.DOWNLOAD_WIFI , true);
        }
        // 设置是否显示下载完成的讲义
        if(DemoApplication.getInstance().getDocumentShare() == null) {
            // Stored as the string "false", and only when nothing is stored yet, so an earlier
            // choice is kept.
            DemoApplication.getInstance().setDocumentShare("false");
        }
        getCourseList();
    }

    /**
     * 跳转到首页或者切换课程
     */
    private void toMainAct(){
        // No default course means the user must pick one; otherwise AppLogoActivity opens. The
        // splash finishes in both branches.
        if (null == DemoApplication.getInstance().getXRSDeftCourse()) {
            startSelectCourseAct();
        } else {
            Intent loginIntent = new Intent(AppSplashActivity.this, AppLogoActivity.class);
            startActivity(loginIntent);
        }
        finish();
    }

    /**
     * Fetches the course list when online and stores it on DemoApplication; offline it falls
     * straight back to course selection.
     */
    private void getCourseList() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            Call<CourseResponse> call = DemoApplication.getGsonApiService().getCourse();
            call.enqueue(new Callback<CourseResponse>() {
                @Override
                public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
                    CourseResponse courseResponse = response.body();
                    if (courseResponse != null) {
                        liscoutchid = new ArrayList<Course>();
                        liscoutchid = courseResponse.data;
                        DemoApplication.getInstance().setXESCouseList(liscoutchid);
                        // isOnly is set to "false" here, so course selection opens from this
                        // callback only while isOnly is still unset, and only if toMainAct has
                        // not already opened the next screen and finished the splash.
                        if (DemoApplication.getInstance().getIsOnly() == null) {
                            DemoApplication.getInstance().setIsOnly("false");
                            if (!isFinishing()) {
                                startSelectCourseAct();
                            }
                        }
                        finish();
                    }
                }

                // A failed request changes no stored state and opens no screen.
                @Override
                public void onFailure(Call<CourseResponse> call, Throwable t) {

                }
            });
        } else {
            startSelectCourseAct();
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken(){
        //刷新token
        if(!EduolGetUtil.isNetWorkConnected(this)) {
            // Without network the token stays as it is and course selection opens, as getAppConfig
            // does offline.
            startSelectCourseAct();
            return;
        }
        // A refresh token object with a non-null value is required; otherwise login opens without
        // any network call.
        UserInfor user = DemoApplication.getInstance().getUserInfo();
        if(!UrStringUtil.isObjectNull(user) && !UrStringUtil.isObjectNull(user.getRefreshToken())
                && !UrStringUtil.isObjectNull(user.getRefreshToken().getValue())){
            String refreshToken = user.getRefreshToken().getValue();
            Call<RefreshTokenResponse> call = DemoApplication.getGsonApiService().refreshToken(refreshToken);
            call.enqueue(new Callback<RefreshTokenResponse>() {
                @Override
                public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                    RefreshTokenResponse res = response.body();
                    // Success needs a body whose own status field is 200, separate from the HTTP
                    // code. Only the access token is replaced, with a new TokenBean holding the
                    // returned time and value; the refresh token stays as it was.
                    if(res != null && res.status == 200){
                        UserInfor userInfo = DemoApplication.getInstance().getUserInfo();
                        UserInfor.TokenBean token = new UserInfor.TokenBean();
                        String time = res.getData().getToken().getTime();
                        token.setTime(time);
                        String value = res.getData().getToken().getValue();
                        token.setValue(value);
                        userInfo.setToken(token);
                        DemoApplication.getInstance().setUserInfor(userInfo);
                        // Continues the startup chain only after the new token has been stored on
                        // the cached user.
                        getAppConfig();
                    }else {
                        //授权过期
                        Intent loginIntent = new Intent(AppSplashActivity.this, LoginAct_.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                    //授权过期
                    Intent loginIntent = new Intent(AppSplashActivity.this, LoginAct_.class);
                    startActivity(loginIntent);
                    finish();
                }
            });
        }else {
            // No usable refresh token means the session cannot be renewed, so login opens.
            startActivity(new Intent(AppSplashActivity.this, LoginAct_.class));
            finish();
        }
    }

    /**
     * 启动选择课程界面
     */
    private void startSelectCourseAct(){
        // Shared fallback for offline paths and for having no default course; it always finishes
        // the splash.
        Intent loginIntent = new Intent(AppSplashActivity.this, SelectCouseAct_.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Builds the agreement dialog from layout_agreement_wel. Links tagged "0" or "1" in the
     * agreement text both open the same USER_AGREEMENT page, passed under the "Url" extra.
     */
    private void agreementDialogShow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_agreement_wel, null);
        UrAgreementTextView urAgreementTextView = contentView.findViewById(R.id.tv_agreement);
        AppSplashActivity activity = this;
        urAgreementTextView.setAgreementClickListener((text, tag, isMap) -> {
            if (text.equals("0") || text.equals("1")) {
                activity.startActivity(new Intent(activity, AgreementWebView_.class).putExtra("Url", BcdStatic.USER_AGREEMENT));
            }
        });
        UrAlertDialog urAlertDialog = new UrAlertDialog.Builder(this)
                .setTitleText("温馨提示")
                .setContentView(contentView)
                .setLeftText("不同意（仅浏览）")
                .setRightText("同意并继续")
                .setRightColor(R.color.ur_theme_color)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogEnum de, UrAlertDialog urAlertDialog) {
                        // Declining stores true, so the dialog appears again on the next launch,
                        // and then closes the screen. Accepting stores false and calls onResume by
                        // hand, because a dialog does not pause the activity, so the system will
                        // not call onResume again.
                        if (de.equals(DialogEnum.LEFT)) {
                            SharedPreferencesUtil.saveBoolean(AppSplashActivity.this, "first", true);
                            urAlertDialog.dismiss();
                            finish();
                        } else if (de.equals(DialogEnum.RIGHT)) {
                            SharedPreferencesUtil.saveBoolean(AppSplashActivity.this, "first", false);
                            urAlertDialog.dismiss();
                            onResume();
                        }
                    }
                })
                .create();
        urAlertDialog.show();
    }
}
