/*
 * Drives the splash screen's agreement dialog twice within one test. A click on the left button
 * must finish the splash without starting anything. On a fresh splash, the right button must start
 * the login screen and finish the splash. startAndGetDialog builds and sets up a new splash,
 * stores it in the one-element array so the test can reach it, and returns the latest dialog after
 * checking that it shows.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement dialog at the first start; declining closes the app and asks again, agreeing goes on to the login. */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {

    private static Dialog startAndGetDialog(AppSplashActivity[] holder) {
        holder[0] = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void decliningClosesAndAsksAgainThenAgreeingOpensLogin() {
        AppSplashActivity[] splash = new AppSplashActivity[1];
        Dialog dialog = startAndGetDialog(splash);
        dialog.findViewById(R.id.ur_left_commit).performClick();
        assertTrue(splash[0].isFinishing());
        assertNull(shadowOf(splash[0]).getNextStartedActivity());

        // The second start must show the dialog again, which is how the test sees that declining
        // stored no agreement.
        dialog = startAndGetDialog(splash);
        dialog.findViewById(R.id.ur_right_commit).performClick();
        Intent next = shadowOf(splash[0]).getNextStartedActivity();
        assertEquals(LoginAct_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
    }
}
