/*
 * Shows the personal-center screen: the logged-in user's avatar, display name, account and coin
 * balance, plus entries to courses, offline videos, the class teacher, evaluation, coins, settings
 * and two share popups. init runs once the layout views are bound, sizing the avatar and banner
 * and building the dialogs and popups. ResherPers reloads the cached user from DemoApplication
 * into the views on every onResume and on an ISLOGIN EventBus event. Most entries check the
 * userInfor field that ResherPers fills and, when it is null, show a prompt dialog whose buttons
 * go to listener, which starts one-tap or regular login.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.db.chart.tooltip.Tooltip;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SharePop;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.ClassTeacherAct;
import com.talmenia.app.activity.modular.activity.personal.EvaluationAct;
import com.talmenia.app.activity.modular.activity.personal.MyCourseAct;
import com.talmenia.app.activity.modular.activity.personal.PersonalGetXkbAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalSettingActivity_;
import com.talmenia.app.activity.modular.activity.personal.XRSPersonalOfflineCenterAct;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.util.LearnRecordDaoUtils;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.util.ui.XRSLRSharePop;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.user.UserInfor;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.eduol_personall)
public class PersonalFgmt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returns the PersonalFgmt_ subclass, not this class, because only the subclass finds the
     * views, attaches the click handlers and calls init; a plain new PersonalFgmt() would leave
     * every view field null.
     */
    public static PersonalFgmt newInstance() {
        return new PersonalFgmt_();
    }

    @ViewById(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewById(R.id.personall_name)
    TextView personall_name;

    @ViewById(R.id.personall_xkb)
    TextView personall_xkb;

    @ViewById(R.id.personall_perimg)
    RoundImageView personall_perimg;

    @ViewById(R.id.personal_applets)
    ImageView personal_applets;

    @ViewById(R.id.btn_personal_xkb)
    TextView btn_personal_xkb;

    /**
     * Null while no one is logged in; each entry in Clicked that needs a login tests this field,
     * so it must be refreshed by ResherPers or Event before those checks are meaningful.
     */
    private UserInfor userInfor;
    private SpotsDialog spdialog;
    /**
     * Read once in init and never refreshed here, so the offline-video entry keeps whatever
     * default course existed when the view was built.
     */
    private Course onselcourse;
    private Tooltip mTip;
    private PopGg popGg;

    private XRSLRSharePop lrSharePop;//分享
    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    public void init() {
        // init runs again each time the fragment's view is rebuilt, so the guard keeps EventBus
        // from registering this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        share = new SharePop(getActivity());

        int width = (EduolGetUtil.getWindowsWidth(getActivity()));

        // The avatar is a square one fifth of the window width; for a 1080 px wide window it is
        // 216 x 216 px.
        personall_perimg.getLayoutParams().height = width / 5;
        personall_perimg.getLayoutParams().width = width / 5;
        personall_perimg.requestLayout();

        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();

        int Wwidth = EduolGetUtil.getWindowsWidth(getActivity());
        //宽度设置铺满全屏
        personal_applets.setAdjustViewBounds(true);
        personal_applets.setMaxWidth(Wwidth);

        // Integer division runs first: for a 1080 px window, 1080 / 28 = 38, times 5 gives a 190
        // px cap instead of about 192.
        personal_applets.setMaxHeight(Wwidth / 28 * 5);

        spdialog = new SpotsDialog(getActivity(), "网络加载中···");

        learnRecordDaoUtils = new LearnRecordDaoUtils();

        // The coin label is only filled here, when the view is built; later changes to the cached
        // user do not update it.
        if (DemoApplication.getInstance().getUserInfo() != null){
            btn_personal_xkb.setText(DemoApplication.getInstance().getUserInfo().getCoins()+"学习币");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        lrSharePop = new XRSLRSharePop(getActivity(),0);

    }

    /**
     * Only stored by the setter; nothing in this class reads it.
     */
    private DBManager dbManager;

    public void setDBManager(DBManager dbManager){
        this.dbManager = dbManager;
    }



    @Click({R.id.btn_personl_videos, R.id.login_lne, R.id.btn_personl_fen, R.id.xrs_wdkj, R.id.zhinengpg,
            R.id.personal_setting, R.id.btn_personal_xkb_all, R.id.personal_applets, R.id.banzhuren})
    void Clicked(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_personl_videos:
                // Offline videos need both a user and a default course; either one missing shows
                // the login prompt.
                if (userInfor == null || onselcourse == null) {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                } else {
                    Intent intent1 = new Intent(getActivity(), XRSPersonalOfflineCenterAct.class);
                    startActivity(intent1);
                }
                break;
            case R.id.banzhuren:// 班主任
                if (userInfor == null) {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                    // return instead of break; nothing follows the switch, so both end the same
                    // way.
                    return;
                }
                startActivity(new Intent(getActivity(), ClassTeacherAct.class));
                break;
            case R.id.login_lne:
                if (userInfor == null) {
                    // Tapping the header while logged in does nothing; request code 10 is also
                    // used by the coin page and the one-tap login fallback.
                    startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
                }
                break;
            case R.id.btn_personal_xkb_all:

                if (userInfor == null) {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                    return;
                }

                Intent intentXkb = new Intent(getActivity(), PersonalGetXkbAct_.class);
                startActivityForResult(intentXkb, 10);

                break;
            case R.id.btn_personl_fen://我的课程
                if (userInfor == null) {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                } else {
                    startActivity(new Intent(getActivity(), MyCourseAct.class));
                }
                break;
            case R.id.zhinengpg://智能评估
                if (userInfor == null) {
                    EduolGetUtil.ShowDialog(getActivity(), getResources().getString(R.string.person_course), getString(R.string.login_btn), getString(R.string.cancel), listener);
                } else {
                    startActivity(new Intent(getActivity(), EvaluationAct.class));
                }
                break;
            // Settings opens without a login check, with request code 1.
            case R.id.personal_setting://设置
                intent = new Intent(getActivity(), PersonalSettingActivity_.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.xrs_wdkj://分享
                // The four empty strings and the share type resource are handed to the popup as
                // given.
                lrSharePop.showAsDropDown(v,"","","","",getString(R.string.hd_share_type));
                break;
            case R.id.personal_applets:
                share.showAsDropDown(v, getResources().getString(R.string.index_share_title), null,
                        getResources().getString(R.string.index_share_content), null);
                break;
        }
    }

    private SharePop share;//分享弹窗

    /**
     * Handles the buttons of the login prompt from EduolGetUtil.ShowDialog; each branch dismisses
     * that dialog.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 拿到点击的对象，动态的展开我们需要的功能就OK
            switch (v.getId()) {
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    // Starts one-tap login; the callback may come after the dismiss below, since
                    // the dialog is closed right after the request is made.
                    ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isLogin, String mobile) {
                            // A successful one-tap result with a phone number logs in or registers
                            // with that number; a failure or empty number falls back to the
                            // regular login screen.
                            if (isLogin && !TextUtils.isEmpty(mobile)){
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(), mobile);
                            }else {
                                startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
                            }
                        }
                    });

                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                // This button only closes the dialog.
                case R.id.popgg_btn_qq:

                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();

                    break;
            }
        }
    };

    private LearnRecordDaoUtils learnRecordDaoUtils;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 998 the share popup saves its bitmap under a name built from the
        // current time in milliseconds plus ".JPEG"; grantResults is not read.
        if (requestCode == 998) {
            if (lrSharePop != null)
                lrSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reading the user on each resume picks up a login or logout made on another screen,
        // such as login or settings.
        ResherPers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is closed when the fragment leaves the foreground so it does not stay
        // on screen.
        if (null != spdialog)
            spdialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the event bus no longer delivers events to this
        // fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events with no type are ignored; any other type besides the two below is ignored as
        // well.
        if (event.getEventType() == null) {
            return;
        }
        if (BcdStatic.EVENTBUS_TYPE_RESRESH_USERINFO.equals(event.getEventType())) {
            // Only the field is refreshed here, not the views; the views update on the next
            // ResherPers call.
            userInfor = DemoApplication.getInstance().getUserInfo();
        } else if (BcdStatic.ISLOGIN.equals(event.getEventType())) {
            ResherPers();
        }
    }

    /**
     * Copies the cached user into the header views. Logged in: avatar if a picture URL is set, the
     * nickname or else the plain name, and the account in the personall_xkb label (empty if none).
     * Logged out: the not-logged-in text and an empty account label.
     */
    public void ResherPers() {
        userInfor = DemoApplication.getInstance().getUserInfo();
        if (userInfor != null) {
            // An empty picture URL leaves whatever image the avatar view already shows.
            if (!TextUtils.isEmpty(userInfor.getPictureUrl())) {
                StaticUtils.setImageViewimgForWxAvatar(personall_perimg,userInfor.getPictureUrl());
            }

            String talkName = "";
            if (null != userInfor.getNickName() && userInfor.getNickName().length() > 0) {
                talkName = userInfor.getNickName();
            } else {
                talkName = userInfor.getName();
            }
            personall_name.setText(talkName);

            String Bphone = "";
            if (null != userInfor.getAccount() && userInfor.getAccount().length() > 0) {
                Bphone = userInfor.getAccount();
            }
            personall_xkb.setText(Bphone);

        } else {
            personall_name.setText(getString(R.string.login_state_no));
            personall_xkb.setText("");
        }

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh hands the work to EduolGetUtil.Loaginload; its callback is the only
        // place that stops the spinner.
        EduolGetUtil.Loaginload(getActivity(), new OnRefreshView() {
            @Override
            public void RefreshView() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
