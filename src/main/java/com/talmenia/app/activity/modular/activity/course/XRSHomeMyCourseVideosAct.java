/*
 * Plays a course's videos in an embedded player that sits above a single catalog tab, taking each
 * video from a finished download when one exists and otherwise from its online address. init binds
 * the downloader service, opens the database, sizes the player and builds the catalog fragment,
 * handing it either the online click callback (chlick) or the download callback (cacheChlick)
 * depending on isCache. The course list and adapters reach the activity through initVideosDownPop
 * or resultCallback, and both callbacks index into that list, so it must be set before any video
 * is picked. Picking a video saves a watch record for the previous one, stores the new position in
 * the adapter, and calls playvideo, which builds url and calls StartPlayer. Lifecycle methods save
 * watch records, learning time and resume positions. The player's completion listener moves on
 * through playNextOrPlayAgain.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
 * 视频播放界面
 */
@EActivity(R.layout.eduol_mycoursevoides)
public class
XRSHomeMyCourseVideosAct extends FragmentActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ValnoVel.OnNetChangeListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Filled in init before initPlayer runs, because the player, its placeholder and the replay
     * overlay are all sized from a third of this height.
     */
    private int windowsHeigh;//屏幕的高
    private int windowsWidth;//屏幕的宽

    /**
     * When non-null and stype is non-zero, its id becomes selcourseid, which goes into every saved
     * watch record.
     */
    @Extra("vCourse")
    Course vCourse;
    @Extra("orDetial")
    OrderDetial orDetial;
    /**
     * A value of 0 leaves selcourseid and selbxtype at 0; any other value is copied into
     * selbxtype.
     */
    @Extra("Type")
    int stype = 0;
    /**
     * Written into every ReadVideoRecord and used together with the video id to look up earlier
     * records.
     */
    @Extra("ItemId")
    int ItemId;
    /**
     * Decides which fragment, adapter and click callback are used throughout: the download ones
     * when true, the online ones when false.
     */
    @Extra("isCache")
    boolean isCache;
    /**
     * Stays 1 in this class; it is passed on to the catalog fragment and to the adapter built in
     * resultCallback.
     */
    int from = 1;
    @ViewById(R.id.vPager)
    ViewPager vPager;
    @ViewById(R.id.course_video_tablayout)
    TabLayout course_video_tablayout;
    private List<Fragment> fragments;
    /**
     * Groups are indexed by an adapter's selgroupPosition and each group's videos by
     * selchildpotions; both click callbacks read from this list.
     */
    private List<Course> listCourses;
    private List<String> tabNames;
    private VideoTabViewPagerAdt fAdapter;

    private ValnoVel player;// 播放器
    @ViewById(R.id.view_superv)
    View view_superv;// 播放器占位图
    /**
     * These adapters hold the selected group and child, which the completion listener and the
     * replay overlay read to know what just played.
     */
    private CourseExpandableListAdpt cadapter;
    private CacheCourseExpandableListAdpt cacheAdapter;
    @ViewById(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;

    @ViewById(R.id.vidos_listcahe)
    TextView vidos_listcahe;//控制缓存列表的Text

    @ViewById(R.id.videos_zhidian)
    View videos_zhidian;
    @ViewById(R.id.course_video_line)
    View course_video_line;

    @ViewById(R.id.mycourse_now_wx)
    ImageView mycourse_now_wx;
    private ICourse icimpl = new CourseImpl();
    private DBManager dbManager;
    /**
     * Both values come from the extras in init and are copied into every ReadVideoRecord.
     */
    private int selbxtype = 0;
    /**
     * Start position handed to player.play; StartPlayer overwrites it with the value stored under
     * the video title, and resets it to 0 once play has been called.
     */
    private int progrescnum = 0;
    private int selcourseid = 0;
    private int videoID = 0;
    private int readAllTime = 0;
    /**
     * Set by playvideo just before StartPlayer reads it, so it always holds the address of the
     * latest pick.
     */
    private String url = "";
    private VideosdwonPop videosdwonPop;
    private PopGg popGg;
    private Map<String, String> pMap = null;
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * Time in milliseconds when the current video was picked; elapsed time from it gives readTime
     * in milliseconds and learning time in seconds. It stays 0 until the first pick.
     */
    private long isTimeOut;
    /**
     * Updated in onConfigurationChanged and used to choose the replay overlay's height.
     */
    private boolean isPortrait = true;// 是否竖屏


    @AfterViews
    void init() {
        // The download concurrency limit of 1 is set right away when the service is already bound;
        // otherwise it is set once binding finishes.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    //设置下载任务数
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            //设置下载任务数
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        // Screen size has to be known before initPlayer, which sizes views from windowsHeigh.
        windowsHeigh = EduolGetUtil.getWindowsHeigh(this);
        windowsWidth = EduolGetUtil.getWindowsWidth(this);
        popGg = new PopGg(this, 1);
        dbManager = new DBManager(this);
        // Opened here and closed only in onDestroy; playvideo and onDestroy call Open again before
        // they query.
        dbManager.Open();
        if (vCourse != null) {
            // With stype 0 the course id is ignored even when a course was passed in.
            if (stype != 0) {
                selcourseid = vCourse.getId();
                selbxtype = stype;
            }
        }
        // Hides these two views in download mode and shows them otherwise.
        if (isCache) {
            videos_zhidian.setVisibility(View.GONE);
            course_video_line.setVisibility(View.GONE);
        } else {
            videos_zhidian.setVisibility(View.VISIBLE);
            course_video_line.setVisibility(View.VISIBLE);
        }
        initPlayer();
        InitViewPager();
        // The overlay replays the position currently stored in the active adapter; after the last
        // video of the last course that is still the last video, so a tap plays it again.
        view_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCache) {
                    if (cacheAdapter != null) {
                        cacheChlick.TrueVidoePlay(null, cacheAdapter.selgroupPosition, cacheAdapter.selchildpotions);
                    }
                } else {
                    if (cadapter != null) {
                        chlick.TrueVidoePlay(null, cadapter.selgroupPosition, cadapter.selchildpotions);
                    }
                }
            }
        });
    }

    /**
     * Builds one tab, "目录", whose fragment receives the click callback that matches isCache, so
     * picks made in the catalog come back to chlick or cacheChlick.
     */
    private void InitViewPager() {
        fragments = new ArrayList<>();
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
        //tab滚动动画
        course_video_tablayout.setNeedSwitchAnimation(true);
        //指示器宽度包裹内容
        course_video_tablayout.setIndicatorWidthWrapContent(true);
        //tab和viewPager联动
        course_video_tablayout.setupWithViewPager(vPager);
    }


    /**
     * Entry point that shares the course list and adapters with the activity; a null list leaves
     * every field unchanged. Either adapter may be null, and the popup's close callback refreshes
     * whichever ones are present.
     */
    public void initVideosDownPop(final List<Course> course, final CourseExpandableListAdpt adapter, final CacheCourseExpandableListAdpt acAdapter) {
        if (course != null) {
            listCourses = course;
            cadapter = adapter;
            cacheAdapter = acAdapter;
            videosdwonPop = new VideosdwonPop(this, new VideosdwonPop.ICourseComfig() {
                @Override
                public void close() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (acAdapter != null) {
                        acAdapter.notifyDataSetChanged();
                    }
                }
            }, listCourses, vCourse, dbManager, orDetial);
        }
    }


    /**
     * Click handler for the catalog's action buttons. The two mini-program buttons open targets
     * taken from string resources, and feedback opens only when an account is logged in.
     */
    @Click({R.id.vidos_listcahe, R.id.vidos_ismessg, R.id.video_suggest, R.id.vidos_share, R.id.mycourse_now_wx})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.mycourse_now_wx:
                StaticUtils.startForApple(XRSHomeMyCourseVideosAct.this, getString(R.string.start_applets_add_group_index));
                break;
            case R.id.video_suggest:
                if (DemoApplication.getInstance().getAccount() != null) {
                    FeedbackPopMenu feedbackPopMenu = new FeedbackPopMenu(XRSHomeMyCourseVideosAct.this, null, 2);
                    feedbackPopMenu.showAsDropDown(findViewById(R.id.video_parent));
                }
                break;
            case R.id.vidos_listcahe:
                // With the Wi-Fi-only preference on, the download popup opens only on Wi-Fi and a
                // settings prompt appears otherwise; with it off, the popup always opens. It stays
                // closed while videosdwonPop is still null.
                boolean isWiffi = SharedPreferencesUtil.getBoolean(XRSHomeMyCourseVideosAct.this, BcdStatic.DOWNLOAD_WIFI);
                if (isWiffi) {
                    boolean isok = EduolGetUtil.isWifi(XRSHomeMyCourseVideosAct.this);
                    if (isok) {
                        if (videosdwonPop != null) {
                            videosdwonPop.showAsDropDown(view);
                        }
                    } else {
                        DownloadForWiif();
                    }
                } else {
                    if (videosdwonPop != null) {
                        videosdwonPop.showAsDropDown(view);
                    }
                }
                break;
            case R.id.vidos_ismessg:
                StaticUtils.startForApple(XRSHomeMyCourseVideosAct.this, getString(R.string.start_applets_bargain_index));
                break;
        }
    }

    // 开始播放
    private void StartPlayer() {
        // vTime records when the latest playback began, in milliseconds.
        vTime = System.currentTimeMillis();
        view_superv.setVisibility(View.GONE);
        if (player != null && selvido != null) {
            // The stored position is keyed by video title and must be a numeric string, since
            // Integer.parseInt throws on anything else. onStop writes this key, so reopening a
            // title resumes where it stopped.
            String timestr = DemoApplication.getInstance().getValueForApplication(selvido.getVideoTitle());
            progrescnum = Integer.parseInt(timestr);
            player.setRender(2);
            // Controls are hidden while play is called and shown again afterwards.
            player.setHideControl(true);
            player.setTitle("" + selvido.getVideoTitle()).play(url, progrescnum);
            progrescnum = 0;
            player.setHideControl(false);
        }
        // Refreshing the adapters lets the catalog show the new selection.
        if (cadapter != null) {
            cadapter.notifyDataSetChanged();
        }
        if (cacheAdapter != null) {
            cacheAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses a playback source. If no downloaded row exists with status "1", the online address
     * is used; otherwise a local file is tried first and the online address is the fallback. Both
     * paths end in StartPlayer.
     */
    private void playvideo(Video selvido2) {
        // Opened again before the query, like every other database read in this class.
        dbManager.Open();
        VideoCacheT vidcacheT = dbManager.SelectBySectionId(String.valueOf(selvido2.getId()));
        // Example: a missing row, a null status or a status of "0" all take the online branch;
        // only "1" takes the local branch.
        if ((vidcacheT == null) || ((vidcacheT.getSection_down_status() == null) || (!vidcacheT.getSection_down_status().equals("1")))) {
            CountEvent countEvent = new CountEvent("onlineplay");
            countEvent.addKeyValue("onlineplay", "HomeMyCourseVideosAct");
            JAnalyticsInterface.onEvent(XRSHomeMyCourseVideosAct.this, countEvent);
            // The in-memory download record, if any, supplies a start position, though StartPlayer
            // replaces it with the position stored under the title.
            VideoDown videoDown = DemoApplication.getInstance().getVideodown(selvido2.getId());
            if (videoDown != null) {
                progrescnum = videoDown.getPlaytime();
            }
            StringBuilder sb = new StringBuilder();
            String vurl = selvido2.getVideoUrl();
            // Every "tk" in the address is replaced with "s1.v", so "abtkcd" becomes "abs1.vcd";
            // the StringBuilder only copies the result.
            String replace = vurl.replace("tk", "s1.v");
            vurl = sb.append(replace).toString();
            url = vurl;
            StartPlayer();

        } else {
            // The stored play time must be numeric, otherwise Integer.parseInt throws before any
            // file is checked.
            progrescnum = Integer.parseInt(vidcacheT.getSection_paly_time());
            // The file is named after the section; the first save directory is checked before the
            // second.
            File file = new File(BcdStatic.savePathString, vidcacheT.getSection_name() + ".mp4");
            if (!file.exists()) {
                file = new File(BcdStatic.savePathString2, vidcacheT.getSection_name() + ".mp4");
            }
            if (file.exists()) {
                //下载的SD卡
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Uri uri = FileProvider.getUriForFile(XRSHomeMyCourseVideosAct.this, getApplicationContext().getPackageName() + ".provider", file);
                        String pathUri = String.valueOf(uri);
                        pathUri = pathUri.substring(0, pathUri.lastIndexOf("/") + 1) + vidcacheT.getSection_name() + ".mp4";
                        url = pathUri;
                    } catch (Throwable e) {
                    }
                } else {
                    // Older versions play straight from the stored download path as a file URI.
                    url = "file://" + vidcacheT.getSection_down_over_url();
                }

                StartPlayer();
            } else {
                //点播
                StringBuilder sb = new StringBuilder();
                String vurl = selvido2.getVideoUrl();
                String replace = vurl.replace("tk", "s1.v");
                vurl = sb.append(replace).toString();
                url = vurl;
                StartPlayer();
            }
        }
    }

    long vTime = 0;
    /**
     * The video now selected; null before the first pick and after playNextOrPlayAgain clears it.
     */
    Video selvido;
    /**
     * Online-mode callback passed to the catalog fragment and called from the replay overlay and
     * auto-advance; the vido argument is ignored, and the video comes from listCourses by
     * position.
     */
    CourseExpandableListAdpt.ChlickVidoe chlick = new CourseExpandableListAdpt.ChlickVidoe() {

        @Override
        public void TrueVidoePlay(Video vido, int selgroupPosition,
                                  int selchildpotions) {
            // Any new pick hides the end-of-list overlay.
            if (view_pause.getVisibility() == View.VISIBLE) {
                view_pause.setVisibility(View.GONE);
            }

            // Saves a record for the outgoing video, but only once the player has advanced past 0
            // and an account is logged in. readTime is milliseconds since isTimeOut, and
            // readAllTime is the current position.
            if (selvido != null && player != null && player.getCurrentPosition() > 0
                    && DemoApplication.getInstance().getAccount() != null) {
                ReadVideoRecord readVideoRecord = new ReadVideoRecord();//创建实体类
                readVideoRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
                readVideoRecord.setItemId(ItemId);
                readVideoRecord.setVideoId(selvido.getId());
                readVideoRecord.setSubcourseId(selcourseid);
                readVideoRecord.setMateriaProperId(selbxtype);
                readVideoRecord.setVideoName(selvido.getVideoTitle());
                readVideoRecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                readVideoRecord.setReadAllTime(player.getCurrentPosition());
                readVideoRecord.setAllTime(player.getDuration());
                readVideoRecord.setUpLoadState(0);//上传状态

                new ReadVideoRecordUtils().insert(readVideoRecord);
            }

            // The timer restarts for the new video before it is chosen, so the next record
            // measures only this video.
            isTimeOut = System.currentTimeMillis();
            // Positions must be valid for listCourses; an index out of range throws, and a null
            // list throws before any lookup.
            selvido = listCourses.get(selgroupPosition).getVideos().get(selchildpotions);
            if (selvido != null) {
                // readAllTime is refreshed from any earlier record for this video and item, or
                // reset to 0.
                ReadVideoRecord readVideoRecord = new ReadVideoRecordUtils().SelectbyVideoId(selvido.getId(), ItemId);
                if (readVideoRecord != null) {
                    readAllTime = readVideoRecord.getReadAllTime();
                } else {
                    readAllTime = 0;
                }

                // Stored in the online adapter, which must already exist; the completion listener
                // and the overlay read these fields back.
                cadapter.selchildpotions = selchildpotions;
                cadapter.selgroupPosition = selgroupPosition;
                playvideo(selvido);
                if (selvido.getCoursewareUrl() != null) {
                    if (fragments != null) {
                        if (!fragments.isEmpty()) {
                        }
                    }
                }
            }
        }

        @Override
        public void FalseVidoePlay() {
            // A failed pick is passed to EduolGetUtil.GetBug.
            EduolGetUtil.GetBug(XRSHomeMyCourseVideosAct.this);
        }
    };
    /**
     * Same flow as chlick, but the selection is stored in cacheAdapter, which the completion
     * listener and overlay read in download mode.
     */
    CacheCourseExpandableListAdpt.ChlickVidoe cacheChlick = new CacheCourseExpandableListAdpt.ChlickVidoe() {

        @Override
        public void TrueVidoePlay(Video vido, int selgroupPosition, int selchildpotions) {
            // Hides the end-of-list overlay, as chlick does.
            if (view_pause.getVisibility() == View.VISIBLE) {
                view_pause.setVisibility(View.GONE);
            }
            // The outgoing video is recorded under the same conditions as in chlick.
            if (selvido != null && player != null && player.getCurrentPosition() > 0
                    && DemoApplication.getInstance().getAccount() != null) {
                ReadVideoRecord readVideoRecord = new ReadVideoRecord();//创建实体类
                readVideoRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
                readVideoRecord.setItemId(ItemId);
                readVideoRecord.setVideoId(selvido.getId());
                readVideoRecord.setSubcourseId(selcourseid);
                readVideoRecord.setMateriaProperId(selbxtype);
                readVideoRecord.setVideoName(selvido.getVideoTitle());
                readVideoRecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                readVideoRecord.setReadAllTime(player.getCurrentPosition());
                readVideoRecord.setAllTime(player.getDuration());
                readVideoRecord.setUpLoadState(0);//上传状态

                new ReadVideoRecordUtils().insert(readVideoRecord);
            }
            isTimeOut = System.currentTimeMillis();
            // Same indexing rules as chlick: positions must fit listCourses.
            selvido = listCourses.get(selgroupPosition).getVideos().get(selchildpotions);
            if (selvido != null) {
                ReadVideoRecord readVideoRecord = new ReadVideoRecordUtils().SelectbyVideoId(selvido.getId(), ItemId);
                if (readVideoRecord != null) {
                    readAllTime = readVideoRecord.getReadAllTime();
                } else {
                    readAllTime = 0;
                }

                // cacheAdapter must be non-null here.
                cacheAdapter.selchildpotions = selchildpotions;
                cacheAdapter.selgroupPosition = selgroupPosition;
                playvideo(selvido);
                if (selvido.getCoursewareUrl() != null) {
                    if (fragments != null) {
                        if (!fragments.isEmpty()) {
                        }
                    }
                }
            }
        }

        @Override
        public void FalseVidoePlay() {
            // Failed picks go to EduolGetUtil.GetBug, as in chlick.
            EduolGetUtil.GetBug(XRSHomeMyCourseVideosAct.this);
        }
    };

    /**
     * 课程数据获取
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        // Request errors are ignored, so the list stays as it was.
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String url) {
            // A response is used only when it is non-empty and EduolGetUtil.ReJsonStr returns 1.
            if (url != null && !url.equals("") && EduolGetUtil.ReJsonStr(url) == 1) {
                listCourses = icimpl.listCourseDate(url, true);
                if (listCourses != null) {
                    // Builds the online adapter with chlick and a fresh download popup whose close
                    // refreshes that adapter, replacing both fields.
                    cadapter = new CourseExpandableListAdpt(XRSHomeMyCourseVideosAct.this, listCourses, chlick, true, from, ItemId);
                    videosdwonPop = new VideosdwonPop(XRSHomeMyCourseVideosAct.this, new VideosdwonPop.ICourseComfig() {
                        @Override
                        public void close() {
                            if (cadapter != null) {
                                cadapter.notifyDataSetChanged();
                            }
                        }
                    }, listCourses, vCourse, dbManager, orDetial);
                    mycourse_explist.setAdapter(cadapter);
                    mycourse_explist.setDividerHeight(0);
                    // The activity handles child, group and pinned-header events itself.
                    mycourse_explist.setOnChildClickListener(XRSHomeMyCourseVideosAct.this);
                    mycourse_explist.setOnGroupClickListener(XRSHomeMyCourseVideosAct.this);
                    mycourse_explist.setOnHeaderUpdateListener(XRSHomeMyCourseVideosAct.this);
                    // The count is read before any group is expanded, so each group at that time
                    // is expanded in turn.
                    int groupCount = mycourse_explist.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        mycourse_explist.expandGroup(i);
                    }
                }
            }
        }
    };

    /**
     * Switching to Wi-Fi or mobile data has no effect here; only lost or missing connections show
     * a toast.
     */
    @Override
    public void onWifi() {
    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {
        // Shown when the player's network listener reports a disconnect.
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoAvailable() {
        // Shown when the player reports that no network is available.
        Toast.makeText(this, "无网络链接", Toast.LENGTH_SHORT).show();
    }


    @Override
    public View getPinnedHeader() {
        // A new header view is inflated each time, and its click listener is cleared.
        View headerView = getLayoutInflater().inflate(R.layout.mycourse_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header is left as it is. Otherwise the title comes
        // from cadapter, even in download mode, so cadapter must be set.
        if (firstVisibleGroupPos == -1) {
        } else {
            Course course = (Course) cadapter.getGroup(firstVisibleGroupPos);
            TextView tv = (TextView) headerView.findViewById(R.id.mycourse_group_contitle);
            tv.setText(course.getName());
        }
    }

    /**
     * 控制竖屏播放中点击返回键事件
     */
    @Override
    public void onBackPressed() {
        // The player handles Back first; when it returns true the activity stays open.
        if (player != null) {
            if (player.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        // Pauses playback first, then saves a record for the current video using the same fields
        // as the click callbacks. isTimeOut is not reset, so a later record is timed from the same
        // pick.
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (selvido != null && player != null) {
            if (DemoApplication.getInstance().getAccount() != null) {
                ReadVideoRecord readVideoRecord = new ReadVideoRecord();
                readVideoRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
                readVideoRecord.setItemId(ItemId);
                readVideoRecord.setVideoId(selvido.getId());
                readVideoRecord.setSubcourseId(selcourseid);
                readVideoRecord.setMateriaProperId(selbxtype);
                readVideoRecord.setVideoName(selvido.getVideoTitle());
                readVideoRecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                readVideoRecord.setReadAllTime(player.getCurrentPosition());
                readVideoRecord.setAllTime(player.getDuration());
                readVideoRecord.setUpLoadState(0);
                new ReadVideoRecordUtils().insert(readVideoRecord);
            }
        }
    }

    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        // Resumes the player. If the download popup was showing, it is dismissed and rebuilt from
        // the current listCourses and database, then shown again under vidos_listcahe.
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        if (videosdwonPop != null) {
            if (listCourses != null) {
                if (videosdwonPop.IsShowing()) {
                    videosdwonPop.dimissWindow();
                    videosdwonPop = null;
                    videosdwonPop = new VideosdwonPop(this, new VideosdwonPop.ICourseComfig() {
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
        }
    }

    @Override
    public void finish() {
        // Position in whole seconds, e.g. 95400 ms becomes 95; it stays 0 when the player is
        // paused or stopped.
        if (selvido != null) {
            int sectTime = 0;
            if (player != null && player.isPlaying()) {
                sectTime = (int) (player.getCurrentPosition() / 1000);
            }
            EduolGetUtil.SetVideoRecord(this, sectTime, selvido.getId());
        }
        super.finish();
    }

    /**
     * 在stop的时候进行播放状态存储,记录学习时长
     */
    @Override
    protected void onStop() {
        // Runs only when a video is selected and the player exists.
        if (selvido != null && player != null) {
            if (DemoApplication.getInstance().getAccount() != null) {
                // Learning time is skipped until a video has been picked, since isTimeOut is still
                // 0 then; otherwise it is whole seconds since the pick, e.g. 125000 ms gives 125.
                if (isTimeOut != 0L) {
                    LearnRecord learnRecord = new LearnRecord();
                    learnRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
                    learnRecord.setCourseId(EduolGetUtil.getCourseIdForApplication());
                    String todayDate = EduolGetUtil.getTodayDate();
                    learnRecord.setRecordDate(todayDate);
                    int learntotal = (int) ((System.currentTimeMillis() - isTimeOut) / 1000);
                    learnRecord.setLearnTime(learntotal);
                    LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                    learnRecordDaoUtils.insertOrUpdate(learnRecord, 1);
                }
            }
            // The position is kept in the in-memory download record; when none exists,
            // VideoDownSave(false) creates one from progrescnum.
            progrescnum = player.getCurrentPosition();
            VideoDown videoDown = DemoApplication.getInstance().getVideodown(selvido.getId());
            if (videoDown != null) {
                videoDown.setPlaytime(progrescnum);
                DemoApplication.getInstance().setVideodown(selvido.getId(), videoDown);
            } else {
                VideoDownSave(false);
            }
            // Stored under the title, the key StartPlayer reads on the next start.
            DemoApplication.getInstance().setValueForApplication(selvido.getVideoTitle(), player.getCurrentPosition() + "");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the final position of the selected video is then written to
        // the section table before the player is released.
        super.onDestroy();
        if (player != null) {
            //当前是否在播放视频
            if (selvido != null) {
                progrescnum = player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selvido.getId()), String.valueOf(progrescnum));
            }
            player.onDestroy();
        }
        // Closes the database opened in init, so nothing may query dbManager after this.
        dbManager.Close();
    }

    /**
     * 屏幕配置改变时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player gets the new configuration first; isPortrait then decides how tall the
        // end-of-list overlay will be.
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
    }

    /**
     * Shown after the last video of the last course; tapping it replays the stored selection
     * through the matching callback.
     */
    @ViewById(R.id.view_pause)
    View view_pause;//播放完成显示的图片


    /**
     * 控制播放完成调用
     */
    public void playNextOrPlayAgain(int groupChildGroupPosition, int groupChildChildPosition) {
        if (listCourses != null) {
            if (groupChildGroupPosition < listCourses.size()) {
                List<Video> videos = listCourses.get(groupChildGroupPosition).getVideos();
                if (videos != null && !videos.isEmpty() && groupChildChildPosition < videos.size()) {
                    Video vid = videos.get(groupChildChildPosition);
                    // This record is saved even when the player never started, as long as an
                    // account is logged in.
                    if (vid != null && player != null) {
                        if (DemoApplication.getInstance().getAccount() != null) {
                            ReadVideoRecord readVideoRecord = new ReadVideoRecord();
                            readVideoRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
                            readVideoRecord.setItemId(ItemId);
                            readVideoRecord.setVideoId(vid.getId());
                            readVideoRecord.setSubcourseId(selcourseid);
                            readVideoRecord.setMateriaProperId(selbxtype);
                            readVideoRecord.setVideoName(vid.getVideoTitle());
                            readVideoRecord.setReadTime((int) (System.currentTimeMillis() - isTimeOut));
                            readVideoRecord.setReadAllTime(0);
                            readVideoRecord.setAllTime(player.getDuration());
                            readVideoRecord.setUpLoadState(0);
                            new ReadVideoRecordUtils().insert(readVideoRecord);
                        }
                    }
                    // Clearing selvido stops the next TrueVidoePlay call from saving a second
                    // record for the finished video.
                    if (selvido != null) {
                        selvido = null;
                    }
                    // Example with 3 courses of 4 videos: (0,1) plays (0,2), (0,3) starts course
                    // 1, and (2,3) shows the overlay.
                    if (groupChildChildPosition == videos.size() - 1) {
                        if (groupChildGroupPosition == listCourses.size() - 1) {
                            // In portrait the overlay is a third of the screen height, matching
                            // the player; otherwise it uses the width measured in init.
                            if (isPortrait) {
                                view_pause.getLayoutParams().height = (windowsHeigh / 3);
                                view_pause.requestLayout();
                            } else {
                                view_pause.getLayoutParams().height = windowsWidth;
                                view_pause.requestLayout();
                            }
                            view_pause.setVisibility(View.VISIBLE);
                        } else {
                            playFirstOfCourse(groupChildGroupPosition + 1);
                        }
                    } else {
                        if (isCache) {
                            cacheChlick.TrueVidoePlay(null, groupChildGroupPosition, groupChildChildPosition + 1);
                        } else {
                            chlick.TrueVidoePlay(null, groupChildGroupPosition, groupChildChildPosition + 1);
                        }
                    }
                } else {
                    // A course with no videos, or a child index past its end, counts as finished,
                    // so the same last-course check applies.
                    if (groupChildGroupPosition == listCourses.size() - 1) {
                        if (isPortrait) {
                            view_pause.getLayoutParams().height = (windowsHeigh / 3);
                            view_pause.requestLayout();
                        } else {
                            view_pause.getLayoutParams().height = windowsWidth;
                            view_pause.requestLayout();
                        }
                        view_pause.setVisibility(View.VISIBLE);
                    } else {
                        playFirstOfCourse(groupChildGroupPosition + 1);
                    }
                }
            }
        }
    }

    // Plays the first video of the given course, or moves past it when it has no videos.
    private void playFirstOfCourse(int gp) {
        // An empty course calls playNextOrPlayAgain(gp, 0), which reaches the empty-course branch
        // and moves to gp + 1. A run of empty courses recurses once per course until it finds one
        // with videos or the last course.
        List<Video> next = listCourses.get(gp).getVideos();
        if (next == null || next.isEmpty()) {
            playNextOrPlayAgain(gp, 0);
        } else if (isCache) {
            cacheChlick.TrueVidoePlay(null, gp, 0);
        } else {
            chlick.TrueVidoePlay(null, gp, 0);
        }
    }

    /**
     * 初始化播放控制器
     */
    private void initPlayer() {
        // Player and placeholder are both set to a third of the screen height, e.g. 640 px on a
        // 1920 px screen.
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
        // 设置网络监听状态
        player.setNetChangeListener(true).setOnNetChangeListener(this)
                // 监听播放器的状态
                .onPrepared(new ValnoVel.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                    }
                })
                // 监听视频播放完毕
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // Auto-advance happens only on Wi-Fi; on any other connection playback
                        // stops at the end of the video.
                        if (!EduolGetUtil.isWifi(XRSHomeMyCourseVideosAct.this)) {
                            return;
                        }
                        // The finished position is read from whichever adapter matches isCache; if
                        // that adapter is null, nothing follows.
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
                })
                // 监听视频当前缓冲
                .onInfo(new ValnoVel.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int bufferPercentage) {
                    }
                })
                // 播放失败
                .onError(new ValnoVel.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                    }
                }).setTitle("视频播放");// 设置标题
        // fitXY scales the video to fill the player area.
        player.setScaleType("fitXY");
        player.setPlayerWH(0, windowsHeigh / 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed on to the share SDK, including the settings screen opened with
        // request code 1.
        super.onActivityResult(requestCode, resultCode, data);
        //友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 仅wiff下载提示框
     */
    private void DownloadForWiif() {
        // The helper receives the message, then the cancel text, then the confirm text, in that
        // order.
        String videodiff = getString(R.string.video_live_video_download_wifi);
        String downwsxz = getString(R.string.confirm);
        String downqxz = getString(R.string.cancel);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Confirm opens the personal settings screen with request code 1 and then closes
                // the dialog.
                startActivityForResult(new Intent(XRSHomeMyCourseVideosAct.this, PersonalSettingActivity_.class), 1);
                sDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        };
        SweetAlertDialog alertDialog = EduolGetUtil.EduAlertDialog(XRSHomeMyCourseVideosAct.this, videodiff, downqxz, downwsxz, canclListener, confirmListener);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }


    /**
     * 保存点播或直播的下载
     *
     * @param iscache
     */
    public void VideoDownSave(boolean iscache) {
        // Creates an in-memory download record for the selected video, keyed by its id; nothing is
        // stored when no video is selected or its id is null.
        VideoDown dVideoDown = new VideoDown();
        if (selvido != null) {
            if (selvido.getId() != null) {
                dVideoDown.setVid(selvido.getId());
                dVideoDown.setCacheState(iscache);
                // Uses the current progrescnum, so onStop sets it to the player position before
                // calling this.
                dVideoDown.setPlaytime(progrescnum);
                String path = selvido.getVideoUrl();
                // Same "tk" to "s1.v" replacement as playvideo, so both build the same address.
                dVideoDown.setPath(path.replace("tk", "s1.v"));
                // The file name is the id plus ".mp4", e.g. id 57 gives "57.mp4".
                dVideoDown.setVname(selvido.getId() + ".mp4");
                DemoApplication.getInstance().setVideodown(selvido.getId(), dVideoDown);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unhandled here.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks group clicks as handled, so tapping a header does not collapse or
        // expand a group.
        return true;
    }
}
