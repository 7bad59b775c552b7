/*
 * Runs the sign-in path with native graphics at a 360 by 740 dp configuration, using touch events
 * at each control's on-screen centre instead of performClick. A click therefore reaches a control
 * only where it really lies in the window. Before every touch, touch() advances the main looper,
 * draws a frame and runs assertControlsFit over the whole window; Home is checked once more after
 * all five tabs have been visited. assertControlsFit walks the view tree recursively. Each shown
 * clickable view, or each text that is not empty, must have a nonzero size and lie within every
 * parent up to the first scrolling one, and for a ViewPager only the page in view is checked.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the first screen on a phone of 360 by 740 dp, by touch at each control's place: the agreement,
 * the sign-in, the course picker and Home's five tabs. Every control on the way has a size and lies on the screen.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenJobTest extends JobTestBase {

    @Test
    public void everyControlOnTheWayInHasASizeAndIsReachedByATouch() {
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement is its own dialog window, so the touch goes to the dialog's decor view,
        // not the activity's.
        touch(agreement.getWindow().getDecorView(), R.id.ur_right_commit);
        LoginAct_ login = follow(splash, LoginAct_.class);
        ((EditText) login.findViewById(R.id.login_ipnumber)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        touch(login.getWindow().getDecorView(), R.id.login);
        // After sign-in, login returns to the splash screen, which then opens the course picker.
        SelectCouseAct_ select = follow(follow(login, AppSplashActivity.class), SelectCouseAct_.class);
        AdapterView<?> courses = select.findViewById(R.id.index_pop_gridview);
        waitFor("the course list", () -> courses.getChildCount() > 0);
        touch(select.getWindow().getDecorView(), courses.getChildAt(0));
        HomeMainActivity_ home = follow(select, HomeMainActivity_.class);
        // The bottom navigation bar's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0);
        // The text expected on each tab's page, index-aligned with the tabs.
        String[] shown = {"现代汉语精讲班", "现代汉语公开课（回放）", "中国古代文学史", "有没有一起备考古代文学史的同学？", "学员小张"};
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(home.getWindow().getDecorView(), tabs.getChildAt(i));
            // Touching tab i must select pager page i.
            assertEquals(i, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
            String text = shown[i];
            waitFor(text, () -> HomeJobTest.find(home.getWindow().getDecorView(), text) != null);
        }
        assertControlsFit(home.getWindow().getDecorView());
    }

    /** Checks the controls of the window, then taps the one with the id where it shows. */
    private static void touch(View window, int id) {
        // The control is looked up inside the given window.
        touch(window, window.findViewById(id));
    }

    private static void touch(View window, View control) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // as a hand takes
        // a frame is drawn, which ends the scrolling that the last tap started
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // The whole window is checked on every touch, not only the control about to be tapped.
        assertControlsFit(window);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The centre in window coordinates. For example, a control at (20, 100) that is 200 by 48
        // px is touched at (120, 124).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, with no meta state, as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling for the pressed-state duration lets the click that the up event posts run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * A control (a clickable view or a text) that shows has a size and lies inside each parent that doesn't scroll;
     * of a pager only the page in view counts.
     */
    private static void assertControlsFit(View view) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // && binds tighter than ||, so a text counts as a control only when it holds at least one
        // character.
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0;
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            fail(name(view) + " is 0 px");
        }
        // Walks upward one parent at a time, comparing each child with its direct parent; this
        // runs only for controls.
        for (View child = view; control && child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            // Content of a scrolling parent may lie beyond its bounds, so checking stops at the
            // first one.
            if (scrolls(parent)) {
                break;
            }
            // Positions are taken within the parent's visible area. For example, a child at left
            // 400 in a parent scrolled to 360 and 360 px wide gives left 40, which fits if the
            // child is at most 320 px wide.
            int left = child.getLeft() - parent.getScrollX();
            int top = child.getTop() - parent.getScrollY();
            assertTrue(name(view) + " lies outside its place",
                    left >= 0 && top >= 0 && left + child.getWidth() <= parent.getWidth()
                            && top + child.getHeight() <= parent.getHeight());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // In a ViewPager only the child whose left edge equals the current scroll offset
                // is visited; every child of any other group is visited.
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    assertControlsFit(child);
                }
            }
        }
    }

    private static boolean scrolls(View view) {
        // The containers that are treated as scrolling.
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AdapterView
                || view instanceof android.support.v7.widget.RecyclerView || view instanceof ViewPager;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Uses the resource entry name when the view has an id, otherwise toString, then appends
        // any text in quotes.
        return (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString()) + text;
    }
}
