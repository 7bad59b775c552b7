/*
 * Binds community posts to rows showing author avatar, name, time, text, like, comment and dislike
 * counts, plus a nested three-column grid of the post's media. Like and dislike taps first update
 * the record and the row: they toggle a per-record flag, change the count string and select the
 * icon. Then they send a JSON request with flag 1 to add or 2 to remove. The server reply only
 * produces a toast and leaves the local state as it is. Comment taps open the comment list for a
 * result with the post id. Share taps post a share event on EventBus.
 */
package com.talmenia.app.activity.modular.adapter.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.community.CCommentListAct_;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.net.model.community.CommunityPage;
import com.talmenia.net.response.base.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityAutoRefreshAdapter  extends BaseQuickAdapter<CommunityPage.RecordsBean, BaseViewHolder> {


    private Activity context;

    /**
     * Same list that is handed to the base adapter, kept here as well.
     */
    private List<CommunityPage.RecordsBean> recordsBeans;

    /**
     * Reassigned on every bind, so these fields only hold the grid objects of the row bound most
     * recently.
     */
    GridLayoutManager gridLayoutManager;
    CommunityImageAdapter imageAdapter;



    public CommunityAutoRefreshAdapter(Activity context, List<CommunityPage.RecordsBean> recordsBeans) {
        super(R.layout.community_item, recordsBeans);
        this.context = context;
        this.recordsBeans = recordsBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityPage.RecordsBean item) {

        final RoundImageView imageView = (RoundImageView) helper.getView(R.id.personall_perimg);
        final ImageView           persimthen_igvlike = (ImageView) helper.getView(R.id.igv_like);
        final TextView         tv_like = (TextView) helper.getView(R.id.do_like);

        final ImageView           igv_step = (ImageView) helper.getView(R.id.igv_step);
        final TextView         tv_step = (TextView) helper.getView(R.id.tv_step);


        final TextView         menu = (TextView) helper.getView(R.id.comment);
        final View                share = helper.getView(R.id.layout_community_share);
        final View                layout_comment = helper.getView(R.id.layout_commty_icon_comme);
        final View                layout_setp = helper.getView(R.id.layout_setp);
        final View                layout_like = helper.getView(R.id.layout_do_like);
        RecyclerView commty_image = (RecyclerView) helper.getView(R.id.commty_image);


        // Posts with no avatar URL get the bundled default image, so a recycled row never keeps
        // another author's picture.
        if (!TextUtils.isEmpty(item.getPictureUrl())){
            StaticUtils.setImageViewimgForWxAvatar(imageView, item.getPictureUrl());
        }else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_default_phone_avatar_big));
        }
        // The media grid sits inside a scrolling list, so its own nested scrolling is off and the
        // outer list takes the scroll gesture.
        commty_image.setNestedScrollingEnabled(false);
        helper.setText(R.id.profile_name, item.getNickName());
        helper.setText(R.id.profile_time, item.getCreateTime());
        helper.setText(R.id.weibo_Content, item.getContent());

        // Counts arrive as strings; the like count may hold the placeholder 赞 instead of a number,
        // which the click handler treats as zero.
        helper.setText(R.id.do_like,item.getPointNum());
        helper.setText(R.id.comment,item.getDiscussNum());
        helper.setText(R.id.tv_step,item.getStepNum());
        layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击点赞按钮

                if (!item.isIsdidlike()){
                    //点赞
                    if (item.getPointNum().equals("赞")){
                        // The placeholder stands for zero likes, so the first like turns it into
                        // "1".
                        item.setPointNum(String.valueOf(1));
                    }else {
                        // Example: "4" parses to 4 and becomes "5"; the label is then refreshed
                        // from the record so row and data agree.
                        item.setPointNum(String.valueOf(Integer.parseInt(item.getPointNum())+1));
                    }
                    tv_like.setText(item.getPointNum());

                    item.setIsdidlike(true);
                    persimthen_igvlike.setSelected(true);
                    doLike("1",item.getId());
                }else {
                    if (item.getPointNum().equals("赞")){
                        // Unliking while the placeholder is shown sets "0"; otherwise the count
                        // drops by one, e.g. "5" to "4".
                        item.setPointNum(String.valueOf(0));
                    }else {
                        item.setPointNum(String.valueOf(Integer.parseInt(item.getPointNum())-1));
                    }
                    tv_like.setText(item.getPointNum());

                    doLike("2",item.getId());
                    item.setIsdidlike(false);
                    persimthen_igvlike.setSelected(false);
                }
            }
        });

        layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 lets the hosting activity recognise the return from the comment
                // list; the post id travels as the TopicId extra.
                context.startActivityForResult(new Intent(context, CCommentListAct_.class).putExtra("TopicId",item.getId()),1);
                context.overridePendingTransition(R.anim.buttom_out, R.anim.buttom_in);

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event carries only its type, with null data.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_SHARE,null));

            }
        });

        layout_setp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击踩按钮

                if (!item.isIsdept()){
                    //踩
                    if (item.getStepNum().equals("踩")){
                        // Mirrors the like logic with the placeholder 踩 and the isdept flag: the
                        // first dislike turns the placeholder into "1".
                        item.setStepNum(String.valueOf(1));
                    }else {
                        item.setStepNum(String.valueOf(Integer.parseInt(item.getStepNum())+1));
                    }
                    tv_step.setText(item.getStepNum());
                    item.setIsdept(true);
                    igv_step.setSelected(true);
                    dostep("1",item.getId());
                }else {
                    if (item.getStepNum().equals("踩")){
                        // Clearing a dislike while the placeholder is shown sets "0"; otherwise
                        // the count drops by one.
                        item.setStepNum(String.valueOf(0));
                    }else {
                        item.setStepNum(String.valueOf(Integer.parseInt(item.getStepNum())-1));
                    }
                    tv_step.setText(item.getStepNum());

                    item.setIsdept(false);
                    igv_step.setSelected(false);
                    dostep("2",item.getId());
                }
            }
        });

        // A new grid and image adapter are built on each bind, because a layout manager can be
        // attached to only one RecyclerView and each post has its own media list.
        gridLayoutManager = new GridLayoutManager(context,3);

        imageAdapter = new CommunityImageAdapter(item.getMediaModels(),context);
        // Fixed size tells the grid that item changes do not resize it; requestLayout then forces
        // a measure pass with the new content.
        commty_image.setHasFixedSize(true);
        commty_image.setAdapter(imageAdapter);
        commty_image.setLayoutManager(gridLayoutManager);
        commty_image.requestLayout();
    }


    /**
     * Serialises the flag and post id with Gson into a JSON body with a UTF-8 JSON media type and
     * enqueues it; the outcome is reported only through toasts.
     */
    private void doLike(String flag, String id) {
        Gson gson = new Gson();
        Map<String, String> paramsMap = new HashMap<>();
        //=1代表点赞，=2代表取消点赞
        paramsMap.put("flag", flag);
        paramsMap.put("id", id);
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        DemoApplication.getGsonApiService()
                .saveOrDeletePraise(body)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null) {
                            if (response.body() != null) {
                                BUG.showToast(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        BUG.showToast("点赞失败");
                    }
                });

    }

    /**
     * Same request shape as doLike, sent to the dislike endpoint with flag 1 to add and 2 to
     * remove.
     */
    private void dostep(String flag, String id) {
        Gson gson = new Gson();
        Map<String, String> paramsMap = new HashMap<>();
        //=1代表踩，=2代表取消踩
        paramsMap.put("flag", flag);
        paramsMap.put("id", id);
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        DemoApplication.getGsonApiService()
                .saveOrDeleteStep(body)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null) {
                            if (response.body() != null) {
                                BUG.showToast(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        BUG.showToast("点赞失败");
                    }
                });

    }
}
