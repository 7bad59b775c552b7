/*
 * Plays a course's videos in a player that fills the top third of the screen, above a one-tab
 * pager whose catalogue fragment is the online list or the cached list, chosen by isCache. The
 * fragment gets a click callback, chlick or cacheChlick. initVideosDownPop stores the course list
 * and adapters. A video click saves the last video's progress, loads the saved resume point and
 * calls playvideo, which picks a local file or a network URL and then StartPlayer. On Wi-Fi, a
 * finished video moves to the next one through playNextOrPlayAgain. Lifecycle callbacks save watch
 * records, learn time and play position.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.okhttp.Request;
import com.valnovel.library.ValnoVel;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.VideosdwonPop;
import com.talmenia.app.activity.modular.activity.personal.PersonalSettingActivity_;
import com.talmenia.app.activity.modular.adapter.home.CourseExpandableListAdpt;
import com.talmenia.app.activity.modular.adapter.personal.CacheCourseExpandableListAdpt;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.course.CacheCourseVideosFgmt_;
import com.talmenia.app.activity.modular.fragment.course.MyCourseVideosFgmt_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.Video;
import com.talmenia.app.entity.VideoDown;
import com.talmenia.app.greendao.entity.LearnRecord;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.LearnRecordDaoUtils;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 我的课程内涵各视频连播页面
 */

