/*
 * Drives the home tab of the main screen against the test server and checks what it shows and
 * where its taps lead: the course index lists, the question list, the exam-material pages with
 * their storage-permission step and download, pull-up paging, the contact and advisory buttons,
 * the course switcher, and the update dialog. Each test opens Home through the base class, then
 * finds the home fragment's view and reads rows by binding them directly. waitForIndex asks the
 * server for the same index the screen loads and turns it into expected row counts, so the
 * assertions follow the server's data rather than fixed numbers.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CoursedetailsAct_;
import com.talmenia.app.activity.modular.activity.home.HomeFilesAct;
import com.talmenia.app.activity.modular.activity.home.HomeFilesBrowseActivity_;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.home.HomeProcessAct_;
import com.talmenia.app.activity.modular.activity.question.QuesetlistsAct_;
import com.talmenia.app.activity.modular.fragment.home.HomeIndexFragment;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.model.index.IndexMessage.AppProductModelListBean;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, the course switch from Home and the update offer. */
public class HomeTabJobTest extends JobTestBase {

    /**
     * Scans the fragments attached to the activity's support manager and returns the view of the
     * first HomeIndexFragment; if Home has not attached one, the test fails here with an
     * AssertionError instead of a later null pointer.
     */
    private static View homeTab(HomeMainActivity_ home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeIndexFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Builds a row without layout: a fresh holder of view type 0 is created and bound to the
     * position, so it works even when the list has not laid out any children, but only for
     * adapters whose rows use view type 0.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Byte length of a file the test server serves, read from the test classpath; it is the
     * expected size of a finished download, and a missing resource fails with a null pointer.
     */
    private static long size(String resource) {
        return new File(HomeTabJobTest.class.getClassLoader().getResource(resource).getFile()).length();
    }

    /** Waits until the home lists show the server's index of the course; returns its first product without chapters */
    private static AppProductModelListBean waitForIndex(View tab, String courseId) throws IOException {
        // The index is fetched synchronously through the app's own API service, so the expected
        // counts come from the same reply the screen is built from.
        IndexMessage index = DemoApplication.getGsonApiService().getIndex(courseId).execute().body().data;
        AppProductModelListBean first = null;
        int tj = 0;
        for (AppProductModelListBean p : index.getAppProductModelList()) {
            // The short-circuit keeps tj++ from running for products that have chapters, so tj
            // counts only chapterless products and first is set only on the first of them. With
            // chapters [none, some, none], tj ends at 2 and first is product 0; if every product
            // has chapters, first stays null.
            first = p.getCourseChapterModels().isEmpty() && tj++ == 0 ? p : first;
        }
        // Expected counts as one string: videos, chapterless products, then the rest. For example,
        // 3 videos and 5 products of which 2 have no chapters give "3 2 1".
        String want = index.getAppVideoModelList().size() + " " + tj + " " + (index.getAppProductModelList().size() - tj);
        RecyclerView[] lists = {tab.findViewById(R.id.index_live_item), tab.findViewById(R.id.index_tj_item), tab.findViewById(R.id.index_jp_item)};
        // Polls until the three lists show exactly those counts; earlier, stale or partial states
        // fail the equality and the loop keeps idling.
        waitFor("the index of course " + courseId, () -> lists[2].getAdapter() != null && want.equals(lists[0].getAdapter().getItemCount()
                + " " + lists[1].getAdapter().getItemCount() + " " + lists[2].getAdapter().getItemCount()));
        return first;
    }

    @Test
    public void homePageShowsTheCourseIndexAndOpensACourse() throws IOException {
        HomeMainActivity_ home = openHome();
        View tab = homeTab(home);
        AppProductModelListBean product = waitForIndex(tab, "1");
        // The banner's first child holds a ViewPager as its own first child, and the cast fails if
        // that layout changes.
        ViewGroup banner = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.home_index_top_imgs)).getChildAt(0);
        RecyclerView tj = tab.findViewById(R.id.index_tj_item), jp = tab.findViewById(R.id.index_jp_item);
        // The banner has one page for each product in the two product lists together.
        assertEquals(tj.getAdapter().getItemCount() + jp.getAdapter().getItemCount(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Row 0 of the chapterless list is expected to be the first chapterless product found in
        // waitForIndex.
        View course = row(tj, 0);
        assertEquals(product.getProductName(), text(course, R.id.index_item_tj_title));
        course.performClick();
        // The detail screen receives the product id under the extra "cid".
        assertEquals(product.getId(), follow(home, CoursedetailsAct_.class).getIntent().getStringExtra("cid"));
    }

    @Test
    public void faqListsTheQuestionsOfTheCourse() {
        HomeMainActivity_ home = openHome();
        homeTab(home).findViewById(R.id.home_index_questions).performClick();
        RecyclerView faq = follow(home, QuesetlistsAct_.class).findViewById(R.id.questions_recyslerview);
        waitFor("the FAQ", () -> faq.getAdapter() != null);
        // The server returns two questions for the default course, and the first row's msg_time
        // view holds the first question's text.
        assertEquals(2, faq.getAdapter().getItemCount());
        assertEquals("自考一年有几次考试？", text(row(faq, 0), R.id.msg_time));
    }

    @Test
    public void examMaterialsOpenOnceStorageIsAllowed() {
        HomeMainActivity_ home = openHome();
        homeTab(home).findViewById(R.id.material_details).performClick();
        HomeFilesAct files = follow(home, HomeFilesAct.class);
        ViewPager pages = files.findViewById(R.id.home_files_viewpager);
        // A one-element array lets the lambdas below read a list that changes on each pass of the
        // loop.
        ListView[] list = new ListView[1];
        // Counting down means the loop ends with list[0] on page 0, which is the list tapped
        // below.
        for (int type = 2; type >= 0; type--) { // 2 chapter weights, 1 textbooks, 0 syllabus: one file each
            list[0] = ((Fragment) pages.getAdapter().instantiateItem(pages, type)).getView().findViewById(R.id.live_list);
            waitFor("the files of type " + type, () -> list[0].getAdapter() != null && list[0].getAdapter().getCount() == 1);
        }
        list[0].performItemClick(null, 0, 0); // without storage permission the tap only asks for it
        // The permission request is the next started activity, and getNextStartedActivity removes
        // it, so the later follow sees only the viewer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(files).getNextStartedActivity().getAction());
        shadowOf(files.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list[0].performItemClick(null, 0, 0);
        HomeFilesBrowseActivity_ viewer = follow(files, HomeFilesBrowseActivity_.class);
        assertEquals("现代汉语考试大纲", text(viewer.getWindow().getDecorView(), R.id.main_top_title));
        Intent[] shown = new Intent[1]; // downloaded into the cache, then handed to an app that shows it
        // Each started intent that is not a view action is taken off the queue and dropped until
        // the view intent for the downloaded file comes.
        waitFor("the viewer", () -> (shown[0] = shadowOf(viewer).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(shown[0].getAction()));
        // The download lands in the directory "007" on external storage, and its first file must
        // match the served file byte for byte in length.
        File cached = new File(Environment.getExternalStorageDirectory(), "007").listFiles()[0];
        assertEquals(size("uploadfile/doc/syllabus-1.pdf"), cached.length());
        // The viewer intent points at the cached file by name.
        assertEquals(cached.getName(), shown[0].getData().getLastPathSegment());
    }

    @Test
    public void pullingUpTheMaterialsAsksForMoreAndKeepsTheList() {
        HomeMainActivity_ home = openHome();
        homeTab(home).findViewById(R.id.material_details).performClick();
        ViewPager pages = follow(home, HomeFilesAct.class).findViewById(R.id.home_files_viewpager);
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        ListView list = page.findViewById(R.id.live_list);
        waitFor("the files", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View pull = page.findViewById(R.id.refresh_view);
        // The gesture is a press at y 300, ten moves of 40 px upward each, and a release at y
        // -100: a 400 px drag up that pulls the list's footer.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 - i * 40, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, -100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the next page is asked for after 1 s
        // The reply for the next page adds no rows, and the one existing row must still be there.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void contactOpensTheChatPagesAndCopiesTheWeChatIdOnlyWithWeChat() {
        HomeMainActivity_ home = openHome();
        home.findViewById(R.id.now_wx).performClick();
        // On the first tab this button opens the web screen with the app's customer-service string
        // as its Url.
        assertEquals(home.getString(R.string.customer_service), follow(home, DetailsHd_.class).getIntent().getStringExtra("Url"));
        homeTab(home).findViewById(R.id.question_zx).performClick();
        assertEquals(BcdStatic.URL_Customer, follow(home, DetailsHd_.class).getIntent().getStringExtra("Url"));
        home.switchFragment(3); // the community tab's button calls the WeChat mini-program: WeChat is not installed
        // Peeking leaves the queue as it is, so comparing with the same peek after the tap shows
        // that the tap started no activity.
        Intent before = shadowOf(home).peekNextStartedActivity();
        home.findViewById(R.id.now_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertSame(before, shadowOf(home).peekNextStartedActivity());
        PackageInfo weChat = new PackageInfo(); // with WeChat, the registration guide's advisory copies the id and opens it
        weChat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(weChat);
        homeTab(home).findViewById(R.id.tv_index_process_more).performClick();
        HomeProcessAct_ guide = follow(home, HomeProcessAct_.class);
        guide.findViewById(R.id.main_top_advisory).performClick();
        // The "No" button of the popup opened by the advisory button copies the account id and
        // starts the installed app's launcher activity.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popgg_btn_No).performClick();
        assertEquals("sample_account", ((ClipboardManager) guide.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingTheCourseKeepsItAndReloadsTheTabs() throws IOException {
        HomeMainActivity_ home = openHome();
        View tab = homeTab(home);
        waitForIndex(tab, "1");
        tab.findViewById(R.id.index_course_qh).performClick();
        // The course picker is a popup whose grid is the same index_pop_gridview layout used on
        // the course-selection screen.
        AdapterView<?> courses = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.index_pop_gridview);
        courses.performItemClick(null, 1, 1);
        // Picking position 1 makes course "2" the app's default course, and the course name view
        // on the tab changes at once.
        assertEquals("2", DemoApplication.getInstance().getXRSDeftCourse().getId());
        assertEquals("健康管理师", text(tab, R.id.question_cousename));
        waitForIndex(tab, "2");
        RecyclerView live = home.findViewById(R.id.act_recycle_super_video_recycleview), homeLive = tab.findViewById(R.id.index_live_item);
        // The live tab has been reloaded for course 2 once its list has as many rows as the live
        // list on the home tab.
        waitFor("the live tab of course 2", () -> live.getAdapter() != null && live.getAdapter().getItemCount() == homeLive.getAdapter().getItemCount());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServer() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Storage is granted before Home opens so the download can write to the cache without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        Dialog[] offer = new Dialog[1];
        waitFor("the update offer", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Any showing dialog that contains the version-number view is taken as the update
                // dialog, and the last one found is kept.
                offer[0] = d.isShowing() && d.findViewById(R.id.tv_last_version) != null ? d : offer[0];
            }
            return offer[0] != null;
        });
        assertEquals("最新版本：1.1", text(offer[0].getWindow().getDecorView(), R.id.tv_last_version));
        offer[0].findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Intent[] install = new Intent[1];
        // Commit starts the download; once it finishes, the app asks to open the APK with a view
        // intent.
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is saved under a fixed name in the external cache, and its length must equal the
        // served file's length.
        assertEquals(size("uploadfile/app/talmenia-1.1.apk"), new File(app.getExternalCacheDir(), "com.talmenia.app.apk").length());
    }
}
