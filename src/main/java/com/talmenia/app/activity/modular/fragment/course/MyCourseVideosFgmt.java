/*
 * Shows the video list of one course section in a pinned-header expandable list. newInstance
 * stores the item id, course, section type, origin flag and click callback. After the views are
 * injected, init sets up the loading helper and, when a course and a nonzero type are known,
 * loadItemLsit requests the list. resultCallback parses the reply, builds the adapter with the
 * callback, and hands list and adapter to the hosting screen for its download popup. The header
 * callbacks keep the pinned header's title on the first visible group.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.activity.modular.adapter.home.CourseExpandableListAdpt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.eduol_mycoursevoides_fgmt)
public class MyCourseVideosFgmt extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @ViewById(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;
    @ViewById(R.id.mycourse_now_wx)
    ImageView mycourse_now_wx;
    @ViewById(R.id.load_view)
    View load_view;

    Course vCourse;
    /**
     * stype is the section type sent as materiaProperId; when it is 0, init loads nothing.
     */
    int stype = 0, ItemId, from = 0;
    CourseExpandableListAdpt.ChlickVidoe click;

    LoadingHelper lohelper;
    private List<Course> listCourses;//返回数据集合
    private CourseExpandableListAdpt cadapter;//返回数据适配器
    private ICourse icimpl = new CourseImpl();
    /**
     * The course id and type that loadItemLsit actually sends; init copies them from vCourse and
     * stype.
     */
    private int selbxtype = 0, selcourseid = 0;//选择的状态
    private Map<String, String> pMap = null;//参数

    /**
     * The fields are assigned directly on the MyCourseVideosFgmt_ subclass instance, and also go
     * into the arguments, so a fragment that the system recreates reads them back in init().
     */
    public static MyCourseVideosFgmt newInstance(int ItemId, Course vCourse, int stype, int from, CourseExpandableListAdpt.ChlickVidoe click) {
        MyCourseVideosFgmt_ cf = new MyCourseVideosFgmt_();
        cf.ItemId = ItemId;
        cf.vCourse = vCourse;
        cf.stype = stype;
        cf.from = from;
        cf.click = click;
        Bundle args = new Bundle();
        args.putInt("ItemId", ItemId);
        args.putSerializable("vCourse", vCourse);
        args.putInt("stype", stype);
        args.putInt("from", from);
        cf.setArguments(args);
        return cf;
    }

    @AfterViews
    void init() {
        // A recreated fragment has only its arguments, and takes the callback from its screen.
        if (click == null && getArguments() != null) {
            ItemId = getArguments().getInt("ItemId");
            vCourse = (Course) getArguments().getSerializable("vCourse");
            stype = getArguments().getInt("stype");
            from = getArguments().getInt("from");
            // If the host is any other activity, click stays null and is passed to the adapter as
            // it is.
            if (getActivity() instanceof HomeMyCourseVideosAct) {
                click = ((HomeMyCourseVideosAct) getActivity()).chlick;
            }
        }
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();
            }
        });
        // With vCourse null or stype 0, no request is made and the loading helper is left
        // untouched.
        if (vCourse != null && stype != 0) {
            selcourseid = vCourse.getId();
            selbxtype = stype;
            loadItemLsit();
        }
    }

    public void loadItemLsit() {
        // A fresh map is built on each call, with the ids as strings. For example, course 12 with
        // type 3 gives subcourseId "12" and materiaProperId "3".
        pMap = new HashMap<String, String>();
        pMap.put("subcourseId", "" + selcourseid);
        pMap.put("materiaProperId", "" + selbxtype);
        lohelper.ShowLoading();
        // Without a network, the error view shows at once, and its retry button calls this method
        // again.
        if (EduolGetUtil.isNetWorkConnected(getActivity()))
            icimpl.CourseMethods(BcdStatic.EduDiavideoList, pMap, resultCallback);
        else
            lohelper.ShowError("");
    }

    @Click({R.id.mycourse_now_wx})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.mycourse_now_wx:
                StaticUtils.startForApple(getActivity(), getString(R.string.start_applets_add_group_index));
                break;
        }
    }

    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onResponse(String response) {
            // A reply that comes after the fragment has left its screen is dropped.
            if (!isAdded()) return;
            if (response == null || response.equals("")) {
                lohelper.ShowError("");
                return;
            }
            int code = EduolGetUtil.ReJsonStr(response);
            // Only codes 1 and 2000 change the loading state; other codes leave it as it is, and
            // onError shows the error view.
            if (code == 1) {
                listCourses = icimpl.listCourseDate(response, true);//解析json
                if (listCourses != null) {
                    // The adapter gets click, from and ItemId unchanged from newInstance or the
                    // arguments.
                    cadapter = new CourseExpandableListAdpt(getActivity(), listCourses, click, true, from, ItemId);
                    // The list view may be gone if the views were torn down; the host popup is
                    // still given the list and adapter.
                    if (mycourse_explist != null) {
                        mycourse_explist.setAdapter(cadapter);
                        mycourse_explist.setDividerHeight(0);
                        mycourse_explist.setOnChildClickListener(MyCourseVideosFgmt.this);
                        mycourse_explist.setOnGroupClickListener(MyCourseVideosFgmt.this);
                        mycourse_explist.setOnHeaderUpdateListener(MyCourseVideosFgmt.this);
                        // Every index below the list's count is expanded, so the sections open
                        // with their videos shown.
                        int groupCount = mycourse_explist.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            mycourse_explist.expandGroup(i);
                        }
                    }
                    // Only a still-running HomeMyCourseVideosAct_ host receives the list and
                    // adapter for its download popup.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof HomeMyCourseVideosAct_) {
                            HomeMyCourseVideosAct_ activity = (HomeMyCourseVideosAct_) getActivity();
                            if (activity != null) {//显示下载显示框
                                activity.initVideosDownPop(listCourses, cadapter, null);
                            }
                        }
                    }
                }
                // Runs even when parsing gave null, so the loader hides over an empty list.
                lohelper.HideLoading(View.GONE);
            } else if (code == 2000) {
                lohelper.ShowEmptyData(getString(R.string.live_no_coursevideo));
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }
    };

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // false leaves child taps to the list's default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the tap as handled, so the list's own expand and collapse never
        // happens and groups stay open.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // The header is a new group row inflated without a parent, which gives it no layout
        // params, so full width and wrap height are set here.
        View headerView = getLayoutInflater().inflate(R.layout.mycourse_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, and the header text is then left unchanged.
        if (firstVisibleGroupPos != -1) {
            // The title comes from the adapter's course at that group, so it follows scrolling.
            Course server = (Course) cadapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView.findViewById(R.id.mycourse_group_contitle);
            textView.setText(server.getName());
        }
    }
}
