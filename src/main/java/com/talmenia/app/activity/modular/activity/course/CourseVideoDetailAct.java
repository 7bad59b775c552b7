/*
 * Lists a course's videos for the chapter picked in a dropdown, plays the chosen one in the
 * embedded ValnoVel player and hands downloads to DownloadVideoService. onCreate must run initView
 * before initData, because initData needs the LoadingHelper, extras and chapter list that initView
 * sets up. A chapter pick calls getVideoByProductId, whose VideoListCallback fills the list and
 * attaches a PlayClickListener that writes back into this activity's package-private fields. Study
 * records gather per video in hashMap and leave as one JSON post from finish(), while onStop saves
 * the playback position under the video title for StartPlayer to resume.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.valnovel.library.ValnoVel;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.video.CourseVideoDetailAdt;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.entity.DownLoadVideoModel;
import com.talmenia.app.entity.SyncStudyLogModel;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.service.DownloadVideoService;
import com.talmenia.app.util.listener.FileDownloadLIsteners;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.XRSCourseItemMenu;
import com.talmenia.net.model.index.VideoByProductId;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.indexResponse.VideoByProductIdResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists a course's videos for the chapter picked in the dropdown menu, plays them in
 * the embedded ValnoVel and queues downloads. Study records gather in hashMap while the screen
 * is open and are posted once, in finish().
 */
public class CourseVideoDetailAct extends Activity implements ValnoVel.OnNetChangeListener {
    //当前分类
    private String SelectchapterId = "-1";
    /**
     * Chapter id and name stay "-1" until the menu reports a pick; getVideoByProductId sends the
     * id, and InsertVideoCacheT stores both in the cache row.
     */
    private String SelectchapterName = "-1";
    //当前项目
    String courseId = "-1";
    /**
     * courseName doubles as a mode flag: when no extras arrive it holds "直播回放进入", which makes
     * getVideoByProductId ask for the replay list instead of the course's list.
     */
    private String courseName = "";
    /**
     * VideoUrl, VideoTitle and itemId describe the last video played or queued;
     * PlayClickListener.play and startServiceDownLoad set them, and onStop, the download toast and
     * the cache row read them.
     */
    String VideoUrl = "";
    String VideoTitle = "";
    String itemId = "";
    /**
     * Cleared only in the Loaginload callback in initData; until then each chapter pick by a
     * logged-in user goes through that step before the list loads.
     */
    private boolean isFirstLoad = true;
    /**
     * Stays null when no chapter list is found, and then the unlock button does nothing.
     */
    private XRSCourseItemMenu couiItemMenu;
    @BindView(R.id.xrs_video_question_subject_name)
    TextView xrs_video_question_subject_name;
    @BindView(R.id.xrs_live_hgu_coursegroup)
    ListView xrs_live_hgu_coursegroup;
    private List<QuestionChapter> questionChapters;
    LoadingHelper lohelper;
    List<VideoByProductId> videoByProductIds;//视频列表
    /**
     * Set by PlayClickListener before play or download; InsertVideoCacheT reads its id, title,
     * type and thumbnail, so it must be set before startServiceDownLoad runs.
     */
    VideoByProductId videoByProduct;//当前视频
    CourseVideoDetailAdt videoDetailAdt;


    //播放器
    @BindView(R.id.xrs_video_liveback_super_player)
    ValnoVel player;
    @BindView(R.id.xrs_view_superv)
    View view_superv;
    //DB
    private DBManager dbManager;
    //下载接口对象
    private FileDownloadDatabase database;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss them if they are still showing.
     */
    private SweetAlertDialog sweetAlertDialog;
    private SweetAlertDialog weixindialog;
    private long duration = 0;

    /**
     * Id of the video whose study record is still open, the one now playing; finish() and the next
     * play close that record with an end time and progress.
     */
    String mCurVideoId = "";