@EActivity(R.layout.eduol_mycoursevoides)
public class HomeMyCourseVideosAct extends FragmentActivity implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        ValnoVel.OnNetChangeListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Passed to the catalogue fragment and the adapter, written into each ReadVideoRecord, and
     * used as the second key when looking up a saved resume record.
     */
    @Extra(value = "ItemId")
    int ItemId;
    /**
     * When present together with a nonzero Type extra, its id becomes selcourseid; it is also
     * handed to the fragment and to every VideosdwonPop.
     */
    @Extra(value = "vCourse")
    Course vCourse;
    /**
     * Stays 0 when the Type extra is absent; only a nonzero value is copied into selbxtype by
     * init.
     */
    @Extra(value = "Type")
    int stype = 0;
    @Extra(value = "orDetial")
    OrderDetial orDetial;

    /**
     * Picks the cached catalogue fragment, cacheChlick and cacheAdapter instead of the online
     * fragment, chlick and cadapter, and hides videos_zhidian and course_video_line.
     */
    @Extra(value = "isCache")
    boolean isCache;

    @ViewById(R.id.mycourse_now_wx)
    ImageView mycourse_now_wx;
    @ViewById(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;

    @ViewById(R.id.vidos_listcahe)
    TextView vidos_listcahe;//缓存视频

    @ViewById(R.id.course_video_tablayout)
    TabLayout course_video_tablayout;
    @ViewById(R.id.vPager)
    ViewPager vPager;

    @ViewById(R.id.videos_zhidian)
    View videos_zhidian;

    /**
     * Overlay shown once the last video of the last course finishes; tapping it replays the
     * adapter's current selection.
     */
    @ViewById(R.id.view_pause)
    View view_pause;
    /**
     * Cover over the player area, sized to a third of the screen height and hidden as soon as
     * StartPlayer runs.
     */
    @ViewById(R.id.view_superv)
    View view_superv;

    @ViewById(R.id.course_video_line)
    View course_video_line;

    private VideoTabViewPagerAdt fAdapter;
    private List<Fragment> fragments;
    private List<String> tabNames; //标题列表

    /**
     * Indexed by group position: listCourses.get(gp).getVideos().get(cp) is the video at a
     * catalogue position. It is filled either by initVideosDownPop or by resultCallback.
     */
    private List<Course> listCourses;//我选添加的课程
    /**
     * Its selgroupPosition and selchildpotions fields hold the playing position on the online
     * path; cacheAdapter plays the same role when isCache is true.
     */
    private CourseExpandableListAdpt cadapter;
    private CacheCourseExpandableListAdpt cacheAdapter;

    private ValnoVel player;//超级播放器

    //课程数据查询与存储
    private VideosdwonPop videosdwonPop;
    /**
     * Opened in init, opened again before each query or update, and closed in onDestroy.
     */
    private DBManager dbManager;
    private ICourse icimpl = new CourseImpl();
    private PopGg popGg;

    /**
     * A third of this value sets the player and cover heights. In landscape, windowsWidth,
     * captured once in init, sets the pause overlay height.
     */
    private int windowsHeigh;//手机高
    private int windowsWidth;//手机宽

    /**
     * Passed unchanged to the fragment and to CourseExpandableListAdpt.
     */
    int from = 1; //from 1 视频
    private int selbxtype = 0; //必修选修
    /**
     * Play position in milliseconds as read from the player; onStop copies it into the
     * application's VideoDown entry for the current video.
     */
    private int progrescnum = 0; //学习进度
    private int selcourseid = 0; //所选课程id
    private int videoID = 0;//视频id
    /**
     * Start position handed to player.play. It is loaded from the stored ReadVideoRecord for the
     * chosen video, or 0 when none exists.
     */
    private int readAllTime = 0; //已经阅读了的时间
    /**
     * Set by playvideo just before StartPlayer reads it.
     */
    private String url = "";//播放地址

    private Map<String, String> pMap = null;
    /**
     * Millisecond timestamp reset on every video switch. Records subtract it from the current time
     * to get ReadTime in milliseconds, and onStop divides that difference by 1000 for learn time.
     */
    private long isTimeOut;//浏览课程开始时间

    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * 视频选中位置和视频选中
     */
    Video selvido;

    /**
     * Updated in onConfigurationChanged and read only to size the pause overlay.
     */
    private boolean isPortrait = true;//是否竖屏
    @AfterViews
    void init() {
        // Limits FileDownloader to one network thread. If the service is not yet connected, the
        // limit is set in the bind callback once it connects; otherwise it is set at once.
        if (!FileDownloader.getImpl()
                .isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        windowsHeigh = EduolGetUtil.getWindowsHeigh(this);
        windowsWidth = EduolGetUtil.getWindowsWidth(this);

        popGg = new PopGg(this, 1);
        dbManager = new DBManager(this);
        dbManager.Open();

        // Both conditions must hold; otherwise selcourseid and selbxtype stay 0 in every record
        // this activity writes.
        if (vCourse != null && stype != 0) {
            selcourseid = vCourse.getId();
            selbxtype = stype;
        }
        if (isCache) {
            videos_zhidian.setVisibility(View.GONE);
            course_video_line.setVisibility(View.GONE);
        } else {
            videos_zhidian.setVisibility(View.VISIBLE);
            course_video_line.setVisibility(View.VISIBLE);
        }
        //初始化播放器
        initPlayer();
        InitViewPager();
        // The callback ignores its first argument and reads the video from listCourses, so passing
        // null is enough to replay the selected position.
        view_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCache) {
                    if (cacheAdapter!=null){
                        cacheChlick.TrueVidoePlay(null,cacheAdapter.selgroupPosition,cacheAdapter.selchildpotions);
                    }
                }else {
                    if (cadapter != null) {
                        chlick.TrueVidoePlay(null, cadapter.selgroupPosition, cadapter.selchildpotions);
                    }
                }

            }
        });
    }

    /**
     * Builds a pager with exactly one tab and one fragment. The fragment is created with the
     * matching click callback, so catalogue clicks reach this activity.
     */
    private void InitViewPager() {
        fragments = new ArrayList<Fragment>();
        tabNames = new ArrayList<String>();
        tabNames.add("目录");
        if (isCache) {
            fragments.add(CacheCourseVideosFgmt_.newInstance(ItemId, vCourse, stype, from, cacheChlick));
        } else {
            fragments.add(MyCourseVideosFgmt_.newInstance(ItemId, vCourse, stype, from, chlick));
        }

        fAdapter = new VideoTabViewPagerAdt(getSupportFragmentManager(), tabNames, fragments);
        vPager.setAdapter(fAdapter);
        vPager.setOffscreenPageLimit(1);

        course_video_tablayout.setNeedSwitchAnimation(true);
        course_video_tablayout.setIndicatorWidthWrapContent(true);
        course_video_tablayout.setupWithViewPager(vPager);

    }

    /**
     * Keeps the list and adapters only when listCourses is non-null; otherwise nothing is stored
     * and the cache button shows no popup. The popup's close callback refreshes whichever adapters
     * were supplied, since one of them may be null.
     */
    public void initVideosDownPop(final List<Course> listCourses,
                                  final CourseExpandableListAdpt cadapter,
                                  final CacheCourseExpandableListAdpt cacheAdapter) {
        if (listCourses != null) {
            this.listCourses = listCourses;
            this.cadapter = cadapter;
            this.cacheAdapter = cacheAdapter;
            videosdwonPop = new VideosdwonPop(this,
                    new VideosdwonPop.ICourseComfig() {
                        @Override
                        public void close() {
                            if (cadapter != null) {
                                cadapter.notifyDataSetChanged();
                            }
                            if (cacheAdapter != null) {
                                cacheAdapter.notifyDataSetChanged();
                            }
                        }
                    }, listCourses, vCourse, dbManager, orDetial);
        }
    }

    /**
     * Both applet entries open a mini program with a string resource as its path. The cache button
     * and the feedback menu have extra conditions.
     */
    @Click({R.id.vidos_listcahe, R.id.vidos_ismessg, R.id.video_suggest, R.id.vidos_share, R.id.mycourse_now_wx})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.mycourse_now_wx:
                StaticUtils.startForApple(this, getString(R.string.start_applets_add_group_index));
                break;
            case R.id.vidos_ismessg:
                StaticUtils.startForApple(this, getString(R.string.start_applets_bargain_index));
                break;
            case R.id.vidos_listcahe:
                // With the Wi-Fi-only download preference on and no Wi-Fi, the settings prompt
                // shows instead of the popup. With the preference off, the popup opens on any
                // network.
                if (SharedPreferencesUtil.getBoolean(this, BcdStatic.DOWNLOAD_WIFI)) {
                    if (EduolGetUtil.isWifi(this)) {
                        if (videosdwonPop != null) {
                            videosdwonPop.showAsDropDown(v);
                        }
                    } else {
                        //没有连接Wi-Fi提示开启
                        DownloadForWiif();
                    }
                } else {
                    if (videosdwonPop != null) {
                        videosdwonPop.showAsDropDown(v);
                    }
                }
                break;
            // Feedback opens only for a logged-in account; control then runs on into default,
            // which only breaks.
            case R.id.video_suggest:
                if (DemoApplication.getInstance().getAccount() != null) {
                    FeedbackPopMenu popmenu = new FeedbackPopMenu(this, null, 2);
                    popmenu.showAsDropDown(findViewById(R.id.video_parent));
                }
            default:
                break;
        }
    }

    /**
     * Stamps vTime, hides the cover and, when a video is selected, plays url from readAllTime.
     * Controls are hidden during the play call and shown again afterwards. Both adapters are
     * refreshed even when nothing plays, so the list redraws its selection.
     */
    private void StartPlayer() {
          vTime = System.currentTimeMillis();
        view_superv.setVisibility(View.GONE);
        if (player != null && selvido!=null) {
            player.setRender(2);
            player.setHideControl(true);
            player.setTitle("" + selvido.getVideoTitle()).play(url,readAllTime);
            player.setHideControl(false);
            progrescnum = 0;
        }

        if (cadapter != null) {
            cadapter.notifyDataSetChanged();
        }

        if (cacheAdapter != null) {
            cacheAdapter.notifyDataSetChanged();
        }

    }

    //选中播放视频
    private void playvideo(Video video){
        dbManager.Open();
        VideoCacheT vct = dbManager.SelectBySectionId(String.valueOf(video.getId()));
        if (vct!=null && vct.getSection_down_status()!=null
                &&vct.getSection_down_status().equals("1")) {
            // section_paly_time must hold a decimal integer on this branch, since Integer.parseInt
            // throws otherwise.
            progrescnum = Integer.parseInt(vct.getSection_paly_time());
            // The file name is section_name plus ".mp4", looked for first under savePathString and
            // then under savePathString2.
            File file =new File(BcdStatic.savePathString, vct.getSection_name() + ".mp4");
            if (!file.exists()){
                file = new File(BcdStatic.savePathString2, vct.getSection_name()+".mp4");
            }
            if (file.exists()) {
                //判断是否是AndroidN以及更高的版本
                if(Build.VERSION.SDK_INT>=24) {
                    try {
                        // On API 24 and above, a FileProvider content URI is built with the
                        // authority package name + ".provider". Its text up to the last '/' is
                        // kept, and the raw section name plus ".mp4" replaces the final segment.
                        // If building the URI throws, url keeps its previous value.
                        String sss = String.valueOf(FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",file));
                        url =  sss.substring(0, sss.lastIndexOf("/") + 1)+vct.getSection_name()+".mp4";
                    } catch (Throwable th) {
                    }
                } else {
                    url = "file://" + vct.getSection_down_over_url();
                }
                StartPlayer();
            } else {

                // A row marked downloaded whose file is on neither path falls back to streaming,
                // with each "tk" in the URL replaced by "s1.v".
                url = selvido.getVideoUrl().replace("tk", "s1.v");
                StartPlayer();
            }

        } else {

            // Sends a JAnalytics count event for each online play. Any play time kept in the
            // application's download map for this video is copied into progrescnum before
            // streaming starts.
            CountEvent countEvent = new CountEvent("onlineplay");
            countEvent.addKeyValue("onlineplay", "HomeMyCourseVideosAct");
            JAnalyticsInterface.onEvent(this, countEvent);
            if (DemoApplication.getInstance().getVideodown(selvido.getId()) != null) {
                progrescnum = DemoApplication.getInstance().getVideodown(selvido.getId()).getPlaytime();
            }
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();
        }
    }


    /**
     * Sizes the player and its cover to a third of the screen height, then registers network and
     * playback listeners; only network changes and completion have behaviour.
     */
    private void initPlayer() {
        player = (ValnoVel) findViewById(R.id.view_super_player);
        view_superv.getLayoutParams().height = windowsHeigh / 3;
        view_superv.requestLayout();
        player.getLayoutParams().height = windowsHeigh / 3;
        player.requestLayout();

        player.setIscaletup(new ValnoVel.IScaletupe() {
            @Override
            public void VideoSetting() {

            }
        });
        player.setNetChangeListener(true)//设置监听手机网络变化
                .setOnNetChangeListener(this)//实现网络变化回调
                .onPrepared(new ValnoVel.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                    }
                }) //播放器准备好的监听
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // Auto-advance happens only on Wi-Fi. On any other network the player
                        // stops after the current video.
                        if (!EduolGetUtil.isWifi(HomeMyCourseVideosAct.this)){
                            return;
                        }
                        if (isCache) {
                            if (cacheAdapter != null) {
                                playNextOrPlayAgain(cacheAdapter.selgroupPosition, cacheAdapter.selchildpotions);
                            }
                        } else {
                            if (cadapter != null) {
                                playNextOrPlayAgain(cadapter.selgroupPosition, cadapter.selchildpotions);
                            }

                        }
                    }
                }) //播放完成的监听
                .onInfo(new ValnoVel.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                })  //获取播放信息的监听

                .onError(new ValnoVel.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {

                    }
                })  //播放错误的监听

                .setTitle("视频播放");  //设置播放窗口的标题

        player.setScaleType("fitXY");
        player.setPlayerWH(0, windowsHeigh / 3);


    }
    /**
     * Called when a video finishes. It stores a record for the finished video with ReadAllTime 0,
     * clears selvido so the next switch does not record it again, then picks the next position.
     * With two courses of 3 and 2 videos, finishing (0,2) plays (1,0), finishing (1,0) plays
     * (1,1), and finishing (1,1) shows the pause overlay. A group index at or beyond
     * listCourses.size() does nothing.
     */
    public void playNextOrPlayAgain(int selgroupPosition, int selchildpotions) {
        if (listCourses != null && selgroupPosition < listCourses.size()) {
            List<Video> videos=listCourses.get(selgroupPosition).getVideos();
            if (videos != null && !videos.isEmpty()&&selchildpotions < videos.size()) {
                Video mVideo = videos.get(selchildpotions);
                if (mVideo != null) {
                    if (player != null) {
                        User user = DemoApplication.getInstance().getAccount();
                        if (user != null) {
                            ReadVideoRecord readrecord = new ReadVideoRecord();
                            readrecord.setUserId(user.getId());
                            readrecord.setItemId(ItemId);
                            readrecord.setVideoId(mVideo.getId());
                            readrecord.setSubcourseId(selcourseid);
                            readrecord.setMateriaProperId(selbxtype);
                            readrecord.setVideoName(mVideo.getVideoTitle());
                            // Whole milliseconds since the video was selected, narrowed to int.
                            readrecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                            readrecord.setReadAllTime(0);
                            readrecord.setAllTime(player.getDuration());
                            readrecord.setUpLoadState(0);
                            new ReadVideoRecordUtils().insert(readrecord);
                        }

                    }

                }
                if (selvido!=null){
                    selvido=null;
                }
                if (selchildpotions==videos.size()-1){//到最后一个子条目了
                    //播放下一集
                    if (selgroupPosition==listCourses.size()-1){//到了最后一课
                        // Matches the overlay to the player area: a third of the screen height in
                        // portrait, or the width captured in init otherwise.
                        if (isPortrait) {
                            view_pause.getLayoutParams().height = windowsHeigh / 3;
                            view_pause.requestLayout();
                        } else {
                            view_pause.getLayoutParams().height = windowsWidth;
                            view_pause.requestLayout();
                        }
                        view_pause.setVisibility(View.VISIBLE);
                    }else {
                        //播放下一课的第一个条目
                        playFirstOfCourse(selgroupPosition+1);

                    }
                }else {
                    //播放该课的下一个条目
                    if (isCache){
                        // Same course, next video. The callback records nothing more, because
                        // selvido was cleared above.
                        cacheChlick.TrueVidoePlay(null,selgroupPosition,selchildpotions+1);
                    }else {
                        chlick.TrueVidoePlay(null,selgroupPosition,selchildpotions+1);
                    }
                }

            } else {
                //播放下一课的第一个条目
                if (selgroupPosition==listCourses.size()-1){//到了最后一课
                    if (isPortrait) {
                        view_pause.getLayoutParams().height = windowsHeigh / 3;
                        view_pause.requestLayout();
                    } else {
                        view_pause.getLayoutParams().height = windowsWidth;
                        view_pause.requestLayout();
                    }
                    view_pause.setVisibility(View.VISIBLE);
                }else {
                    //播放下一课的第一个条目
                    playFirstOfCourse(selgroupPosition+1);
                }

            }
        }
    }

    // Plays the first video of the given course, or moves past it when it has no videos.
    private void playFirstOfCourse(int gp) {
        List<Video> next = listCourses.get(gp).getVideos();
        if (next == null || next.isEmpty()) {
            playNextOrPlayAgain(gp, 0);
        } else if (isCache) {
            cacheChlick.TrueVidoePlay(null, gp, 0);
        } else {
            chlick.TrueVidoePlay(null, gp, 0);
        }
    }

    // 课程列表加载回调
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onResponse(String response) {
            if (response != null && !response.equals("") && EduolGetUtil.ReJsonStr(response) == 1) {
                listCourses = icimpl.listCourseDate(response, true);
                if (listCourses != null) {
                    cadapter = new CourseExpandableListAdpt(HomeMyCourseVideosAct.this, listCourses, chlick, true, from, ItemId);
                    videosdwonPop = new VideosdwonPop(HomeMyCourseVideosAct.this,
                            new VideosdwonPop.ICourseComfig() {
                                @Override
                                public void close() {
                                    if (cadapter != null) {
                                        cadapter.notifyDataSetChanged();
                                    }
                                }
                            }, listCourses, vCourse, dbManager, orDetial);
                    mycourse_explist.setAdapter(cadapter);
                    mycourse_explist.setDividerHeight(0);
                    mycourse_explist.setOnChildClickListener(HomeMyCourseVideosAct.this);
                    mycourse_explist.setOnGroupClickListener(HomeMyCourseVideosAct.this);
                    mycourse_explist.setOnHeaderUpdateListener(HomeMyCourseVideosAct.this);
                    // Read once before expanding; while every group is still collapsed, this count
                    // equals the number of groups.
                    int count = mycourse_explist.getCount();
                    for (int i = 0; i < count; i++) {
                        mycourse_explist.expandGroup(i);
                    }
                }
            }
        }

        @Override
        public void onError(Request request, Exception e) {
        }
    };

    /**
     * Handles catalogue clicks on the online path. The info argument is unused: the video is taken
     * from listCourses by gp and cp.
     */
    public CourseExpandableListAdpt.ChlickVidoe chlick = new CourseExpandableListAdpt.ChlickVidoe() {
        @Override
        public void FalseVidoePlay() {
            EduolGetUtil.GetBug(HomeMyCourseVideosAct.this);
        }

        @Override
        public void TrueVidoePlay(Video info, int gp, int cp) {
            if (view_pause.getVisibility() == View.VISIBLE) {
                view_pause.setVisibility(View.GONE);
            }
            // Saves the outgoing video's position as ReadAllTime, but only if playback got past 0
            // and an account is logged in.
            if (selvido != null && player != null &&player.getCurrentPosition() > 0) {
                User user = DemoApplication.getInstance().getAccount();
                if (user != null) {
                    ReadVideoRecord readrecord = new ReadVideoRecord();
                    readrecord.setUserId(user.getId());
                    readrecord.setItemId(ItemId);
                    readrecord.setVideoId(selvido.getId());
                    readrecord.setSubcourseId(selcourseid);
                    readrecord.setMateriaProperId(selbxtype);
                    readrecord.setVideoName(selvido.getVideoTitle());
                    readrecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                    readrecord.setReadAllTime(player.getCurrentPosition());
                    readrecord.setAllTime(player.getDuration());
                    readrecord.setUpLoadState(0);
                    new ReadVideoRecordUtils().insert(readrecord);
                }
            }
            isTimeOut = System.currentTimeMillis();

                // gp and cp must index an existing video, and listCourses must already be set.
                selvido =listCourses.get(gp).getVideos().get(cp);

            if (selvido != null) {
                ReadVideoRecord readrecord = new ReadVideoRecordUtils()
                        .SelectbyVideoId(selvido.getId(), ItemId);
                if (readrecord != null) {
                    readAllTime = readrecord.getReadAllTime();
                } else {
                    readAllTime = 0;
                }
                // The selection is set before playvideo, so the adapter refresh in StartPlayer
                // shows the new selection. Completion and the pause overlay read the position back
                // from these fields.
                cadapter.selchildpotions = cp;
                cadapter.selgroupPosition = gp;
                playvideo(selvido);
                if (selvido.getCoursewareUrl() != null) {//判断有课件
                    if (fragments != null && !fragments.isEmpty()) {
                    }
                }

            }
        }
    };

    /**
     * Same flow as chlick for cached videos, but it writes the selected position into
     * cacheAdapter, so isCache must be true whenever it is used.
     */
    public CacheCourseExpandableListAdpt.ChlickVidoe cacheChlick = new CacheCourseExpandableListAdpt.ChlickVidoe() {
        @Override
        public void FalseVidoePlay() {
            EduolGetUtil.GetBug(HomeMyCourseVideosAct.this);
        }
        @Override
        public void TrueVidoePlay(Video info, int gp, int cp) {
            if (view_pause.getVisibility() == View.VISIBLE) {
                view_pause.setVisibility(View.GONE);
            }
            if (selvido != null && player != null &&player.getCurrentPosition() > 0) {
                User user = DemoApplication.getInstance().getAccount();
                if (user != null) {
                    ReadVideoRecord readrecord = new ReadVideoRecord();
                    readrecord.setUserId(user.getId());
                    readrecord.setItemId(ItemId);
                    readrecord.setVideoId(selvido.getId());
                    readrecord.setSubcourseId(selcourseid);
                    readrecord.setMateriaProperId(selbxtype);
                    readrecord.setVideoName(selvido.getVideoTitle());
                    readrecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                    readrecord.setReadAllTime(player.getCurrentPosition());
                    readrecord.setAllTime(player.getDuration());
                    readrecord.setUpLoadState(0);
                    new ReadVideoRecordUtils().insert(readrecord);
                }
            }
            isTimeOut = System.currentTimeMillis();

            selvido =listCourses.get(gp).getVideos().get(cp);

            if (selvido != null) {
                ReadVideoRecord readrecord = new ReadVideoRecordUtils()
                        .SelectbyVideoId(selvido.getId(), ItemId);
                if (readrecord != null) {
                    readAllTime = readrecord.getReadAllTime();
                } else {
                    readAllTime = 0;
                }
                cacheAdapter.selchildpotions = cp;
                cacheAdapter.selgroupPosition = gp;
                playvideo(selvido);
                if (selvido.getCoursewareUrl() != null) {//判断有课件
                    if (fragments != null && !fragments.isEmpty()) {
                    }
                }

            }
        }
    };

    /**
     * Returning true marks the group click as handled, so tapping a header never collapses the
     * groups expanded in resultCallback.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }

    /**
     * The header is inflated with no parent, so list layout params are set by hand. Clearing the
     * click listener keeps the header from taking the group's click behaviour.
     */
    @Override
    public View getPinnedHeader() {
        View headerView = (View) getLayoutInflater().inflate(
                R.layout.mycourse_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, and the header is left as it was. Titles are read from
        // cadapter's groups.
        if (firstVisibleGroupPos != -1) {
            Course firstVisibleGroup = (Course) cadapter
                    .getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView
                    .findViewById(R.id.mycourse_group_contitle);
            textView.setText(firstVisibleGroup.getName());
        }
    }


    @Override
    public void onMobile() {

    }

    /**
     * Only loss of connection and no available network are reported to the user; mobile and Wi-Fi
     * changes have no effect.
     */
    @Override
    public void onDisConnect() {
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoAvailable() {
        Toast.makeText(this, "无网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWifi() {

    }
    /**
     * Pauses playback, then stores the current position as ReadAllTime for a logged-in user.
     * Choosing the same video later makes TrueVidoePlay look this position up again. After a
     * completion selvido is null, so nothing is stored.
     */
    protected void onPause() {
        super.onPause();

        if (player != null) {
            player.onPause();
        }

        if (selvido != null && player!=null) {
            User user = DemoApplication.getInstance().getAccount();
            if (user != null) {
                ReadVideoRecord readrecord = new ReadVideoRecord();
                readrecord.setUserId(user.getId());
                readrecord.setItemId(ItemId);
                readrecord.setVideoId(selvido.getId());
                readrecord.setSubcourseId(selcourseid);
                readrecord.setMateriaProperId(selbxtype);
                readrecord.setVideoName(selvido.getVideoTitle());
                readrecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                readrecord.setReadAllTime(player.getCurrentPosition());
                readrecord.setAllTime(player.getDuration());
                readrecord.setUpLoadState(0);
                new ReadVideoRecordUtils().insert(readrecord);
            }
        }


    }
    /**
     * Resumes the player. If the download popup was showing, it is dismissed and rebuilt with the
     * same list, course, database and order, then shown again under the cache button.
     */
    protected void onResume() {
        super.onResume();

        if (player != null) {
            player.onResume();
        }
        if (videosdwonPop != null && listCourses != null
                && videosdwonPop.IsShowing()) {
            videosdwonPop.dimissWindow();
            videosdwonPop = null;
            videosdwonPop = new VideosdwonPop(this,
                    new VideosdwonPop.ICourseComfig() {
                        @Override
                        public void close() {
                            if (cadapter != null) {
                                cadapter.notifyDataSetChanged();
                            }
                            if (cacheAdapter != null) {
                                cacheAdapter.notifyDataSetChanged();
                            }

                        }
                    }, listCourses, vCourse, dbManager, orDetial);
            videosdwonPop.showAsDropDown(vidos_listcahe);
        }

    }

    /**
     * The position goes into SetVideoRecord in whole seconds: 125400 ms gives 125. It is 0 when
     * the player is not currently playing.
     */
    @Override
    public void finish() {
        if (selvido != null) {
            EduolGetUtil.SetVideoRecord(this, player != null && player.isPlaying() ? player.getCurrentPosition() / 1000 : 0, selvido.getId());
        }
        super.finish();
    }
    /**
     * Adds the seconds since the video was selected to a learn record dated today, through
     * insertOrUpdate with mode 1. It then saves the position into the application's download map,
     * updating the existing entry or creating one through VideoDownSave(false).
     */
    protected void onStop() {

        if (selvido != null &&player!=null) {
            // isTimeOut is 0 only before any video was chosen; the check keeps a full epoch span
            // from being recorded as learn time.
            if (DemoApplication.getInstance().getAccount() != null && isTimeOut != 0) {
                LearnRecord record = new LearnRecord();
                record.setUserId(DemoApplication.getInstance().getAccount().getId());
                record.setCourseId(EduolGetUtil.getCourseIdForApplication());
                record.setRecordDate(EduolGetUtil.getTodayDate());
                record.setLearnTime((int) ((System.currentTimeMillis() - isTimeOut) / 1000));
                new LearnRecordDaoUtils().insertOrUpdate(record, 1);
            }
            progrescnum =player.getCurrentPosition();
            //增加缓存视频 //获取当前视频并记录当前视频播放进度
            VideoDown vd = DemoApplication.getInstance()
                    .getVideodown(selvido.getId());
            if (vd != null) {
                vd.setPlaytime(progrescnum);
                DemoApplication.getInstance().setVideodown(selvido.getId(), vd);
            } else {
                VideoDownSave(false);
            }
        }

        super.onStop();

    }

    /**
     * Writes the final position, as a decimal string, into the cache table row for the section
     * before the player is destroyed, because the position cannot be read afterwards. The database
     * is closed last.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            if (selvido!=null){
                progrescnum = player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selvido.getId()), String.valueOf(progrescnum));
            }
            player.onDestroy();
        }
        dbManager.Close();
    }
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        int orientation = newConfig.orientation;
        // 1 is Configuration.ORIENTATION_PORTRAIT; landscape and undefined orientations both count
        // as not portrait.
        if (orientation == 1) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
    }

    public void onBackPressed() {
        // The player gets the back press first and consumes it when its onBackPressed returns
        // true; only otherwise does the activity handle it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMShare SDK. The settings screen opened with request code 1
        // gets no other handling here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,
                data);
    }

    //没有连接Wi-Fi提示开启
    private void DownloadForWiif() {
        String msg = getString(R.string.video_live_video_download_wifi);
        String defb = getString(R.string.confirm);
        String canc = getString(R.string.cancel);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                startActivityForResult(new Intent(HomeMyCourseVideosAct.this, PersonalSettingActivity_.class), 1);
                sDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        };
        SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(this, msg, canc, defb, canclListener, confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Stores the selected video in the application's download map under its id. It records
     * progrescnum as the play time, the rewritten stream URL and the name id + ".mp4". Nothing is
     * stored when no video is selected or its id is null.
     */
    public void VideoDownSave(boolean cacheState) {

        VideoDown vd = new VideoDown();
        if (selvido != null && selvido.getId() != null) {
            vd.setVid(selvido.getId());
            vd.setCacheState(cacheState);
            vd.setPlaytime(progrescnum);
            vd.setPath( selvido.getVideoUrl().replace("tk","s1.v"));
            vd.setVname(selvido.getId() + ".mp4");
            DemoApplication.getInstance().setVideodown(selvido.getId(),vd);
        }
    }
    /**
     * Set to System.currentTimeMillis() each time StartPlayer runs.
     */
    long vTime =0;
}
