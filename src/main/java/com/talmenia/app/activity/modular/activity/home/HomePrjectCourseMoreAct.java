/*
 * Shows a course's menu material. Once the views are bound, it only places an elective-course
 * fragment into a container. A second path, initData then VideosList, asks the server for the
 * items of the course returned by DemoApplication.getDeftCourse(). Its callback then groups the
 * items by class type and builds one tab and one HomeCourseMoreFgmt page per type on a view pager.
 * The request method and the callback share the loading helper, courseimpl and getCourseItem, so
 * courseimpl has to be set before any response is parsed.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.course.ElectiveCourseFgmt;
import com.talmenia.app.activity.modular.fragment.course.ElectiveCourseFgmt_;
import com.talmenia.app.activity.modular.fragment.course.HomeCourseMoreFgmt;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*首页课程详情菜单资料*/
@EActivity(R.layout.prjec_course_details_act)
public class HomePrjectCourseMoreAct extends FragmentActivity {
    /**
     * Assigned by the generated subclass from the layout ids and null until setContentView has
     * run.
     */
    @ViewById(R.id.course_more_tablayout)    TabLayout course_more_tablayout;
    @ViewById(R.id.course_more_viewPager)    ViewPager course_more_viewPager;

    private List<String> tabNames;
    private List<Fragment> fragments;
    private IPay courseimpl;
    private LoadingHelper lohelper;
    private List<Item> getCourseItem;
    private PopGg popGg;
    private Course onselcourse;

    /*课程菜单列表*/
    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }

        // Parses the course item list on success; every other outcome ends in the loading helper's
        // error view.
        @Override
        public void onResponse(String response) {
            // A null or empty body counts as a failure, the same as a network error.
            if (response != null && !response.equals("")) {
                // ReJsonStr yields a status code, and only 1 means success.
                int r = EduolGetUtil.ReJsonStr(response);
                if (r == 1) {
                    // Uses courseimpl, which VideosList created just before sending this request.
                    getCourseItem = courseimpl.listItem(EduolGetUtil.ReJsonVstr(response, "V"), false);
                    // With zero items no tabs are built, but loading is still hidden on the next
                    // line.
                    if (getCourseItem != null && getCourseItem.size() > 0) {
                        filterData();
                    }
                    lohelper.HideLoading(View.GONE);

                } else {
                    lohelper.ShowError("");
                }
            } else {
                lohelper.ShowError("");
            }
        }
    };

    @AfterViews
    void init(){
        initView();
    }
    @Click({R.id.Course_more_add_wechat,R.id.prjec_details_back_act})
    void Clicked(View view){
        switch (view.getId()){
            case R.id.Course_more_add_wechat:
                // popGg is only created in initData, so until then this click shows nothing.
                if (popGg!=null){
                    popGg.showAsDropDown(view,getString(R.string.main_get_teacher_wechat));
                }
                break;
            case R.id.prjec_details_back_act:
                this.finish();
                break;
        }
    }

    /**
     * Commits the generated ElectiveCourseFgmt_ into fragment_container. The commit is scheduled
     * by the fragment manager, not run at once.
     */
    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ElectiveCourseFgmt_ fgmt = new ElectiveCourseFgmt_();
        transaction.add(R.id.fragment_container, fgmt).commit();
    }

    private void initData() {
        // A retry shows loading again and repeats the whole request.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.ShowLoading();
                VideosList();//初始化视频列表
            }
        });
        popGg = new PopGg(this,1);

        onselcourse = DemoApplication.getInstance().getDeftCourse();
        VideosList();
        ElectiveCourseFgmt.newInstance();
    }

    /**
     * Sends the course list request only when a course is present and the network is connected;
     * otherwise it shows the error view. For example, a course id of 12 is sent as courseId "12".
     */
    public void VideosList(){
        if (onselcourse != null){
            lohelper.ShowLoading();
            final Map<String,String> map = new HashMap<>();
            // A new implementation is created on each call, and the callback uses it to parse the
            // reply.
            courseimpl = new PayImpl();
            map.put("courseId", String.valueOf(onselcourse.getId()));
            if ((EduolGetUtil.isNetWorkConnected(this)==true)) {
                courseimpl.BanXingMethods(BcdStatic.EduCourseList, map, resultCallback);
            }else{
                //无网络
                lohelper.ShowError("");
            }
        }else{
            lohelper.ShowError("");
        }
    }

    /**
     * Builds tabs from getCourseItem in two passes. For example, items A(type 3, "Basic"), B(type
     * 5, "Pro") and C(type 3, "Basic") give the tab "Basic" with [A, C] and the tab "Pro" with
     * [B]. Tab order follows HashMap iteration, not the order of the items.
     */
    private void filterData() {
        Map<String, Integer> mapData = new HashMap<String, Integer>();
        for (int i = 0; i < getCourseItem.size(); i++) {
            // Keyed by type name, so two types with the same name collapse into one entry holding
            // the last type seen. A null name becomes the key "null".
            mapData.put(""+ getCourseItem.get(i).getBanxingTypeName() ,getCourseItem.get(i).getBanxingType());
        }
        Iterator<Map.Entry<String, Integer>> iters = mapData.entrySet().iterator();
        while (iters.hasNext()) {
            List<Item> items = new ArrayList<>(0);
            Map.Entry<String, Integer> entry = iters.next();
            for (int j = 0; j < getCourseItem.size(); j++) {
                // Collects every item whose type equals the entry's type value.
                if (entry.getValue().equals(getCourseItem.get(j).getBanxingType())) {
                    items.add(getCourseItem.get(j));
                }
            }
            // Appends to the existing lists, so each call adds tabs after any added earlier, index
            // for index with fragments.
            tabNames.add(String.valueOf(entry.getKey()));
            fragments.add(new HomeCourseMoreFgmt().newInstance(items));
        }

        //只有一个班型时 隐藏掉切换栏
        if (tabNames.size() == 1){
            // With a single class type the tab strip is hidden and only the pager shows.
            course_more_tablayout.setVisibility(View.GONE);
        }

        // The adapter pairs tabNames.get(i) as the title of fragments.get(i).
        VideoTabViewPagerAdt viewPagerAdt = new VideoTabViewPagerAdt(getSupportFragmentManager(), tabNames, fragments);
        course_more_viewPager.setAdapter(viewPagerAdt);
        course_more_tablayout.setNeedSwitchAnimation(true);
        course_more_tablayout.setIndicatorWidthWrapContent(true);
        course_more_tablayout.setupWithViewPager(course_more_viewPager);
    }

}