    /**
     * Study records keyed by video id, one per video for the life of the screen, so replaying a
     * video keeps its first start time and only moves its end time and progress.
     */
    HashMap<String, SyncStudyLogModel> hashMap = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrs_eduol_livehg);
        ButterKnife.bind(this);
        hashMap = new HashMap<>();
        initView();
        initData();

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }

    }

    @Override
    protected void onStop() {
        if (player != null) {
            // The key is the title of the last video played or queued and the value its position
            // as text, which StartPlayer parses back with Integer.parseInt.
            DemoApplication.getInstance().setValueForApplication(VideoTitle, player.getCurrentPosition() + "");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }

        // Releases the database left open by initView; dialogs still showing are dismissed so they
        // do not outlive the activity's window.
        dbManager.Close();
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing())
                sweetAlertDialog.dismiss();
        }
        if (weixindialog != null) {
            if (weixindialog.isShowing())
                weixindialog.dismiss();
        }

    }

    @OnClick({R.id.igv_back, R.id.vidos_ismessg, R.id.vidos_listcahe, R.id.xrs_zuoti_unlock  })
    public void OnClicks(View view) {
        switch (view.getId()) {
            // Opens the chapter menu under the button; the menu exists only when initData found
            // chapters.
            case R.id.xrs_zuoti_unlock:
                if (couiItemMenu != null)
                    couiItemMenu.showAsDropDownTOP(view);
                break;
            case R.id.igv_back:
                // Goes through the overridden finish(), so leaving by this button posts the study
                // records.
                finish();
                break;
            case R.id.vidos_ismessg:

                // Contact dialog whose content comes from the application's contact info; both of
                // its buttons only dismiss it.
                weixindialog = EduolGetUtil.XrsEduAlertDialog(CourseVideoDetailAct.this, "加老师微信，在线咨询", DemoApplication.getInstance().getContactInfo(), getString(R.string.cancel), getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                }, getResources().getDrawable(R.drawable.xrs_course_weixin));
                weixindialog.show();
                break;
            case R.id.vidos_listcahe:
                // The button only checks that a video has been played or queued; downloads
                // themselves start from a list row's download action.
                if (TextUtils.isEmpty(VideoUrl)) {
                    BUG.showToast("请选择下载的视频");
                }
                break;

        }
    }

    @Override
    public void onWifi() {
    }

    /**
     * Network loss only raises a toast; Wi-Fi and mobile changes trigger nothing here.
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
    public void onMobile() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it does not consume it does the default
        // handling run, which calls finish() and so posts the study records.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initView() {
        // Caps the downloader at one network thread; when its service is not bound yet, the cap is
        // applied in the bind callback, after the connection exists.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        dbManager = new DBManager(CourseVideoDetailAct.this);
        // After this pair the manager stays open for InsertVideoCacheT and the completed callback;
        // onDestroy closes it.
        dbManager.Close();
        dbManager.Open();
        // The downloader's own database, which the listener's pending, connected and paused
        // callbacks update for tasks it owns.
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("courseId");
            courseName = extras.getString("courseName");
            // Chapters may come from the caller as a serialized list; initData falls back to the
            // application's subjects when this is missing or empty.
            questionChapters = (List<QuestionChapter>) extras.getSerializable("questionChapters");
        } else {
            // Without extras courseId stays "-1": the list then comes from the replay endpoint
            // with the default course, and ToBuy opens the course list instead of an order page.
            courseName = "直播回放进入";
        }
        videoByProductIds = new ArrayList<>();
        // LoadingHelper switches load_view between loading, error and empty states for
        // getVideoByProductId and VideoListCallback.
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
    }

    private void initData() {
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry from the error view repeats the list request for the chapter already
                // selected.
                getVideoByProductId();
            }
        });

        if (questionChapters == null || questionChapters.size() < 1) {
            questionChapters = DemoApplication.getInstance().getXRSSubjects();
        }

        if (questionChapters != null) {
            couiItemMenu = new XRSCourseItemMenu(this, questionChapters, new XRSCourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshimgState() {

                }

                @Override
                public void RefreshSelectSub(QuestionChapter questionChapters) {
                    if (SelectchapterId != questionChapters.getId()) {
                        // A pick becomes the current chapter, its name goes into the header and
                        // the list reloads; for a logged-in user the first reload waits for
                        // EduolGetUtil.Loaginload, whose callback clears isFirstLoad so later
                        // picks load directly.
                        SelectchapterId = questionChapters.getId();
                        SelectchapterName = questionChapters.getName();
                        xrs_video_question_subject_name.setText(SelectchapterName);
                        if (DemoApplication.getInstance().getUserInfo() != null && isFirstLoad) {
                            EduolGetUtil.Loaginload(CourseVideoDetailAct.this, new OnRefreshView() {
                                @Override
                                public void RefreshView() {
                                    isFirstLoad = false;
                                    getVideoByProductId();
                                }
                            });
                        } else {
                            getVideoByProductId();
                        }
                    }
                }
            });
        } else {
            // With no chapter list there is no menu and the error view shows; its retry still
            // calls getVideoByProductId with chapter "-1".
            lohelper.ShowError("");
        }
        // The player is set up in every case, even when the list cannot load.
        initPlayer();
    }


    @Override
    public void finish() {
        // With no study records nothing is sent and the screen closes at once.
        if (hashMap.size() <= 0) {
            super.finish();
            return;
        }

        // Closes the open record as PlayClickListener.play does: end time now and progress as a
        // percentage, e.g. position 30000 of duration 120000 gives 25; a duration of 0 or less
        // gives 0 and avoids dividing by zero.
        if (hashMap.containsKey(mCurVideoId)) {
            SyncStudyLogModel model = hashMap.get(mCurVideoId);
            model.setEndTime(getNowTime());
            model.setDuration(player.getDuration() > 0 ? player.getCurrentPosition() * 100 / player.getDuration() : 0);
            hashMap.put(mCurVideoId, model);
        }

        List<SyncStudyLogModel> studyLogModelList = new ArrayList<>();
        for (Map.Entry<String, SyncStudyLogModel> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            SyncStudyLogModel value = entry.getValue();
            studyLogModelList.add(value);
        }

        // All records go out as one JSON array in a single asynchronous request started before the
        // activity closes, so its outcome does not hold up finish().
        String json = new Gson().toJson(studyLogModelList);
        syncStudyLog(json);
        super.finish();
    }

    /**
     * 初始化播放器
     */

    private void initPlayer() {

        //适配视频文件
        view_superv.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
        view_superv.requestLayout();
        // The cover view and the player each take a third of the window height; StartPlayer hides
        // the cover when playback starts.
        player.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;

        //隐藏首页
        player.setHomeControl();

        player.requestLayout();
        // Registers this activity for network change callbacks; the prepared, complete, info and
        // error hooks are empty, so playback events cause no action here.
        player.setNetChangeListener(true)//设置监听手机网络的变化
                .setOnNetChangeListener(this)//实现网络变化的回调
                .onPrepared(new ValnoVel.OnPreparedListener() {

                    @Override
                    public void onPrepared() {
                    }
                })
                .onComplete(new Runnable() {
                    @Override
                    public void run() {//播放完成
                    }
                })
                //播放中的状态回调
                .onInfo(new ValnoVel.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                })//错误的状态回调
                .onError(new ValnoVel.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {//播放错误
                    }
                })
                .setTitle("视频播放");//设置标题

        player.setScaleType("fitXY");
        player.setPlayerWH(0, player.getMeasuredHeight());
    }

    /**
     * 获取视频列表
     */
    private void getVideoByProductId() {
        // Shows the loading view first; offline, it switches straight to the error view, whose
        // retry calls this method again.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            Call<VideoByProductIdResponse> call;
            // Replay mode asks for the chosen chapter's replay list under the application's
            // default course; otherwise the list is for the chosen chapter of courseId.
            if (courseName.equals("直播回放进入")) {
                call = DemoApplication.getGsonApiService().getVideoHFList(SelectchapterId, DemoApplication.getInstance().getXRSDeftCourse().getId());
            } else {
                call = DemoApplication.getGsonApiService().getVideoByProductId(SelectchapterId, courseId);
            }
            // VideoListCallback holds this activity and fills its list and adapter when the reply
            // arrives.
            call.enqueue(new VideoListCallback(this));
        } else {
            lohelper.ShowError("");
        }

    }


    @NonNull
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFar, int total) {
        // Copies the task's id, url, path, status, file name, byte counts and ETag into a model
        // for the downloader's database; an error message is set only when the task has an error
        // cause.
        final FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFar);
        model.setTotal(total);
        if (task.getErrorCause() != null) {
            model.setErrMsg(task.getErrorCause().toString());
        }
        model.setETag(task.getEtag());
        return model;
    }

    final String getNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date1);
    }

    private void syncStudyLog(String json) {
        // The JSON list from finish() is sent as the request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        DemoApplication.getGsonApiService().syncStudyLog(body).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    int i = body.status;
                }
            }

            // Success shows nothing; only a failed request tells the user, through a toast.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                BUG.showToast("服务器异常，修改失败");
            }
        });
    }


    /**
     * 下载视频
     */

    final void startServiceDownLoad(VideoByProductId videoByProductId) {
        // Sets the same current-video fields as play, so onStop, the download toast and the cache
        // row refer to this video.
        itemId = videoByProductId.getId();
        VideoUrl = BcdStatic.BASE_VIDEO_URL_FILEs + videoByProductId.getVideoUrl();
        VideoTitle = videoByProductId.getTitle();
        // This loading dialog is dismissed at the end of InsertVideoCacheT, which runs before the
        // service is started.
        DialogUtil.showLoadingDialog(CourseVideoDetailAct.this);
        String mUrl = VideoUrl;
        // The file name is the title plus .mp4, the same name InsertVideoCacheT puts into
        // section_down_over_url.
        String mName = VideoTitle + ".mp4";
        InsertVideoCacheT();
        Intent intent = new Intent(this, DownloadVideoService.class);
        List<DownLoadVideoModel> models = new ArrayList<>();
        models.add(new DownLoadVideoModel(itemId, mUrl, mName));
        // The service receives a one-element list under VIDEO_LISTS holding the item id, full url
        // and file name.
        intent.putExtra("VIDEO_LISTS", (Serializable) models);
        startService(intent);
    }

    //视频播放


    final void StartPlayer(String strUrl, String strTitle) {
        // The resume point is the position onStop stored under this title; none before the first play.
        String position = DemoApplication.getInstance().getValueForApplication(strTitle);
        // No saved position starts playback at 0; a saved value must parse as an int.
        int n = position == null ? 0 : Integer.parseInt(position);
        view_superv.setVisibility(View.GONE);
        if (player != null) {
            player.setHideControl(true);  //隐藏控制面板View
            player.setTitle(strTitle).play(strUrl, n);
            player.setHideControl(false);  //显示控制面板View
        }
    }

    //提示购买课程
    final void ToBuy() {
        // Purchase prompt reached through PlayClickListener.toBuy; cancel only dismisses it.
        sweetAlertDialog = EduolGetUtil.XrsEduAlertDialog(CourseVideoDetailAct.this, "暂无权限\n请先购买相应课程", "", getString(R.string.cancel), getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

                // Without a real course id, confirming opens the course list; otherwise DetailsHd_
                // opens an order page for courseId and the logged-in user's account.
                if (TextUtils.isEmpty(courseId) || courseId.equals("-1")) {
                    startActivity(new Intent(CourseVideoDetailAct.this, CoursesListAct_.class));
                } else {
                    startActivity(new Intent(CourseVideoDetailAct.this, DetailsHd_.class)
                            .putExtra("Url", "http://pay.example/appPay/orderShow?productId=" + courseId + "&account=" + DemoApplication.getInstance().getUserInfo().getAccount())
                            .putExtra("Title", "确认订单")
                    );
                }

            }
        }, getResources().getDrawable(R.drawable.xrs_tobuy));
        sweetAlertDialog.show();
    }


    //缓存下载数据库
    private void InsertVideoCacheT() {
        // Builds the cache row from the chapter, course and current video; its download status
        // starts at "0" until the completed callback marks the row through the DB manager.
        XrsVideoCacheT xrsVideoCacheT = new XrsVideoCacheT();
        xrsVideoCacheT.course_id = courseId;
        xrsVideoCacheT.course_name = courseName;
        xrsVideoCacheT.subject_id = SelectchapterId;
        xrsVideoCacheT.subject_name = SelectchapterName;
        xrsVideoCacheT.section_id = videoByProduct.getId();
        xrsVideoCacheT.section_name = videoByProduct.getTitle();
        xrsVideoCacheT.section_type = videoByProduct.getType();
        xrsVideoCacheT.section_down_url = VideoUrl;
        xrsVideoCacheT.item_id = itemId;
        xrsVideoCacheT.section_down_status = "0";
        xrsVideoCacheT.section_paly_time = "0"; //播放起始时间
        xrsVideoCacheT.section_down_over_url = BcdStatic.savePathString2 + VideoTitle + ".mp4";
        xrsVideoCacheT.section_down_frame_id = "";
        xrsVideoCacheT.pic_url = videoByProduct.getThumbUrl();
        dbManager.Open();
        // A row already stored for this item id is left alone, so queuing the same video twice
        // adds no second row and shows no toast; the loading dialog is dismissed either way.
        XrsVideoCacheT videoCacheT = dbManager.XrsSelectAllCacheOverCourseItemId(itemId);
        if (videoCacheT == null) {
            dbManager.xrsInsertVideoCacheT(xrsVideoCacheT);
            BUG.showToast("添加成功");
        }
        DialogUtil.dismissLoadingDialog();
    }

    /**
     * Download callbacks; all but warn first return for tasks whose listener is another object, so
     * only tasks started with this listener touch the databases or show toasts.
     */
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Pending writes the whole task state as one model; the later callbacks update only
            // parts of it.
            final FileDownloadModel model = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null)
                database.update(model);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }

            // Records the total size, ETag and file name reported when the connection is made.
            if (database != null)
                database.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }

            // Stores the byte count reached at the pause.
            if (database != null)
                database.updatePause(task.getId(), soFarBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
            BUG.showToast(VideoTitle + DemoApplication.getContext().getString(R.string.main__download_completed));
            // The toast names VideoTitle, the last video played or queued, and the manager is
            // opened again before the row for this task id is marked complete.
            dbManager.Open();
            dbManager.XRSUpdateBySectionDownUrlComplete(task.getId());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            String strAlert = "";
            if (task.getListener() != downloadLIsteners) {
                return;
            }

            // Maps the error cause to a code: 1, 2 and 5 have their own messages, while 3, 4, -1
            // and any other code show cache_down_error34.
            int mError = EduolGetUtil.DownloadError(task.getErrorCause());
            strAlert = DemoApplication.getContext().getString(R.string.cache_down_error34);
            if (mError != -1) {
                switch (mError) {
                    case 1:
                        strAlert = DemoApplication.getContext().getString(R.string.cache_down_error1);
                        break;
                    case 2:
                        strAlert = DemoApplication.getContext().getString(R.string.cache_down_error2);
                        break;
                    case 3:
                        strAlert = DemoApplication.getContext().getString(R.string.cache_down_error34);
                        break;
                    case 4:
                        strAlert = DemoApplication.getContext().getString(R.string.cache_down_error34);
                        break;
                    case 5:
                        strAlert = DemoApplication.getContext().getString(R.string.cache_down_error5);
                        break;
                    default:
                        break;
                }
            } else {
                strAlert = DemoApplication.getContext().getString(R.string.cache_down_error34);
            }

            BUG.showToast(strAlert);
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
            super.warn(task);
        }
    };

}
