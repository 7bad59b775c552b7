/*
 * Runs the app's main screen: a pager of five tab fragments (home, live, practice, community,
 * personal), driven by a bottom icon indicator, plus a floating service button whose action
 * changes with the selected tab. During setup it registers with EventBus and asks for storage
 * permissions. Once those permissions are held, it checks a remote version endpoint on a
 * background thread. It also reports the login state and the push alias/tag, and it reacts to bus
 * events by switching tabs, showing a pop menu or merging the user's course config strings. Tab
 * indexes come from the list order in initFragments, and several handlers assume index 4 is the
 * personal tab.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.pelrelin.iconbottomtab.BaseFragment;
import cn.pelrelin.iconbottomtab.HomeViewPager;
import cn.pelrelin.iconbottomtab.IconTabPageIndicator;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.IndexPopMenu;
import com.talmenia.app.activity.modular.activity.home.base.BaseFragActivity;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.adapter.home.HomeFragmentAdapter;
import com.talmenia.app.activity.modular.fragment.community.CommunityFgmt;
import com.talmenia.app.activity.modular.fragment.home.HomeIndexFragment;
import com.talmenia.app.activity.modular.fragment.personal.PersonalFgmt;
import com.talmenia.app.activity.modular.fragment.question.QuestionAllBankFgmt;
import com.talmenia.app.activity.modular.fragment.video.VideoLiveListFgmttwo;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.entity.UpdateModel;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.VersionData;
import com.talmenia.app.greendao.util.OffLineQuestionDataUtil;
import com.talmenia.app.greendao.util.VersionDaoUtils;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.push.PushSetTagAlias;
import com.talmenia.app.util.http.HttpUtil;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.view.dialog.UrAppUpgradeUtil;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.personal.UserCourseList;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.personalResponse.UserCourseListRsp;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AndroidAnnotations binds this layout and generates a subclass that injects the ViewById fields
 * and the Extra before calling the AfterViews method.
 */
@EActivity(R.layout.home_main)
public class HomeMainActivity extends BaseFragActivity{

    /**
     * The unread-text calls address the last tab as adapter.getCount() - 1, which is 4 with the
     * five fragments built here.
     */
    @ViewById(R.id.bottom_navigation_bar)
    IconTabPageIndicator bottom_navigation_bar;

    /**
     * The current item doubles as the tab index: 0 home, 1 live, 2 practice, 3 community, 4
     * personal.
     */
    @ViewById(R.id.view_pager)
    HomeViewPager view_pager;

    //微信客服
    @ViewById(R.id.now_wx)
    ImageView now_wx;
    //弹出菜单的锚点
    @ViewById(R.id.main_relativetop)
    View main_relativetop;
    @ViewById(R.id.main_relative)
    RelativeLayout main_relative;
    /**
     * Matches the literal 1 checked in onRequestPermissionsResult; the request code 1 used with
     * startActivityForResult is a separate channel handled in onActivityResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;


    private static final String[] permissionsArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created in init before initView, so initFragments can hand an opened manager to the personal
     * fragment.
     */
    private DBManager dbManager;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long isTimeOut;
    private UserInfor user_Info;
    /**
     * Filled with only the permissions not yet granted; a non-empty list triggers the runtime
     * request.
     */
    private List<String> permissionsList = new ArrayList<>();
    private HomeFragmentAdapter adapter;
    /**
     * Static, so it is shared across instances; when no course arrives, initData fills it with the
     * application's default course.
     */
    @Extra("oneSelectCouseid")
    public static Course onselcourse;
    private PopGg popGg;
    /**
     * Assigned at the end of init, after initView has already registered for events, so Event
     * shows it only when it is non-null.
     */
    IndexPopMenu indexPop;

    public static final String ACTION_UPDATEUI = "ACTION_UPDATEUI";
    /**
     * Evaluated when the instance is constructed, using the JPush registration ID available at
     * that moment; it is applied in initData.
     */
    private String alias="xkw" + JPushInterface.getRegistrationID(DemoApplication.getContext());
    private String tagstr = "xkw"+ DemoApplication.getContext().getString(R.string.xkw_id);

