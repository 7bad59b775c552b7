/*
 * Walks the personal tab of Home and the screens it opens. The tests cover the profile refresh,
 * the class teacher list, the coin history, and settings (cache size and clearing, the Wi-Fi
 * download choice, agreement, about and feedback). They also cover changing the bound phone with
 * an SMS code, sharing the app to a chat app's package, and saving the poster once storage is
 * allowed. Small helpers read a TextView's text, fetch the latest popup's content, wait for a
 * toast and answer the permission request an activity made. Results are checked on screen and, for
 * feedback and the phone change, against what the server recorded.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.ClassTeacherAct;
import com.talmenia.app.activity.modular.activity.personal.PersonalAboutAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalGetXkbAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalSettingActivity_;
import com.talmenia.app.activity.modular.fragment.personal.PersonalFgmt;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.net.model.user.UserInfor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The me tab's profile, teacher, study coins, settings and sharing. */
public class PersonalJobTest extends JobTestBase {

    /**
     * Both storage permissions, in the order the answer's result array pairs with.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static View popup(Activity act) {
        // The application's most recent popup window; each form and sheet in these tests opens as
        // one.
        return shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void toast(String text) {
        // Waits until the most recent toast has exactly this text; an earlier toast with other
        // text does not satisfy it.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user answers the storage request the activity made; the system hands the answer back. */
    private static void answer(Activity act, int result) {
        // Robolectric records a permission request as an activity started for result. The answer
        // sends back the permission names and one result for each, so {result, result} covers both
        // entries of STORAGE.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                STORAGE).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result}));
    }

    private static PersonalSettingActivity_ settings(HomeMainActivity_ home) {
        // Each call opens tab 4 again and follows a new settings activity. The test at 395 relies
        // on this to see the saved choice rather than the old screen's label.
        openTab(home, 4).findViewById(R.id.personal_setting).performClick();
        return follow(home, PersonalSettingActivity_.class);
    }

