/*
 * Builds the settings screen: once the views are bound, it reads the logged-in user, the stored
 * Wi-Fi download flag and the size of a video cache folder on external storage, and fills the
 * labels from them. A single click handler then dispatches on view id. It can go back, open the
 * about or agreement pages, flip the download flag, empty the cache folder, show the feedback or
 * phone pop menus, or confirm and perform logout. Feedback and cooperation need a user; without
 * one the shared listener offers the login screen instead.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;
import com.talmenia.app.util.ur.UrAndroidUtil;
import com.talmenia.net.model.user.UserInfor;

import java.io.File;
import java.io.FileInputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 个人中心 设置中心
 */
@EActivity(R.layout.personal_setting_activity)
public class PersonalSettingActivity extends Activity {
    /**
     * Set in initview and read again on each click, so the feedback and cooperation checks use the
     * current login state, including a sign-in from the prompt on this screen.
     */
    private UserInfor user;
    @ViewById(R.id.main_top_title)
    TextView main_top_title;
    @ViewById(R.id.xrs_setting_view)
    LinearLayout xrs_setting_view;
    @ViewById(R.id.personal_user_download_right)
    TextView personal_user_download_right;
    @ViewById(R.id.version_num)
    TextView version_num;
    @ViewById(R.id.personl_setting_exit)
    TextView personl_setting_exit;
    @ViewById(R.id.personal_cooperation)
    LinearLayout personal_cooperation;
    @ViewById(R.id.personal_tkphone)
    TextView personal_tkphone;
    /**
     * Created on the first feedback click by a logged-in user and reused by later clicks.
     */
    private FeedbackPopMenu feedb;
    /**
     * Created on the first cooperation click by a logged-in user and reused by later clicks.
     */
    private ReplacePhonePopMenu phonePopMenu;
    /**
     * Kept so onDestroy can dismiss the logout confirmation if it is still open.
     */
    private SweetAlertDialog sweetAlertDialog;
    @ViewById(R.id.personal_setting_filesize)
    TextView personal_setting_filesize;
    private PopGg popGg;
    /**
     * Set in initview to the .CourseVideoPPT folder under external storage; the clear-cache click
     * does nothing while it is still null.
     */
    private File cacheFile = null;

    /**
     * Runs once the annotated views are bound, so every view field used below is already set.
     */
    @AfterViews
    void initview() {
        popGg = new PopGg(PersonalSettingActivity.this, 1);
        user = DemoApplication.getInstance().getUserInfo();
        // Without a user, the logout and cooperation rows are hidden and the account label keeps
        // its layout text.
        if (user == null) {
            personl_setting_exit.setVisibility(View.GONE);
            personal_cooperation.setVisibility(View.GONE);
        } else {
            personal_tkphone.setText(DemoApplication.getInstance().getUserInfo()
                    .getAccount());
        }

        main_top_title.setText(R.string.personal_setting);
        // The label mirrors the stored DOWNLOAD_WIFI flag; the download click changes both
        // together.
        if (SharedPreferencesUtil.getBoolean(PersonalSettingActivity.this,
                BcdStatic.DOWNLOAD_WIFI)) {
            personal_user_download_right.setText(R.string.personal_download_open);

        } else {
            personal_user_download_right
                    .setText(R.string.personal_download_close);
        }
        version_num.setText(EduolGetUtil.getVersion(PersonalSettingActivity.this));
        cacheFile = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/.CourseVideoPPT/");
        if (cacheFile.exists()) {
            float size = 0;
            try {
                // The byte total and 1048576 (1024*1024) go to EduolGetUtil.divide. Any throwable
                // leaves size at 0. A 0 result keeps the layout's label text, so an empty folder
                // and a failed count look the same.
                size = EduolGetUtil.divide(getFileSizes(cacheFile),
                        1024 * 1024, 1);
            } catch (Throwable e) {
            }
            if (size != 0) {
                personal_setting_filesize.setText(size + "M");
            }
        }
    }

