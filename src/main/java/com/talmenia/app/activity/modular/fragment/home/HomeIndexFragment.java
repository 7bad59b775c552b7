/*
 * Fills the home tab: logo, current subject name, a course banner carousel, a live list and two
 * course lists, all from one getIndex request keyed by the default subject's id. init runs once
 * views are bound: it registers on EventBus, configures the lists and pull-to-refresh, loads the
 * logo and sends the request, which pull-to-refresh and several bus events repeat. showIndex
 * splits the returned products into courses with chapters (grid) and the rest (recommended list)
 * and builds the banners from those two lists in order, so a tapped banner position maps back to
 * its course. The click handler routes fixed buttons to other screens or posts an event for the
 * subject picker; onDestroy dismisses the picker and unregisters.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.bumptech.glide.Glide;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CoursedetailsAct_;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.home.HomeFilesAct;
import com.talmenia.app.activity.modular.activity.home.HomeProcessAct_;
import com.talmenia.app.activity.modular.activity.question.QuesetlistsAct_;
import com.talmenia.app.activity.modular.adapter.home.CouresjpListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.home.CourestjListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.home.LiveListFgmtAdt;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.ImageCycleView;
import com.talmenia.app.util.ui.popmenu.FilterSubPopMenu;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.index.AppConfigModel;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.response.indexResponse.IndexRespon;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页：轮播、直播、推荐课程、精品课程，数据来自 getIndex
 */
@EFragment(R.layout.hd_mycourse)
public class HomeIndexFragment extends BaseFragment {

    @ViewById(R.id.igv_logo)
    ImageView mIgvLogo;//logo
    /**更多课程*/
    @ViewById(R.id.home_index_morecourse)
    LinearLayout home_index_morecourse;
    /**轮播图*/
    @ViewById(R.id.home_index_top_imgs)
    ImageCycleView home_index_top_imgs;
    /**切换科目*/
    @ViewById(R.id.index_course_qh)
    ImageView index_course_qh;
    @ViewById(R.id.question_cousename)
    TextView question_cousename;
    /**常见问题*/
    @ViewById(R.id.home_index_questions)
    LinearLayout home_index_questions;
    /**直播列表*/
    @ViewById(R.id.index_live_item)
    RecyclerView index_live_item;
    /**推荐课程*/
    @ViewById(R.id.index_tj_item)
    RecyclerView index_tj_item;
    /**精品课程*/
    @ViewById(R.id.index_jp_item)
    RecyclerView index_jp_item;
    /**
     * Pull-to-refresh container; the request callbacks check it for null before updating anything.
     */
    @ViewById(R.id.details_refresh_view)
    SwipeRefreshLayout details_refresh_view;

    /**
     * Subject whose id the index request uses; read again from the application before each
     * request.
     */
    private Course onselcourse;
    /**
     * Kept so that login or config events can redraw the live items without a new request.
     */
    private LiveListFgmtAdt liveAdt;
    /**
     * Created on the first picker event, reused afterwards and dismissed in onDestroy.
     */
    private FilterSubPopMenu filterSubPopMenu;

    /**
     * Returns HomeIndexFragment_, the subclass that binds the annotated views and calls init.
     */
    public static HomeIndexFragment newInstance() {
        return new HomeIndexFragment_();
    }

    @AfterViews
    void init() {
        // init runs again whenever the view is recreated while the registration lasts until
        // onDestroy, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadLogo();
        // The name label is only filled when the application has a default subject; getIndexData
        // reads it again itself.
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        if (onselcourse != null) {
            question_cousename.setText(onselcourse.getName());
        }
        getIndexData();
    }

