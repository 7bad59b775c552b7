/*
 * Holds the app-wide session and builds the network clients. onCreate saves the singleton, opens
 * the preferences, optionally points every service URL at one server named by a system property,
 * then starts the database, the activity tracker and the init service. Login, account, chosen
 * course and small flags are kept as JSON or strings in SharedPreferences; practice records,
 * collections, chapter progress and video downloads live only in memory and are lost when the
 * process ends. getConfigBuy turns a purchase config string into the set of bought types for one
 * subcourse.
 */
package com.talmenia.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmenia.app.activity.UrActivityManager;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.VideoDown;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.entity.VersionData;
import com.talmenia.app.greendao.util.VersionDaoUtils;
import com.talmenia.app.service.InitializeService;
import com.talmenia.app.talkfun.consts.MainConsts;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.net.httpService.ApiService;
import com.talmenia.net.model.index.AppConfigModel;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.user.UserInfor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用入口：全局会话（登录用户、token、配置、所选课程）与网络服务。
 * 登录用户、所选课程等跨启动保存在 SharedPreferences 中；做题进度等只在内存里。
 * 购买配置 config 为 "|" 分隔的条目，每条为 "子课程id:类型,类型"。
 */
public class DemoApplication extends Application {

    /**
     * Preferences file name; every persisted value below lives in this one file.
     */
    private static final String PREFS = "DemoApplication";
    /**
     * Set first thing in onCreate; before that getInstance returns null and getContext throws.
     */
    private static DemoApplication instance;
    /** 系统属性：设置时（如 http://127.0.0.1:8080/）所有服务地址都指向这台服务器 */
    public static final String SERVER_PROPERTY = "talmenia.server";
    /**
     * Null unless the system property is set; also decides whether getGsonApiServiceNormal
     * rewrites request hosts.
     */
    private static String server;

    /** 内存中的临时数据（做题记录 "SaveProblem"、收藏 "QuestionLib"） */
    public Map<String, Object> pService = new HashMap<String, Object>();