    @Test
    public void profileShowsTheUserAndIsRefreshedFromTheServer() {
        HomeMainActivity_ home = openHome();
        View me = openTab(home, 4);
        // The balance as shown before any refresh.
        assertEquals("40学习币", text(me.findViewById(R.id.btn_personal_xkb)));
        UserInfor kept = DemoApplication.getInstance().getUserInfo();
        // The kept user gets a different nickname, so the assert at the end can only pass if the
        // refresh overwrites it.
        kept.setNickName("旧昵称");
        DemoApplication.getInstance().setUserInfor(kept);
        PersonalFgmt tab = null;
        // Keeps the last PersonalFgmt among the fragments; tab stays null if there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tab = f instanceof PersonalFgmt ? (PersonalFgmt) f : tab;
        }
        tab.ResherPers();
        SwipeRefreshLayout swipe = me.findViewById(R.id.swipe);
        // Set by hand as the pull gesture would; the refresh turning it off is the signal that it
        // finished.
        swipe.setRefreshing(true);
        tab.onRefresh(); // what pulling the page down calls
        waitFor("the refresh", () -> !swipe.isRefreshing());
        // Name and phone are checked in one string, so a failure shows both.
        assertEquals("学员小张 " + PHONE, text(me.findViewById(R.id.personall_name)) + " " + text(me.findViewById(R.id.personall_xkb)));
    }

    @Test
    public void classTeacherListsTheTeachersOfTheUser() {
        HomeMainActivity_ home = openHome();
        openTab(home, 4).findViewById(R.id.banzhuren).performClick();
        ListView list = follow(home, ClassTeacherAct.class).findViewById(R.id.teacher_listview);
        // The adapter is set only once the teacher list arrives from the server.
        waitFor("the teachers", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("姓名：王老师", text(list.getAdapter().getView(0, null, list).findViewById(R.id.teacher_name)));
    }

    @Test
    public void coinHistoryShowsIncomeAndThenExpense() {
        HomeMainActivity_ home = openHome();
        openTab(home, 4).findViewById(R.id.btn_personal_xkb_all).performClick();
        PersonalGetXkbAct_ coins = follow(home, PersonalGetXkbAct_.class);
        ListView income = coins.findViewById(R.id.mylistview), expense = coins.findViewById(R.id.waterdrop_mylistview_o);
        // Waits for all three income rows, not just the adapter.
        waitFor("the income", () -> income.getAdapter() != null && income.getAdapter().getCount() == 3);
        assertEquals("40", text(coins.findViewById(R.id.xrs_correctRate)));
        // Switches the page to expenses; the wait holds until that list is both filled and shown.
        coins.findViewById(R.id.currency_xkbdetail).performClick();
        waitFor("the expense", () -> expense.getAdapter() != null && expense.isShown());
        View row = expense.getAdapter().getView(0, null, expense);
        assertEquals("-20", text(row.findViewById(R.id.currency_item_num)));
        assertEquals("2024-05-04", text(row.findViewById(R.id.currency_item_date)));
    }

    @Test
    public void settingsKeepTheWifiChoiceClearTheCacheAndTakeFeedback() throws IOException {
        // Writes 300 × 1024 = 307200 bytes into the PPT cache folder, which the settings screen
        // must show as "0.3M".
        File cached = new File(Environment.getExternalStorageDirectory(), ".CourseVideoPPT/1/a.ppt");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        HomeMainActivity_ home = openHome();
        PersonalSettingActivity_ settings = settings(home);
        assertEquals("0.3M", text(settings.findViewById(R.id.personal_setting_filesize)));
        settings.findViewById(R.id.personal_setting_clear).performClick();
        assertFalse(cached.exists());
        // The Wi-Fi-only choice starts open. After the tap, a newly opened settings screen shows
        // it closed, so the choice was saved and not only relabelled.
        assertEquals(home.getString(R.string.personal_download_open), text(settings.findViewById(R.id.personal_user_download_right)));
        settings.findViewById(R.id.personal_setting_download_wifi_all).performClick();
        assertEquals(home.getString(R.string.personal_download_close), text(settings(home).findViewById(R.id.personal_user_download_right)));

        settings.findViewById(R.id.tv_agreement).performClick();
        // follow only checks that the agreement screen opens.
        follow(settings, AgreementWebView_.class);
        settings.findViewById(R.id.personal_setting_about).performClick();
        PersonalAboutAct_ about = follow(settings, PersonalAboutAct_.class);
        about.findViewById(R.id.about_official).performClick();
        // The official-site entry starts an activity whose data is the server's URL.
        assertEquals(server.url(), shadowOf(about).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.personal_setting_fk).performClick();
        View form = popup(settings);
        ((EditText) form.findViewById(R.id.error_etxt)).setText("希望增加夜间模式");
        form.findViewById(R.id.xrs_error_post).performClick();
        toast("提交成功");
        // The first entry of the server's feedback array holds the sent text, type 2 and user id
        // 1.
        JsonObject sent = JsonParser.parseString(server.feedback()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式 2 1", sent.get("content").getAsString() + " " + sent.get("type").getAsString() + " " + sent.get("userId").getAsString());
    }

    @Test
    public void boundPhoneChangesWithTheSmsCode() {
        acceptAgreement(); // another account, so that the change leaves the others' sign-in alone
        // Signs in with another account and follows the splash screen to the course picker.
        AppSplashActivity splash = follow(signIn("13800000002", PASSWORD), AppSplashActivity.class);
        PersonalSettingActivity_ settings = settings(pickCourse(follow(splash, SelectCouseAct_.class), 0));
        settings.findViewById(R.id.personal_cooperation).performClick();
        View form = popup(settings);
        // The form is prefilled with the account's current number.
        assertEquals("13800000002", text(form.findViewById(R.id.yan_phone_input)));
        ((EditText) form.findViewById(R.id.new_phone_input)).setText("13700000009");
        form.findViewById(R.id.rg_getiponenum).performClick();
        // Waits until the server has recorded a code for the new number, then types exactly that
        // code.
        waitFor("the SMS code", () -> server.lastSmsCode("13700000009") != null);
        ((EditText) form.findViewById(R.id.regist_code)).setText(server.lastSmsCode("13700000009"));
        form.findViewById(R.id.xrs_error_post).performClick();
        toast("手机号修改成功");
        // The form closes once the change succeeds.
        assertFalse(form.isShown());
        LoginAct_ again = signIn("13700000009", PASSWORD);
        // A sign-in with the new number finishes the login screen, and the app then holds the new
        // account.
        waitFor("the sign-in with the new number", again::isFinishing);
        assertEquals("13700000009", DemoApplication.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void appIsSharedToWeChatAndTheAnswerReachesTheTab() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs a package with the chat app's name, so the share sheet treats the app as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        HomeMainActivity_ home = openHome();
        openTab(home, 4).findViewById(R.id.personal_applets).performClick();
        View share = popup(home);
        share.findViewById(R.id.wx_hy).performClick();
        // The sheet closes as soon as a target is chosen.
        assertFalse(share.isShown());
        ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        // The share intent is aimed at that package and carries the download-URL string resource
        // as its text.
        assertEquals(home.getString(R.string.share_download_url), sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        // Returning RESULT_OK from the share is what produces the success toast.
        shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery's copy decodes the saved file
    public void posterIsSavedToTheGalleryOnceStorageIsAllowed() {
        HomeMainActivity_ home = openHome();
        answer(home, PackageManager.PERMISSION_DENIED); // Home asks for storage at start: refused
        openTab(home, 4).findViewById(R.id.xrs_wdkj).performClick();
        View poster = popup(home);
        ImageView qr = poster.findViewById(R.id.gzh_image);
        // The QR image arrives asynchronously, so the save tap waits for it.
        waitFor("the QR code", () -> qr.getDrawable() != null);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // DCIM is created first so that listFiles returns an array instead of null.
        dcim.mkdirs();
        // The save tap asks for storage again. Granting in the shadow before answering makes the
        // app's own permission check pass afterwards.
        poster.findViewById(R.id.lr_share_save_img).performClick();
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        answer(home, PackageManager.PERMISSION_GRANTED);
        toast("图片已保存，请从相册中选择");
        File[] saved = dcim.listFiles();
        assertEquals(1, saved.length);
        // Exactly one non-empty file, saved with a ".JPEG" suffix.
        assertTrue(saved[0].getName().endsWith(".JPEG") && saved[0].length() > 0);
        List<Intent> told = shadowOf(home.getApplication()).getBroadcastIntents(); // the gallery's media scan
        // The last broadcast carries the saved file's file URI, which is what a media scan of that
        // file is sent with.
        assertEquals("file://" + saved[0].getPath(), told.get(told.size() - 1).getDataString());
        assertFalse(poster.isShown());
    }
}
