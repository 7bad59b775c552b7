/*
 * Binds the home page's live-session cards to a RecyclerView and turns a tap into the action that
 * fits the session's state string: "1" books the session with a JSON POST, "2" opens a live room
 * after a purchase check, "4" plays the recording, and "3" does nothing. Login state, booked
 * sessions and purchased courses are all read from the application's user info, so the same card
 * renders and acts differently once the user logs in or books. Entering a native live room first
 * fetches an access token over HTTP while a shared loading dialog is shown, and parseJson then
 * starts the room and closes the dialog.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.talkfun.activity.LiveNativeActivity;
import com.talmenia.app.talkfun.consts.MainConsts;
import com.talmenia.app.talkfun.net.HttpRequest;
import com.talmenia.app.util.md.MD5Utils;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.LogUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.otherutil.TimeUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.model.live.NearLive;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.base.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页视频adapter
 */
public class LiveListFgmtAdt extends RecyclerView.Adapter<LiveListFgmtAdt.VideoViewHolder> {

    private Activity mContext;
    private List<IndexMessage.AppVideoModelListBean> dataList;
    /**
     * Purchase map cached by courseIsBuy; it is replaced only when a non-empty subcourse id is
     * passed, otherwise the map from an earlier lookup is reused.
     */
    private Map<String, Integer> maplistMap;
    /**
     * One loading dialog shared by every token request; getLiveVideo shows it, and either
     * onIOError or the finally block of parseJson dismisses it.
     */
    private SpotsDialog spdialog;
    public LiveListFgmtAdt(Activity context, List<IndexMessage.AppVideoModelListBean> dataList) {
        mContext = context;
        this.dataList = dataList;
        spdialog = new SpotsDialog(mContext, mContext.getString(R.string.live_watch_loading));
    }
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_index_listzb, null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);
    }
    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }
    /**
     * Holds the views of one card; update re-reads the bean at the given position on every bind,
     * so a recycled holder keeps nothing from its previous item except view state, which update
     * resets.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView live_item_perimg;
        private RelativeLayout xrs_item_live;
        private TextView live_item_context;
        private TextView live_item_name;
        private TextView live_item_xkbnum;
        private TextView live_item_noappointment;
        private TextView tv_status_text;
        private VideoViewHolder(View view) {
            super(view);
            xrs_item_live = (RelativeLayout) view.findViewById(R.id.xrs_item_live);
            live_item_context = (TextView) view.findViewById(R.id.live_item_context);
            live_item_name = (TextView) view.findViewById(R.id.live_item_name);
            live_item_perimg = (ImageView) view.findViewById(R.id.live_item_perimg);
            live_item_noappointment = (TextView) view.findViewById(R.id.live_item_noappointment);
            tv_status_text = (TextView) view.findViewById(R.id.tv_status_text);
            live_item_xkbnum = (TextView) view.findViewById(R.id.live_item_xkbnum);
        }
        public void update(int position) {
            // Kept final so the click listener below can use this bind's bean.
            final IndexMessage.AppVideoModelListBean info = dataList.get(position);
            StaticUtils.setImageViewimgForUrlImgs(live_item_perimg,"" + dataList.get(position).getThumbUrl());
            live_item_name.setText(info.getTitle());
            live_item_xkbnum.setText("直播时间："+info.getBeginTime());
            // Default line for every state; state "3" overwrites it with the participant count.
            live_item_context.setText(info.getPlayedCount()+ "人已预约");
            // The state must be non-null, since each branch calls equals on it and a null state
            // would throw during binding.
            final String state = info.getState();
            // Reset on every bind because a recycled holder may have been hidden by the
            // unknown-state branch below.
            xrs_item_live.setVisibility(View.VISIBLE);
            if (state.equals("1")) { //预约
                // A logged-out user is never counted as booked, because courseIsSubscribe returns
                // false when there is no user info.
                if (courseIsSubscribe(info.getId())) {
                    live_item_noappointment.setText("已预约");
                    live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                    tv_status_text.setText("已预约");
                }else{
                    live_item_noappointment.setText("预约");
                    live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                    tv_status_text.setText("预约");
                }
            }else if (state.equals("2")) { //直播
                live_item_noappointment.setText("直播");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                tv_status_text.setText("直播");
            }else if (state.equals("3")) { //直播完成
                live_item_noappointment.setText("直播完成");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("直播完成");
                live_item_context.setText(info.getPlayedCount()+ "人已参与");
            }else if (state.equals("4")) { //回放
                live_item_noappointment.setText("回放");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("回放");
            }else{
                // Any state other than "1" to "4" hides the whole card.
                xrs_item_live.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so a click acts on the bean and position of the
            // current bind, not on those of an earlier item in this holder.
            xrs_item_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemListener(info, position);
                }
            });
        }
    }

    /**
     * 预约直播
     */
    private void addCoins(String videoId,final int position) {
        // Sends the body {isNotice: "0", userId, videoId} as UTF-8 JSON. It reads the user id
        // without a null check; onItemListener only calls this in its logged-in branch.
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("isNotice", "0");
        map.put("userId", DemoApplication.getInstance().getUserInfo().getId());
        map.put("videoId",videoId);
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Call<BaseResponse> info = DemoApplication.getGsonApiService().addCoins(requestBody);
        // The call is asynchronous; Retrofit delivers these callbacks on the Android main thread,
        // so showing toasts in them is allowed.
        info.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    BaseResponse baseResponse = response.body();
                    // Only status 200 counts as success; an empty body or any other status ends
                    // here with no message to the user.
                    if (baseResponse.status == 200) {
                        LogUtil.i("成功", baseResponse.message);
                        BUG.showToast(baseResponse.message);
                        // Marks the list item at the position captured when the card was clicked.
                        // update does not read this flag; it reads the user's subscription list to
                        // pick the booked label.
                        dataList.get(position).setIsFlag("1");
                        // Once EduolGetUtil.Loaginload invokes its callback, a REFRESH_CONFIG
                        // event is posted on the default EventBus for any subscriber.
                        EduolGetUtil.Loaginload(mContext,
                                () -> EventBus.getDefault().post(new MessageEvent(BcdStatic.REFRESH_CONFIG, null)));
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtil.i("失败", t.toString());
                // Any transport failure gets the same network-error toast.
                BUG.showToast("预约失败，请检查网络");
            }
        });
    }

    /**
     * 直播回放点击分发
     */
    private void onItemListener(IndexMessage.AppVideoModelListBean info, int position) {
        String state = info.getState();
        String type = info.getType();
        // With no logged-in user, a tap in any state shows the login prompt; the prompt's buttons
        // are handled by listener below.
        if (DemoApplication.getInstance().getUserInfo() == null) {
            EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn),mContext.getString(R.string.cancel), listener);
        } else {
            if (state.equals("1")) { //预约
                // An already booked session only shows a toast, so a second tap never sends a
                // second booking request.
                if (courseIsSubscribe(info.getId())) {
                    BUG.showToast("已预约");
                }else{
                    addCoins(info.getId(),position);
                }
            }else if (state.equals("2")) { //直播
                // Live entry is gated on purchase; a session that fails the check shows the buy
                // dialog in the else branch.
                if(courseIsBuy(type, info.getSubcourseId())){
                    // Copies the card's fields into a NearLive, which the native route passes on
                    // as the videoTeach extra of the live activity.
                    NearLive videoTeach = new NearLive();
                    videoTeach.setId(info.getId());
                    videoTeach.setCourseChapterId(info.getCourseChapterId());
                    videoTeach.setSubcourseId(info.getSubcourseId());
                    videoTeach.setTitle(info.getTitle());
                    videoTeach.setIntroduction(info.getIntroduction());
                    videoTeach.setTeacher(info.getTeacher());
                    videoTeach.setHomeNo(info.getHomeNo());
                    videoTeach.setBeginTime(info.getBeginTime());
                    videoTeach.setPlayedCount(info.getPlayedCount());
                    videoTeach.setType(type);
                    videoTeach.setThumbUrl(info.getThumbUrl());
                    videoTeach.setVideoUrl(info.getVideoUrl());
                    videoTeach.setState(state);
                    videoTeach.setIsFlag(info.getIsFlag());
                    // Types "5" and "7" use the native room and "8" and "9" the H5 room; a
                    // purchased session of any other type gets no action.
                    if(videoTeach.getType().equals("5") || videoTeach.getType().equals("7")){
                        getLiveVideo(videoTeach.getHomeNo(), DemoApplication.getInstance().getUserInfo().getNickName(),videoTeach);

                    }
                    else if (videoTeach.getType().equals("8") || videoTeach.getType().equals("9")) { //H5直播间，带签名的地址
                        // The signature is an MD5 of the app key, session id, user id, a time
                        // value from TimeUtil, two "0" fields and a fixed trailing key, all joined
                        // by hyphens. For session "42", user "7" and time 1000, the hashed text is
                        // the app key, then "-42-7-1000-0-0-", then the fixed key.
                        String appKey = "1000000000000000000"; //AppKey
                        String liveNo = videoTeach.getId(); // 活动ID
                        String userId = DemoApplication.getInstance().getUserInfo().getId(); // 用户ID
                        long auth_key=TimeUtil.secondTimeToNow();
                        String authdata=MD5Utils.getUrl_MD5(appKey +"-"+ liveNo +"-"+ userId+"-"+auth_key +"-0-0-"+"YOUR_SECRET_KEY");
                        // The auth_key parameter repeats the same time value and the two zero
                        // fields, followed by the digest, so it must use the auth_key value that
                        // was hashed above.
                        String livepath="https://live.example/admin/broadcast/h5liveroom/"+appKey+"/"+liveNo+"/"+userId+"?auth_key="+auth_key+"-0-0-"+authdata;
                        Intent openVideoIntent = new Intent(mContext, DetailsHd_.class);
                        // The finished address is passed to the in-app page screen under the "Url"
                        // extra.
                        openVideoIntent.putExtra("Url",livepath);
                        mContext.startActivity(openVideoIntent);

                    }
                }else{
                    // Cancel only closes the dialog; confirm closes it and opens the course list
                    // so the user can buy.
                    EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程","", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mContext.startActivity(new Intent(mContext, CoursesListAct_.class));
                        }
                    },mContext.getResources().getDrawable(R.drawable.xrs_tobuy)).show();
                }
            }else if (state.equals("3")) { //直播完成
            }else if (state.equals("4")) { //回放
                // Playback address is BASE_VIDEO_URL_FILE followed by the item's video path, sent
                // together with the title.
                mContext.startActivity(new Intent(mContext,VideoPlayBlackAct_.class).putExtra("Videotitle",info.getTitle()).putExtra("VideoUrl",BcdStatic.BASE_VIDEO_URL_FILE + info.getVideoUrl()));
            }
        }
    }

    /**
     * Handles the login prompt: popgg_btn_No opens the login screen with request code 10, so the
     * result reaches the hosting activity's onActivityResult. Every handled id dismisses the
     * prompt; any other id does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
            }
        }
    };
    /**
     * 记录课程的 类型 和购买的对应的课程
     */
    private boolean courseIsBuy(String type,String id){
        // An empty subcourse id skips the lookup, so the loop below runs over whatever map an
        // earlier call stored.
        if(!TextUtils.isEmpty(id)){
            maplistMap = DemoApplication.getInstance().getXRSMateriaBuy(id);
        }
        boolean isbuy = false;
        // A key matches when either string contains the other: type "5" matches key "15" because
        // "15" contains "5", and type "51" matches key "5" for the same reason in reverse.
        for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
            String key = entry.getKey();
            if( type.indexOf(key)>-1 ||key.indexOf(type)>-1  ){isbuy=true;   }
        }
        // Types "1", "7" and "9" count as purchased whatever the map holds, so live sessions of
        // types "7" and "9" always pass the check.
        if(type.equals("1")||type.equals("7")|| type.equals("9")){  isbuy=true;   }
        return isbuy;
    }
    /**
     * 判断此视频是否已预约
     */
    private boolean courseIsSubscribe(String id) {
        // Returns true when any of the logged-in user's subscriptions has this video id, and false
        // when no user is logged in; the loop keeps scanning after a match.
        UserInfor userInfo = DemoApplication.getInstance().getUserInfo();
        boolean isBuy = false;
        if (userInfo != null) {
            List<UserInfor.SubscribeEntitiesBean> subscribeEntities = userInfo.getSubscribeEntities();
            for (UserInfor.SubscribeEntitiesBean subscribeID : subscribeEntities) {
                if (id.equals(subscribeID.getVideoId()))
                    isBuy = true;
            }
        }
        return isBuy;
    }

    /**
     * 获取直播登录信息并进入直播
     * @param homeNo 房间号
     */
    private void getLiveVideo(String homeNo, String userName, final NearLive videoTeach){
        // Shown before the request so the user sees progress while the token is fetched; both
        // result paths below close it.
        spdialog.show();
        // MainConsts builds the login address from the room number, the user's nickname and two
        // fixed arguments.
        String liveloginUrl = MainConsts.getLiveLogInUrl(homeNo, "123456", userName, 1);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String response) {
                // On success parseJson both starts the room and dismisses the dialog.
                parseJson(response, videoTeach);
            }
            @Override
            public void onIOError(String error) {
                if(spdialog!=null){
                    spdialog.dismiss();
                }
                BUG.showToast("网络连接失败");
            }
        });
        httpRequest.sendRequestWithGET(liveloginUrl);
    }
    private void parseJson(String response, NearLive videoTeach){

        try {
            JSONObject root = new JSONObject(response);
            // Expects {code, msg, data:{access_token}}; code 0 means success, and any other code
            // shows msg as a toast (optString gives "" when msg is absent).
            int code = root.optInt("code");
            String msg = root.optString("msg");
            if (code == 0) {
                // A missing data object makes optJSONObject return null; the NullPointerException
                // on the next line is caught below and shows the failure toast.
                JSONObject data = root.optJSONObject("data");
                String access_token = data.optString("access_token");
                // An empty token on a code-0 reply starts nothing and only closes the dialog.
                if (!TextUtils.isEmpty(access_token)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveNativeActivity.class);
                    intent.putExtra("token", access_token);
                    intent.putExtra("videoTeach", videoTeach);
                    // Started for a result with request code 1, so the hosting activity receives
                    // it when the room closes.
                    mContext.startActivityForResult(intent, 1);
                }
            } else {
                BUG.showToast(msg + "");
            }

        } catch (Exception e) {
            LogUtil.i("startForLiveNative",e.toString());
            BUG.showToast("进入直播失败");
        } finally {
            // Runs on every path, including parse errors, so the dialog never stays open after a
            // reply.
            if(spdialog!=null){
                spdialog.dismiss();
            }
        }
    }

}