    private final Gson gson = new Gson();
    private SharedPreferences prefs;
    private AppConfigModel appConfig;
    private Course deftCourse;
    private List<com.talmenia.net.model.index.Course> xrsCourseList;
    private List<QuestionChapter> xrsSubjects;
    /**
     * Keyed by chapter id as a string, so getChapterProblem converts its argument with
     * String.valueOf to reach the same key.
     */
    private final Map<String, List<SaveProblem>> chapterProblems = new HashMap<String, List<SaveProblem>>();
    private final Map<String, String> chapterPageIndex = new HashMap<String, String>();
    private final Map<Integer, String> didChaptIds = new HashMap<Integer, String>();
    private final Map<Integer, VideoDown> videoDowns = new HashMap<Integer, VideoDown>();
    private final List<String> videoIdList = new ArrayList<String>();
    /**
     * -1 until setCurPosition is called.
     */
    private int curPosition = -1;
    private String contactInfo;
    private String hdong;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: UrActivityManager.getInstance below reads it to register its callbacks.
        instance = this;
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Read once at start; when null, the URL constants in BcdStatic are left unchanged.
        server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            useServer(server);
        }
        DaoManager.getDaoSession();
        // Called here so the activity callbacks are registered before the first activity is
        // created.
        UrActivityManager.getInstance();
        InitializeService.start(this);
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    private static void useServer(String server) {
        // server must end with '/', since every URL is built by plain concatenation such as server
        // + "api/admin/".
        BcdStatic.BASE_SERVICE_URL = server + "api/admin/";
        // Chained assignment: both constants get the same uploadfile URL, which APP_VERSION then
        // extends.
        BcdStatic.BASE_SERVICE_URL_FILE = BcdStatic.URL_UrlitemImgs = server + "uploadfile/";
        BcdStatic.APP_VERSION = BcdStatic.BASE_SERVICE_URL_FILE + "appVersion.txt";
        BcdStatic.BASE_SERVICE_DOC = server + "doc/";
        BcdStatic.BASE_VIDEO_URL_FILE = server + "video/";
        // Unlike the line above, this URL has no trailing slash.
        BcdStatic.BASE_VIDEO_URL_FILEs = server + "video";
        BcdStatic.URL_PAth = BcdStatic.URL_fitst = BcdStatic.URL_UrlImgs = BcdStatic.HdongUrl = server;
        MainConsts.LIVE_LOGIN_URL = server + "live/login";
    }

    /** 业务接口，每次调用时读取 BcdStatic.BASE_SERVICE_URL */
    public static ApiService getGsonApiService() {
        // Each call creates a new OkHttpClient with default settings and no interceptors, so these
        // clients share no connection pool.
        return retrofit(new OkHttpClient());
    }

    /** 回调在主线程执行 */
    private static ApiService retrofit(OkHttpClient client) {
        // Retrofit delivers callbacks through this executor, which posts each one to the main
        // looper, so enqueue callbacks can touch views directly.
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(BcdStatic.BASE_SERVICE_URL).client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /** 绝对地址的接口（购买课程）；设置了服务器时请求改发到它 */
    public static ApiService getGsonApiServiceNormal() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Without the server property the client stays plain and requests go to their own absolute
        // hosts.
        if (server != null) {
            final HttpUrl local = HttpUrl.get(server);
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(local.scheme()).host(local.host()).port(local.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        return retrofit(client.build());
    }

    public static int getVersionCode() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    private <T> T read(String key, Type type) {
        String json = prefs.getString(key, null);
        // An absent key gives null; the cast is unchecked, so the type passed in must match what
        // was stored.
        return json == null ? null : (T) gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so read then returns null; apply writes to disk in the background.
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public UserInfor getUserInfo() {
        return read("userInfor", UserInfor.class);
    }

    public void setUserInfor(UserInfor userInfor) {
        write("userInfor", userInfor);
    }

    public User getAccount() {
        return read("account", User.class);
    }

    /** Clearing the account (the forced sign-out) signs the signed-in user out too. */
    public void setAccount(User account) {
        write("account", account);
        // Setting a non-null account leaves the stored user info as it was.
        if (account == null) {
            setUserInfor(null);
        }
    }

    public com.talmenia.net.model.index.Course getXRSDeftCourse() {
        return read("xrsDeftCourse", com.talmenia.net.model.index.Course.class);
    }

    public void setXRSDeftCourse(com.talmenia.net.model.index.Course course) {
        write("xrsDeftCourse", course);
    }

    public Course getDeftCourse() {
        return deftCourse;
    }

    public String getIsOnly() {
        return prefs.getString("isOnly", null);
    }

    public void setIsOnly(String isOnly) {
        prefs.edit().putString("isOnly", isOnly).apply();
    }

    public String getDocumentShare() {
        return prefs.getString("documentShare", null);
    }

    public void setDocumentShare(String documentShare) {
        prefs.edit().putString("documentShare", documentShare).apply();
    }

    public String getValueForApplication(String key) {
        return prefs.getString("value_" + key, null);
    }

    public void setValueForApplication(String key, String value) {
        prefs.edit().putString("value_" + key, value).apply();
    }

    /** 分享标记：0 未分享，1 已分享 */
    public int getConfigShare(Object id) {
        // The id is joined to the key through its string form, so 5 and "5" share one flag.
        return prefs.getInt("share_" + id, 0);
    }

    public void setConfigShare(Object id, int share) {
        prefs.edit().putInt("share_" + id, share).apply();
    }

    public AppConfigModel getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigModel appConfig) {
        this.appConfig = appConfig;
    }

    public List<com.talmenia.net.model.index.Course> getXRSCouseList() {
        return xrsCourseList;
    }

    public void setXESCouseList(List<com.talmenia.net.model.index.Course> list) {
        xrsCourseList = list;
    }

    public List<QuestionChapter> getXRSSubjects() {
        return xrsSubjects;
    }

    public void setXRSSubjects(List<QuestionChapter> subjects) {
        xrsSubjects = subjects;
    }

    /** 已购的资料类型：子课程在新用户配置中的类型 */
    public Map<String, Integer> getXRSMateriaBuy(String subcourseId) {
        UserInfor user = getUserInfo();
        // No stored user, or a null config, yields an empty map.
        return getConfigBuy(subcourseId, user == null ? null : user.getConfig());
    }

    /** 已购的资料类型：子课程在老账号订单配置中的类型 */
    public Map<String, Integer> getMateriaBuy(int subcourseId) {
        User account = getAccount();
        // A null account or order detail gives a null config and so an empty map.
        return getConfigBuy(subcourseId, account == null || account.getOrderDetial() == null
                ? null : account.getOrderDetial().getConfig());
    }

    /**
     * Splits config on '|', then each entry on ':'; an entry counts only when it has exactly two
     * parts and the first equals subcourseId as text. Example: config "12:1,2|13:3" with
     * subcourseId 12 gives {"1":1, "2":1}, and subcourseId 14 gives an empty map. Every value is
     * 1, so callers only test whether a type key is present; empty types such as those from ",,"
     * are skipped and repeats collapse.
     */
    public Map<String, Integer> getConfigBuy(Object subcourseId, Object config) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        if (config == null) {
            return map;
        }
        // The pipe is escaped because split takes a regular expression.
        for (String entry : config.toString().split("\\|")) {
            String[] parts = entry.split(":");
            if (parts.length == 2 && parts[0].equals(String.valueOf(subcourseId))) {
                for (String type : parts[1].split(",")) {
                    if (!TextUtils.isEmpty(type)) {
                        map.put(type, 1);
                    }
                }
            }
        }
        return map;
    }

    /** 子课程的题库已离线下载 */
    public boolean isOffline(Integer subcourseId) {
        VersionData version = new VersionDaoUtils().queryById(subcourseId);
        // Offline only when a version row exists and its update state is 1; no row means false.
        return version != null && version.getUpdateState() == 1;
    }

    /**
     * Removes the key from both the in-memory map and the "value_" preference used by
     * getValueForApplication.
     */
    public void Clearn(String key) {
        pService.remove(key);
        prefs.edit().remove("value_" + key).apply();
    }

    private <T> List<T> list(String key) {
        // Created on first use and stored back, so every later call returns the same list and
        // additions stay in memory.
        List<T> list = (List<T>) pService.get(key);
        if (list == null) {
            list = new ArrayList<T>();
            pService.put(key, list);
        }
        return list;
    }

    public List<SaveProblem> getsetProblem() {
        return list("SaveProblem");
    }

    public void setProblem(SaveProblem problem) {
        getsetProblem().add(problem);
    }

    public List<QuestionLib> getCollection() {
        return list("QuestionLib");
    }

    public void setQuestionLib(QuestionLib questionLib) {
        getCollection().add(questionLib);
    }

    public List<SaveProblem> getChapterProblem(Object chapterId) {
        // Returns null, not an empty list, when nothing was saved for that chapter.
        return chapterProblems.get(String.valueOf(chapterId));
    }

    public void setChapterProblem(String chapterId, SaveProblem problem) {
        List<SaveProblem> list = chapterProblems.get(chapterId);
        if (list == null) {
            list = new ArrayList<SaveProblem>();
            chapterProblems.put(chapterId, list);
        }
        list.add(problem);
    }

    public void setChapterPageIndex(String chapterId, String index) {
        chapterPageIndex.put(chapterId, index);
    }

    public String getDidChaptId(Integer chapterId) {
        return didChaptIds.get(chapterId);
    }

    public void SaveDidChaptId(Integer chapterId, String ids) {
        didChaptIds.put(chapterId, ids);
    }

    public VideoDown getVideodown(Integer videoId) {
        return videoDowns.get(videoId);
    }

    public void setVideodown(Integer videoId, VideoDown videoDown) {
        videoDowns.put(videoId, videoDown);
    }

    public List<String> getVideoIdList() {
        return videoIdList;
    }

    public void setVideoIdList(String videoId) {
        // Ignores duplicates; contains is a linear scan of the list.
        if (!videoIdList.contains(videoId)) {
            videoIdList.add(videoId);
        }
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setHdong(String hdong) {
        this.hdong = hdong;
    }

    public DisplayImageOptions options() {
        // A new options object each call, caching images in memory and on disk; optionsAvatar and
        // pushOptions return the same settings.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public DisplayImageOptions optionsAvatar() {
        return options();
    }

    public DisplayImageOptions pushOptions() {
        return options();
    }

    /** 应用是否有界面在运行 */
    public boolean isRunningApp(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 100 tasks and matches on the package of each task's base activity; tasks
        // with a null base activity are skipped.
        for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(100)) {
            if (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
