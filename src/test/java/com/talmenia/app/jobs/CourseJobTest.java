/*
 * Covers the course screens against the server: the catalogue and a live course's detail, ordering
 * from the web order page, bought chapter videos with their study records, the buy prompt for
 * unbought videos, and my courses with live classes and the signed partner link. Helpers reach
 * each screen by clicking from home and following the started activity. list and find locate a
 * populated list by its adapter's class, so tests need no view ids inside pager pages. myCourses
 * signs in as a second account that was given purchases, and md5 rebuilds the hashes the partner
 * link must carry.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.activity.modular.activity.course.CoursedetailsAct_;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.personal.MyCourseAct;
import com.talmenia.app.activity.modular.activity.personal.MyCourseLiveAct;
import com.talmenia.app.activity.modular.adapter.home.CourestjListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.personal.XRSCourestjListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.personal.XRSMyCouresjpListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.personal.XRSMyVideoLiveListAdapter;
import com.talmenia.app.activity.modular.adapter.video.CourseVideoDetailAdt;
import com.talmenia.app.activity.modular.adapter.video.XRSCouresjpListFgmtAdt;
import com.talmenia.app.hyprid.js.MyJavaScriptInterface;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The course catalogue and detail, buying, recorded videos, my courses and the partner platform. */
public class CourseJobTest extends JobTestBase {

    private static final String BUYER = "13800000002"; // given live course 22 and partner-platform course 23 in myCourses

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The laid-out list (on a pager page too) whose adapter is of the class */
    static <T extends ViewGroup> T list(Activity a, Class<?> adapter) {
        Object[] found = new Object[1];
        // Polls because pager pages and adapters are bound after the activity starts; the
        // assignment inside the condition keeps the search result, so it can be returned without
        // searching again.
        waitFor(adapter.getSimpleName(), () -> (found[0] = find(a.getWindow().getDecorView(), adapter)) != null);
        // The cast is unchecked, so the caller's target type must match the found view, for
        // example ListView for CourseVideoDetailAdt.
        return (T) found[0];
    }

    private static ViewGroup find(View v, Class<?> adapter) {
        ViewGroup g = v instanceof ViewGroup ? (ViewGroup) v : null;
        // Only RecyclerView and ListView adapters are examined; any other view counts as having
        // none.
        Object a = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : v instanceof ListView ? ((ListView) v).getAdapter() : null;
        // Children are searched depth first only while this view's own adapter doesn't match, so a
        // matching list is returned before its rows are searched.
        for (int i = 0; g != null && i < g.getChildCount() && !adapter.isInstance(a); i++) {
            ViewGroup f = find(g.getChildAt(i), adapter);
            if (f != null) {
                return f;
            }
        }
        // A matching list with no child views counts as not found, which keeps waitFor polling
        // until its rows are laid out. Only a list can have a matching adapter, so g is non-null
        // whenever the adapter matches.
        return adapter.isInstance(a) && g.getChildCount() > 0 ? g : null;
    }

    static CoursesListAct_ catalogue(HomeMainActivity_ home) {
        home.findViewById(R.id.index_tj_more).performClick();
        return follow(home, CoursesListAct_.class);
    }

    /** The chapter videos of the recorded product at the position in the catalogue */
    static CourseVideoDetailAct videos(HomeMainActivity_ home, int product) {
        CoursesListAct_ catalogue = catalogue(home);
        provideDownloadService();
        // product is a child index among laid-out rows: 0 is the first recorded product and 1 the
        // second.
        list(catalogue, XRSCouresjpListFgmtAdt.class).getChildAt(product).performClick();
        return follow(catalogue, CourseVideoDetailAct.class);
    }

    private static CoursedetailsAct_ liveCourseDetail(CoursesListAct_ catalogue) {
        list(catalogue, CourestjListFgmtAdt.class).getChildAt(0).performClick();
        CoursedetailsAct_ detail = follow(catalogue, CoursedetailsAct_.class);
        // The detail loads its data after opening, so the price and teacher checks depend on this
        // wait for the course name.
        waitFor("the detail", () -> "现代汉语直播班".equals(text(detail.findViewById(R.id.couresdailt_cname))));
        return detail;
    }

