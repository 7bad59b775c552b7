/*
 * Loads a list of courses with their videos into a pinned-header expandable list and opens a
 * player screen for the video the user picks. init runs once the views are injected: it prepares
 * the database manager, course accessor and loading helper, and starts loadItemLsit when a default
 * course exists. loadItemLsit posts courseId and materiaProperId to the course service. On code 1
 * it parses the reply into listCourses, builds the adapter with the chlick callback and expands
 * group 0. When the adapter calls TrueVidoePlay, playvideo picks a downloaded local file if the
 * cache table marks it finished and the file exists, else the remote URL, and stores it in url;
 * StartPlayer then launches the player with it.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.squareup.okhttp.Request;
import com.valnovel.library.ValnoVel;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SharePop;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.activity.modular.adapter.video.VideoLiveBackUpAdpt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Video;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fgmt_live_hg)
public class VideoLiveBackUpListFgmt extends Fragment implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ValnoVel.OnNetChangeListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    @ViewById(R.id.live_hgu_coursegroup)
    PinnedHeaderExpandableListView mycourse_explist;
    /**
     * Created only in a successful load reply. Before each play, its selgroupPosition and
     * selchildpotions are written to move the highlight.
     */
    private VideoLiveBackUpAdpt cadapter;
    private ICourse icimpl;
    /**
     * Filled from the parsed reply; TrueVidoePlay indexes it with the group and child positions
     * the adapter reports.
     */
    private List<Course> listCourses;
    /**
     * Default course from the application; its id is sent as the courseId request parameter.
     */
    private Course onselcourse;
    /**
     * Set by playvideo from the cache row's play time or from the application's download record.
     */
    private int progrescnum = 0;
    // 数据库操作类
    private DBManager dbManager;
    /**
     * Sent as materiaProperId; no code here changes it from 4.
     */
    private int selbxtype = 4;
    @ViewById(R.id.live_hgu_id)
    View live_hgu_id;
    SharePop share;
    @ViewById(R.id.load_view)
    View load_view;
    private LoadingHelper lohelper;
    /**
     * Rebuilt on every loadItemLsit call, so parameters from an earlier request never carry over.
     */
    private Map<String, String> pMap = null;
    // listview缓存
    @ViewById(R.id.vidos_listcahe)
    TextView vidos_listcahe;

    Video selvido;// 当前点击的视频
    /**
     * Written by playvideo just before StartPlayer reads it, so it always holds the latest choice.
     */
    String url;
    @ViewById(R.id.view_superv)
    View view_superv;

    /**
     * 适配器点击事件接口
     */
    VideoLiveBackUpAdpt.ChlickVidoe chlick = new VideoLiveBackUpAdpt.ChlickVidoe() {

        // Adapter callback for the other play case; it only passes the host activity to
        // EduolGetUtil.GetBug.
        @Override
        public void FalseVidoePlay() {
            EduolGetUtil.GetBug(getActivity());
        }

        @Override
        public void TrueVidoePlay(Video vido, int selgroupPosition, int selchildpotions) {
            // The video is read from listCourses by position rather than taken from the vido
            // argument, so the positions must match the list the adapter shows. An index out of
            // range throws from List.get.
            selvido = listCourses.get(selgroupPosition).getVideos().get(selchildpotions);
            if (selvido != null) {
                // Storing the positions on the adapter moves the selection highlight to the
                // clicked row.
                cadapter.selchildpotions = selchildpotions;// 更新选中效果
                cadapter.selgroupPosition = selgroupPosition;
                playvideo(selvido);
            }
        }

    };

    /**
     * 初始化控件及数据
     */
    @AfterViews
    void init() {
        // When no default course is set, no request is made from init and the list stays empty.
        onselcourse = DemoApplication.getInstance().getDeftCourse();
        share = new SharePop(getActivity());
        dbManager = new DBManager(getActivity());
        icimpl = new CourseImpl();
        dbManager.Close();
        dbManager.Open();
        lohelper = new LoadingHelper(getActivity(), load_view);
        // Retry issues the same request again with the current course and filter.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();
            }
        });
        if (onselcourse != null) {
            loadItemLsit();
        }
        // Listeners are set after the request starts; the reply arrives asynchronously, so the
        // adapter is attached later.
        mycourse_explist.setOnChildClickListener(this);
        mycourse_explist.setOnGroupClickListener(this);
        mycourse_explist.setOnHeaderUpdateListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // The group row must contain this ImageView. Its current drawable is compared with
        // question_select_back by constant state to swap between the two arrow icons.
        ImageView img = (ImageView) view.findViewById(R.id.live_back_up_item_group_name_end_img);
        if (img.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.question_select_back).getConstantState())) {
            StaticUtils.setImageDrawabl(img, R.drawable.question_select_more);
        } else {
            StaticUtils.setImageDrawabl(img, R.drawable.question_select_back);
        }
        // Returning false lets ExpandableListView still expand or collapse the group itself.
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflating with a null parent drops the layout's root LayoutParams, so width and height
        // are set by hand on the next line.
        View headerView = getLayoutInflater().inflate(R.layout.live_back_up_item_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        // -1 means no group is under the header, and the header is then left as it is.
        if (groupPosition != -1) {
            Course group = (Course) cadapter.getGroup(groupPosition);
            ImageView pinnedHeaderImg = ((ImageView) headerView.findViewById(R.id.live_back_up_item_group_name_img));
            ImageView pinnedHeaderEndImg = ((ImageView) headerView.findViewById(R.id.live_back_up_item_group_name_end_img));
            StaticUtils.setImageDrawabl(pinnedHeaderImg, R.drawable.fgmt_backup_group_icon);
            // The pinned header always shows question_select_back, whatever the expanded state of
            // the group beneath it.
            StaticUtils.setImageDrawabl(pinnedHeaderEndImg, R.drawable.question_select_back);
            ((TextView) headerView.findViewById(R.id.live_back_up_item_group_name)).setText(group.getName());
            // Removes any click handler from the reused header view.
            headerView.setOnClickListener(null);
        }
    }

    @Override
    public void onNoAvailable() {
        // Network-change callbacks: loss and disconnect show a toast, while wifi and mobile need
        // no action.
        Toast.makeText(getActivity(), "无网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWifi() {
    }

    @Override
    public void onMobile() {
    }

    @Override
    public void onDisConnect() {
        Toast.makeText(getActivity(), "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returns false; playback is driven by the adapter's ChlickVidoe callback, not by this
        // listener.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询筛选条件下的课程
     */
    public void loadItemLsit() {
        // For a course with id 12 the request carries courseId "12" and materiaProperId "4".
        pMap = new HashMap<String, String>();
        pMap.put("courseId", onselcourse.getId() + "");
        pMap.put("materiaProperId", selbxtype + "");
        // Loading is shown before the connectivity check, so each branch below replaces it with
        // content, an empty state or an error.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {

            icimpl.CourseMethods(BcdStatic.EduLiveVidoesList, pMap, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    lohelper.ShowError("");
                }

                @Override
                public void onResponse(String response) {
                    // A reply that comes after the fragment has left its screen is dropped.
                    if (!isAdded()) return;
                    if (response != null && !response.equals("")) {
                        // ReJsonStr yields a result code: 1 fills the list, 2000 shows the empty
                        // message, and other codes make no view change here.
                        int code = EduolGetUtil.ReJsonStr(response);
                        if (code == 1) {// 网络请求成功
                            listCourses = icimpl.listCourseDate(response, true);
                            if (listCourses != null) {
                                cadapter = new VideoLiveBackUpAdpt(getActivity(), listCourses, chlick, false, true);
                                // Selects the first child of the first group and expands that
                                // group, so the first item is highlighted and visible.
                                cadapter.selchildpotions = 0;
                                cadapter.selgroupPosition = 0;
                                mycourse_explist.setAdapter(cadapter);
                                mycourse_explist.setDividerHeight(0);
                                mycourse_explist.expandGroup(0);
                            }
                            // Loading is hidden even when parsing returns null, leaving the list
                            // without an adapter.
                            lohelper.HideLoading(View.GONE);
                        } else if (code == 2000) {
                            lohelper.ShowEmptyData(getString(R.string.live_no_livevideo));
                        }
                    } else {// 网络请求错误
                        lohelper.ShowError("");
                    }
                }
            });
        } else {
            lohelper.ShowError("");
        }

    }

    /**
     * Requires selvido and url to be set, which playvideo does before calling this.
     */
    private void StartPlayer() {
        // Plays url, which playvideo sets to the downloaded file or to the stream.
        getActivity().startActivity(new Intent(getActivity(), VideoPlayBlackAct_.class).putExtra("Videotitle", selvido.getVideoTitle()).putExtra("VideoUrl", url));
    }

    private void playvideo(Video vido) {
        // The database is opened again before each query.
        dbManager.Open();
        VideoCacheT videoCache = dbManager.SelectBySectionId(String.valueOf(vido.getId()));
        // A play position is restored from the cache only when the row exists and its download
        // status is "1". Otherwise the video streams from its remote URL.
        if (videoCache != null && videoCache.getSection_down_status() != null && videoCache.getSection_down_status().equals("1")) {
            // Integer.parseInt throws NumberFormatException when the stored play time is not a
            // whole number.
            progrescnum = Integer.parseInt(videoCache.getSection_paly_time());
            // The file is sought first under savePathString, then under savePathString2, named
            // section name plus ".mp4"; section "Lesson1" becomes "Lesson1.mp4".
            File file = new File(BcdStatic.savePathString, videoCache.getSection_name() + ".mp4");
            if (!file.exists()) {
                file = new File(BcdStatic.savePathString2, videoCache.getSection_name() + ".mp4");
            }
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri fileUri = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file);
                    String url = String.valueOf(fileUri);
                    // Keeps the URI up to and including the last '/' and appends the raw section
                    // name with ".mp4", so the last segment is not the URI-encoded form
                    // FileProvider produces.
                    this.url = url.substring(0, (url.lastIndexOf("/")) + 1) + videoCache.getSection_name() + ".mp4";
                } else {
                    // Below API 24, the path stored in the cache row is used rather than the file
                    // located above.
                    url = "file://" + videoCache.getSection_down_over_url();
                }
                StartPlayer();
            } else {
                // The local file is gone, so the video streams. String.replace changes every "tk"
                // in the URL, so ".../tk/a.mp4" becomes ".../s1.v/a.mp4".
                url = vido.getVideoUrl().replace("tk", "s1.v");
                StartPlayer();
            }
        } else {
            // An "onlineplay" analytics event is sent only on this streaming path, never for local
            // playback.
            CountEvent countEvent = new CountEvent("onlineplay");
            countEvent.addKeyValue("onlineplay", "VideoCourseLiveHguAct");
            JAnalyticsInterface.onEvent(getActivity(), countEvent);
            // The application's download record for this video id, when present, supplies the play
            // position.
            if (DemoApplication.getInstance().getVideodown(selvido.getId().intValue()) != null) {
                progrescnum = DemoApplication.getInstance().getVideodown(selvido.getId().intValue()).getPlaytime();
            }
            this.url = vido.getVideoUrl().replace("tk", "s1.v");
            StartPlayer();
        }
    }
}
