/*
 * Binds one course comment to each row of a BaseQuickAdapter list. Each row shows the author's
 * avatar and nickname, the text, the like count and icon, the date and a star score. Each row also
 * holds one inflated sub-view for each reply. Taps on the like control are only registered here
 * and are delivered through the adapter's child-click listener. The whole binding runs inside one
 * try block, so an exception leaves the row partly filled and only prints a stack trace.
 */
package com.talmenia.app.feature.course;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.AppComment;
import com.talmenia.app.feature.data.CommentListRsBean;
import com.talmenia.app.feature.widget.RatingBar;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class CourseCommentAdapter extends  BaseQuickAdapter<CommentListRsBean.VBean.AppCommentsListBean, BaseViewHolder> {

    private ImageLoader   imageLoader;

    /**
     * Every row uses the course_comment_item layout. ImageLoader is the library's shared
     * singleton, so all rows share its cache and configuration.
     */
    public CourseCommentAdapter(@Nullable List< CommentListRsBean.VBean.AppCommentsListBean> data) {
        super(R.layout.course_comment_item,data);
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentListRsBean.VBean.AppCommentsListBean item) {
        try {
            RatingBar ratingBar = helper.getView(R.id.rb_item_rv_course_comment);
            ImageView      zand           = helper.getView(R.id.ccommt_zand);
            LinearLayout   ccommt_listrepleyview = helper.getView(R.id.ccommt_listrepleyview);
            RoundImageView ccommt_perimg          = helper.getView(R.id.ccommt_perimg);
            CommentListRsBean.VBean.AppCommentsListBean.UserBean user     = item.getUser();
            helper.setText(R.id.tv_item_rv_course_comment_date, "" + item.getRecordTime());
            if (user != null) {
                // The avatar URL is BcdStatic.URL_PAth followed by the user's small image path.
                // When there is no user, no load is started, so the image view keeps whatever a
                // recycled row showed before.
                imageLoader.displayImage(BcdStatic.URL_PAth + user.getSmalImageUrl(), ccommt_perimg, DemoApplication.getInstance().optionsAvatar());
            }
            helper.setText(R.id.ccommt_uname, user==null?"":user.getNickName());
            helper.setText(R.id.ccommt_context, "" + item.getContent());
            // A null like count is shown as "0". Otherwise the number is turned into text, so 12
            // is shown as "12".
            helper.setText(R.id.ccommt_zannum, item.getDiggUp() == null ? "0" : "" + item.getDiggUp());

            // The same record time appears twice: as raw text in the first date view, and here
            // reformatted to the yyyy-MM-dd pattern.
            helper.setText(R.id.ccommt_date, "" + EduolGetUtil.stringformat("" + item.getRecordTime(), "yyyy-MM-dd"));
            ratingBar.setSelectedNumber(item.getScore());

            //点赞状态
            if (item.isZan()) {
                zand.setImageResource(R.drawable.icon_course_details_zan_select);
            } else {
                zand.setImageResource(R.drawable.icon_course_details_zan_normal);
            }
            // Adds R.id.like to the child views whose clicks go to the adapter's
            // OnItemChildClickListener. The like state itself is changed elsewhere.
            helper.addOnClickListener(R.id.like);
            // Recycled holders still hold the reply rows of the item they showed before. Clearing
            // them first stops replies from piling up across items.
            ccommt_listrepleyview.removeAllViews();
            if (item.getToAppComment() != null) {
                for (AppComment to : item.getToAppComment()) {
                   // 评论View
                    View reply = ((Activity) mContext).getLayoutInflater().inflate(R.layout.course_repley_item, null);
                    TextView ccommt_reply_item_name =reply.findViewById(R.id.ccommt_reply_item_name);//回复谁
                    TextView ccommt_reply_item_uname= reply.findViewById(R.id.ccommt_reply_item_uname);//是谁
                    TextView ccommt_reply_item_context= reply.findViewById(R.id.ccommt_reply_item_context);//内容
                    // uname is the comment's author and name is the reply's author. A null comment
                    // or reply author is shown as empty.
                    ccommt_reply_item_uname.setText(user == null ? "" : "" + user.getNickName());
                    ccommt_reply_item_name.setText(to.getUser() == null ? "" : "" + to.getUser().getNickName());
                    ccommt_reply_item_context.setText("" + to.getContent());
                    ccommt_listrepleyview.addView(reply);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