    private static MyCourseAct myCourses() {
        // Purchases are granted before sign-in, so they are in place when the account logs in.
        grantPurchases(BUYER, "201:5|201:3");
        acceptAgreement();
        // Sign-in leads to the splash, then to course selection, where the first course is picked
        // before tab index 4 is opened.
        AppSplashActivity splash = follow(signIn(BUYER, PASSWORD), AppSplashActivity.class);
        HomeMainActivity_ home = pickCourse(follow(splash, SelectCouseAct_.class), 0);
        openTab(home, 4).findViewById(R.id.btn_personl_fen).performClick();
        return follow(home, MyCourseAct.class);
    }

    @Test
    public void catalogueListsLiveAndRecordedProductsAndOpensADetail() {
        CoursesListAct_ catalogue = catalogue(openHome());
        ViewGroup recorded = list(catalogue, XRSCouresjpListFgmtAdt.class);
        assertEquals(2, recorded.getChildCount());
        assertEquals("古代文学史精讲班", text(recorded.getChildAt(1).findViewById(R.id.index_item_jp_title)));
        CoursedetailsAct_ detail = liveCourseDetail(catalogue);
        assertEquals("¥980", text(detail.findViewById(R.id.couresdailt_cprice)));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.couresdetail_teacher_recyslerview)).getAdapter().getItemCount());
    }

    @Test
    public void buyingOrdersThroughWeChatWhichIsNotInstalledSoNothingIsBought() {
        CoursedetailsAct_ detail = liveCourseDetail(catalogue(openHome()));
        // The user's config is read before buying so that it can be shown unchanged after the
        // order.
        String bought = DemoApplication.getInstance().getUserInfo().getConfig();
        detail.findViewById(R.id.coursedetail_buy).performClick();
        DetailsHd_ order = follow(detail, DetailsHd_.class);
        WebView page = order.findViewById(R.id.hd_details_wv1);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The toast count is taken before the call so the test can check that the order shows no
        // toast at all.
        int toasts = ShadowToast.shownToastCount();
        // the order page's call
        MyJavaScriptInterface android = (MyJavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
        android.toBuyCourse(url.getQueryParameter("account"), url.getQueryParameter("productId"), "0");
        // The order must reach the server unpaid, with product 13 and amount 980. Since nothing
        // pays it, the page stays open and config is unchanged.
        waitFor("the order", () -> server.orders().contains("\"productId\":\"13\",\"amount\":\"980\",\"state\":\"NOTPAY\""));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(order.isFinishing());
        assertEquals(bought, DemoApplication.getInstance().getUserInfo().getConfig());

        // The unknown product id 99 must be refused with a toast.
        android.toBuyCourse(PHONE, "99", "0");
        waitFor("the refusal", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingAfterSigningOutElsewhereAsksToSignIn() {
        CoursedetailsAct_ detail = liveCourseDetail(catalogue(openHome()));
        DemoApplication.getInstance().setUserInfor(null); // signed out on another screen
        // onResume is called by reflection so the detail reads the signed-out state as it would
        // when returning; the buy click must then show a dialog instead of ordering.
        ReflectionHelpers.callInstanceMethod(detail, "onResume"); // back on the detail
        detail.findViewById(R.id.coursedetail_buy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void boughtChapterVideoPlaysAndTheStudyTimeIsSynced() {
        grantPurchases(PHONE, "101:2");
        CourseVideoDetailAct act = videos(openHome(), 0);
        ListView rows = list(act, CourseVideoDetailAdt.class);
        assertEquals("第一章 语音", text(act.findViewById(R.id.xrs_video_question_subject_name)));
        VideoView video = (VideoView) ((ViewGroup) act.findViewById(R.id.xrs_video_liveback_super_player)).getChildAt(0);
        // The row click therefore happens while the player looks unprepared.
        shadowOf(video).setDuration(-1); // as a VideoView reports it before a video is prepared
        rows.getChildAt(1).performClick();
        // Row 1 is the second chapter video, whose path is the server URL followed by lesson2.
        assertEquals(server.url() + "video/course/lesson2.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).setDuration(60000); // prepared, and 45 s of it played
        video.seekTo(45000);
        act.findViewById(R.id.igv_back).performClick();
        // Pressing back sends the record. The wait keys on video 2, and the same logs must then
        // carry the product, subject and chapter ids and duration 75 for the 45 s position.
        waitFor("the study record", () -> server.studyLogs().contains("\"videoId\":\"2\""));
        assertTrue(server.studyLogs().contains("\"productId\":\"11\",\"subjectId\":\"101\",\"chapterId\":\"1011\""));
        assertTrue(server.studyLogs().contains("\"duration\":75"));
    }

    @Test
    public void switchingVideosClosesTheStudyRecordOfTheOneThatWasPlaying() {
        grantPurchases(PHONE, "101:2");
        CourseVideoDetailAct act = videos(openHome(), 0);
        ListView rows = list(act, CourseVideoDetailAdt.class);
        VideoView video = (VideoView) ((ViewGroup) act.findViewById(R.id.xrs_video_liveback_super_player)).getChildAt(0);
        shadowOf(video).setDuration(-1);
        rows.getChildAt(0).performClick();
        shadowOf(video).setDuration(60000); // 45 s of the first video played
        video.seekTo(45000);
        // Clicking the second row while the first plays must close the first video's record before
        // back sends the second one.
        rows.getChildAt(1).performClick();
        act.findViewById(R.id.igv_back).performClick();
        waitFor("the study records", () -> server.studyLogs().contains("\"videoId\":\"1\""));
        // studyLogs is parsed as a JSON array; every record with videoId 1 must have an endTime
        // and a duration of 75.
        for (JsonElement log : JsonParser.parseString(server.studyLogs()).getAsJsonArray()) {
            if ("1".equals(log.getAsJsonObject().get("videoId").getAsString())) {
                assertTrue(log.getAsJsonObject().has("endTime"));
                assertEquals(75, log.getAsJsonObject().get("duration").getAsInt());
            }
        }
    }

    @Test
    public void unboughtVideoAsksToBuyInsteadOfPlaying() {
        // No purchase is granted for product index 1, so its first video must open a dialog and
        // leave the VideoView with no path.
        CourseVideoDetailAct act = videos(openHome(), 1);
        list(act, CourseVideoDetailAdt.class).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf((VideoView) ((ViewGroup) act.findViewById(R.id.xrs_video_liveback_super_player)).getChildAt(0)).getVideoPath());
    }

    @Test
    public void myCoursesListThePurchasesAndALiveCourseItsClasses() {
        MyCourseAct mine = myCourses();
        ViewGroup live = list(mine, XRSCourestjListFgmtAdt.class);
        // The buyer has exactly one live course, and the recorded list's first entry is the
        // partner-platform course.
        assertEquals(1, live.getChildCount());
        assertEquals("健康管理师实操班（合作平台）", text(list(mine, XRSMyCouresjpListFgmtAdt.class).getChildAt(0).findViewById(R.id.index_item_jp_title)));
        live.getChildAt(0).performClick();
        ViewGroup classes = list(follow(mine, MyCourseLiveAct.class), XRSMyVideoLiveListAdapter.class);
        assertEquals("健康管理师考前指导（直播）", text(classes.getChildAt(0).findViewById(R.id.live_item_name)));
    }

    @Test
    public void boughtPartnerCourseOpensItsSignedLink() throws Exception {
        MyCourseAct mine = myCourses();
        list(mine, XRSMyCouresjpListFgmtAdt.class).getChildAt(0).performClick();
        DetailsHd_ partner = follow(mine, DetailsHd_.class);
        Uri url = Uri.parse(shadowOf((WebView) partner.findViewById(R.id.hd_details_wv1)).getLastLoadedUrl());
        // The trailing & is required after the account, key, username and course id, in that
        // order, and password and token are then read as parameters.
        assertTrue(url.toString().startsWith(server.url() + "partner/course?account=partner01&key=pk2024&username=" + BUYER + "&courseid=8801&"));
        // password is the lowercase MD5 hex of PASSWORD; token is the uppercase MD5 of account,
        // key, username and course id joined without separators.
        assertEquals(md5(PASSWORD).toLowerCase(), url.getQueryParameter("password"));
        assertEquals(md5("partner01" + "pk2024" + BUYER + "8801"), url.getQueryParameter("token"));
    }

    private static String md5(String s) throws Exception {
        // %032X pads the 128-bit digest to 32 uppercase hex digits, keeping leading zeros; signum
        // 1 keeps the BigInteger positive.
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
