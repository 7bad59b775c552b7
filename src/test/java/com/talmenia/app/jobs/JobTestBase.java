package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SelectCouseAct_;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.service.InitializeService;
import com.tencent.smtt.sdk.QbSdk;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;

import com.talmenia.app.greendao.dao.DaoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Job tests run the app against the server stand-in, which DemoApplication is pointed at by its setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobTestBase.ShadowQbSdk.class)
public abstract class JobTestBase {

    /** Stand-in for the X5 core set-up of Tencent's TBS SDK: it would fetch its config from Tencent's servers. */
    @Implements(QbSdk.class)
    public static class ShadowQbSdk {
        @Implementation
        protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        }
    }

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty(DemoApplication.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(DemoApplication.SERVER_PROPERTY);
    }

    /** Runs the start-up service that DemoApplication starts (image loader, downloader, skins ...), as the system would. */
    @Before
    public void runInitializeService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
    }

    /**
     * Each test is a new start of the app, but statics outlive a test: FileProvider's cached roots (each test has
     * its own storage directories), the event bus with the earlier tests' screens on it, and the open database.
     */
    @Before
    public void forgetStatics() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field database = DaoManager.class.getDeclaredField("daoSession");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** Runs the main looper until the condition holds: the server's replies arrive from other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that {@code from} starts and opens it as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected static void acceptAgreement() {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "first", false);
    }

    /** Signs in on the login screen and returns it once it has handed on. */
    protected static LoginAct_ signIn(String phone, String password) {
        LoginAct_ login = Robolectric.buildActivity(LoginAct_.class).setup().get();
        ((EditText) login.findViewById(R.id.login_ipnumber)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    protected static void assertSignedIn() {
        assertNotNull(DemoApplication.getInstance().getUserInfo().getToken().getValue());
    }

    /** Picks the course at the position in the course picker once its list has come; Home opens then. */
    protected static HomeMainActivity_ pickCourse(SelectCouseAct_ select, int position) {
        GridView grid = select.findViewById(R.id.index_pop_gridview);
        waitFor("the course list", () -> grid.getAdapter() != null);
        grid.performItemClick(null, position, position);
        return follow(select, HomeMainActivity_.class);
    }

    /**
     * Gives the account purchases ("subcourseId:type" joined by "|") in the running stand-in, whose accounts own
     * nothing: only a test grants a product, by writing the user's config into the stand-in's data.
     */
    protected static void grantPurchases(String phone, String config) {
        try {
            Field data = StubServer.class.getDeclaredField("data");
            data.setAccessible(true);
            Object records = data.get(server);
            Field users = records.getClass().getDeclaredField("users");
            users.setAccessible(true);
            for (Object user : (Iterable<?>) users.get(records)) {
                Field account = user.getClass().getDeclaredField("account");
                account.setAccessible(true);
                if (phone.equals(account.get(user))) {
                    Field bought = user.getClass().getDeclaredField("config");
                    bought.setAccessible(true);
                    bought.set(user, config);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with the seeded account and follows the launcher to Home, choosing the first course. */
    protected static HomeMainActivity_ openHome() {
        acceptAgreement();
        AppSplashActivity splash = follow(signIn(PHONE, PASSWORD), AppSplashActivity.class);
        HomeMainActivity_ home = pickCourse(follow(splash, SelectCouseAct_.class), 0);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what was started on the way (earlier screens, Home's permission request) is left behind
        }
        return home;
    }

    private static FileDownloadService.SeparateProcessService downloadService;

    /**
     * Hands FileDownloader's download service to the app's bindService, as the system would (screens that download
     * bind it). On a device it runs in its own process, which outlives the screens; here that process is the test's
     * own, whose message flow takes one service only, so the service is made once.
     */
    protected static void provideDownloadService() {
        if (downloadService == null) {
            downloadService = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                downloadService.onBind(null));
    }

    /** Taps Home's bottom tab (0 home, 1 live, 2 practice, 3 community, 4 me) and returns that tab's page. */
    protected static View openTab(HomeMainActivity_ home, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        ViewPager pager = home.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