    private void initView() {
        index_live_item.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        index_tj_item.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Courses with chapters are shown two per row.
        index_jp_item.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 列表在 ScrollView 中，由外层滚动
        index_live_item.setNestedScrollingEnabled(false);
        index_tj_item.setNestedScrollingEnabled(false);
        index_jp_item.setNestedScrollingEnabled(false);
        details_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIndexData();
            }
        });
    }

    /**
     * 初始化logo
     */
    private void loadLogo() {
        AppConfigModel appConfig = DemoApplication.getInstance().getAppConfig();
        // The logo is loaded only when a config exists with a non-empty link, which is appended to
        // the image base URL.
        if (UrStringUtil.isObjectNotNull(appConfig) && UrStringUtil.isNotEmpty(appConfig.getLogoLink())) {
            String link = BcdStatic.URL_UrlitemImgs + appConfig.getLogoLink();
            Glide.with(this).load(link).into(mIgvLogo);
        }
    }

    @Click({R.id.index_tj_more, R.id.index_jx_more, R.id.home_index_morecourse, R.id.question_zx, R.id.home_index_questions,
            R.id.material_details, R.id.tv_index_process_more, R.id.index_course_qh, R.id.question_cousename})
    void Clicked(View v) {
        // The subject arrow and the subject name both post the same event instead of opening a
        // picker here.
        switch (v.getId()) {
            case R.id.index_course_qh://切换科目
            case R.id.question_cousename:
                EventBus.getDefault().post(new MessageEvent(BcdStatic.LAST_IndexPopMenu, null));
                break;
            case R.id.question_zx://咨询
                startActivity(new Intent(getActivity(), DetailsHd_.class).putExtra("Url", BcdStatic.URL_Customer)
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service)));
                break;
            case R.id.home_index_questions://常见问题
                startActivity(new Intent(getActivity(), QuesetlistsAct_.class));
                break;
            case R.id.material_details://考试资料：大纲、教材、章节重点
                startActivity(new Intent(getActivity(), HomeFilesAct.class));
                break;
            case R.id.tv_index_process_more://报考流程
                // The process screen takes its course from getDeftCourse, not from the
                // getXRSDeftCourse used for the index request.
                HomeProcessAct_.intent(this).idCourse(DemoApplication.getInstance().getDeftCourse()).start();
                break;
            case R.id.home_index_morecourse://更多课程
            case R.id.index_tj_more://课程列表
            case R.id.index_jx_more:
                startActivity(new Intent(getActivity(), CoursesListAct_.class));
                break;
        }
    }

    /**
     * 获取首页数据
     */
    private void getIndexData() {
        // Without a subject there is nothing to request, so a running pull-to-refresh is stopped
        // and the method returns.
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        if (onselcourse == null) {
            details_refresh_view.setRefreshing(false);
            return;
        }
        DemoApplication.getGsonApiService().getIndex(onselcourse.getId()).enqueue(new Callback<IndexRespon>() {
            @Override
            public void onResponse(Call<IndexRespon> call, Response<IndexRespon> response) {
                // 视图已销毁时不再更新
                if (details_refresh_view == null) {
                    return;
                }
                details_refresh_view.setRefreshing(false);
                // A non-200 status or missing data leaves the previously shown content unchanged.
                if (response.body() != null && response.body().status == 200 && response.body().data != null) {
                    showIndex(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<IndexRespon> call, Throwable t) {
                if (details_refresh_view != null) {
                    details_refresh_view.setRefreshing(false);
                }
            }
        });
    }

    private void showIndex(IndexMessage data) {
        // Each response builds a new live adapter from its own list instead of updating the old
        // one.
        liveAdt = new LiveListFgmtAdt(getActivity(), data.getAppVideoModelList());
        index_live_item.setAdapter(liveAdt);
        // 带章节的为精品录播课程，其余为推荐课程
        final List<IndexMessage.AppProductModelListBean> tjList = new ArrayList<>();
        final List<IndexMessage.AppProductModelListBean> jpList = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        if (data.getAppProductModelList() != null) {
            for (IndexMessage.AppProductModelListBean bean : data.getAppProductModelList()) {
                // For products A with two chapters, B with an empty chapter list and C with none,
                // the grid gets [A] and the recommended list [B, C].
                if (bean.getCourseChapterModels() != null && !bean.getCourseChapterModels().isEmpty()) {
                    jpList.add(bean);
                } else {
                    tjList.add(bean);
                }
            }
        }
        index_tj_item.setAdapter(new CourestjListFgmtAdt(getActivity(), tjList));
        index_jp_item.setAdapter(new CouresjpListFgmtAdt(getActivity(), jpList));
        // 轮播：课程图片，点击进入课程详情
        final List<IndexMessage.AppProductModelListBean> banners = new ArrayList<>();
        // Recommended courses come first and chapter courses after; with the example above the
        // banners are [B, C, A], so tapping position 2 opens A.
        banners.addAll(tjList);
        banners.addAll(jpList);
        // imgs is built from the same list as banners, so image i and banners.get(i) are the same
        // course.
        for (IndexMessage.AppProductModelListBean bean : banners) {
            imgs.add(bean.getImgUrl());
        }
        home_index_top_imgs.setImageResources(imgs, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                StaticUtils.setImageViewimgForUrlImgs(imageView, imageURL);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                // The course detail screen receives the product's id under the key cid.
                startActivity(new Intent(getActivity(), CoursedetailsAct_.class).putExtra("cid", banners.get(position).getId()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) {
            return;
        }
        if (BcdStatic.SELCET_COURSE.equals(event.getEventType())) {
            //切换科目后刷新
            onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
            // The label is updated and the index reloaded only when a subject exists and the label
            // view is bound.
            if (onselcourse != null && question_cousename != null) {
                question_cousename.setText(onselcourse.getName());
                getIndexData();
            }
        } else if (BcdStatic.ISLOGIN.equals(event.getEventType()) || BcdStatic.REFRESH_CONFIG.equals(event.getEventType())) {
            //登录或预约后刷新直播状态
            if (liveAdt != null) {
                // Login or config changes only redraw the existing live items; no new request is
                // sent.
                liveAdt.notifyDataSetChanged();
            }
        } else if (BcdStatic.SELECT_COURSE_SUBJECT_SHOW.equals(event.getEventType())) {
            //选择科目
            if (getView() != null) {
                // The picker needs the fragment's root view as anchor; it is created once and
                // shown again on later events.
                if (filterSubPopMenu == null) {
                    filterSubPopMenu = new FilterSubPopMenu(getActivity());
                }
                filterSubPopMenu.showAsDropDown(getView());
            }
        } else if (BcdStatic.SELECT_COURSE_SUBJECT_REFRESH.equals(event.getEventType())) {
            // The reload is skipped when the refresh view is not bound.
            if (details_refresh_view != null) {
                getIndexData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker is dismissed so it does not stay shown once the fragment is destroyed.
        if (filterSubPopMenu != null) {
            filterSubPopMenu.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
