/*
 * Shows a RecyclerView list of live-lesson entries (VideoByProductId) and turns each entry's state
 * code into a label, a count line and a click action. For each row, update works out an
 * entitlement flag. The flag comes from a purchase map that the application object supplies per
 * subcourse, plus a fixed set of type codes. Reservation clicks post a JSON request through the
 * Gson API service; on status 200 they mark the item and post an EventBus refresh. Live clicks go
 * through YYOnClick, which either asks for a token (getLiveVideo, then parseJson, then
 * LiveNativeActivity) or opens a signed H5 room URL. Replay clicks open the video player. Any
 * click made while logged out opens the shared login prompt, handled by listener.
 */
package com.talmenia.app.activity.modular.adapter.personal;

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
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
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
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.net.model.index.VideoByProductId;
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
 * Each row is bound by VideoViewHolder.update. The outer fields (mContext, maplistMap, spdialog
 * and listener) are shared by all holders and by YYOnClick.
 */
public class XRSMyVideoLiveListAdapter extends RecyclerView.Adapter<XRSMyVideoLiveListAdapter.VideoViewHolder> {
    private User user;
    private boolean isvbuy = false;
    private OrderDetial ord;
    /**
     * The caller's list is kept by reference, not copied, so addCoins changes the caller's items
     * in place. getItemCount reads its current size.
     */
    private List<VideoByProductId> nearLives;
    private final Activity mContext;
    private ICourse iCourse;
    private Map<String, Integer> maplistMap;
    private Map<String, Boolean> vmap;
    private Map<String, String> pMap = null;
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener =null;
    /**
     * spdialog and popGg exist only when a non-null context was passed, which is why parseJson
     * checks spdialog before dismissing it.
     */
    private SpotsDialog spdialog;
    private PopGg popGg;
    /**
     * maplistMap starts empty, so until a row with a subcourse id is bound, no purchase keys can
     * match.
     */
    public XRSMyVideoLiveListAdapter(Activity context, List<VideoByProductId> nearLive) {
        mContext = context;
        this.nearLives = nearLive;
        maplistMap = new HashMap<>();
        iCourse =new CourseImpl();
        if (mContext != null) {
            popGg = new PopGg(mContext, 1);
            spdialog = new SpotsDialog(mContext, mContext.getString(R.string.live_watch_loading));
        }
    }
    /**
     * adapter_course_list_frgmt.xml文件加载
     */
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_course_list_frgmt, null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }
    /**
     * Adapter渲染与视图绑定
     */
    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        holder.update(position);
    }
    /**
     * 获取数组长度
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        return nearLives == null ? 0 : nearLives.size();
    }
    /**
     * adapter适配内容呈现
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView live_item_perimg;
        private TextView live_item_name;
        private TextView live_item_context;
        private TextView live_item_xkbnum;
        private TextView live_item_noappointment;
        private TextView tv_status_text;
        private RelativeLayout xrs_item_live;

        private VideoViewHolder(View itemView) {
            super(itemView);
            live_item_perimg = (ImageView) itemView.findViewById(R.id.live_item_perimg);
            live_item_name = (TextView) itemView.findViewById(R.id.live_item_name);
            live_item_context = (TextView) itemView.findViewById(R.id.live_item_context);
            live_item_xkbnum = (TextView) itemView.findViewById(R.id.live_item_xkbnum);
            live_item_noappointment = (TextView) itemView.findViewById(R.id.live_item_noappointment);
            tv_status_text = (TextView) itemView.findViewById(R.id.tv_status_text);
            xrs_item_live = (RelativeLayout) itemView.findViewById(R.id.xrs_item_live);
            // Sets the thumbnail size from the screen width. For example, a width of 1080 px gives
            // a height of 1080/4 = 270 and a width of 1080/3 + 30 = 390.
            ViewGroup.LayoutParams layoutParams = live_item_perimg.getLayoutParams();
            int screenWidth = EduolGetUtil.getWindowsWidth(mContext);
            layoutParams.height = screenWidth / 4;
            layoutParams.width = (screenWidth / 3) + 30;
            live_item_perimg.requestLayout();
        }
        /**
         * 渲染填充
         *
         * @param position 索引
         */
        public void update(final int position) {
            // position must be a valid index into nearLives, because get throws otherwise.
            final VideoByProductId nearLive = nearLives.get(position);
            xrs_item_live.setVisibility(View.VISIBLE);
            // Holders are recycled, so both listeners are cleared first. Otherwise a row whose
            // state gives no action would keep the click action of the entry it showed before.
            xrs_item_live.setOnClickListener(null);
            live_item_noappointment.setOnClickListener(null);
            //--处理子类ID的相似处理
            if (!TextUtils.isEmpty(nearLive.getSubcourseId())) {
                // maplistMap is a shared field. When this entry's subcourse id is empty, the map
                // left by the last bind that had one is used, or the initial empty map.
                maplistMap = DemoApplication.getInstance().getXRSMateriaBuy(nearLive.getSubcourseId());
            }
            boolean bvb = false;
            // A key matches when either string contains the other. For example, type "5" matches
            // the keys "5" and "58", and an empty key matches every type, because indexOf("") is
            // 0.
            for (Map.Entry<String, Integer> entrylist : maplistMap.entrySet()) {
                String key1 = entrylist.getKey();
                if (nearLive.getType().indexOf(key1) > -1 || key1.indexOf(nearLive.getType()) > -1) {
                    bvb = true;
                }
            }

            // Types "1", "7" and "9" count as entitled whatever the purchase map holds.
            if (nearLive.getType().equals("1") || nearLive.getType().equals("7") || nearLive.getType().equals("9")) {
                bvb = true;
            }
            StaticUtils.setImageViewimgForUrlImgs(live_item_perimg, nearLive.getThumbUrl());
            live_item_name.setText(nearLive.getTitle());
            live_item_xkbnum.setText("直播时间：" + nearLive.getBeginTime());

            // State "1" is the reservation case. The label becomes "已预约" when any of the logged-in
            // user's subscriptions has a videoId equal to this entry's id.
            if (nearLive.getState().equals("1")) { //预约
                live_item_noappointment.setText("预约");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                tv_status_text.setText("预约");
                UserInfor user = DemoApplication.getInstance().getUserInfo();
                if (user != null) {
                    List<UserInfor.SubscribeEntitiesBean> mbvviews = user.getSubscribeEntities();
                    for (UserInfor.SubscribeEntitiesBean subscribeEntitiesBean : mbvviews) {
                        if (nearLive.getId().equals(subscribeEntitiesBean.getVideoId())) {
                            live_item_noappointment.setText("已预约");
                            live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                            tv_status_text.setText("已预约");
                        }
                    }
                }
                // The count text uses the same played-count field in every state, with a different
                // suffix.
                live_item_context.setText(nearLive.getPlayedCount() + "人预约");
                // The reservation button gets a listener only when bvb is false. For entitled rows
                // it keeps the null listener set at the start of update.
                if (!bvb) {
                    live_item_noappointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A missing user opens the login prompt. Only a logged-in user reaches
                            // addCoins, which reads the user's id without a null check.
                            if (DemoApplication.getInstance().getUserInfo() == null) {
                                EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), listener);
                            } else {
                                addCoins(nearLive.getId(),position);
                            }
                        }
                    });
                }
            } else if (nearLive.getState().equals("2")) { //直播
                live_item_noappointment.setText("直播");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                tv_status_text.setText("直播");
                live_item_context.setText(nearLive.getPlayedCount() + "人预约");
                // YYOnClick takes a snapshot of the entry and of bvb at bind time, so later
                // changes to the item are not seen by this listener.
                xrs_item_live.setOnClickListener(new YYOnClick(nearLive, bvb));
            } else if (nearLive.getState().equals("3")) { //直播完成
                live_item_noappointment.setText("直播完成");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("直播完成");
                // The finished state "3" sets no click action, so its row does nothing when
                // tapped.
                live_item_context.setText(nearLive.getPlayedCount() + "人已参与");
            } else if (nearLive.getState().equals("4")) {//回放
                live_item_noappointment.setText("回放");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("回放");
                live_item_context.setText(nearLive.getPlayedCount() + "人已参与");
                xrs_item_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored video URL is relative and gets the base file URL prefix
                        // before being passed to the player.
                        mContext.startActivity(new Intent(mContext, VideoPlayBlackAct_.class).putExtra("Videotitle", nearLive.getTitle()).putExtra("VideoUrl", BcdStatic.BASE_VIDEO_URL_FILE+nearLive.getVideoUrl()));
                    }
                });
            } else {
                // Any other state hides the row, but the entry still counts in getItemCount.
                xrs_item_live.setVisibility(View.GONE);
            }
        }

        /**
         * Sends the reservation as a JSON body with isNotice "0", userId and videoId, serialized
         * by Gson. The call is enqueued, so the result arrives later in the callback.
         */
        private void addCoins(String videoId,final  int position) {
            Gson gson = new Gson();
            Map<String, String> stringObjectMap = new HashMap<>();
            stringObjectMap.put("isNotice", "0");
            stringObjectMap.put("userId", DemoApplication.getInstance().getUserInfo().getId());
            stringObjectMap.put("videoId", videoId);
            String ss = gson.toJson(stringObjectMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), ss);
            DemoApplication.getGsonApiService().addCoins(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A null body and any status other than 200 are ignored without feedback to
                    // the user.
                    if (response.body()!=null){
                        BaseResponse body = response.body();
                        if (body.status==200){
                            BUG.showToast(body.message);
                            // Marks the item by the position captured at bind time and leaves the
                            // refresh to whatever subscribes to REFRESH_CONFIG. The adapter itself
                            // is not notified here.
                            nearLives.get(position).setIsFlag("1");
                         EventBus.getDefault().post(new MessageEvent(BcdStatic.REFRESH_CONFIG,null));
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A network failure is only logged and nothing is shown to the user.
                    LogUtil.i("失败",t.toString());
                }
            });
        }
    }
    /**
     * 直播预约按钮处理
     */
    private class YYOnClick implements View.OnClickListener {
        /**
         * Converts the list entry into a NearLive field by field, because NearLive is the type
         * handed to LiveNativeActivity as the videoTeach extra.
         */
        private NearLive videoTeach;
        private boolean isbuy;
        public YYOnClick(VideoByProductId livevideoTeach, boolean buy) {
            isbuy = buy;
            videoTeach = new NearLive(); //转换为NearLive
            videoTeach.setId(livevideoTeach.getId());
            videoTeach.setCourseChapterId(livevideoTeach.getCourseChapterId());
            videoTeach.setSubcourseId(livevideoTeach.getSubcourseId());
            videoTeach.setTitle(livevideoTeach.getTitle());
            videoTeach.setIntroduction(livevideoTeach.getIntroduction());
            videoTeach.setTeacher(livevideoTeach.getTeacher());
            videoTeach.setHomeNo(livevideoTeach.getHomeNo());
            videoTeach.setBeginTime(livevideoTeach.getBeginTime());
            videoTeach.setPlayedCount(livevideoTeach.getPlayedCount());
            videoTeach.setType(livevideoTeach.getType());
            videoTeach.setThumbUrl(livevideoTeach.getThumbUrl());
            videoTeach.setVideoUrl(livevideoTeach.getVideoUrl());
            videoTeach.setState(livevideoTeach.getState());
            videoTeach.setIsFlag(livevideoTeach.getIsFlag());
        }
        @Override
        public void onClick(View v) {
            // The login check runs at click time, not bind time, so logging in after the list was
            // bound takes effect without a rebind.
            if (DemoApplication.getInstance().getUserInfo() == null) {
                EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), listener);
            } else {
                if (isbuy) {
                    // Types "5" and "7" go to the native live room through a token request, and
                    // types "8" and "9" open an H5 room page. Any other entitled type, such as
                    // "1", does nothing here.
                    if (videoTeach.getType().equals("5")||videoTeach.getType().equals("7")) {
                        getLiveVideo(videoTeach.getHomeNo(), DemoApplication.getInstance().getUserInfo().getNickName(), videoTeach);
                    } else if (videoTeach.getType().equals("8")||videoTeach.getType().equals("9")) {
                        String i = videoTeach.getId();
                        String id = DemoApplication.getInstance().getUserInfo().getId();
                        // The signed string joins the fields with "-", and MD5Utils hashes it. The
                        // auth_key in the URL repeats the timestamp and the two zero fields in the
                        // same order, followed by the hash, so the timestamp must be the same
                        // value in both places.
                        long mybbstime = TimeUtil.secondTimeToNow();
                        // 签名串：appId-直播ID-用户ID-时间戳-0-0-签名密钥
                        String timeS = "1000000000000000000" + "-" + i + "-" + id + "-" + mybbstime + "-" + 0 + "-" + 0 + "-" + "YOUR_SIGN_KEY";
                        String urlMD5 = MD5Utils.getUrl_MD5(timeS);
                        String url = "https://live.example/admin/broadcast/h5liveroom/" + "1000000000000000000" + "/" + i + "/" + id + "?auth_key=" + mybbstime + "-" + 0 + "-" + 0 + "-" + urlMD5;
                        Intent intent = new Intent(mContext, DetailsHd_.class);
                        intent.putExtra("Url", url);
                        mContext.startActivity(intent );
                    }
                } else {
                    // Without entitlement an alert is shown. Cancel only dismisses it, and confirm
                    // dismisses it and opens the course list.
                    EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程", "", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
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
                    }, mContext.getResources().getDrawable(R.drawable.xrs_tobuy)).show();
                }
            }
        }
    }
    /**
     * 获取直播信息(要登录)
     */
    private void getLiveVideo(final String homeNo, final String nickName, final NearLive videoTeach) {
        String liveLogInUrl = MainConsts.getLiveLogInUrl(homeNo, "123456", nickName, 1);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String json) {
                parseJson(json, videoTeach);
            }
            @Override
            public void onIOError(String error) {
                BUG.showToast("获取直播信息失败");
            }
        });
        httpRequest.sendRequestWithGET(liveLogInUrl);
    }
    /**
     * 解析直播信息
     *
     * @param json 数据
     */
    private void parseJson(String json, NearLive videoTeach) {
        try {
            JSONObject jo = new JSONObject(json);
            int errorCode = jo.getInt("code");//错误代码
            if (errorCode == 0) {//正常
                JSONObject data = jo.optJSONObject("data");
                String token = data.optString("access_token");//获取Token
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    // Request code 1 lets the hosting activity recognise the result of the live
                    // room in onActivityResult.
                    mContext.startActivityForResult(intent, 1);
                    // The loading dialog is dismissed only on this success path, after the live
                    // activity has been started.
                    if (spdialog != null) {
                        spdialog.dismiss();
                    }
                } else {
                    BUG.showToast("获取直播信息失败");
                }
            } else {
                BUG.showToast("获取直播信息失败");
            }
        } catch (Exception e) {
            LogUtil.i("startForLiveNative", e.toString());
            BUG.showToast("获取直播信息失败");
        }
    }
    /**
     * One login-prompt handler is shared by every logged-out click in the list, and it switches on
     * the id of the tapped view.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    // The login helper's callback decides the outcome. A successful result with a
                    // non-empty token logs in by phone number. Anything else falls back to
                    // LoginAct_ with request code 10.
                    ShanYanLoginUtil.getInstance().shanYanLogin(mContext, new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isSuccess, String token) {
                            if (isSuccess && !TextUtils.isEmpty(token)) {
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext, token);
                            } else {
                                mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                            }
                        }
                    });
                    // The prompt is dismissed right after the login helper is called, without
                    // waiting for its callback.
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                // Tapping the view with id main_loading_totallay also dismisses the prompt without
                // taking any further action.
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
            }
        }
    };
}
