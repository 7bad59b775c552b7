/*
 * Shows a course's two lists in a two-page pager: page 0 is a one-column live list and page 1 a
 * two-column grid of the lb list, both fetched for the id of the application's default course.
 * init starts both requests and then builds the pages. Each response callback puts a new adapter
 * on its page's RecyclerView and switches that page between the list and its empty view. selectOne
 * keeps the tab labels and the pager in step, and it is reached both from tab taps and from page
 * swipes.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.home.CourestjListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.video.XRSCouresjpListFgmtAdt;
import com.talmenia.app.talkfun.adapter.ViewPagerAdapter;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.net.response.indexResponse.CourseDetailResponse;
import com.talmenia.net.response.indexResponse.CourseListRespon;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.courselist_act)
public class CoursesListAct extends Activity {
    @ViewById(R.id.coureslist_viewpager)
    ViewPager coureslist_viewpager;
    @ViewById(R.id.coureslist_back)
    TextView coureslist_back;
    @ViewById(R.id.coureslist_livename)
    TextView coureslist_livename;
    @ViewById(R.id.coureslist_livebutbg)
    TextView coureslist_livebutbg;
    @ViewById(R.id.coureslist_lbname)
    TextView coureslist_lbname;
    @ViewById(R.id.coureslist_lbbutbg)
    TextView coureslist_lbbutbg;


    private List<Fragment> fragments;
    /**
     * Created in initView. The response callbacks call notifyDataSetChanged on it after installing
     * a list adapter.
     */
    ViewPagerAdapter viewPagerAdapter;
    /**
     * RecyclerView of page 0, with the page 1 one below it. Each comes from its own inflation of
     * recylec_item, so the shared ids do not clash.
     */
    RecyclerView livelist_item;
    RecyclerView lblist_item;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager mLayoutManager2;
    /**
     * Replaced on each successful response and null until the first one. The empty-view checks
     * rely on that null.
     */
    CourestjListFgmtAdt ctjadt;
    XRSCouresjpListFgmtAdt cjpadt;
    /**
     * Placeholders shown in place of the lists when their adapter is null or has no items.
     */
    View lblist_empty, livelist_empty;

    @AfterViews
    void init() {
        LiveInitData();
        LbInitData();
        initView();
    }

    private void initView() {
        // Inflated with no parent; it becomes page 0 once it is handed to the pager adapter below.
        View frag1 = LayoutInflater.from(this).inflate(R.layout.recylec_item, null);
        livelist_item = (RecyclerView) frag1.findViewById(R.id.recysler_itemview);
        livelist_empty = frag1.findViewById(R.id.layout_empty);
        View frag2 = LayoutInflater.from(this).inflate(R.layout.recylec_item, null);
        lblist_item = (RecyclerView) frag2.findViewById(R.id.recysler_itemview);
        lblist_empty = frag2.findViewById(R.id.layout_empty);
        // Page 0 shows one item per row, while page 1 below uses a vertically scrolling grid with
        // two columns.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        livelist_item.setLayoutManager(mLayoutManager);
        mLayoutManager2 = new GridLayoutManager(this, 2);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        lblist_item.setLayoutManager(mLayoutManager2);
        // The order of this list fixes the page indices that onPageSelected and Clicked depend on:
        // index 0 is the live list and index 1 the lb list.
        List<View> viewset = new ArrayList<>();
        viewset.add(frag1);
        viewset.add(frag2);
        viewPagerAdapter = new ViewPagerAdapter(viewset);
        coureslist_viewpager.setAdapter(viewPagerAdapter);
        // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
        coureslist_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // Any index other than 1 is treated as page 0, the only other page.
                if (arg0 == 1) {
                    selectOne(coureslist_lbname, coureslist_lbbutbg,
                            coureslist_livename, coureslist_livebutbg, 1);
                } else {
                    selectOne(coureslist_livename, coureslist_livebutbg,
                            coureslist_lbname, coureslist_lbbutbg, 0);
                }
            }
        });
    }

    private void LiveInitData() {
        // A loading message. Both the success and the failure callback dismiss it.
        DialogUtil.showLoadingDialog(CoursesListAct.this, "数据加载中...");
        // Requests the live list for the default course's id; the callback runs once, with either
        // a response or a failure.
        DemoApplication.getGsonApiService().getCouresLiveList(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<CourseListRespon>() {
            @Override
            public void onResponse(Call<CourseListRespon> call, Response<CourseListRespon> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP code, or a body status other
                // than 200 leaves ctjadt as it was.
                if (response.body() != null) {
                    CourseListRespon body = response.body();
                    // status is a field of the response body, separate from the HTTP code.
                    if (body.status == 200) {
                        ctjadt = new CourestjListFgmtAdt(CoursesListAct.this, body.data);
                        livelist_item.setAdapter(ctjadt);
                        viewPagerAdapter.notifyDataSetChanged();
                    }

                }
                // Checked for every response. If the first load fails its status check, ctjadt is
                // still null and the empty view shows. If a later load fails, the earlier adapter
                // and its items stay on screen.
                if (ctjadt != null && ctjadt.getItemCount() > 0) {
                    livelist_empty.setVisibility(View.GONE);
                    livelist_item.setVisibility(View.VISIBLE);
                } else {
                    livelist_empty.setVisibility(View.VISIBLE);
                    livelist_item.setVisibility(View.GONE);
                }
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<CourseListRespon> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
            }
        });

    }

    private void LbInitData() {
        DialogUtil.showLoadingDialog(CoursesListAct.this, "数据加载中...");
        // Same flow as LiveInitData, but it fetches the lb list of the default course and receives
        // a CourseDetailResponse body.
        DemoApplication.getGsonApiService().getCouresLbList(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<CourseDetailResponse>() {
            @Override
            public void onResponse(Call<CourseDetailResponse> call, Response<CourseDetailResponse> response) {
                if (response.body() != null) {
                    CourseDetailResponse body = response.body();
                    if (body.status == 200) {
                        cjpadt = new XRSCouresjpListFgmtAdt(CoursesListAct.this, body.data);
                        lblist_item.setAdapter(cjpadt);
                        viewPagerAdapter.notifyDataSetChanged();
                    }

                }

                // Same rule as on the live page: a null adapter or zero items, for example an
                // empty body.data, shows the empty view.
                if (cjpadt != null && cjpadt.getItemCount() > 0) {
                    lblist_empty.setVisibility(View.GONE);
                    lblist_item.setVisibility(View.VISIBLE);
                } else {
                    lblist_empty.setVisibility(View.VISIBLE);
                    lblist_item.setVisibility(View.GONE);
                }
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<CourseDetailResponse> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
            }
        });

    }

    @Click({R.id.coureslist_back, R.id.coureslist_livename, R.id.coureslist_lbname})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.coureslist_back:
                finish();
                break;
            case R.id.coureslist_livename:
                selectOne(coureslist_livename, coureslist_livebutbg,
                        coureslist_lbname, coureslist_lbbutbg, 0);
                break;
            case R.id.coureslist_lbname:
                selectOne(coureslist_lbname, coureslist_lbbutbg,
                        coureslist_livename, coureslist_livebutbg, 1);
                break;
            default:
                break;

        }


    }

    /**
     * Highlights one tab, clears the other, then moves the pager to pos, which must be the page of
     * the selected labels (0 for live, 1 for lb). Example: tapping the lb label colours
     * coureslist_lbname and its underline xrs_ztbule, sets the live label to edu_prj_txt with a
     * white underline, and shows page 1.
     */
    private void selectOne(TextView selecttvname, TextView selectbutbg, TextView unselectname, TextView unselectbutbg, int pos) {
        selecttvname.setTextColor(getResources().getColor(R.color.xrs_ztbule));
        selectbutbg.setBackgroundColor(getResources().getColor(R.color.xrs_ztbule));
        unselectname.setTextColor(getResources().getColor(R.color.edu_prj_txt));
        unselectbutbg.setBackgroundColor(getResources().getColor(R.color.white));
        coureslist_viewpager.setCurrentItem(pos);
    }
}
