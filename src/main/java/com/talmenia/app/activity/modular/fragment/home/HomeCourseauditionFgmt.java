/*
 * Fragment that lists a course's videos in an expandable list, chosen by subcourse and material
 * type. Once views are bound it opens a catalog popup. Confirming a choice stores both ids and
 * calls loadItemLsit, which sends them through CourseImpl. resultCallback parses the reply,
 * installs the adapter and expands every group, while LoadingHelper shows loading, empty or error
 * states, and retry reloads the last choice. Tapping a video either opens the pay page for the
 * item or starts the player with the video's id, title and URL.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.pelrelin.customizeview.BubbleView;
import cn.pelrelin.customizeview.PopBubble;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.activity.modular.adapter.home.CourseDetailExpandableListAdpt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.entity.Video;
import com.talmenia.app.feature.course.CourseDetailsCatalogPopup;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.CourseSelectPop;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import zhy.com.highlight.HighLight;

/**
 * 视频考点
 */
@EFragment(R.layout.course_fgmt_video)
public class HomeCourseauditionFgmt extends Fragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        CourseDetailsCatalogPopup.OnConfirmListener {
    /**
     * 课程选择
     */
    @ViewById(R.id.fgmt_course_qh)
    TextView fgmt_course_qh;
    /**
     * Shows the name of the confirmed subcourse; set in onConfirm.
     */
    @ViewById(R.id.fgmt_coursename)
    TextView fgmt_coursename;
    /**
     * 详细信息展示
     */
    @ViewById(R.id.fgmt_course_group)
    ExpandableListView fgmt_course_group;
    /**
     * 加载等待
     */
    @ViewById(R.id.load_view)
    View load_view;
    @ViewById(R.id.kc_fgmt_id)
    View kc_fgmt_id;
    @ViewById(R.id.course_video_bubble)
    BubbleView course_video_bubble;

    /**
     * Replaced on each successful load; the video-click callback indexes into it by group and
     * child position.
     */
    List<Course> listCourses;

    CourseDetailExpandableListAdpt cadapter;
    LoadingHelper lohelper;
    ICourse icimpl = new CourseImpl();
    /**
     * Request parameters, rebuilt on every loadItemLsit call.
     */
    Map<String, String> pMap = null;
    /**
     * 当前选择的课程及教材类型
     */
    public int selcourseid = 0;
    /**
     * Material type id; stays 0 until a confirm with a nonzero type, and onConfirm treats 0 as no
     * selection.
     */
    public int selbxtype = 0;
    CourseSelectPop couipopMenu;
    /**
     * 高亮控制器
     */
    private HighLight mHightLight;
    private PopBubble popBubble;
    private boolean Firstboolean = true;
    /**
     * Popup positions, saved on every confirm and passed back through setSelectIndex so a reopened
     * popup starts at the last choice.
     */
    private int selectCourseIndex = 0;
    private int selectBxtypeIndex = 0;

    private CourseDetailsCatalogPopup courseDetailsCatalogPopup;
    /**
     * The popup opens only when this course and its children are non-null.
     */
    Course allCourse;
    /**
     * Its id goes to the popup, and the item itself goes to the pay page.
     */
    private Item citem;
    private Video selvido;
    /**
     * onConfirm switches this pager to page 0 when no valid choice was made.
     */
    ViewPager coursedatil_viewpaper;

    /**
     * Item, course and pager are set as fields on a HomeCourseauditionFgmt_, not put in the
     * argument bundle, so they exist only on this instance.
     */
    public HomeCourseauditionFgmt newInstance(Item item, Course course, ViewPager coursedatil_viewpaper) {
        HomeCourseauditionFgmt homeCourseauditionFgmt = new HomeCourseauditionFgmt_();
        homeCourseauditionFgmt.allCourse = course;
        homeCourseauditionFgmt.citem = item;
        homeCourseauditionFgmt.coursedatil_viewpaper = coursedatil_viewpaper;
        return homeCourseauditionFgmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance survives activity re-creation, which keeps those fields and the
        // current selection.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Returning false leaves child rows to the list's default handling; playback goes through
        // the chlick callback given to the adapter.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so groups are not collapsed and stay expanded as
        // onResponse left them.
        return true;
    }

