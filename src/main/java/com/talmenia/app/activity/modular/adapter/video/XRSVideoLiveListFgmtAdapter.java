/*
 * Shows a RecyclerView list of live sessions. Each row shows a thumbnail, title, start time, a
 * count and a status badge chosen from the item's state string. A tap on a row goes to
 * onItemListener. That method first requires a logged-in user from DemoApplication, then branches
 * on state: reserve through addCoins, enter a live room (natively through getLiveVideo and
 * parseJson, or as a signed web room in DetailsHd_), or play a replay. Purchase checks use
 * courseIsBuy, which may replace the shared maplistMap. Reservation checks read the user's
 * subscribe entries. The loading dialog spdialog is shown before the live-login request and
 * dismissed when that request ends.
 */
package com.talmenia.app.activity.modular.adapter.video;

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

public class XRSVideoLiveListFgmtAdapter extends RecyclerView.Adapter<XRSVideoLiveListFgmtAdapter.VideoViewHolder> {
    /**
     * An Activity rather than a plain Context is required, because the login and live-room screens
     * are started with startActivityForResult on it.
     */
    private final Activity mContext;
    /**
     * Held by reference and read on every bind and click. getItemCount treats null as an empty
     * list.
     */
    private List<NearLive> dataList;

    private Map<String, String> pMap = null;
    /**
     * Starts empty. courseIsBuy replaces it whenever the subcourse id is non-empty, so a check
     * with an empty id reuses the map loaded by the previous check.
     */
    private Map<String, Integer> maplistMap;  //购买课程的标志

    private boolean isvbuy = false;
    private ICourse iCourse;

    private Map<String, Boolean> vmap;
    private PopGg popGg;
    private User user;
    private OrderDetial ord;
    private SpotsDialog spdialog;

    /**
     * popGg and the loading dialog are created only when a non-null Activity is given.
     * getLiveVideo relies on spdialog being set.
     */
    public XRSVideoLiveListFgmtAdapter(Activity mContext, List<NearLive> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        maplistMap = new HashMap<>();
        iCourse = new CourseImpl();

        if (mContext != null) {
            popGg = new PopGg(mContext, 1);
            spdialog= new SpotsDialog(mContext,mContext.getString(R.string.live_watch_loading));
        }
    }

    /**
     * 对话框的回调方法
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row is not attached here; RecyclerView attaches the returned
        // holder's view itself.
        View view = View.inflate(mContext, R.layout.adapter_course_list_frgmt, null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // All binding is delegated to the holder, which also installs a fresh click listener on
        // each bind.
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout xrs_item_live;
        private ImageView live_item_perimg;
        private TextView live_item_name;
        private TextView live_item_context;
        private TextView live_item_xkbnum;
        private TextView live_item_noappointment;
        private TextView tv_status_text;

        /**
         * The thumbnail is sized from the window width. For example, a width of 1080 gives a
         * height of 1080/4 = 270 and a width of 1080/3 + 30 = 390.
         */
        private VideoViewHolder(View view) {
            super(view);
            xrs_item_live = (RelativeLayout) view.findViewById(R.id.xrs_item_live);
            live_item_perimg = (ImageView) view.findViewById(R.id.live_item_perimg);
            live_item_name = (TextView) view.findViewById(R.id.live_item_name);
            live_item_context = (TextView) view.findViewById(R.id.live_item_context);
            live_item_xkbnum = (TextView) view.findViewById(R.id.live_item_xkbnum);
            live_item_noappointment = (TextView) view.findViewById(R.id.live_item_noappointment);
            tv_status_text = (TextView) view.findViewById(R.id.tv_status_text);

            int windowsWidth = EduolGetUtil.getWindowsWidth(mContext);
            live_item_perimg.getLayoutParams().height = windowsWidth / 4;
            live_item_perimg.getLayoutParams().width = windowsWidth / 3 + 30;
            live_item_perimg.requestLayout();
        }

