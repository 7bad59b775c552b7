/*
 * Hosts two pages in a ViewPager linked to a tab strip: a HomeCourseMoreFgmt at index 0 and a
 * MyCourseFgmt at index 1. onCreateView binds the views, then initView registers with EventBus and
 * creates the lists. initData then fills the lists, attaches the adapter and picks the starting
 * page from the logged-in user's order config. MessageEvent posts switch pages from elsewhere, and
 * the two header icons open a customer-service page or a popup.
 */
package com.talmenia.app.feature.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.course.HomeCourseMoreFgmt;
import com.talmenia.app.activity.modular.fragment.course.MyCourseFgmt;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment {

    @BindView(R.id.iv_fg_service)
    ImageView ivFgService;
    @BindView(R.id.iv_fg_share)
    ImageView ivFgShare;
    @BindView(R.id.tl_fg_course)
    TabLayout tlFgCourse;
    @BindView(R.id.vp_fg_course)
    ViewPager vpFgCourse;
    Unbinder unbinder;
    private PopGg popGg;
    private User user;
    private List<String> tabNames;
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding must come before initData, which uses the bound pager and tab strip. initView
        // must also run before initData, because filterData adds to the lists that initView
        // creates.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        filterData();
        user = DemoApplication.getInstance().getAccount();
        if (user != null){
            // Opens on index 1 when the order config string is longer than one character. With no
            // user, no order detail, a null config, or a config of length 0 or 1, the pager stays
            // on index 0.
            if ( user.getOrderDetial() != null && user.getOrderDetial().getConfig() != null && user.getOrderDetial().getConfig().length() > 1){
                vpFgCourse.setCurrentItem(1);
            }
        }

    }

    private void initView() {
        // This check skips a second register call, which EventBus rejects, if the view is created
        // again while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();
        popGg = new PopGg(getActivity(), 1);
    }


    private void filterData() {
        tabNames.add(getString(R.string.course_more_chile_title));
        tabNames.add(getString(R.string.personal_course));
        fragments.add(new HomeCourseMoreFgmt());
        fragments.add(new MyCourseFgmt());
        // Tab names and fragments are paired by position, so both lists must be filled in the same
        // order.
        VideoTabViewPagerAdt adt = new VideoTabViewPagerAdt(getChildFragmentManager(), tabNames, fragments);
        vpFgCourse.setAdapter(adt);
        tlFgCourse.setNeedSwitchAnimation(true);
        tlFgCourse.setIndicatorWidthWrapContent(true);
        tlFgCourse.setupWithViewPager(vpFgCourse);
        tlFgCourse.setonTabSelectedSize(14);
    }

    /**
     * The null checks are needed because this subscription outlives the view. After onDestroyView
     * the pager field is null, but events keep arriving until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if (BcdStatic.SELECT_MY_COURSE.equals(event.getEventType())) {
               if (vpFgCourse != null){
                   vpFgCourse.setCurrentItem(1,false);
               }
            }else if (BcdStatic.SELECT_COURSE_MORE.equals(event.getEventType())){
                if (vpFgCourse != null){
                    vpFgCourse.setCurrentItem(0,true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_fg_service, R.id.iv_fg_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fg_service:
                Intent intent = new Intent(getActivity(), DetailsHd_.class)
                        .putExtra("Url",  BcdStatic.URL_Customer)
                        .putExtra("Title", getActivity().getString(R.string.home_content_video_advisory_service));
                getActivity().startActivity(intent);
                break;
            case R.id.iv_fg_share:
                // popGg is already created in initView with the argument 1, so this branch builds
                // one with 0 only if the field is null at this point.
                if (popGg == null) {
                    popGg = new PopGg(getActivity(), 0);
                }
                popGg.showAsDropDown(view, getString(R.string.main_wx_pop_title));
                break;
        }
    }

    /**
     * Handles clicks from a prompt dialog. The login button starts the one-tap ShanYan login and
     * dismisses the dialog, and the other two ids only dismiss it.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_No:
                    /**授权登录*/
                    ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isSuccess, String accesstoken) {
                            if (isSuccess && !TextUtils.isEmpty(accesstoken)) {
                                ShanYanLoginUtil.getInstance().
                                        loginAndRegisterWithPhonenum(getActivity(), accesstoken);
                            } else {
                                // When one-tap login fails or returns no token, the regular login
                                // screen opens with request code 10. It is started from this
                                // fragment, so the result comes back here.
                                CourseFragment.this.startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
                            }
                        }
                    });
                    // Runs right after the login call starts, not inside its callback, so the
                    // dialog closes whether or not login finishes.
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;

                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
            }
        }
    };
}
