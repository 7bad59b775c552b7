/*
 * Binds a list of VideoTeach live sessions into RecyclerView rows and turns taps into paid
 * reservations, live-room entry or playback. Each bind reads the signed-in account's order to
 * decide whether the course is bought, which hides the price and skips payment. The caller's vmap
 * records reserved sessions, keyed by id as text. Taps from a logged-out user open a login prompt
 * handled by listener, and in reservation and playback a short balance opens the dialog built by
 * getMoreXkb. Live entry runs LookLive, then getLiveVideo and parseJson to obtain a token and
 * start LiveNativeActivity, while playback hands off to the host through onPlayClick.
 */
package com.talmenia.app.activity.modular.adapter.video;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomePrjectCourseMoreAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.VideoTeach;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.talkfun.activity.LiveNativeActivity;
import com.talmenia.app.talkfun.consts.MainConsts;
import com.talmenia.app.talkfun.net.HttpRequest;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.LogUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.util.img.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoLiveListFgmtAdapter extends RecyclerView.Adapter<VideoLiveListFgmtAdapter.VideoViewHolder> {

    /**
     * Held as an Activity rather than a plain Context because rows start activities for a result
     * from it (request codes 1, 9 and 10); it is also the context for strings, dialogs and
     * inflation.
     */
    private final Activity mContext;

    /**
     * Owned by the caller and kept by reference, never copied; rows read it by position on each
     * bind, so changes show once the caller notifies the adapter.
     */
    private List<VideoTeach> dataList;
    /**
     * Only presence matters: update tests each id for non-null, and a successful reservation puts
     * true under that id turned into a string.
     */
    private Map<String, Boolean> vmap;
    /**
     * Stays null until setPlayClick runs; each use checks for null first.
     */
    private onPlayClick playclick;

    private ICourse iCourse;
    private PopGg popGg;
    private SpotsDialog spdialog;
    /**
     * ord, user and isvbuy are adapter-wide scratch state, rewritten on each bind or tap rather
     * than kept per row.
     */
    private OrderDetial ord;
    private User user;
    /**
     * Set by update for the row being bound: true only when the account's order lists that row's
     * course id.
     */
    private boolean isvbuy = false;
    /**
     * Request body for DeleteXkb, replaced with a fresh map on each call.
     */
    private Map<String, String> pMap = null;

    /**
     * Dialog button handlers, reassigned each time a dialog is built, so they belong to the latest
     * dialog.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;

    //删除学快币的回调
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        // Callback for DeleteXkb: errors are dropped, and only a non-empty reply that
        // EduolGetUtil.ReJsonStr reads as 1 posts a refresh-user-info event on the default
        // EventBus.
        @Override
        public void onResponse(String response) {
            if (response != null && !response.equals("")) {
                int ret = EduolGetUtil.ReJsonStr(response);
                if (ret == 1) {
                    EventBus.getDefault().post(
                            new MessageEvent(
                                    BcdStatic.EVENTBUS_TYPE_RESRESH_USERINFO,
                                    null));
                }
            }
        }
    };

    /**
     * popGg and spdialog are built only when the context is non-null, which is why every later use
     * of them checks for null.
     */
    public VideoLiveListFgmtAdapter(Activity context,List<VideoTeach> dataList,Map<String, Boolean> vmap) {
        this.vmap=vmap;
        this.mContext = context;
        this.dataList = dataList;
        iCourse = new CourseImpl();
        if (mContext != null) {
            popGg = new PopGg(mContext, 1);
            // Loading dialog shared by all rows; YYOnClick shows it and getLiveVideo or parseJson
            // dismisses it.
            spdialog = new SpotsDialog(mContext, mContext.getString(R.string.live_watch_loading));
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached to the RecyclerView here.
        View view = View.inflate(mContext, R.layout.adapter_course_list_frgmt, null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches one row's views; update fills them from dataList and picks which status label is
     * visible.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView live_item_perimg ;
        private TextView live_item_name;
        private TextView live_item_context;
        private TextView live_item_xkbnum;
        private TextView live_item_noappointment;
        private TextView live_item_appointment;
        private TextView live_item_live;
        TextView live_item_loading;
        TextView live_item_yynum;
        private TextView live_item_playback;
        ImageView live_over_img;

        private VideoViewHolder(View view) {
            super(view);
            live_item_perimg = (RoundImageView) view.findViewById(R.id.live_item_perimg);
            live_item_name = (TextView) view.findViewById(R.id.live_item_name);
            live_item_context = (TextView) view.findViewById(R.id.live_item_context);
            live_item_xkbnum = (TextView) view.findViewById(R.id.live_item_xkbnum);
            live_item_noappointment = (TextView) view.findViewById(R.id.live_item_noappointment);
            live_item_appointment = (TextView) view.findViewById(R.id.live_item_appointment);
            live_item_live = (TextView) view.findViewById(R.id.live_item_live);
            live_item_playback = (TextView) view.findViewById(R.id.live_item_playback);
            // Avatar size follows window width: for a width of 1080 the height becomes 1080 / 4 =
            // 270 and the width 1080 / 3 + 30 = 390, and requestLayout applies the changed params.
            int w = EduolGetUtil.getWindowsWidth(mContext);
            live_item_perimg.getLayoutParams().height = w / 4;
            live_item_perimg.getLayoutParams().width = w / 3 + 30;
            live_item_perimg.requestLayout();
        }

        /**
         * Reads the account's order on every bind, so a purchase shows on the next rebind without
         * building a new adapter.
         */
        public void update(final int position) {
            if (DemoApplication.getInstance().getAccount() != null) {
                ord = DemoApplication.getInstance().getAccount().getOrderDetial();
            } else {
                ord = null;
            }
            Integer course_id = dataList.get(position).getCourseId();
            // The loop does not stop at the first match; isvbuy ends true if any listed id equals
            // course_id, and a null course_id never matches because Integer.equals(null) is false.
            if (ord != null && ord.getCourseIdList() != null) {
                isvbuy = false;
                Integer[] idlist = ord.getCourseIdList();
                for (Integer integer : idlist) {
                    if (integer.equals(course_id)) {
                        isvbuy = true;
                    }
                }
            } else {
                isvbuy = false;
            }
            ImageLoader.getInstance().displayImage(
                    BcdStatic.URL_PAth + dataList.get(position).getTeacherPic(),
                    live_item_perimg, DemoApplication.getInstance().optionsAvatar());
            live_item_name.setText(dataList.get(position).getTitle() + "");
            // Subtitle is the teacher name, three spaces, then start and end times from
            // EduolGetUtil.formatstring, called with true for the start and false for the end.
            live_item_context.setText(dataList.get(position).getTeacherName() + "   " + EduolGetUtil.formatstring(dataList.get(position).getbTime(),true) + " ~ " + EduolGetUtil.formatstring(dataList.get(position).geteTime(),false));
            // Bought courses hide the price; otherwise a price of 0 shows the free label and any
            // other price shows the amount followed by the coin unit, so 30 gives "30学习币".
            if(isvbuy){
                live_item_xkbnum.setVisibility(View.GONE);
            }else{
                live_item_xkbnum.setVisibility(View.VISIBLE);
                if (dataList.get(position).getXkwMoney() == 0) {
                    live_item_xkbnum.setText(Html.fromHtml("免费"));
                } else {
                    live_item_xkbnum.setText(Html.fromHtml(dataList.get(position).getXkwMoney() + "学习币"));
                }
            }
            // Rows are recycled, so these three labels are hidden again, and the reserve button is
            // shown again with no listener, on every bind before the state branches run.
            live_item_appointment.setVisibility(View.GONE);
            live_item_live.setVisibility(View.GONE);
            live_item_playback.setVisibility(View.GONE);
            live_item_noappointment.setVisibility(View.VISIBLE);
            live_item_noappointment.setOnClickListener(null);

            // State codes: 1 open for reservation, 2 live, 3 ended, 4 playback; any other value
            // keeps the defaults set above, a visible reserve label with no listener.
            if (dataList.get(position).getState().equals(1)) {//预约中
                // A session counts as reserved when vmap holds its id or the course is bought;
                // then only the reserved label is visible.
                if (vmap.get("" + dataList.get(position).getId()) != null || isvbuy) {
                    live_item_noappointment.setVisibility(View.GONE);
                    live_item_appointment.setVisibility(View.VISIBLE);
                } else {
                    live_item_noappointment.setText(mContext.getString(R.string.video_live_video_no_appointment));
                    // YuOnClick gets this row's reserved label so a successful reservation can
                    // show it and anchor the success popup to it.
                    live_item_noappointment.setOnClickListener(new YuOnClick(dataList.get(position), live_item_appointment));
                }
            } else if (dataList.get(position).getState().equals(2)) {//直播中
                live_item_noappointment.setVisibility(View.GONE);
                live_item_live.setVisibility(View.VISIBLE);
                // Live rows always get the live-entry listener; no balance or purchase check
                // happens here.
                live_item_live.setOnClickListener(new YYOnClick(dataList.get(position)));
                if (vmap.get("" + dataList.get(position).getId()) == null && !isvbuy) {
                    dataList.get(position).getXkwMoney();
                }
            } else if (dataList.get(position).getState().equals(3)) {//已结束
                // Ended sessions reuse the reserve button as a plain text label; its listener was
                // cleared above, so taps do nothing.
                live_item_noappointment.setText(mContext.getString(R.string.main_over_broadcast));
            } else if (dataList.get(position).getState().equals(4)) {
                live_item_noappointment.setVisibility(View.GONE);
                live_item_playback.setVisibility(View.VISIBLE);
                // Playback rows pass a null control layout, so onPlayclick receives null as its
                // second argument from them.
                live_item_playback.setOnClickListener(new HuifClick(dataList.get(position), position, null));
            }
        }
    }

    /**
     * Called after the playback request returns; position is the adapter position captured when
     * the row was bound.
     */
    public interface onPlayClick {
        void onPlayclick(int position, RelativeLayout rlayPlayerControl);
    }

    public void setPlayClick(onPlayClick ply) {
        this.playclick = ply;
    }

    /**
     * Handles taps on the reserve button: a logged-out user gets the login prompt, a user short of
     * coins gets getMoreXkb, and everyone else sees a cost dialog before reserving.
     */
    private class YuOnClick implements View.OnClickListener {
        VideoTeach videoTeach;
        TextView live_item_appointment;

        public YuOnClick(VideoTeach videoTeach, TextView live_item_appointment) {
            this.live_item_appointment = live_item_appointment;
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(final View v) {
            // Stored in the adapter field so the dialog and network callbacks, which run later,
            // work on the same user object.
            user = DemoApplication.getInstance().getAccount();
            if (user == null) {
                EduolGetUtil.ShowDialog(mContext,
                        mContext.getResources().getString(R.string.person_course),
                        mContext.getString(R.string.login_btn),
                        mContext.getString(R.string.cancel), listener);
            } else {
                // The check is strict: with a balance of 30 and a price of 30 the cost dialog
                // opens; with 20 and 30 getMoreXkb runs instead.
                if (user.getXkwMoney() < videoTeach.getXkwMoney()) {
                    getMoreXkb(videoTeach);
                } else {
                    String msg = "预约直播消耗<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学习币</font>";
                    String bt_cancl = mContext.getString(R.string.live_vip_no_appointment);
                    String bt_confirm = mContext.getString(R.string.live_appointment);
                    // In this dialog confirmListener opens HomePrjectCourseMoreAct_ with request
                    // code 9, while canclListener is the handler that posts the reservation.
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mContext.startActivityForResult(new Intent(mContext,
                                    HomePrjectCourseMoreAct_.class), 9);
                            sweetAlertDialog.dismiss();
                        }
                    };
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // PostLive sends the session id, price and user id; the dialog is
                            // dismissed as soon as the request is queued, before any reply.
                            EduolGetUtil.PostLive(mContext, videoTeach.getId(), videoTeach.getXkwMoney(), user.getId(), new OkHttpClientManager.ResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    BUG.showToast(mContext, mContext.getString(R.string.main_reservation_failed));
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (response != null && !response.equals("")) {
                                        int ret = EduolGetUtil.ReJsonStr(response);
                                        // On success the row flips to reserved at once, the local
                                        // balance drops (100 - 30 leaves 70), the account is
                                        // stored back, and vmap records the id so the rebind from
                                        // notifyDataSetChanged keeps the row reserved.
                                        if (ret == 1) {
                                            v.findViewById(R.id.live_item_noappointment).setVisibility(View.GONE);
                                            live_item_appointment.setVisibility(View.VISIBLE);
                                            int xkb = user.getXkwMoney();
                                            user.setXkwMoney(xkb - videoTeach.getXkwMoney());
                                            DemoApplication.getInstance().setAccount(user);
                                            vmap.put(videoTeach.getId() + "", true);
                                            notifyDataSetChanged();
                                            if (popGg != null) {
                                                popGg.showAsDropDown(live_item_appointment, mContext.getString(R.string.main_reservation_successful));
                                            }
                                        } else if (ret == 0) {
                                            BUG.showToast(mContext, mContext.getString(R.string.main_reservation_failed));
                                        }
                                    }
                                }
                            });
                            sweetAlertDialog.dismiss();
                        }
                    };
                    SweetAlertDialog kDialog = EduolGetUtil.EduAlertDialog(mContext, msg, bt_confirm, bt_cancl,
                            canclListener, confirmListener);
                    // Tapping outside closes the dialog without running either listener.
                    kDialog.setCanceledOnTouchOutside(true);
                    kDialog.show();
                }
            }
        }
    }
    /**
     * Handles taps on the playback button: bought courses play at once, paid sessions ask to
     * confirm a coin deduction, and free sessions play directly.
     */
    private class HuifClick implements View.OnClickListener {
        VideoTeach videoTeach;
        private int positon;
        private RelativeLayout rlayPlayerControl;

        public HuifClick(VideoTeach videoTeach, int position, RelativeLayout rlayPlayerControl) {
            this.videoTeach = videoTeach;
            positon = position;
            this.rlayPlayerControl = rlayPlayerControl;
        }

        @Override
        public void onClick(View v) {
            final User user = DemoApplication.getInstance().getAccount();
            // 未登录时弹出登录提示
            if (user == null) {
                EduolGetUtil.ShowDialog(mContext,
                        mContext.getResources().getString(R.string.person_course),
                        mContext.getString(R.string.login_btn),
                        mContext.getString(R.string.cancel), listener);
            } else {
                // isvbuy is read from the adapter field at tap time, not captured when this
                // listener was created.
                if (isvbuy) {
                    getVideoMsg(user, positon);
                } else {
                    // Also strict: a balance of 30 against a price of 30 goes to getMoreXkb, while
                    // a price of 0 with a balance of 5 plays through the branch below without a
                    // dialog.
                    if (videoTeach.getXkwMoney() < user.getXkwMoney()) {
                        if (videoTeach.getXkwMoney() != 0) {
                            String msg = mContext.getString(R.string.video_live_video_xkb_deduction) + videoTeach.getXkwMoney() +
                                    mContext.getString(R.string.question_title_xkb);
                            String bt1 = mContext.getString(R.string.confirm);
                            String bt2 = mContext.getString(R.string.cancel);
                            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Deducts locally first, then asks the server to record the
                                    // unlock through DeleteXkb and starts playback without waiting
                                    // for that reply.
                                    int xkb = user.getXkwMoney();
                                    user.setXkwMoney(xkb - videoTeach.getXkwMoney());
                                    //解锁视频商品
                                    DeleteXkb(String.valueOf(videoTeach.getId()));
                                    getVideoMsg(user, positon);
                                    sweetAlertDialog.dismiss();
                                }
                            };
                            canclListener = new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            };
                            // The cancel label is passed before the confirm label here;
                            // canclListener only closes the dialog.
                            SweetAlertDialog kDialog = EduolGetUtil.EduAlertDialog(mContext, msg,
                                    bt2, bt1, canclListener, confirmListener);
                            kDialog.setCanceledOnTouchOutside(true);
                            kDialog.show();
                        } else {
                            getVideoMsg(user, positon);
                        }
                    } else {
                        getMoreXkb(videoTeach);
                    }
                }
            }

        }

        /**
         * Calls LookLive with the value 2 (YYOnClick passes 1); on any reply, even an empty one,
         * it logs an "onlineplay" count event and hands position and control layout to the host,
         * while errors are ignored.
         */
        private void getVideoMsg(User user, int position) {
            EduolGetUtil.LookLive(
                    mContext,
                    videoTeach.getId() + "",
                    videoTeach.getRoomId(),
                    user.getAccount(), "user", 2, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            CountEvent countEvent = new CountEvent("onlineplay");
                            countEvent.addKeyValue("onlineplay", "VideoCourseLiveAct");
                            JAnalyticsInterface.onEvent(mContext, countEvent);
                            if (playclick != null) {
                                playclick.onPlayclick(position, rlayPlayerControl);
                            }
                        }
                    });
        }
    }

    /**
     * An IO error closes the loading dialog and shows a toast. Only a completed request reaches
     * parseJson.
     */
    private void getLiveVideo(String id, String context, VideoTeach videoTeach) {
        // URL built from the room id, a fixed second argument, the user's nickname and 1; the
        // reply is handled by the listener set below.
        String url = MainConsts.getLiveLogInUrl(id, "123456", context, 1);
        HttpRequest hr = new HttpRequest();
        hr.setRequestListener(new HttpRequest.IHttpRequestListener() {

            @Override
            public void onRequestCompleted(String resultJson) {
                parseJson(resultJson, videoTeach);
            }

            @Override
            public void onIOError(String ex) {
                if (spdialog != null) {
                    spdialog.dismiss();
                }
                BUG.showToast("网络连接失败");
            }
        });
        // The loading dialog opened by YYOnClick stays up until onIOError or a successful
        // parseJson closes it.
        hr.sendRequestWithGET(url);
    }

    /**
     * Starts LiveNativeActivity with request code 1 only when code is 0 and data yields a token,
     * passing the token and the session; a missing code or data object throws and is caught and
     * logged.
     */
    private void parseJson(String content, VideoTeach videoTeach) {
        try {
            JSONObject json = new JSONObject(content);
            int code = json.getInt("code");
            if(code==0){
                JSONObject data = json.optJSONObject("data");
                String token = data.optString("access_token");
                if(null != token) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    mContext.startActivityForResult(intent, 1);
                    if (spdialog != null) {
                        spdialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.i("startForLiveNative", e.toString());
        }
    }

    /**
     * Handles taps on the live button: LookLive with 1, then on a non-empty reply fetches a room
     * token through getLiveVideo.
     */
    private class YYOnClick implements View.OnClickListener {
        VideoTeach videoTeach;

        public YYOnClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View v) {
            final User user = DemoApplication.getInstance().getAccount();
            if (user == null) {
                EduolGetUtil.ShowDialog(mContext,
                        mContext.getResources().getString(R.string.person_course),
                        mContext.getString(R.string.login_btn),
                        mContext.getString(R.string.cancel), listener);
            } else {
                EduolGetUtil.LookLive(
                        mContext,
                        videoTeach.getId() + "",
                        videoTeach.getRoomId(),
                        user.getAccount(), "user", 1, new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                if (response != null && !response.equals("")) {
                                    // Re-reads the account because the reply arrives later and the
                                    // user may have logged out meanwhile; in that case nothing is
                                    // shown.
                                    User user = DemoApplication.getInstance().getAccount();
                                    if (user == null) {
                                        return;
                                    }
                                    if (spdialog != null) {
                                        spdialog.show();
                                    }
                                    // The nickname is sent as the context argument of the login
                                    // URL.
                                    String context = DemoApplication.getInstance().getAccount().getNickName();
                                    getLiveVideo(videoTeach.getRoomId(), context, videoTeach);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shared by the login prompt that all three click classes open through ShowDialog; buttons are
     * told apart by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.popgg_btn_No:// 一键登录，失败时进入登录页
                    ShanYanLoginUtil.getInstance().shanYanLogin(mContext, new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isLoginSucessFlag, String phonenum) {
                            if(isLoginSucessFlag && !TextUtils.isEmpty(phonenum)) {
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext, phonenum);
                            } else {
                                Intent intent1 = new Intent(mContext,LoginAct_.class);
                                mContext.startActivityForResult(intent1, 10);
                            }
                        }
                    });
                    // The prompt closes right after the login flow starts, without waiting for its
                    // callback.
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.popgg_btn_qq:// 稍后登录
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    // 稍后登录
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                default:
                    break;
            }

        }
    };

    //删除学快币
    private void DeleteXkb(String videoTeachId) {
        // Sends only the session id; the new balance comes back through the refresh event that
        // resultCallback posts when the server returns 1.
        pMap = new HashMap<>();
        pMap.put("videoTeachId", videoTeachId);
        iCourse.CallPostAsyn(BcdStatic.DeleteXkb, pMap, resultCallback);
    }
    /**
     * 获取更多学快币
     */
    private void getMoreXkb(VideoTeach videoTeach) {
        // Message is the insufficient-coins text followed by the price, so a price of 30 appends
        // 30.
        String msg = mContext.getString(R.string.video_live_video_xkb_insufficient) + videoTeach.getXkwMoney();
        String bt1 = mContext.getString(R.string.video_live_video_get_xkb);
        String bt2 = mContext.getString(R.string.main_get_xkb_wechat_btn);
        String bt3 = mContext.getString(R.string.video_live_video_get_membership);
        // When StaticUtils.isWeixinAvilible reports the app present, copies a fixed account string
        // to the clipboard and launches the component's launcher activity in a new task; otherwise
        // only a toast is shown.
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (StaticUtils.isWeixinAvilible()) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("exampleaccount");
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    mContext.startActivity(intent);
                    BUG.showToast(mContext, mContext.getString(R.string.video_live_video_get_xkb_copy));
                } else {
                    BUG.showToast(mContext, DemoApplication.getContext().getString(R.string.toast_insert_wechat));
                }
                sweetAlertDialog.dismiss();
            }
        };
        // Opens HomePrjectCourseMoreAct_ with request code 9, the same screen and code used by the
        // reservation dialog.
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                mContext.startActivityForResult(new Intent(mContext, HomePrjectCourseMoreAct_.class), 9);
                sweetAlertDialog.dismiss();
            }
        };
        // This EduAlertDialog overload takes three button labels but only two listeners.
        SweetAlertDialog kDialog =  EduolGetUtil.EduAlertDialog(mContext, msg, bt1, bt3, bt2,
                canclListener, confirmListener);
        kDialog.setCanceledOnTouchOutside(true);
        kDialog.show();
    }
}
