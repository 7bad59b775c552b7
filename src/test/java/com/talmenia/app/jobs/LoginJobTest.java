/*
 * Checks signing in on the login screen against the test server. With the agreement accepted, the
 * seeded account signs in, returns to the launcher and keeps the token and password. A wrong
 * password leaves the login screen open, starts nothing and keeps no user data.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The seeded phone number and password sign in; a wrong password shows the server's message and stays. */
public class LoginJobTest extends JobTestBase {

    @Test
    public void seededAccountSignsInAndGoesBackToTheLauncher() {
        // Without this flag the launcher would show the agreement first instead of carrying on.
        acceptAgreement();
        LoginAct_ login = signIn(PHONE, PASSWORD);
        follow(login, AppSplashActivity.class);
        assertSignedIn();
        assertEquals(PASSWORD, DemoApplication.getInstance().getUserInfo().getPwd());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // The reply comes from another thread, so the test waits for any toast before it checks
        // state.
        LoginAct_ login = signIn(PHONE, "wrong");
        waitFor("the server's reply", () -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed sign-in never stores user data, so the app's user info stays null.
        assertNull(DemoApplication.getInstance().getUserInfo());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