        public void update(int position) {
            final NearLive item = dataList.get(position);
            // The empty-string prefix turns a null thumbnail URL into the text "null" instead of
            // passing null.
            StaticUtils.setImageViewimgForUrlImgs(live_item_perimg, "" + dataList.get(position).getThumbUrl());
            live_item_name.setText(item.getTitle());
            live_item_xkbnum.setText("直播时间："+item.getBeginTime());
            live_item_context.setText(item.getPlayedCount()+"人已预约");

            // Each branch below calls equals on this value, so every item is expected to carry a
            // state.
            final String status = item.getState(); // (数字类型，1.直播还未开始  2. 直播中  3. 直播已经结束，待截视频片段, 4.回放)
            final String type = item.getType();


            // Reset first because a recycled holder may have been hidden by the final else branch
            // for an earlier item.
            xrs_item_live.setVisibility(View.VISIBLE);
            if (status.equals("1")) {
                //没有预约

                if (courseIsSubscribe(item.getId())) {
                    live_item_noappointment.setText("已预约");
                    live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                    tv_status_text.setText("已预约");
                } else {
                    tv_status_text.setText("预约");
                    live_item_noappointment.setText("预约");
                    live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                }

            } else if (status.equals("2")) {
                live_item_noappointment.setText("直播");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_ing_bg);
                tv_status_text.setText("直播");
            } else if (status.equals("3")) {
                live_item_noappointment.setText("直播完成");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("直播完成");
                // For finished sessions this replaces the reserved-count text set above with a
                // participated-count text.
                live_item_context.setText(item.getPlayedCount()+"人已参与");
            } else if (status.equals("4")) {
                live_item_noappointment.setText("回放");
                live_item_noappointment.setBackgroundResource(R.drawable.shape_live_item_already_bg);
                tv_status_text.setText("回放");
            } else {
                // Any state outside 1 to 4 hides the whole row, but the row still takes a position
                // in the adapter.
                xrs_item_live.setVisibility(View.GONE);
            }
//                提示信息  "预约","已预约","直播","回放"
            final int position1 = position;
            xrs_item_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemListener(item,position1);
                }
            });
        }
    }

    /**
     * 预约直播
     *
     * @param id       视频id
     * @param position 当前位置
     */
    private void addCoins(String id,final int position) {
        // Sends a JSON body with isNotice "0", the logged-in user's id and the video id. The
        // caller has already checked that a user is logged in, which getUserInfo().getId() needs.
        Gson gson = new Gson();
        HashMap map = new HashMap<>();
        map.put("isNotice", "0");
        map.put("userId", DemoApplication.getInstance().getUserInfo().getId());
        map.put("videoId", id);  // 视频id
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json;charset=UTF-8"), json);
        DemoApplication.getGsonApiService().addCoins(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only a parsed body with status 200 counts as success. A null body or any other
                // status is dropped without a message to the user.
                if (response.body() != null) {
                    BaseResponse response1 = response.body();
                    if (response1.status == 200) {
                        LogUtil.i("成功", response1.message);
                        BUG.showToast(response1.message);
                        // Marks the list item by the position captured at click time. The reload
                        // callback then posts REFRESH_CONFIG on EventBus so subscribers can
                        // refresh their data.
                        dataList.get(position).setIsFlag("1");// 标记为已预约
                        EduolGetUtil.Loaginload(mContext,
                                () -> EventBus.getDefault().post(new MessageEvent(BcdStatic.REFRESH_CONFIG, null)));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure is only logged and the user sees nothing.
                LogUtil.i("失败", t.toString());
            }
        });
    }

    /**
     * 点击列表项
     *
     * @param position 当前位置
     */
    private void onItemListener(NearLive item, int position) {
        // The state codes are the same as in update. The type decides below whether a live session
        // opens natively or as a web room.
        final String status = item.getState(); // 数字类型，1.直播还未开始  2. 直播中  3. 直播已经结束，待截视频片段, 4.回放)
        final String type = item.getType();

        // This login gate runs before any state branch. The dialog's buttons are handled by the
        // listener field.
        if (DemoApplication.getInstance().getUserInfo() == null) {
            // 弹出一个对话框
            EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course),
                    mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), listener);

            return;
        }
        if (status.equals("1")) {
            //预约
            //判断 是否已经预约过   如果预约过，就不在请求，给出提示
            if (courseIsSubscribe(item.getId())) {
                BUG.showToast("已预约");
            } else {
                addCoins(item.getId(),position);
            }

        } else if (status.equals("2")) {
            //播放直播，需已购买该课程
            if (courseIsBuy(type, item.getSubcourseId())) {
                // 直播
                NearLive model = new NearLive();
                model.setId(item.getId());
                model.setCourseChapterId(item.getCourseChapterId());
                model.setSubcourseId(item.getSubcourseId());
                model.setTitle(item.getTitle());
                model.setIntroduction(item.getIntroduction());
                model.setTeacher(item.getTeacher());
                model.setHomeNo(item.getHomeNo());
                model.setBeginTime(item.getBeginTime());
                model.setPlayedCount(item.getPlayedCount());
                model.setType(type);
                model.setThumbUrl(item.getThumbUrl());
                model.setVideoUrl(item.getVideoUrl());
                model.setState(status);
                model.setIsFlag(item.getIsFlag());

                // Types 5 and 7 use the native live room, and types 8 and 9 use the web room. Any
                // other type that passes the purchase check does nothing on tap.
                if (model.getType().equals("5") || model.getType().equals("7")) {
                    getLiveVideo(model.getHomeNo(), DemoApplication.getInstance().getUserInfo().getNickName(), model);
                } else if (model.getType().equals("8") || model.getType().equals("9")) {

                    String vid = model.getId();
                    String vuserid = DemoApplication.getInstance().getUserInfo().getId();
                    // The timestamp in seconds appears both in the URL's auth_key and in the
                    // hashed string. The MD5 input joins the same room id, video id, user id and
                    // timestamp with dashes, in the same order as the URL, so changing either side
                    // alone breaks the match.
                    long timevoid = TimeUtil.secondTimeToNow(); // 秒
                    String commenturl = "https://live.example/admin/broadcast/h5liveroom/1000000000000000000/" + vid + "/" + vuserid + "?auth_key=" + timevoid + "-0-0-";
                    String md5str = MD5Utils.getUrl_MD5("1000000000000000000-" + vid + "-" + vuserid + "-" + timevoid + "-0-0-YOUR_AUTH_SECRET");
                    commenturl = commenturl + md5str;

                    Intent intent = new Intent(mContext, DetailsHd_.class);
                    intent.putExtra("Url", commenturl);
                    mContext.startActivity(intent);
                }
            } else {
                // 暂未购买 请先购买相关课程
                EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程", "", mContext.getString(R.string.cancel),
                        mContext.getString(R.string.confirm),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        },
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                mContext.startActivity(new Intent(mContext, CoursesListAct_.class));
                            }
                        },
                        mContext.getResources().getDrawable(R.drawable.xrs_tobuy)
                ).show();
            }

        } else if (status.equals("3")) {
            //等待
        } else if (status.equals("4")) {
            //播放回放
            mContext.startActivity(new Intent(mContext, VideoPlayBlackAct_.class)
                    .putExtra("Videotitle", item.getTitle())
                    .putExtra("VideoUrl", BcdStatic.BASE_VIDEO_URL_FILE + item.getVideoUrl()));

        }
    }

    /**
     * 对话框的监听
     */
    View.OnClickListener listener = new View.OnClickListener() {
        // Dispatches by the id of the clicked view in the login prompt. Each handled case
        // dismisses the dialog returned by getCustomPromptsDalog.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_No:
                    //需要跳到登录填写页面
                    mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                // The other two ids only close the prompt.
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
            }
        }
    };

    /**
     * 判断是否购买 直播
     *
     * @param type
     * @param subcoureID
     */
    private boolean courseIsBuy(String type, String subcoureID) {
        // With an empty subcourse id the lookup is skipped and the map left from the last call is
        // used.
        if (!TextUtils.isEmpty(subcoureID)) {
            maplistMap = DemoApplication.getInstance().getXRSMateriaBuy(subcoureID);
        }
        boolean isbuy = false;
        for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
            // Matching is by substring in either direction. For example, type "8" with key "18"
            // matches because "18".indexOf("8") is 1. The loop never breaks, but any single match
            // makes the result true.
            if (type.indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(type) > -1) {
                isbuy = true;
            }
        }
        // Types 1, 7 and 9 count as bought whatever the map holds, so type 7 and type 9 sessions
        // always pass this check.
        if (type.equals("1") || type.equals("7") || type.equals("9")) {
            isbuy = true;
        }
        return isbuy;
    }

    /**
     * 判断该课程是否预约 直播课程
     *
     * @param videoId
     * @return
     */
    private boolean courseIsSubscribe(String videoId) {
        // A linear scan over the subscribe entries. It returns false when no user is logged in and
        // true if any entry has the same video id.
        boolean yy = false;
        UserInfor userInfo = DemoApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            List<UserInfor.SubscribeEntitiesBean> subscribeEntities = userInfo.getSubscribeEntities();
            for (UserInfor.SubscribeEntitiesBean bean : subscribeEntities) {
                if (videoId.equals(bean.getVideoId())) {
                    yy = true;
                }
            }
        }
        return yy;
    }

    /**
     * 拿到直播的access_token将access_token封装在Intent对象中，启动LiveNativeActivity
     */
    private void getLiveVideo(String homeNo, String nickName, final NearLive videoTeach) {
        // Shown before the request. Both the completion path (through parseJson's finally) and the
        // IO-error path dismiss it.
        spdialog.show();
        // Builds the room login URL from the room number, a fixed argument, the user's nickname
        // and 1, using MainConsts.
        String url = MainConsts.getLiveLogInUrl(homeNo, "123456", nickName,1);
        HttpRequest request = new HttpRequest();
        request.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String response) {
                // The raw response text is handed on with the prepared session copy, which
                // parseJson attaches to the live screen.
                parseJson(response,videoTeach);
            }

            @Override
            public void onIOError(String errorMsg) {
                if (spdialog != null) {
                    spdialog.dismiss();
                }
                BUG.showToast("网络连接失败");
            }
        });
        // Sent as a GET. The result comes back through the listener set above.
        request.sendRequestWithGET(url);
    }
    /**
     * 解析直播间信息
     * @param jsonStr：JSON字符串
     */
    private void parseJson(String jsonStr, NearLive videoTeach) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // A code of 0 means success. Any other code shows the server's msg as a toast.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if(code == 0){
                // The token is read from the nested data object. The native screen gets it as the
                // "token" extra and the session as "videoTeach".
                String access_token = object.optJSONObject("data").optString("access_token");
                if(access_token != null){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveNativeActivity.class);
                    intent.putExtra("token",access_token);
                    intent.putExtra("videoTeach",videoTeach);
                    // Started for a result with request code 1 on the hosting Activity.
                    mContext.startActivityForResult(intent,1);
                }
            }else{
                BUG.showToast(""+msg);
            }
        }catch (Exception e){
            LogUtil.i("startForLiveNative", e.toString());
        }finally {
            // Runs on success, server error and exception alike, so the loading dialog never stays
            // open after a response arrives.
            if (spdialog!=null) {
                spdialog.dismiss();
            }
        }
    }
}
