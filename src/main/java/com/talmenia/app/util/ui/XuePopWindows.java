/*
 * Builds a bottom-anchored popup that lets the user pick an education level and saves the choice
 * to the server. The constructor shows the popup at once, and five buttons share one listener.
 * That listener takes the clicked button's label as the value to send. If no account is logged in,
 * it offers a login dialog instead. Otherwise SeteditInfoxl posts the account and label, and on
 * the session code 1001 it logs in again and retries once. The popup is dismissed after every
 * click, whichever path runs.
 */
package com.talmenia.app.util.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.squareup.okhttp.Request;
import com.umeng.socialize.utils.ContextUtil;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：选择学历
 */
public class XuePopWindows extends PopupWindow {

    /**
     * Used to start the login activity for a result and to show dialogs and toasts, so it must be
     * an Activity.
     */
    private Activity context;
    /**
     * Set on each click from the application's current account and read by SeteditInfoxl. It is
     * never null there, because the listener returns to the login branch when no account exists.
     */
    private User user;

    /**
     * Showing happens inside the constructor, so callers only construct the popup and never call a
     * show method.
     */
    public XuePopWindows(final Activity context, View parent) {
        this.context = context;
        View popupView = View.inflate(context, R.layout.item_settingxl, null);
        popupView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.setting_popup);
        // Two animations run: the whole view fades in while the inner panel slides up from the
        // bottom.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popupView);
        // The popup is shown before the buttons are wired. This is harmless because clicks can
        // only arrive after the constructor returns.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        Button setting_bkys = (Button) popupView.findViewById(R.id.setting_bkys);
        Button setting_bk = (Button) popupView.findViewById(R.id.setting_bk);
        Button setting_dz = (Button) popupView.findViewById(R.id.setting_dz);
        Button setting_zz = (Button) popupView.findViewById(R.id.setting_zz);
        Button setting_zxx = (Button) popupView.findViewById(R.id.setting_zxx);
        // One listener handles all five buttons, so the value sent is the label text of whichever
        // button was pressed.
        OnclickXl onclickXl = new OnclickXl();
        setting_bkys.setOnClickListener(onclickXl);
        setting_bk.setOnClickListener(onclickXl);
        setting_dz.setOnClickListener(onclickXl);
        setting_zz.setOnClickListener(onclickXl);
        setting_zxx.setOnClickListener(onclickXl);
    }

    // 根据文字设置学历
    private void SeteditInfoxl(final Activity contxt, final String edutongtxt, final boolean retried) {
        // Builds the request from the current account and the label. If no network is connected,
        // nothing is sent and no message is shown.
        ICourse course = new CourseImpl();
        Map<String, String> pMap = new HashMap<>();
        pMap.put("account", user.getAccount());
        // Appending "" turns a null label into the text "null" rather than omitting the field.
        pMap.put("education", edutongtxt + "");
        if (EduolGetUtil.isNetWorkConnected(contxt)) {
            course.CourseMethods(BcdStatic.EdeditInfox, pMap, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    BUG.ShowMessage(contxt, "设置失败!", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response) {
                    // A null or empty response is ignored without any message.
                    if (response != null && !response.equals("")) {
                        // Only code 1 shows success. Codes other than 1 and a first 1001 end
                        // silently.
                        int code = EduolGetUtil.ReJsonStr(response);
                        if (code == 1) {
                            BUG.ShowMessage(contxt, "设置成功!", Toast.LENGTH_SHORT);
                        } else if (code == 1001 && !retried) {
                            // Code 1001 runs Loaginload and then retries the same request with the
                            // same text from its callback. A further 1001 after the retry is
                            // dropped.
                            EduolGetUtil.Loaginload(contxt, new OnRefreshView() {

                                @Override
                                public void RefreshView() {
                                    SeteditInfoxl(contxt, edutongtxt, true);
                                }
                            });
                        }
                    }

                }
            });

        }
    }

    // 设置学历点击事件
    public class OnclickXl implements View.OnClickListener {
        /**
         * Holds the label of the most recent click. The same listener instance serves all five
         * buttons, so each click overwrites it.
         */
        String xlstr = "";

        @Override
        public void onClick(View v) {
            Button btntext = (Button) v;
            xlstr = btntext.getText().toString();
            // The account is read fresh on every click, so logging in elsewhere takes effect on
            // the next press.
            user = DemoApplication.getInstance().getAccount();
            // With no account the choice is not saved. After login the user has to pick the level
            // again.
            if (user == null) {
                SweetAlertDialog.OnSweetClickListener OnLeftselect = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                SweetAlertDialog.OnSweetClickListener OnRightSeclect = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Tries the quick-login flow first. If it reports another provider with a
                        // non-empty token, it logs in or registers with that token. Otherwise it
                        // falls back to the LoginAct_ screen, whose result returns to the Activity
                        // with request code 10.
                        ShanYanLoginUtil.getInstance().shanYanLogin(context, new ShanYanLoginUtil.ShanYanCallBack() {
                            @Override
                            public void callback(boolean isOtherPro, String accessToken) {
                                if (isOtherPro && !TextUtils.isEmpty(accessToken)) {
                                    ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(context, accessToken);
                                } else {
                                    context.startActivityForResult(new Intent(ContextUtil.getContext(), LoginAct_.class), 10);
                                }
                            }
                        });
                        // The dialog closes right after login is started, without waiting for the
                        // login callback.
                        sweetAlertDialog.dismiss();
                    }
                };
                // The left button only closes the dialog, and the right button starts the login
                // flow above.
                EduolGetUtil.EduAlertDialog(context,
                        "您需要登录，才能设置学历哦！",
                        "关闭", "登录",
                        OnLeftselect, OnRightSeclect).show();
            } else {
                // Passing false allows exactly one retry if the server answers 1001.
                SeteditInfoxl(context, xlstr, false);
            }
            // Runs on both branches, so the popup closes before the request returns or the login
            // dialog is answered.
            dismiss();
        }
    }
}