    /**
     * The order matters: the DB comes first for the personal fragment, initView builds the pager
     * before initData, and the pop menu is created last.
     */
    @AfterViews
    void init() {
        dbManager = new DBManager(this);
        dbManager.Close();
        dbManager.Open();
        initView();
        initData();
        indexPop = new IndexPopMenu(HomeMainActivity.this, new IndexPopMenu.SelectCouseListener() {
            @Override
            public void RefreshSelect(Course dat) {

            }
        });
    }
    /**
     * This annotation-bound listener is only the button's initial action; onPageSelected later
     * replaces it with setOnClickListener, depending on the tab.
     */
    @Click(R.id.now_wx)
    void Clicked(View v) {
        switch (v.getId()){
            case R.id.now_wx:
                    Intent intent = new Intent(HomeMainActivity.this, DetailsHd_.class)
                            .putExtra("Url", getString(R.string.customer_service))
                            .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                    startActivity(intent);
                break;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Tabs 1, 2 and 4 leave the button's listener untouched, so they keep whatever tab 0
            // or tab 3 last installed.
            switch (position) {
                //首页
                case 0:
                    // Restores the customer-service page, because the community tab swaps in a
                    // different action.
                    now_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeMainActivity.this, DetailsHd_.class)
                                    .putExtra("Url", getString(R.string.customer_service))
                                    .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                            startActivity(intent);
                        }
                    });
                    updateCount();
                    break;
                //直播
                case 1:

                    updateCount();

                    break;
                //练习，未登录时先去登录
                case 2:
                    // The practice tab needs a login; request code 1 lets onActivityResult send
                    // the user back to tab 0 if they return still logged out.
                    if (DemoApplication.getInstance().getUserInfo() == null) {
                        startActivityForResult(new Intent(HomeMainActivity.this, LoginAct_.class), 1);
                    }
                    break;
                //社区
                case 3:
                    // On the community tab, the service button launches the group mini-program
                    // instead of the service page.
                    now_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StaticUtils.startForApple(HomeMainActivity.this,getString(R.string.start_applets_add_group_index));
                        }
                    });
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_COURSE_SUBJECT_SHOW,null));
                    // Each saved subject id is parsed as an int and looked up in the local version
                    // table.
                    List<String> list = SharedPreferencesUtil.getStringList(HomeMainActivity.this,BcdStatic.SELECT_COURSE_SUBJECT_ID);
                    if(list != null && !list.isEmpty()){
                        for(String subjectid:list){
                            if(!TextUtils.isEmpty(subjectid)){
                                VersionData version = new VersionDaoUtils().queryById(Integer.parseInt(subjectid));
                                // A download starts only when a record exists and its update state
                                // is 0; for example, a null record or a state of 1 is skipped.
                                if(version==null || version.getUpdateState()!=0){
                                }else {
                                    OffLineQuestionDataUtil.getInstance().downloadUpdateJson(HomeMainActivity.this,Integer.parseInt(subjectid));
                                }
                            }
                        }
                    }

                    updateCount();
                    break;
                //我的
                case 4:
                    // Selecting the personal tab clears the unread text on that same, last tab.
                    if (bottom_navigation_bar != null && adapter != null) {
                        bottom_navigation_bar.setUnreadTextShow(adapter.getCount() - 1, false, 0);
                    }
                    break;
                default:
                    now_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeMainActivity.this, DetailsHd_.class)
                                    .putExtra("Url", getString(R.string.customer_service))
                                    .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                            startActivity(intent);
                        }
                    });
                    updateCount();
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so returning from another screen keeps this screen in
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateCount();
    }

    /**
     * Clears the last tab's unread text unless the pager is on tab 4. For example, with current
     * item 2 the text is cleared; with 4 nothing happens here, because onPageSelected case 4
     * already does it.
     */
    private void updateCount() {
        if (view_pager != null && view_pager.getCurrentItem() == 4) {
        } else {
            if (bottom_navigation_bar != null && adapter != null) {
                bottom_navigation_bar.setUnreadTextShow(adapter.getCount() - 1, false, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The support FragmentActivity puts the fragment index in the upper bits of requests
        // started from fragments, so those land in default, where super routes them back.
        switch (requestCode) {
            case 999:

                break;
            case 1:
                // The user backed out of the login started from the practice tab, so the pager
                // returns to the home tab.
                if (DemoApplication.getInstance().getUserInfo() == null) {
                    if (view_pager != null) {
                        view_pager.setCurrentItem(0);
                    }

                }
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                user_Info = DemoApplication.getInstance().getUserInfo();
                super.onActivityResult(requestCode, resultCode, data);
                // UMShareAPI needs the result forwarded to finish social share or login callbacks.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key-down. For example, a press at t=10000 with isTimeOut 0 shows the
        // hint and stores 10000; a press at 11500 (1500 ms later) exits, while one at 12500 would
        // show the hint again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - isTimeOut) > 2000) {
                BUG.ShowMessage(this, getString(R.string.main_out), 1);
                isTimeOut = System.currentTimeMillis();
            } else {
                // Downloads are paused and the FileDownloader service is unbound before the
                // process is killed with System.exit.
                if (FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().pauseAll();
                    FileDownloader.getImpl().unBindService();
                }
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A toast is shown once per denied permission, and any denial skips the version check. For
        // example, results (granted, denied) give one toast and no appVersion call.
        if (requestCode == 1) {
            boolean isOK = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    BUG.showToast(this, getString(R.string.main_permissions));
                    isOK = false;
                }
            }
            if (isOK) {
                appVersion();
            }
        } else if (requestCode == 998) { // asked by the me tab's poster save through this activity
            // Index 4 is the PersonalFgmt added last in initFragments.
            adapter.getItem(4).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Runs for every request code, after the branches above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initView, so a missing registration does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; events with a null type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent Event) {
        if (Event.getEventType() != null) {
            if (BcdStatic.SELECT_MY_COURSE.equals(Event.getEventType())) {
                if (view_pager != null) {
                    // Jumps to the live tab without the smooth-scroll animation.
                    view_pager.setCurrentItem(1,false);
                }
            }
            else if (BcdStatic.DOWN_VIDEO_COMPLETED.equals(Event.getEventType())) {
                //下载更新显示
                updateCount();
            } else if (BcdStatic.LAST_IndexPopMenu.equals(Event.getEventType())) {
                if (indexPop != null) {
                    indexPop.showAsDropDown(main_relativetop);
                }

            } else if (BcdStatic.ISLOGIN.equals(Event.getEventType())) {
                // After a login event both course lists are refreshed, and each call shows its own
                // loading dialog.
                if (DemoApplication.getInstance().getUserInfo() != null) {
                    LiveInitData();
                    LbInitData();
                }
            }

        }
    }

    /**
     * checkRequiredPermission may call appVersion immediately if both permissions are already
     * granted. The page listener is added after setViewPager, so the initial tab 0 fires no
     * onPageSelected, and the button keeps its annotation-bound action.
     */
    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkRequiredPermission();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        view_pager.setNoScroll(true);
        List<BaseFragment> list = initFragments();
        adapter = new HomeFragmentAdapter(getSupportFragmentManager(), list);
        view_pager.setAdapter(adapter);
        // A limit of 4 on each side keeps all five fragments alive, which lets index 4 be fetched
        // from the adapter at any time.
        view_pager.setOffscreenPageLimit(4);
        bottom_navigation_bar.setViewPager(view_pager);
        view_pager.addOnPageChangeListener(pageChangeListener);
        user_Info = DemoApplication.getInstance().getUserInfo();
    }

    /**
     * Public entry for fragments to change tabs; it takes the same 0 to 4 index.
     */
    public void switchFragment(int index) {
        view_pager.setCurrentItem(index);
    }

    private void initData() {
        if (onselcourse == null) {
            onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        }
        user_Info = DemoApplication.getInstance().getUserInfo();
        isLogin();
        PushSetTagAlias pushSetTagAlias = new PushSetTagAlias(HomeMainActivity.this);
        pushSetTagAlias.setAlias(alias);
        pushSetTagAlias.setTag(tagstr);
    }

    public void isLogin() {
        // The login load is skipped only when there is neither a cached user nor a network
        // connection.
        if (user_Info != null || EduolGetUtil.isNetWorkConnected(this)) {
            EduolGetUtil.Loaginload(this, new OnRefreshView() {
                @Override
                public void RefreshView() {

                }
            });
        }
    }

    /**
     * Returns silently on a null or empty reply. JSON is parsed on the UI thread, and the dialog
     * appears only if the server's versionCode is strictly greater. For example, "105" against 104
     * shows it, "104" does not, and a missing code gives "" whose parseInt failure is caught and
     * printed.
     */
    private void appVersion() {
        //判断是否更新
        final HomeMainActivity activity = this;
        new Thread(() -> {
            String data = HttpUtil.GetSendUpdate(BcdStatic.APP_VERSION);
            if (data == null || "".equals(data))
                return;
            // The dialog and its context are used on the UI thread, so the parsing and update
            // check are posted back with runOnUiThread.
            activity.runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String versionCode = jsonObject.optString("versionCode");
                    String versionName = jsonObject.optString("versionName");
                    String versionMsg = jsonObject.optString("versionMsg");
                    String versionCoerce = jsonObject.optString("versionCoerce");
                    String updateUrl = jsonObject.optString("updateUrl");
                    //后台获取的版本号高于当前版本则开始更新
                    UpdateModel body = new UpdateModel(versionCode, versionName, versionCoerce,
                            versionMsg, updateUrl);
                    if (Integer.parseInt(versionCode) > DemoApplication.getVersionCode()) {
                        UrAppUpgradeUtil.getInstance()
                                .setContext(activity)
                                .setCommonAlertDialogListener(new UpdateClickListener(activity))
                                .checkUpdateVersion(body);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            });
        }).start();
    }

    /**
     * 全局初始化fragment
     *
     * @return
     */
    private List<BaseFragment> initFragments() {
        // List order fixes the tab indexes, 0 through 4, that every other handler relies on.
        List<BaseFragment> list = new ArrayList<>();
        //首页
        HomeIndexFragment homeIndex = HomeIndexFragment.newInstance();
        homeIndex.setTitle("首页");
        homeIndex.setIconId(R.drawable.rb_one_btn_selector);
        //直播
        VideoLiveListFgmttwo videoListFg = VideoLiveListFgmttwo.newInstance();
        videoListFg.setTitle("直播");
        videoListFg.setIconId(R.drawable.rb_five_btn_selector);
        //练习
        QuestionAllBankFgmt questAllFg = QuestionAllBankFgmt.newInstance();
        questAllFg.setTitle("练习");
        questAllFg.setIconId(R.drawable.rb_three_btn_selector);

        //社区
        CommunityFgmt communityFgmt = CommunityFgmt.newInstance();
        communityFgmt.setTitle("社区");
        communityFgmt.setIconId(R.drawable.rb_course_btn_selector);

        PersonalFgmt personalFgmt = PersonalFgmt.newInstance();
        personalFgmt.setTitle("我的");
        personalFgmt.setIconId(R.drawable.rb_four_btn_selector);
        // These settings and the DB manager are applied before the fragment is attached through
        // the adapter.
        personalFgmt.setShow(false);
        personalFgmt.setLoadCount(0);
        personalFgmt.setDBManager(dbManager);

        list.add(homeIndex);
        list.add(videoListFg);
        list.add(questAllFg);
        list.add(communityFgmt);
        list.add(personalFgmt);
        return list;
    }

    /**
     * 读写权限
     */
    private void checkRequiredPermission() {
        for (String aPermissionsArray : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, aPermissionsArray)
                != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(aPermissionsArray);
            }
        }
        // The version check runs either here or after a fully granted permission result, not both
        // on the same path.
        if (permissionsList.size() != 0) {
            ActivityCompat.requestPermissions(this,
                permissionsList.toArray(new String[permissionsList.size()]),
                REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            appVersion();
        }
    }

    /**
     * Fetches list type "1". Each course's config is appended with a "|" separator unless con
     * already contains it. For example, con "a" with courses "b" and "a" becomes "a|b", and an
     * empty con with "b" becomes "b". Listeners are then told to refresh via REFRESH_CONFIG.
     */
    private void LiveInitData() {
        DialogUtil.showLoadingDialog(this, "用户信息更新中");
        //"1"的是直播列表
        DemoApplication.getGsonApiService()
            .getUserCourseList("1", DemoApplication.getInstance().getUserInfo().getId())
            .enqueue(new Callback<UserCourseListRsp>() {
                @Override
                public void onResponse(Call<UserCourseListRsp> call,
                    Response<UserCourseListRsp> response) {
                    if (response.body() != null) {
                        UserCourseListRsp bd = response.body();
                        if (bd != null && bd.status == 200) {
                            List<UserCourseList> course = bd.data;
                            if (course != null && course.size() > 0) {
                                UserInfor userInfor = DemoApplication.getInstance().getUserInfo();
                                String con = userInfor.getConfig();
                                if (course != null && course.size() > 0) {
                                    for (UserCourseList up : course) {
                                        if (!con.contains(up.getConfig())) {
                                            if (!TextUtils.isEmpty(con)) {
                                                con = con + "|" + up.getConfig();
                                            } else {
                                                con = con + up.getConfig();
                                            }
                                        }
                                    }
                                }
                                userInfor.setConfig(con);
                                DemoApplication.getInstance().setUserInfor(userInfor);
                                //通知刷新配置
                                EventBus.getDefault()
                                    .post(new MessageEvent(BcdStatic.REFRESH_CONFIG, null));
                            }
                        }
                    }
                    // Dismissed whether or not the body held usable data, as well as on failure.
                    DialogUtil.dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<UserCourseListRsp> call, Throwable t) {
                    DialogUtil.dismissLoadingDialog();
                }
            });
    }

    /**
     * Same merge for list type "2", but no REFRESH_CONFIG event is posted.
     */
    private void LbInitData() {
        DialogUtil.showLoadingDialog(this, "用户信息更新中");
        DemoApplication.getGsonApiService()
            .getUserCourseList("2", DemoApplication.getInstance().getUserInfo().getId())
            .enqueue(new Callback<UserCourseListRsp>() {
                @Override
                public void onResponse(Call<UserCourseListRsp> call,
                    Response<UserCourseListRsp> response) {
                    // The null check on bd covers a missing body.
                    UserCourseListRsp bd = response.body();
                    if (bd != null && bd.status == 200) {
                        List<UserCourseList> course = bd.data;
                        if (course != null && course.size() > 0) {
                            UserInfor userInfor = DemoApplication.getInstance().getUserInfo();
                            String con = userInfor.getConfig();
                            if (course != null && course.size() > 0) {
                                for (UserCourseList up : course) {
                                    if (!con.contains(up.getConfig())) {
                                        if (!TextUtils.isEmpty(con)) {
                                            con = con + "|" + up.getConfig();
                                        } else {
                                            con = con + up.getConfig();
                                        }
                                    }
                                }
                            }
                            userInfor.setConfig(con);
                            DemoApplication.getInstance().setUserInfor(userInfor);
                        }
                    }

                    DialogUtil.dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<UserCourseListRsp> call, Throwable t) {
                    DialogUtil.dismissLoadingDialog();
                }
            });
    }

    /**
     * IntentType 为 login 时跳转到登录页并关闭主页
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The empty default means a missing IntentType never matches, so only an explicit "login"
        // leaves this screen.
        if ("login".equals(bundle.getString("IntentType",""))){
            startActivity(new Intent(HomeMainActivity.this, LoginAct_.class));
            finish();
        }


    }
}
