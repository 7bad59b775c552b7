/*
 * Runs the offline-video flow end to end under Robolectric. Before each test, the two @Before
 * methods point the download folders at the emulated external storage and grant the purchase
 * "101:2". A test then taps the download icon on Home's course list with a chosen network type,
 * runs the download service the screen started, and checks the cache row DBManager holds, the
 * saved file, the finished notification, and the offline list, player and delete screens.
 * MessageEvent types are collected only after runDownload registers the test on EventBus, and
 * stopListening unregisters and drains the main looper after every test. The last two tests write
 * rows of the older VideoCacheT table directly to check batch insertion and screen restoration.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.personal.XRSPersonalOfflineCenterAct;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.activity.modular.adapter.personal.XrsCacheCourseListAdt;
import com.talmenia.app.activity.modular.adapter.video.CourseVideoDetailAdt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.service.DownloadVideoService;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A bought course video downloaded through FileDownloader, then listed, played and deleted offline. */
public class OfflineVideoJobTest extends JobTestBase {

    /**
     * TITLE is both the file-name stem the download is saved under and the name the offline list
     * shows. SIZE is the exact byte length that the saved file and the player's content URI must
     * both report.
     */
    private static final String TITLE = "1.2 声母与韵母"; // seed video 2, /course/lesson2.mp4
    private static final long SIZE = 21078;

    /** Each test has a new external storage: the download folders as BcdStatic makes them at start-up */
    @Before
    public void storageOfThisDevice() {
        // The root ends with a separator so that each folder name can be appended straight after
        // it.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        BcdStatic.savePathString = root + "ChapterVideoCache/";
        BcdStatic.savePathString2 = root + ".XRSChapterVideoCache/";
    }

