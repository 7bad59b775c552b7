/*
 * Covers launch and account flows: resuming a stored user, launching offline, a refused token
 * refresh, a chosen course kept across starts, registration and password reset. relaunchToHome()
 * clears the in-memory config, course list and the static HomeMainActivity.onselcourse, so a new
 * splash has to reload them from storage and the server. It then walks splash, logo and Home.
 * fillWithCode() drives the register and reset forms, which share the same field ids, and reads
 * the real SMS code from the server the tests run against.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.AppLogoActivity;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.ForgetAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.login.RegisterAct_;
import com.talmenia.net.model.user.UserInfor;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resume at launch, register, reset a password, pick the exam course. */
public class SessionJobTest extends JobTestBase {

    /** A later start of the launcher in a new process (only what is stored is kept): the logo, then Home after 1.5 s. */
    private static void relaunchToHome() {
        DemoApplication.getInstance().setAppConfig(null);
        DemoApplication.getInstance().setXESCouseList(null);
        // A static field outlives activities within one JVM, so it has to be cleared by hand to
        // imitate a new process.
        HomeMainActivity.onselcourse = null;
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        AppLogoActivity logo = follow(splash, AppLogoActivity.class);
        ImageView shown = logo.findViewById(R.id.igv_splash_logo);
        // The logo is loaded from the server, so the test waits for its drawable before the timer
        // is advanced.
        waitFor("the logo from the server", () -> shown.getDrawable() != null);
        // Advancing the looper by 1.5 s fires the logo screen's delayed start of Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        follow(logo, HomeMainActivity_.class);
    }

    /** Fills the shared phone/code/password form and sends the SMS code request first. */
    private static void fillWithCode(Activity act, String phone, String code, String password) {
        ((EditText) act.findViewById(R.id.login_ipnumber)).setText(phone);
        act.findViewById(R.id.rg_getiponenum).performClick();
        // A null code means the real code is used once the server has recorded it. Any other
        // value, such as a wrong code, is typed as given.
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) act.findViewById(R.id.regist_code)).setText(code == null ? server.lastSmsCode(phone) : code);
        ((EditText) act.findViewById(R.id.login_pwd)).setText(password);
        act.findViewById(R.id.login).performClick();
    }

    @Test
    public void keptUserResumesThroughTheLogoToHome() {
        openHome();
        // A new token after relaunch shows the launch path refreshes the session, not just reuses
        // the stored one.
        String before = DemoApplication.getInstance().getUserInfo().getToken().getValue();
        relaunchToHome();
        assertNotEquals(before, DemoApplication.getInstance().getUserInfo().getToken().getValue());
        // The config cleared in relaunchToHome was fetched again, and its logo link is the one the
        // server returns.
        assertEquals("img/logo.png", DemoApplication.getInstance().getAppConfig().getLogoLink());
        waitFor("the course list", () -> DemoApplication.getInstance().getXRSCouseList() != null);
        assertEquals(2, DemoApplication.getInstance().getXRSCouseList().size());
    }

    @Test
    public void keptUserWithoutNetworkGoesToTheCoursePicker() {
        openHome();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash sends the kept user to the course picker instead of
        // Home.
        shadowOf(cm).setActiveNetworkInfo(null);
        follow(Robolectric.buildActivity(AppSplashActivity.class).setup().get(), SelectCouseAct_.class);
    }

    @Test
    public void refusedRefreshGoesToLogin() {
        acceptAgreement();
        // A stored user whose refresh token the server does not know, so the refresh at launch is
        // refused.
        UserInfor user = new UserInfor();
        UserInfor.TokenBean token = new UserInfor.TokenBean();
        token.setValue("old");
        user.setToken(token);
        UserInfor.TokenBean refresh = new UserInfor.TokenBean();
        refresh.setValue("unknown");
        user.setRefreshToken(refresh);
        DemoApplication.getInstance().setUserInfor(user);
        follow(Robolectric.buildActivity(AppSplashActivity.class).setup().get(), LoginAct_.class);
    }

    @Test
    public void pickedCourseIsKeptForTheNextStart() {
        acceptAgreement();
        // Signing in starts the splash, which sends a user with no course yet to the picker.
        AppSplashActivity splash = follow(signIn(PHONE, PASSWORD), AppSplashActivity.class);
        pickCourse(follow(splash, SelectCouseAct_.class), 1);
        // A non-null isOnly is taken as the sign that the splash has processed the course list
        // after the pick.
        waitFor("the course list at the splash", () -> DemoApplication.getInstance().getIsOnly() != null);
        // Drains every activity the splash started. None may be the picker again, so the pick must
        // not be asked for twice.
        for (Intent more; (more = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals("the splash opens one next screen", new ComponentName(splash, SelectCouseAct_.class), more.getComponent());
        }
        // The picked course is stored as the default, with id "2".
        assertEquals("2", DemoApplication.getInstance().getXRSDeftCourse().getId());
        relaunchToHome();
        // After a simulated new process, Home's selected course is restored from what was stored.
        assertEquals("健康管理师", HomeMainActivity.onselcourse.getName());
    }

    @Test
    public void newAccountRegistersAndSignsIn() {
        acceptAgreement();
        LoginAct_ login = Robolectric.buildActivity(LoginAct_.class).setup().get();
        login.findViewById(R.id.login_regist).performClick();
        RegisterAct_ register = follow(login, RegisterAct_.class);
        // A null code makes fillWithCode use the real SMS code.
        fillWithCode(register, "13700000002", null, "pass22");
        follow(register, AppSplashActivity.class);
        // The new account's name is the registered phone number.
        assertEquals("13700000002", DemoApplication.getInstance().getUserInfo().getAccount());
        assertSignedIn();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginAct_ login = Robolectric.buildActivity(LoginAct_.class).setup().get();
        login.findViewById(R.id.btn_forget).performClick();
        ForgetAct_ forget = follow(login, ForgetAct_.class);
        // The reset form shows the SMS code field.
        assertTrue(forget.findViewById(R.id.regist_code).isShown());
        // The wrong code "12345" is refused with a toast, and the form stays open for another try.
        fillWithCode(forget, "13900000001", "12345", "newpass");
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());

        ((EditText) forget.findViewById(R.id.regist_code)).setText(server.lastSmsCode("13900000001"));
        // Resubmits with the real code, and the form finishes once the reset succeeds.
        forget.findViewById(R.id.login).performClick();
        waitFor("the reset", forget::isFinishing);
        // Signing in with the new password proves the server stored it.
        follow(signIn("13900000001", "newpass"), AppSplashActivity.class);
        assertSignedIn();
    }
}
