/*
 * Binds community comment records to rows showing avatar, nickname, content and creation time. A
 * delete control is shown only on comments whose user id equals the signed-in user's id. Clicking
 * it shows a progress dialog and sends a delete request by comment id through the app's API
 * service. When the response has a body, the server message is toasted and a comment-deleted event
 * is posted on the default EventBus. On any response or failure the dialog is dismissed.
 */
package com.talmenia.app.activity.modular.adapter.community;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.community.Discuss;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentListAdapter extends BaseQuickAdapter<Discuss.RecordsBean,BaseViewHolder> {
    private Activity activity;
    private ImageLoader imageLoader= ImageLoader.getInstance();
    private SpotsDialog spdialog;

    public CommentListAdapter(@Nullable List<Discuss.RecordsBean> data, Activity activity) {
        super(R.layout.community_comment_item, data);
        this.activity = activity;
        // Built once in the constructor, so every delete reuses one dialog bound to the hosting
        // activity.
        spdialog=new SpotsDialog(activity, "评论删除中");
    }

    @Override
    protected void convert(BaseViewHolder helper, final Discuss.RecordsBean item) {

        if (item!=null){

            RoundImageView imageView = (RoundImageView) helper.getView(R.id.ccommt_perimg);
            TextView delect_comment = (TextView) helper.getView(R.id.delect_comment);
            // An empty URL shows the options' empty-URI image, or clears the view.
            if (!TextUtils.isEmpty(item.getPictureUrl())){
                imageLoader.displayImage(item.getPictureUrl(), imageView, DemoApplication.getInstance().optionsAvatar());
            }else {
                imageLoader.displayImage(null, imageView, DemoApplication.getInstance().optionsAvatar());
            }
            helper.setText(R.id.ccommt_uname, item.getNickName());
            helper.setText(R.id.ccommt_context, item.getContent());
            helper.setText(R.id.tv_item_rv_course_comment_date,item.getCreateTime());
            // With no signed-in user the button is hidden and its listener cleared; with a user,
            // it is shown only on a matching id, and the click then captures this row's comment
            // id.
            if (DemoApplication.getInstance().getUserInfo()!=null){
                if (DemoApplication.getInstance().getUserInfo().getId().equals(item.getUserId())){
                    delect_comment.setVisibility(View.VISIBLE);
                    delect_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DelectComment(item.getId());
                        }
                    });
                }else {
                    delect_comment.setVisibility(View.GONE);
                }
            }else {
                delect_comment.setVisibility(View.GONE);
                delect_comment.setOnClickListener(null);
            }

        }
    }

    /**
     * enqueue returns at once and the callbacks run later, so the dialog stays up until one of
     * them dismisses it.
     */
    private void DelectComment(String id) {
        spdialog.show();
        DemoApplication.getGsonApiService()
                .deleteById(id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body()!=null&&response.body()!=null){
                    BUG.showToast(response.body().message);
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_COMMENT_DELETE,null));
                }
                // The isShowing check skips dismissing a dialog that is no longer on screen.
                if (spdialog.isShowing()){
                    spdialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (spdialog.isShowing()){
                    spdialog.dismiss();
                }
            }
        });
    }


}
