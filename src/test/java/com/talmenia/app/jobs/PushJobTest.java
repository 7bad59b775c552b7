/*
 * Drives the app's JPush handling under Robolectric. Each test broadcasts intents shaped like
 * JPush's and then checks which activity the push starts and what that activity shows. push()
 * sends the broadcast and drains the main looper, so the receiver's work is finished before any
 * assertion. open() builds on push() for the notification-opened action and pops Home and the
 * target screen from the application's queue of started activities. Sign-in, navigation and
 * waiting come from the JobTestBase helpers signIn, follow, waitFor and openHome.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.PushDialogActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.entity.User;
import com.talmenia.app.push.SystemActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Push messages as JPush delivers them. */
public class PushJobTest extends JobTestBase {

    /**
     * The decoded form of the url field that push() sends percent-encoded, so matching it shows
     * the app decodes the URL before passing it on as the "Url" extra.
     */
    private static final String PAGE = "http://127.0.0.1/news/1?a=1";

    /** Broadcasts a push to the app as JPush does: its action, the app's package as category, the JSON extras. */
    private static Application push(String action, int type) {
        Application app = RuntimeEnvironment.getApplication();
        // type picks the branch the tests check (1 web page, 2 system message, 3 forced sign-out,
        // 6 unknown), and content is the body that the dialog and SystemActivity show.
        String extras = "{\"type\":" + type + ",\"url\":\"http%3A%2F%2F127.0.0.1%2Fnews%2F1%3Fa%3D1\",\"content\":\"新课程已上线\"}";
        // The receiver permission is built from the package name, so only receivers that hold that
        // permission get the broadcast. EXTRA_ALERT becomes the dialog title that the first test
        // checks.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_ALERT, "课程通知").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7),
                app.getPackageName() + ".permission.JPUSH_MESSAGE");
        // Robolectric queues the broadcast on the main looper, and idling here runs the receiver
        // and any activity starts it makes before push() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** The notification of a push of this type is opened while the app is not running: Home, and the target over it. */
    private static Intent open(int type) {
        Application app = push(JPushInterface.ACTION_NOTIFICATION_OPENED, type);
        Intent target = shadowOf(app).getNextStartedActivity(), home = shadowOf(app).getNextStartedActivity(); // latest first
        assertEquals(HomeMainActivity_.class.getName(), home.getComponent().getClassName());
        // The CLEAR_TASK flag shows Home starts a fresh task under the target rather than stacking
        // on an existing one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return target;
    }

    @Test
    public void pushedMessageShowsItsDialogThatOpensThePage() {
        // A received notification of type 1 brings up PushDialogActivity at once, with no user
        // tap.
        Application app = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 1);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), shown.getComponent().getClassName());
        // setup() runs create, start and resume, so the dialog fragment is added and its view
        // exists for the lookup by tag.
        PushDialogActivity dialog = Robolectric.buildActivity(PushDialogActivity.class, shown).setup().get();
        View view = ((DialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("PushDialogFragment")).getView();
        assertEquals("课程通知", ((TextView) view.findViewById(R.id.push_title)).getText().toString());
        assertEquals("新课程已上线", ((TextView) view.findViewById(R.id.push_msg)).getText().toString());
        // Confirming opens the web page with the decoded URL and finishes the dialog activity.
        view.findViewById(R.id.to_sure).performClick();
        assertEquals(PAGE, follow(dialog, AgreementWebView_.class).getIntent().getStringExtra("Url"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void forcedSignOutPushSignsOutTheUserSignedInByPassword() {
        signIn(PHONE, PASSWORD);
        // Sign-in completes asynchronously, so the push is sent only once the user info is
        // present.
        waitFor("the sign-in", () -> DemoApplication.getInstance().getUserInfo() != null);
        Intent shown = shadowOf(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 3)).getNextStartedActivity();
        ActivityController<PushDialogActivity> shownDialog = Robolectric.buildActivity(PushDialogActivity.class, shown).setup();
        PushDialogActivity dialog = shownDialog.get();
        View view = ((DialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("PushDialogFragment")).getView();
        // For type 3 the message comes from the push_loginout string resource, not from the
        // content extra.
        assertEquals(dialog.getString(R.string.push_loginout), ((TextView) view.findViewById(R.id.push_msg)).getText().toString());
        // The user must still be signed in after pause and resume, so the sign-out waits for the
        // confirm tap rather than running on a lifecycle call.
        shownDialog.pause().resume(); // the app goes to the background and comes back
        assertNotNull(DemoApplication.getInstance().getUserInfo());
        view.findViewById(R.id.to_sure).performClick();
        assertNull(DemoApplication.getInstance().getUserInfo());
        // After the tap the user info is cleared and Home opens.
        follow(dialog, HomeMainActivity_.class);
    }

    @Test
    public void openedNotificationLeadsWhereItsTypeSays() {
        Intent page = open(1);
        assertEquals(AgreementWebView_.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("Url"));

        // Type 2 opens SystemActivity, which shows the content field in sys_context.
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class, open(2)).setup().get();
        assertEquals("新课程已上线", ((TextView) system.findViewById(R.id.sys_context)).getText().toString());

        // A blank User is set first so the test can see type 3 clear the account before sending
        // the user to the login screen.
        DemoApplication.getInstance().setAccount(new User());
        assertEquals(LoginAct_.class.getName(), open(3).getComponent().getClassName());
        assertNull(DemoApplication.getInstance().getAccount());

        // open() is not used here because it would assert that Home started.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 6); // a type the app doesn't know opens nothing
        // Nothing at all was started, not even Home, so the queue is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeRegistersTheAliasAndTagWithThePushService() {
        openHome();
        Application app = RuntimeEnvironment.getApplication();
        // The alias is "xkw" followed by the registration ID, and the tags are exactly {"xkw1"}.
        // Both are read by reflection from JPushInterface's static fields named alias and tags, so
        // the test depends on those field names.
        assertEquals("xkw" + JPushInterface.getRegistrationID(app), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(Collections.singleton("xkw1"), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
    }
}