    /**
     * Walks the tree depth first, adding each file's size and recursing into subfolders. A folder
     * that lists as null or empty adds 0. For example, a folder with a 2 MB file and a subfolder
     * holding a 1 MB file sums to 3 MB.
     */
    private long getFileSizes(File f) throws Exception {// 取得文件夹大小
        long size = 0;
        File flist[] = f.listFiles();
        if (flist != null) {
            if (flist.length > 0) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFileSizes(flist[i]);
                    } else {
                        size = size + getFileSize(flist[i]);
                    }
                }
            }
        }
        return size;
    }

    /**
     * Opens the file and uses available() on the fresh stream as its byte count, closing it before
     * returning. A missing file counts as 0, and an open failure propagates through getFileSizes
     * to the catch in initview.
     */
    private long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }

        return size;
    }

    /**
     * One handler for all eight listed ids. The user is re-read first, so the login checks below
     * reflect any sign-in made since the screen opened.
     */
    @Click({R.id.main_top_back, R.id.personal_setting_about, R.id.personl_setting_exit, R.id.personal_cooperation, R.id.personal_setting_download_wifi_all, R.id.personal_setting_clear, R.id.tv_agreement, R.id.personal_setting_fk})
    void Clicks(View v) {
        user = DemoApplication.getInstance().getUserInfo();
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_cooperation:
                // A logged-in user gets the phone pop menu below the settings view; otherwise the
                // login prompt is shown, with its buttons handled by listener.
                if (user != null) {
                    if (phonePopMenu == null) {
                        phonePopMenu = new ReplacePhonePopMenu(PersonalSettingActivity.this);
                    }
                    phonePopMenu.showAsDropDown(xrs_setting_view);
                } else {
                    EduolGetUtil.ShowDialog(PersonalSettingActivity.this, getResources().getString(R.string.person_course),
                            getString(R.string.login_btn), getString(R.string.cancel), listener);
                }

                break;
            // Empties the folder without recounting; the 0M label is set inside deleteDirWihtFile.
            case R.id.personal_setting_clear:// 清除缓存文件
                if (cacheFile != null) {
                    deleteDirWihtFile(cacheFile);
                }
                break;
            case R.id.personal_setting_about:// 关于
                Intent intent = new Intent(PersonalSettingActivity.this,
                        PersonalAboutAct_.class);
                // The about page receives the configured web domain under the Url key.
                intent.putExtra("Url", DemoApplication
                        .getInstance().getAppConfig().getWebDomain());
                startActivity(intent);
                break;
            case R.id.personal_setting_download_wifi_all:// 下载
                // Saves the inverse of the stored flag and updates the label to match, so each tap
                // toggles between the open and close texts.
                if (SharedPreferencesUtil.getBoolean(
                        PersonalSettingActivity.this, BcdStatic.DOWNLOAD_WIFI)) {
                    SharedPreferencesUtil.saveBoolean(
                            PersonalSettingActivity.this,
                            BcdStatic.DOWNLOAD_WIFI, false);
                    personal_user_download_right
                            .setText(R.string.personal_download_close);
                } else {
                    SharedPreferencesUtil.saveBoolean(
                            PersonalSettingActivity.this,
                            BcdStatic.DOWNLOAD_WIFI, true);
                    personal_user_download_right
                            .setText(R.string.personal_download_open);
                }
                break;
            case R.id.tv_agreement://服务协议
                Intent intent1 = new Intent(PersonalSettingActivity.this,
                        AgreementWebView_.class);
                intent1.putExtra("Url", BcdStatic.USER_AGREEMENT);
                startActivity(intent1);
                break;
            case R.id.personal_setting_fk:// 意见反馈
                if (user != null) {
                    if (feedb == null) {
                        feedb = new FeedbackPopMenu(PersonalSettingActivity.this, null, 2);
                    }
                    feedb.showAsDropDown(xrs_setting_view);
                } else {
                    EduolGetUtil.ShowDialog(PersonalSettingActivity.this, getResources().getString(R.string.person_course),
                            getString(R.string.login_btn), getString(R.string.cancel), listener);
                }
                break;
            case R.id.personl_setting_exit:// 退出
                // The first listener only dismisses; the second logs out and then dismisses. The
                // dialog is kept in the field so onDestroy can close it.
                sweetAlertDialog = EduolGetUtil.XrsEduAlertDialog(PersonalSettingActivity.this, getString(R.string.login_out), "", getString(R.string.cancel), getString(R.string.confirm),
                        new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Exit();
                                sweetAlertDialog.dismiss();
                            }
                        }, getResources().getDrawable(
                                R.drawable.sdialog_allbg));
                sweetAlertDialog.show();
                break;
        }
    }

    /**
     * Deletes files at every depth but leaves the folder and its subfolders in place. Returns
     * early for null, missing or non-directory input, or a folder that lists as null. The toast
     * and the 0M label are set at the end of each call that gets past those checks, nested calls
     * included.
     */
    private void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        BUG.showToast("已清空");
        personal_setting_filesize.setText("0M");
    }

    /**
     * Handles the buttons of the prompt shown by ShowDialog. popgg_btn_qq and
     * main_loading_totallay only dismiss it, while popgg_btn_No starts LoginAct_ with request code
     * 10 before dismissing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.popgg_btn_qq) {
                EduolGetUtil.getCustomPromptsDalog(PersonalSettingActivity.this)
                        .dismiss();
            } else if (id == R.id.main_loading_totallay) {
                EduolGetUtil.getCustomPromptsDalog(PersonalSettingActivity.this)
                        .dismiss();
            } else if (id == R.id.popgg_btn_No) {
                PersonalSettingActivity.this.startActivityForResult(
                        new Intent(PersonalSettingActivity.this,
                                LoginAct_.class), 10);
                EduolGetUtil.getCustomPromptsDalog(PersonalSettingActivity.this)
                        .dismiss();
            }
        }
    };

    // 退出
    private void Exit() {
        // Clears the saved Emaccount value, both BcdStatic keys and the in-memory user before the
        // login screen is opened.
        DemoApplication.getInstance().Clearn("Emaccount");
        DemoApplication.getInstance().Clearn(BcdStatic.USER_ACCOUNT);
        DemoApplication.getInstance().Clearn(BcdStatic.USER_PASSWORDT);
        DemoApplication.getInstance().setUserInfor(null);
        UrAndroidUtil.goToLogin(this);

    }

    /**
     * Dismisses the logout dialog if one was made, so it is not left attached to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
}
