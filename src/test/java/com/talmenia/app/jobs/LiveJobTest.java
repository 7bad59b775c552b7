/*
 * Drives the live tab of Home and the screens it opens: the reservation button, a bought class
 * opening the native live room and tracking connectivity, a web live room loaded from a signed
 * URL, the buy prompt for unbought classes, and replays played either from the tab or from the
 * subject's replay list. liveTab stores the Home activity in a field and clears its pending
 * starts, then liveRow and tap find rows by title through a forced layout. Before any of these
 * helpers is used, the test must call liveTab.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.talkfun.activity.LiveNativeActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live schedule and reservation, watching a live class and live replays: from the live tab. */
public class LiveJobTest extends JobTestBase {

    /**
     * NEXT is a class the seeded account can reserve. JOINED is the state text the native room
     * shows once it has joined.
     */
    private static final String NEXT = "现代汉语语音串讲（直播）", JOINED = "已进入直播间，暂无直播画面";

    /**
     * Set by liveTab and read by liveRow, tap and follow, so liveTab must come first in each test.
     */
    private HomeMainActivity_ home;

    /** Taps the live tab of Home. */
    private void liveTab(HomeMainActivity_ home) {
        // Records Home for the other helpers, then taps the second button of the bottom bar, index
        // 1.
        this.home = home;
        // Starts made while Home opened (the permission request, the picker's second start) are done with.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0)).getChildAt(1).performClick();
    }

    /** The row whose text view {@code id} shows the title, once the list shows it. */
    private static View row(ViewGroup list, int id, String title) {
        View[] found = new View[1];
        waitFor(title, () -> {
            // A RecyclerView creates children only for the visible area; laying it out 1080 px
            // wide and 100000 px high makes every row a child, so the loop can search all of them.
            // If two rows match, the later one is kept.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 100000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(text(list.getChildAt(i), id))) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private View liveRow(String title) {
        return row(home.findViewById(R.id.act_recycle_super_video_recycleview), R.id.live_item_name, title);
    }

    private void tap(String title) {
        liveRow(title).findViewById(R.id.xrs_item_live).performClick();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The view of the shown dialog that shows the text. */
    private static View dialogText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the most recent dialog for views showing the text and takes the first; if none
        // match, get(0) throws.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static String playing(View player) {
        // The player view holds its VideoView as its first child, and the shadow reports the path
        // last handed to it.
        return shadowOf((VideoView) ((ViewGroup) player).getChildAt(0)).getVideoPath();
    }

    @Test
    public void reservedClassIsKeptByTheServerAndShownAsReserved() {
        liveTab(openHome());
        // Before the tap, the row shows the unreserved label.
        assertEquals("预约", text(liveRow(NEXT), R.id.live_item_noappointment));
        tap(NEXT);
        // The row turns once the signed-in user is fetched again with the server's reservations.
        waitFor("the reservation", () -> "已预约".equals(text(liveRow(NEXT), R.id.live_item_noappointment)));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtLiveClassOpensTheNativeRoomWhichFollowsTheNetwork() {
        grantPurchases("13800000002", "201:5"); // the live class of the second course
        acceptAgreement();
        AppSplashActivity splash = follow(signIn("13800000002", PASSWORD), AppSplashActivity.class);
        // Position 1 in the picker is the second course, the one that owns the granted class.
        liveTab(pickCourse(follow(splash, SelectCouseAct_.class), 1));
        String title = "健康管理师直播冲刺（直播）";
        tap(title);
        LiveNativeActivity room = follow(home, LiveNativeActivity.class);
        View screen = room.getWindow().getDecorView();
        waitFor("the room", () -> JOINED.equals(text(screen, R.id.live_native_state)));
        assertEquals(title, text(screen, R.id.live_native_title));

        // the network goes, then comes back
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the second pass of the loop can restore it.
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (String state : new String[] {"网络已断开", JOINED}) {
            // The first pass removes the active network and waits for the disconnected text; the
            // second puts the saved network back and waits for JOINED again.
            shadowOf(cm).setActiveNetworkInfo(state.equals(JOINED) ? network : null);
            room.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(state, () -> state.equals(text(screen, R.id.live_native_state)));
        }
    }

    @Test
    public void webLiveRoomOpensItsSignedUrl() {
        liveTab(openHome());
        tap("公开课：如何备考现代汉语");
        DetailsHd_ web = follow(home, DetailsHd_.class);
        String url = shadowOf((WebView) web.findViewById(R.id.hd_details_wv1)).getLastLoadedUrl();
        // Captures the room id, the timestamp and the hash from the loaded URL.
        Matcher m = Pattern.compile("https://live\\.example/admin/broadcast/h5liveroom/(\\d+)/32/1\\?auth_key=(\\d+)-0-0-(\\w+)").matcher(url);
        assertTrue(url, m.matches());
        // The hash must be the MD5 in hex of "room-32-1-timestamp-0-0-" followed by the secret the
        // app signs with, with case ignored.
        assertTrue(DigestUtils.md5Hex(m.group(1) + "-32-1-" + m.group(2) + "-0-0-YOUR_AUTH_SECRET").equalsIgnoreCase(m.group(3)));
    }

    @Test
    public void unboughtLiveClassAsksToBuy() {
        liveTab(openHome());
        tap("现代汉语语法精讲（直播）");
        assertTrue(dialogText("暂无权限").isShown());
        // Confirming the no-permission dialog leads to the course list, where the class can be
        // bought.
        dialogText(home.getString(R.string.confirm)).performClick();
        follow(home, CoursesListAct_.class);
    }

    @Test
    public void replayRowPlaysInThePlayer() {
        liveTab(openHome());
        tap("现代汉语词汇精讲（回放）");
        VideoPlayBlackAct_ play = follow(home, VideoPlayBlackAct_.class);
        assertEquals(server.url() + "video//live/replay1.mp4", playing(play.findViewById(R.id.video_play_black_player)));
    }

    @Test
    public void replaysOfTheSubjectComeFromTheServerAndPlayWhenOpenToAll() {
        liveTab(openHome());
        // Must run before the replay screen opens, because that screen binds the download service.
        provideDownloadService();
        home.findViewById(R.id.xrs_xrs_live_back).performClick();
        CourseVideoDetailAct replays = follow(home, CourseVideoDetailAct.class);
        ViewGroup list = replays.findViewById(R.id.xrs_live_hgu_coursegroup);
        View player = replays.findViewById(R.id.xrs_video_liveback_super_player);
        // Before anything is prepared a VideoView's length is -1 (Robolectric's shadow says 0).
        shadowOf((VideoView) ((ViewGroup) player).getChildAt(0)).setDuration(-1);

        row(list, R.id.xrs_course_item_videostxt, "现代汉语词汇精讲（回放）").performClick();
        // The first replay is not owned, so tapping it brings the no-permission dialog and does
        // not play.
        assertTrue(dialogText("暂无权限").isShown());
        // A replay that is open to all plays in the player embedded in the same screen.
        row(list, R.id.xrs_course_item_videostxt, "现代汉语公开课（回放）").performClick();
        assertEquals(server.url() + "video/live/replay1.mp4", playing(player));
    }
}