    /**
     * 资源信息加载
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            // A failed request shows the error view; its retry calls loadItemLsit again.
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            // A null or empty body is treated as an error.
            if (response != null && !response.equals("")) {
                // Status 1 fills the list and status 2000 shows the empty-data message. Any other
                // status shows the error view.
                int fig = EduolGetUtil.ReJsonStr(response);
                if (fig == 1) {
                    listCourses = icimpl.listCourseDate(response, true);
                    if (listCourses != null) {
                        cadapter = new CourseDetailExpandableListAdpt(getActivity(), listCourses, chlick, false, false);
                        // Each new adapter starts with group 0, child 0 as the selection.
                        cadapter.selgroupPosition = cadapter.selchildpotions = 0;
                        // The response is asynchronous and onDestroyView nulls this field, so the
                        // view may be gone by the time the reply arrives.
                        if (fgmt_course_group != null) {
                            fgmt_course_group.setAdapter(cadapter);
                            fgmt_course_group.setDividerHeight(0);
                            fgmt_course_group.setOnChildClickListener(HomeCourseauditionFgmt.this);
                            fgmt_course_group.setOnGroupClickListener(HomeCourseauditionFgmt.this);
                            // The count is read once after setAdapter, and every group is
                            // expanded.
                            for (int i = 0, count = fgmt_course_group.getCount(); i < count; i++) {
                                fgmt_course_group.expandGroup(i);
                            }
                        }
                    }
                    // Loading is hidden even when parsing returned null and no adapter was set.
                    lohelper.HideLoading(View.GONE);
                } else if (fig == 2000) {
                    lohelper.ShowEmptyData("\u6682\u65e0\u8be5\u8bfe\u7a0b\u89c6\u9891\u4fe1\u606f\uff01");
                } else {
                    lohelper.ShowError("");
                }
            } else {
                lohelper.ShowError("");
            }
        }
    };

    @Override
    public void onConfirm(Course selectCourseName, int selectBxtypeId, int selectCourseIndex, int selectBxtypeIndex) {
        this.selectCourseIndex = selectCourseIndex;
        this.selectBxtypeIndex = selectBxtypeIndex;
        if (selectCourseName == null || selectBxtypeId == 0 || coursedatil_viewpaper == null) {
            if (coursedatil_viewpaper != null)
                coursedatil_viewpaper.setCurrentItem(0);
        } else {
            selcourseid = selectCourseName.getId();
            selbxtype = selectBxtypeId;
            if (fgmt_coursename != null)
                fgmt_coursename.setText("" + selectCourseName.getName());
            loadItemLsit();
        }
    }

    /**
     * isPopData is passed straight to the popup: true for the first opening after view binding,
     * false when the switch text is tapped.
     */
    private void showXPopupChooseCourse(boolean isPopData) {
        if (allCourse != null && allCourse.getChildrens() != null) {
            courseDetailsCatalogPopup = new CourseDetailsCatalogPopup(getActivity(), citem.getId(), isPopData);
            courseDetailsCatalogPopup.setOnConfirmListener(HomeCourseauditionFgmt.this);
            courseDetailsCatalogPopup.setSelectIndex(selectCourseIndex, selectBxtypeIndex);
            XPopup.setAnimationDuration(600);

            XPopupCallback xPopupCallback = new XPopupCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }
            };
            XPopup.get(getActivity()).asCustom(courseDetailsCatalogPopup).setPopupCallback(xPopupCallback).show();
        }
    }

    @AfterViews
    void calledAfterViewInjection() {
        // The popup is requested before lohelper exists; loadItemLsit, reached from onConfirm,
        // needs lohelper to be set.
        showXPopupChooseCourse(true);

        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {

            @Override
            public void OnRetryClick() {
                // Retry reuses selcourseid and selbxtype from the last confirm.
                loadItemLsit();
            }
        });
        //课程多个提示
        popBubble = new PopBubble(getActivity(), getActivity().getString(R.string.home_content_video_switching), 30);
    }

    @Click({R.id.fgmt_course_qh, R.id.course_video_bubble})
    void Clicked(View V) {
        // The switch text reopens the popup, and tapping the bubble hides it.
        switch (V.getId()) {
            case R.id.fgmt_course_qh:
                showXPopupChooseCourse(false);
                break;
            case R.id.course_video_bubble:
                course_video_bubble.setVisibility(View.GONE);
                break;
            default:
        }
    }

    public void loadItemLsit() {
        pMap = new HashMap<String, String>();
        // Ids are sent as decimal strings, and they are "0" if nothing has been confirmed yet.
        pMap.put("subcourseId", "" + selcourseid);
        pMap.put("materiaProperId", "" + selbxtype);
        // Loading is shown before the connectivity check, so offline it is replaced at once by the
        // error view.
        lohelper.ShowLoading();

        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            // The reply arrives later through resultCallback.
            icimpl.CourseMethods(BcdStatic.EduDiavideoList, pMap, resultCallback);
        } else {
            lohelper.ShowError("");
        }
    }

    //视频点击回调
    CourseDetailExpandableListAdpt.ChlickVidoe chlick = new CourseDetailExpandableListAdpt.ChlickVidoe() {

        @Override
        public void FalseVidoePlay() {
            // Reached when the adapter reports that the video cannot be played; it opens the pay
            // page for citem.
            EduolGetUtil.ToPayForDetail(getActivity(), citem);
        }

        @Override
        public void TrueVidoePlay(Video mVideo, int selgroupPosition, int selchildpotions) {
            // The mVideo argument is not used; the video is read again from listCourses by group
            // and child position.
            selvido = listCourses.get(selgroupPosition).getVideos().get(selchildpotions);
            if (selvido != null) {
                // Records an "onlineplay" analytics event tagged with this screen's name.
                CountEvent countEvent = new CountEvent("onlineplay");
                countEvent.addKeyValue("onlineplay", "CourseauditionFgmt");
                JAnalyticsInterface.onEvent(getActivity(), countEvent);
                // Stores the tapped position in the adapter. The player then gets the id as a
                // string, the title, and the URL with every "tk" replaced by "s1.v".
                cadapter.selchildpotions = selchildpotions;
                cadapter.selgroupPosition = selgroupPosition;
                // 调用视频播放页面
                startActivity(new Intent(getActivity(), VideoPlayBlackAct_.class)
                        .putExtra("sectionid", String.valueOf(selvido.getId()))
                        .putExtra("Videotitle", selvido.getVideoTitle()).putExtra("VideoUrl", selvido.getVideoUrl().replace("tk", "s1.v")));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void ShowTeacher() {
    }

}
