/*
 * Checks home and its bottom tabs against the server. Each tab's page must show a known text, and
 * the practice tab sends a signed-out user to login and falls back to the first tab on cancel.
 * Signing out in settings must route through home to the login, and two Back presses must exit.
 * find walks a view tree for a shown TextView with an exact text, and serves both the tab checks
 * and the dialog's confirm button.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalSettingActivity_;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Home and its five tabs; the IntentType=login intent; the double Back that exits. */
public class HomeJobTest extends JobTestBase {

    private static ViewPager pager(HomeMainActivity_ home) {
        return home.findViewById(R.id.view_pager);
    }

    /** A shown TextView under the view with exactly this text */
    static View find(View view, String text) {
        // isShown also requires visible ancestors, so text on hidden pages or views does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsContentFromTheServer() {
        HomeMainActivity_ home = openHome();
        // One text per tab, indexed 0 to 4 like the tabs; each page is searched repeatedly because
        // its content loads from the server.
        String[] shown = {"现代汉语精讲班", "现代汉语公开课（回放）", "中国古代文学史", "有没有一起备考古代文学史的同学？", "学员小张"};
        for (int i = 0; i < shown.length; i++) {
            View page = openTab(home, i);
            assertEquals(i, pager(home).getCurrentItem());
            String text = shown[i];
            waitFor(text, () -> find(page, text) != null);
        }
    }

    @Test
    public void practiceTabWithoutUserAsksForLoginAndGoesBackToHome() {
        HomeMainActivity_ home = openHome();
        // The user is cleared after home opens, so tab index 2 must ask for login through a start
        // for result.
        DemoApplication.getInstance().setUserInfor(null);
        openTab(home, 2);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginAct_.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login must move the pager back to tab 0.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, pager(home).getCurrentItem());
    }

    @Test
    public void signingOutInSettingsSendsHomeToTheLogin() {
        HomeMainActivity_ home = openHome();
        DemoApplication.getInstance().setValueForApplication(BcdStatic.USER_ACCOUNT, PHONE); // as a WeChat binding keeps it
        openTab(home, 4).findViewById(R.id.personal_setting).performClick();
        PersonalSettingActivity_ settings = follow(home, PersonalSettingActivity_.class);
        settings.findViewById(R.id.personl_setting_exit).performClick();
        // The confirm button is found by its text from R.string.confirm, since find matches only
        // text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.confirm)).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeMainActivity_.class.getName(), back.getComponent().getClassName());
        // Home is singleTask: the system hands it the intent
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ClassParameter.from(Intent.class, back));
        follow(home, LoginAct_.class);
        assertTrue(home.isFinishing());
        // Home must have started the login, be finishing, and have cleared both the user and the
        // stored account.
        assertNull(DemoApplication.getInstance().getUserInfo());
        assertNull(DemoApplication.getInstance().getValueForApplication(BcdStatic.USER_ACCOUNT));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        HomeMainActivity_ home = openHome();
        // The same event is sent twice; the first only shows the exit hint toast and must leave
        // home running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals(home.getString(R.string.main_out), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // This manager allows every permission check but turns System.exit into a
        // SecurityException carrying the status. That lets the second Back be checked for exit(0)
        // without ending the test JVM, and finally restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.dispatchKeyEvent(back);
            // Reaching this line means the second Back didn't call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The exception cut off everything after exit, so home must have been finished before
        // System.exit was called.
        assertTrue(home.isFinishing());
    }
}
