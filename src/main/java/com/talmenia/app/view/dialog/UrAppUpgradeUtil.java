/*
 * Drives an app update prompt through AllenVersionChecker: chained setters collect a context, a
 * touch-outside flag and a cancel listener, and checkUpdateVersion starts the library's request.
 * The response string handed back is ignored; title, download URL, content and the forced flag all
 * come from the passed UpdateModel, and a custom BaseDialog replaces the library's dialog.
 * setContext and setCommonAlertDialogListener must be called before checkUpdateVersion, because
 * inflation, the mission start and the cancel callback use them.
 */
package com.talmenia.app.view.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.talmenia.app.R;
import com.talmenia.app.entity.UpdateModel;
import com.talmenia.app.enumValue.ClickFlagEnum;
import com.talmenia.app.listener.CommonOnDialogClickListener;
import com.talmenia.app.util.otherutil.BcdStatic;

public class UrAppUpgradeUtil {

    /** 上下文对象 */
    private Context mContext;

    /** 透明部分能否点击消失，默认是false **/
    private boolean isCanceledOnTouchOutside = false;

    private CommonOnDialogClickListener commonAlertDialogListener;

    /**
     * Returns a fresh instance on each call, not a shared one, so settings do not carry over.
     */
    public static UrAppUpgradeUtil getInstance() {
        return new UrAppUpgradeUtil();
    }

    public UrAppUpgradeUtil setContext(Context mContext){
        this.mContext = mContext;
        return this;
    }

    /**
     * 设置是否能够点击透明区域消失
     * @param isCanceledOnTouchOutside true-透明区域可以点击dialog消失， false-不可以。默认是false
     */
    public UrAppUpgradeUtil setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        return this;
    }

    public UrAppUpgradeUtil setCommonAlertDialogListener(CommonOnDialogClickListener commonAlertDialogListener) {
        this.commonAlertDialogListener = commonAlertDialogListener;
        return this;
    }

    /**
     * Builds and fires the request in one chain; on cancel the listener gets CANCEL_FLAT with null
     * arguments, so it must be set beforehand.
     */
    public void checkUpdateVersion(UpdateModel updateModel){
        AllenVersionChecker.getInstance().requestVersion()
                .setRequestUrl(BcdStatic.APP_VERSION)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String downloadUrl) {
                        // Builds the dialog data from updateModel; the downloadUrl argument is not
                        // used.
                        UIData uiData = UIData.create().setTitle("发现新版本")
                                .setDownloadUrl(updateModel.getUpdateUrl())
                                .setContent(updateModel.getVersionMsg());
                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                })
                .setForceRedownload(true)
                .setNotificationBuilder(NotificationBuilder.create()
                        .setIcon(R.drawable.round_logo))
                .setCustomVersionDialogListener((context1, versionBundle) -> {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_two_layout, null);

                    // BaseDialog sizes the window to 80% of the display width and needs an
                    // Activity as context1.
                    BaseDialog baseDialog = new BaseDialog(context1, R.style.BaseDialog, view);
                    // 最新版本
                    TextView tvLastVersion = baseDialog.findViewById(R.id.tv_last_version);
                    // 更新内容
                    EditText tvUpdateMsg = baseDialog.findViewById(R.id.tv_update_msg);
                    View leftView = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                    tvLastVersion.setText("最新版本：" + updateModel.getVersionName());
                    // VersionCoerce "Y" in any case forces the update: no cancel button, no
                    // back-key dismissal, and touch-outside stays off even if the flag was set
                    // true; any other value allows all three. getVersionCoerce() must not be null
                    // here.
                    if(updateModel.getVersionCoerce().equalsIgnoreCase("Y")){
                        leftView.setVisibility(View.GONE);
                        baseDialog.setCancelable(false);
                    }else{
                        leftView.setVisibility(View.VISIBLE);
                        baseDialog.setCancelable(true);
                    }
                    tvUpdateMsg.setText(versionBundle.getContent());
                    baseDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside
                            && !updateModel.getVersionCoerce().equalsIgnoreCase("Y"));
                    return baseDialog;
                }).setOnCancelListener(() -> commonAlertDialogListener.onClick(null, ClickFlagEnum.CANCEL_FLAT, null))
                .excuteMission(mContext);
    }


}