    @Before
    public void buyTheCourse() {
        // Runs before every test, so row 1 of the first chapter is a bought video when tapDownload
        // reaches it.
        grantPurchases(PHONE, "101:2");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void onNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a connected active network of the given ConnectivityManager type, which is what
        // the screen's Wi-Fi-only check reads when the icon is tapped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Each call opens a fresh DBManager and closes it after the query. The tests expect null here
     * until the tap has written a row for item "2".
     */
    private static XrsVideoCacheT cached() {
        DBManager db = new DBManager(app());
        db.Open();
        XrsVideoCacheT row = db.XrsSelectAllCacheOverCourseItemId("2");
        db.Close();
        return row;
    }

    /** Taps the download icon of the bought video "1.2" in the first chapter of product 11 */
    private static void tapDownload(HomeMainActivity_ home, int network) {
        onNetwork(network);
        // Row index 1 of chapter 0's list is the bought video "1.2". Clicking its download image
        // is the same path a user's tap takes.
        ListView rows = CourseJobTest.list(CourseJobTest.videos(home, 0), CourseVideoDetailAdt.class);
        rows.getChildAt(1).findViewById(R.id.course_item_downimg).performClick();
    }

    /**
     * Filled only between the register call in runDownload and the unregister in stopListening, so
     * events posted while the screens open are not recorded.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent event) {
        events.add(event.getEventType());
    }

    /** Also runs what the last tap posted before the queue is dropped: ButterKnife re-enables taps so, in a static flag */
    @After
    public void stopListening() {
        // Unregistering comes first, so draining the looper afterwards adds nothing to events.
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the DownloadVideoService the screen started, as the system would, until FileDownloader reports it done */
    private void runDownload() {
        Intent started;
        do {
            // getNextStartedService hands out started intents in order. The loop discards those of
            // other services until it reaches the download service's intent.
            started = shadowOf(app()).getNextStartedService();
        } while (!DownloadVideoService.class.getName().equals(started.getComponent().getClassName()));
        // Registration happens before handleIntent, so a completed event posted during the
        // download is not missed.
        EventBus.getDefault().register(this);
        // handleIntent runs the service's work synchronously on the test thread; its callbacks
        // then arrive through the main looper.
        Robolectric.buildIntentService(DownloadVideoService.class, started).create().handleIntent();
        // The condition advances the paused main looper itself, so each poll lets pending download
        // callbacks run.
        waitFor("the download", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // FileDownloader hands its callbacks over 10 ms apart
            return events.contains(BcdStatic.DOWN_VIDEO_COMPLETED);
        });
    }

    @Test
    public void boughtVideoIsDownloadedWithItsNotificationAndCacheRow() throws Exception {
        tapDownload(openHome(), ConnectivityManager.TYPE_WIFI);
        runDownload();
        XrsVideoCacheT row = cached();
        // "1" is the status after completion; the mobile-data tests see "0" right after the tap.
        assertEquals("1", row.getSection_down_status());
        // The stored source is the server's base URL plus "video/" plus the seed path of video 2.
        assertEquals(server.url() + "video/course/lesson2.mp4", row.getSection_down_url());
        // The file is named after the video's title inside the hidden folder savePathString2, not
        // after the server's file name.
        assertEquals(BcdStatic.savePathString2 + TITLE + ".mp4", row.getSection_down_over_url());
        assertEquals(SIZE, new File(row.getSection_down_over_url()).length());
        DBManager db = new DBManager(app());
        db.Open();
        // The same row must also be reachable through the item-id query, given here as a
        // one-element list.
        assertEquals(row.getSection_id(), db.XRSselectByItemIds(Arrays.asList("2")).get(0).getSection_id()); // found by its item too
        db.Close();

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The row's section_down_frame_id, parsed as an int, is the id of its notification, which
        // links the row to what the user sees.
        Notification done = shadowOf(nm).getNotification(Integer.parseInt(row.getSection_down_frame_id()));
        assertEquals("filedownloader_channel", done.getChannelId());
        assertEquals(" 完成", shadowOf(done).getContentText().toString());
        // the tap opens Home with the offline videos on top: screens the system must find
        for (Intent screen : shadowOf(done.contentIntent).getSavedIntents()) {
            // resolveActivity returns null for an activity the manifest lacks, and the assert
            // message then names the class that could not be found.
            assertNotNull(screen.getComponent().getClassName(), app().getPackageManager().resolveActivity(screen, 0));
        }
    }

    @Test
    public void onMobileDataWithWifiOnlyOnTheDownloadWaitsForContinue() {
        tapDownload(openHome(), ConnectivityManager.TYPE_MOBILE); // Wi-Fi only is on from the first start
        // The tap shows a dialog instead of starting the download, so no cache row exists until
        // the user answers.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNull(cached());
        ((View) ask.findViewById(R.id.ur_right_commit)).performClick();
        assertFalse(ask.isShowing());
        // Tapping the right-hand commit button closes the dialog and writes the row with status
        // "0".
        assertEquals("0", cached().getSection_down_status());
    }

    @Test
    public void onMobileDataWithWifiOnlyOffTheDownloadStartsAtOnce() {
        HomeMainActivity_ home = openHome();
        // The preference is changed after Home is open but before the tap, so the tap reads false
        // and shows no dialog.
        SharedPreferencesUtil.saveBoolean(app(), BcdStatic.DOWNLOAD_WIFI, false);
        tapDownload(home, ConnectivityManager.TYPE_MOBILE);
        // With the setting off, the row is written by the tap itself.
        assertEquals("0", cached().getSection_down_status());
    }

    @Test
    public void downloadedVideoIsListedPlayedFromItsFileAndDeleted() throws Exception {
        HomeMainActivity_ home = openHome();
        tapDownload(home, ConnectivityManager.TYPE_WIFI);
        runDownload();
        File file = new File(cached().getSection_down_over_url());

        // Tab 4 is the personal tab; its offline-videos button opens the offline center.
        openTab(home, 4).findViewById(R.id.btn_personl_videos).performClick();
        XRSPersonalOfflineCenterAct offline = follow(home, XRSPersonalOfflineCenterAct.class);
        ListView list = CourseJobTest.list(offline, XrsCacheCourseListAdt.class);
        // Only the one downloaded video is listed.
        assertEquals(1, list.getChildCount());
        assertEquals(TITLE, ((TextView) list.getChildAt(0).findViewById(R.id.mycourse_item_cname)).getText().toString());

        list.getChildAt(0).performClick();
        VideoPlayBlackAct_ player = follow(offline, VideoPlayBlackAct_.class);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.video_play_black_player)).getChildAt(0);
        // The player is given a content URI rather than a file path. Querying it through the
        // resolver checks that the display name and length match the downloaded file.
        try (Cursor played = app().getContentResolver().query(Uri.parse(shadowOf(video).getVideoPath()), null, null, null, null)) {
            played.moveToFirst();
            assertEquals(TITLE + ".mp4", played.getString(played.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(SIZE, played.getLong(played.getColumnIndex(OpenableColumns.SIZE)));
        }

        // The edit button switches the rows to edit mode; the checkboxes show only after the next
        // frame.
        offline.findViewById(R.id.xrs_lvDown_edit_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the next frame lays the rows out for editing
        CheckBox check = list.getChildAt(0).findViewById(R.id.cache_edit_checkbox);
        assertEquals(View.VISIBLE, check.getVisibility());
        // In edit mode a row click ticks its box instead of opening the player.
        list.getChildAt(0).performClick();
        assertTrue(check.isChecked());
        // Delete removes three things at once: the file on disk, the cache row and the adapter
        // entry.
        offline.findViewById(R.id.btnDelete).performClick();
        assertFalse(file.exists());
        assertNull(cached());
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A finished download of the older cache table: section 1x of subject x in course 7, item 3 */
    private static VideoCacheT legacyRow(int subject, String name) {
        VideoCacheT row = new VideoCacheT();
        row.setCourse_id(7);
        row.setCourse_name("现代汉语");
        row.setSubject_id(subject);
        row.setSubject_name("第" + subject + "章");
        row.setSection_id(10 + subject);
        row.setSection_name(name);
        row.setSection_type("1");
        row.setSection_down_url("http://127.0.0.1/" + subject + ".mp4");
        row.setSection_down_status("1");
        row.setSection_paly_time("0");
        row.setSection_down_over_url(subject + ".mp4");
        row.setSection_down_frame_id("0");
        row.setItem_id(3);
        return row;
    }

    @Test
    public void legacyCacheListsACourseOnceAndTakesABatchWholeOrNotAtAll() {
        DBManager db = new DBManager(app());
        db.Open();
        // The first batch holds a row with a null name. Afterwards nothing is listed for item 3,
        // not even the valid "1.1" row, so the batch is kept whole or not at all.
        db.InsertMoreVideoCacheT(Arrays.asList(legacyRow(1, "1.1"), legacyRow(2, null))); // the second has no name
        assertEquals(0, db.selectCacheOverCourseByItemId(3).size());
        db.InsertMoreVideoCacheT(Arrays.asList(legacyRow(1, "1.1"), legacyRow(2, "2.1")));
        // Two sections of the same course 7 give one listed course, not two.
        assertEquals(1, db.selectCacheOverCourseByItemId(3).size());
        db.Close();
    }

    @Test
    public void legacyCachedVideosComeBackWhenTheSystemRestoresTheScreen() {
        DBManager db = new DBManager(app());
        db.Open();
        db.InsertVideoCacheT(legacyRow(1, "1.1"));
        db.Close();
        provideDownloadService();
        // The extras name course 7, to match the legacy rows, and ask for the cached view.
        Intent intent = new Intent(app(), HomeMyCourseVideosAct_.class).putExtra("vCourse", new Course(7)).putExtra("Type", 1).putExtra("isCache", true);
        ActivityController<HomeMyCourseVideosAct_> first = Robolectric.buildActivity(HomeMyCourseVideosAct_.class, intent).setup();
        Bundle saved = new Bundle();
        // Saves state and tears the activity down as the system does before a restore.
        first.saveInstanceState(saved).pause().stop().destroy();
        // A new instance is set up with the saved bundle, so its fragment is restored from state
        // rather than created fresh.
        HomeMyCourseVideosAct_ again = Robolectric.buildActivity(HomeMyCourseVideosAct_.class, intent).setup(saved).get();
        ExpandableListView list = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mycourse_explist);
        // One group is shown: the single subject of the legacy row.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    }
}
