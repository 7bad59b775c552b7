/*
 * Shows the live sessions for the currently selected course, along with a logo, a course label
 * that asks for a course picker, a customer-service link and a replay entry that needs a signed-in
 * user. Once the views are bound, init registers with EventBus, sets up the player and the list,
 * shows the course name and starts the first load. LiveList asks the API for the course's
 * recommended lives, then either installs a new adapter or switches the loading helper to its
 * empty or error state. Pull-to-refresh, the retry button and a course-change event each call
 * LiveList again. The course and user are read again from the application object whenever they are
 * needed, and the player follows the fragment's pause, resume and destroy.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;
import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.valnovel.library.ValnoVel;
import com.valnovel.library.ValnoVelManage;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.adapter.video.XRSVideoLiveListFgmtAdapter;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.LogUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.index.AppConfigModel;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.live.NearLive;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.LIveResponse.NearLiveRespnse;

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

@EFragment(R.layout.video_live_list_fgmt)
public class VideoLiveListFgmttwo extends BaseFragment {

    @ViewById(R.id.igv_logo)
    ImageView mIgvLogo;//logo
        /**
         * LoadingHelper uses this container to show the loading, empty and error states.
         */
        @ViewById(R.id.load_view)
        LinearLayout load_view;
    /**文字提示*/
    @ViewById(R.id.question_cousename)
    TextView question_cousename;
    /**直播列表*/
    @ViewById(R.id.act_recycle_super_video_recycleview)
    RecyclerView superRecyclerView;
    /**EmptyView*/
    @ViewById(R.id.layout_empty)
    LinearLayout mLayoutEmptyView;
    /**全屏*/
    @ViewById(R.id.full_screen)
    RelativeLayout fullScreen;
    /**
     * 视频刷新
     */
    @ViewById(R.id.act_recycle_super_video_refresh)
    SwipeRefreshLayout act_recycle_super_video_refresh;
    /**
     * xuanze
     */
    private Course onselcourse;
    /**
     * 账户
     */
    static UserInfor user;
    /**
     * 播放器
     */
    private ValnoVel player;
    /**
     * 适配器
     */
    private XRSVideoLiveListFgmtAdapter mAdapter;
    /**
     * A vertical list layout, set on the RecyclerView in initView.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in initView, which runs before initData sets the retry listener and before LiveList
     * calls ShowLoading, so init must keep that order.
     */
    private LoadingHelper lohelper;

    /**
     * Returns the subclass, because view binding, click wiring and the call to init live there; a
     * bare VideoLiveListFgmttwo would keep null views.
     */
    public static VideoLiveListFgmttwo newInstance() {
        return new VideoLiveListFgmttwo_();
    }

    /**
     * Runs every time the view is bound, so the isRegistered check stops a second registration
     * when the view is recreated. initView must come before initData, because initData uses
     * lohelper.
     */
    @AfterViews
    @Subscribe
    public void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPlayer();
        initView();
        initData();
        loadLogo();
    }

    /**
     * 初始化logo
     */
    private void loadLogo() {
        // No logo is loaded when the config is null or its logo link is empty; the image then
        // keeps its layout content.
        AppConfigModel appConfig= DemoApplication.getInstance().getAppConfig();
        if (UrStringUtil.isObjectNotNull(appConfig) && UrStringUtil.isNotEmpty(appConfig.getLogoLink())){
            String link=BcdStatic.URL_UrlitemImgs+appConfig.getLogoLink();
            // Every "//" that does not follow ":" becomes "/", including where prefix and link
            // meet.
            link=link.replaceAll("(?<!:)//","/");
            Glide.with(this).load(link).into(mIgvLogo);
        }
    }

    /**
     * The user and the default course are read again on each click, so the replay check sees the
     * current login state.
     */
    @Click({R.id.video_zixun, R.id.video_course_qh,  R.id.xrs_xrs_live_back, R.id.question_cousename})
    void Clicked(View v) {
        user = DemoApplication.getInstance().getUserInfo();
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        switch (v.getId()) {
            case R.id.video_zixun://客服
                getActivity().startActivity(new Intent(getActivity(), DetailsHd_.class).putExtra("Url", BcdStatic.URL_Customer).putExtra("Title", getActivity().getString(R.string.home_content_video_advisory_service)));
                break;

            case R.id.question_cousename://切换科目
            case R.id.video_course_qh:
                // Both the course label and the switch button only post LAST_IndexPopMenu and open
                // no picker themselves.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.LAST_IndexPopMenu, null));
                break;

            case R.id.xrs_xrs_live_back://回放
                // A null user means not signed in, so a login/cancel prompt is shown and its
                // buttons are handled by listener.
                if (user != null) {
                    startActivity(new Intent(getActivity(), CourseVideoDetailAct.class));
                } else {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                }
                break;
        }
    }
    /**
     * Handles the buttons of the custom prompt dialog; each branch dismisses the dialog that
     * EduolGetUtil.getCustomPromptsDalog returns.
     */
    android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_qq://点击QQ试听按钮

                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_No://点击登录按钮
                    // Tries ShanYan login first. If it succeeds with a non-empty token, the phone
                    // login runs with that token; otherwise LoginAct_ opens with request code 10.
                    ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isSuccess, String obj) {
                            if (isSuccess && !TextUtils.isEmpty(obj)) {
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(),obj);
                            } else {
                                startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
                            }
                        }
                    });

                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
            }
        }
    };

    /**
     * 停止播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // The player is created only in init, so a lifecycle call that comes before the views are
        // bound finds it null.
        if (player != null) {
            player.onPause();
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * 停止加载
     */
    @Subscribe
    @Override
    public void onDestroy() {
        // Releases the player, stops event delivery to this fragment and closes the purchase
        // dialog if it is still showing.
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
            sweetAlertDialog.dismiss();
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        //刷新
        if (event.getEventType() != null) {
            // Event types are compared as constant.equals(type), and a null type is skipped above.
            if (BcdStatic.SELCET_COURSE.equals(event.getEventType())) {
                // After a course change, the course, the label and the list are all refreshed from
                // the application's default course.
                onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
                // Assumes a default course exists once SELCET_COURSE arrives.
                question_cousename.setText(onselcourse.getName());
                LiveList();
            } else if (BcdStatic.ISLOGIN.equals(event.getEventType())) {
                // A login change or a config refresh only redraws the current rows and does not
                // request the list again. mAdapter is null before the first successful load and
                // after a response whose data was null.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }else if (BcdStatic.REFRESH_CONFIG.equals(event.getEventType())){
                //刷新配置
                if(mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 加载播放器
     */
    private void initPlayer() {
        // The player comes from ValnoVelManage for the hosting activity, with top controls and
        // gesture control switched on.
        player = ValnoVelManage.getSuperManage()
                .initialize(getActivity());
        player.setShowTopControl(true)
                .setSupportGesture(true);
    }

    /**
     * 加载view
     */
    private void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        lohelper = new LoadingHelper(getActivity(), load_view);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(mLayoutManager);
        // Builds the purchase prompt once. Cancel only closes it; confirm closes it and opens
        // CoursesListAct_.
        sweetAlertDialog = EduolGetUtil.XrsEduAlertDialog(getActivity(), "暂无权限\n请先购买相应课程", "", getString(R.string.cancel), getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                startActivity(new Intent(getActivity(), CoursesListAct_.class));
            }
        }, getResources().getDrawable(R.drawable.xrs_tobuy));

        // 下拉刷新时重新获取直播列表
        act_recycle_super_video_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // LiveList clears the refresh spinner in both its response and failure callbacks.
                LiveList();
            }
        });
    }

    /**
     * 初始化动作
     */
    private void initData() {

        // The label is set only when a default course exists. Without one, LiveList goes straight
        // to the error state.
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        if (onselcourse != null) {
            question_cousename.setText(onselcourse.getName());
        }
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // The retry button shows the loading state before reloading.
                lohelper.ShowLoading();
                LiveList();
            }
        });
        LiveList();
    }

    /**
     * Assigned in initView and dismissed in onDestroy.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * 获取直播列表
     */
    public void LiveList() {
        // Without a selected course, or without a network connection, the error state is shown and
        // no request is sent.
        lohelper.ShowLoading();

        if (onselcourse != null) {
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {

                // The request takes the course id from the application's default course at call
                // time, not from onselcourse.
                DemoApplication.getGsonApiService().getRecommendList(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<NearLiveRespnse>() {
                    @Override
                    public void onResponse(Call<NearLiveRespnse> call, Response<NearLiveRespnse> response) {
                        // A reply that comes after the fragment has left its screen is dropped.
                        if (!isAdded()) return;
                        act_recycle_super_video_refresh.setRefreshing(false);
                        // No body means the error state. A body whose data is null means no
                        // adapter and the "no lives" message. Non-null data, even an empty list,
                        // gets a new adapter.
                        if (response.body() != null) {
                            NearLiveRespnse mResponse = response.body();
                            if (mResponse.data != null) {
                                List<NearLive> mlist = mResponse.data;
                                LogUtil.i("直播数据条数: ", String.valueOf(mlist.size()));
                                // Each load replaces the previous adapter rather than updating it,
                                // so rows from the last load are dropped.
                                mAdapter = new XRSVideoLiveListFgmtAdapter(VideoLiveListFgmttwo.this.getActivity(), mlist);
                                superRecyclerView.setAdapter(mAdapter);
                                lohelper.HideLoading(View.GONE);
                            } else {
                                mAdapter = null;
                                lohelper.ShowEmptyData(getString(R.string.live_ont_have));
                            }
                        } else {
                            lohelper.ShowError("");
                        }
                        // The empty view depends on the adapter kept in the field. When this
                        // response had no body, the adapter from an earlier load decides.
                        if (mAdapter != null && mAdapter.getItemCount() > 0) {
                            mLayoutEmptyView.setVisibility(View.GONE);
                            superRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutEmptyView.setVisibility(View.VISIBLE);
                            superRecyclerView.setVisibility(View.GONE);
                        }
                        // Every response branch closes the DialogUtil loading dialog.
                        DialogUtil.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<NearLiveRespnse> call, Throwable t) {
                        // The spinner and loading dialog are cleared on failure too, so a failed
                        // refresh does not leave the spinner running, and the error view shows.
                        act_recycle_super_video_refresh.setRefreshing(false);
                        DialogUtil.dismissLoadingDialog();
                        lohelper.ShowError("");

                    }
                });

            } else {
                lohelper.ShowError("");
            }
        } else {
            lohelper.ShowError("");
        }
    }


}
