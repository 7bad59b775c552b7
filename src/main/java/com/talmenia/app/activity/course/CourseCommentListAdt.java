/*
 * Backs a list of course comments. Each row shows the commenter's avatar, nickname, text, date and
 * like count, followed by one nested view per reply. getView keeps a row's ViewHolder in the view
 * tag and rebinds every field on each call, so recycled rows show only the current item. Tapping
 * the like icon posts through EduolGetUtil.PostCourseComt when an account is signed in; a
 * successful response bumps the comment's diggUp, records its id in liked and refreshes the list.
 * Without an account, a dialog is shown whose buttons are handled by listener.
 */
package com.talmenia.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.entity.AppComment;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseCommentListAdt extends BaseAdapter {
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    long lastClick = 0;
    private Activity mcontext;
    List<AppComment> prList;
    /**
     * Holder of the row most recently bound; getView reassigns it on every call, so it is only
     * meaningful during that call.
     */
    ViewHolder holder = null;
    /** Ids of the comments liked here, so a recycled row shows the like state of its own comment. */
    private Set<Integer> liked = new HashSet<Integer>();
    public CourseCommentListAdt(Activity mcontext, List<AppComment> prList) {
        super();
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // Row count comes straight from prList, so the list must be non-null before the adapter is
        // attached.
        return prList.size();
    }

    @Override
    public Object getItem(int idx) {
        return prList.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // Ids are plain positions, so they follow the current order of prList rather than the
        // comments themselves.
        return idx;
    }


    @Override
    public View getView(final int position, View root, ViewGroup parent) {
        // A fresh row is inflated and its views looked up once; afterwards the holder in the tag
        // spares repeated findViewById calls on recycled rows.
        if (root == null) {
            holder = new ViewHolder();
            root = inflater.inflate(R.layout.course_comment_item, parent, false);
            holder.ccommt_uname = (TextView) root.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) root.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) root.findViewById(R.id.ccommt_date);
            holder.ccommt_zannum = (TextView) root.findViewById(R.id.ccommt_zannum);
            holder.ccommt_zand = (ImageView) root.findViewById(R.id.ccommt_zand);
            holder.ccommt_perimg = (RoundImageView) root.findViewById(R.id.ccommt_perimg);
            holder.ccommt_listrepleyview = (LinearLayout) root.findViewById(R.id.ccommt_listrepleyview);
            int width = EduolGetUtil.getWindowsWidth(mcontext);
            // The avatar is a square one ninth of the window width, e.g. 1080 px wide gives 120 by
            // 120 px; integer division drops any remainder.
            holder.ccommt_perimg.getLayoutParams().height = width / 9;
            holder.ccommt_perimg.getLayoutParams().width = width / 9;
            holder.ccommt_perimg.requestLayout();
            root.setTag(holder);
        } else {
            holder = (ViewHolder) root.getTag();
        }

        // Bind avatar and like handler on every call so recycled rows refer to the current item
        if (prList.get(position).getUser() != null){
            StaticUtils.setImageViewimgForAvatar(holder.ccommt_perimg,BcdStatic.URL_PAth + prList.get(position).getUser().getSmalImageUrl());
        }
        // A new listener per bind captures this position and this row's count view, so a tap
        // updates the item currently shown.
        holder.ccommt_zand.setOnClickListener(new ZanOnClick(position,holder.ccommt_zannum));
        boolean isLiked = liked.contains(prList.get(position).getId());
        // A liked comment gets the set drawable and is disabled so it cannot be liked twice;
        // otherwise the background is cleared to resource 0, undoing a state left by a recycled
        // row.
        holder.ccommt_zand.setBackgroundResource(isLiked ? R.drawable.cmt_zan_true_night : 0);
        holder.ccommt_zand.setEnabled(!isLiked);

        if (prList.get(position).getUser() != null)
            holder.ccommt_uname.setText(""+prList.get(position).getUser().getNickName());
        holder.ccommt_context.setText(""+prList.get(position).getContent());
        holder.ccommt_zannum.setText(""+prList.get(position).getDiggUp());
        // The record time is turned into a string and passed with the pattern yyyy-MM-dd to
        // EduolGetUtil.stringformat.
        holder.ccommt_date.setText(""+ EduolGetUtil.stringformat(prList.get(position).getRecordTime()+"","yyyy-MM-dd"));

        // Clearing first matters: a recycled row would otherwise keep the reply views of its
        // previous comment and add more on each bind.
        holder.ccommt_listrepleyview.removeAllViews();
        if (prList.get(position).getToAppComment() != null){
            for (AppComment comment :
                    prList.get(position).getToAppComment()) {
                // Replies are added only when the parent comment has a user, since each reply row
                // also shows the parent's nickname.
                if (prList.get(position).getUser() != null){

                    View view = mcontext.getLayoutInflater().inflate(R.layout.course_repley_item,null);
                    TextView ccommt_reply_item_name = (TextView) view.findViewById(R.id.ccommt_reply_item_name);
                    TextView ccommt_reply_item_uname = (TextView) view.findViewById(R.id.ccommt_reply_item_uname);
                    TextView ccommt_reply_item_context = (TextView) view.findViewById(R.id.ccommt_reply_item_context);
                    ccommt_reply_item_uname.setText(""+prList.get(position).getUser().getNickName());
                    // A reply without a user gets an empty name instead of the text "null".
                    ccommt_reply_item_name.setText(comment.getUser() == null ? "" : ""+comment.getUser().getNickName());
                    ccommt_reply_item_context.setText(""+comment.getContent());

                    holder.ccommt_listrepleyview.addView(view);
                }
            }
        }

        return root;
    }



    public class ViewHolder {
        TextView ccommt_uname,ccommt_context,ccommt_date,ccommt_zannum;
        ImageView ccommt_zand;
        RoundImageView ccommt_perimg;
        LinearLayout ccommt_listrepleyview;
    }

    /**
     * Only swaps the list reference; callers must call notifyDataSetChanged themselves for the
     * rows to refresh.
     */
    public void changeData(List<AppComment> prList) {
        this.prList = prList;
    }

    /**
     * Click handler for one row's like icon, bound to the position and count view passed in at
     * bind time.
     */
    public class ZanOnClick implements View.OnClickListener {
        TextView ccommt_zannum;
        int postion;
        public ZanOnClick(int postion,TextView ccommt_zannum) {
            this.postion = postion;
            this.ccommt_zannum = ccommt_zannum;
        }

        @Override
        public void onClick(final View v) {
            // Only a signed-in account can like; otherwise the prompt dialog opens with listener
            // handling its buttons.
            if (DemoApplication.getInstance().getAccount() != null) {
                if (prList.get(postion) != null){
                    // The position is looked up in prList when the tap happens, so it reads
                    // whatever list changeData last set.
                    EduolGetUtil.PostCourseComt(mcontext,0,"",prList.get(postion).getId(), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            BUG.showToast(mcontext.getString(R.string.home_prjec_like_more));
                        }

                        @Override
                        public void onResponse(String response) {
                            // Success requires a non-empty body for which EduolGetUtil.ReJsonStr
                            // returns 1; any other reply leaves the row and counts unchanged.
                            if (response !=null &&!response.equals("") && EduolGetUtil.ReJsonStr(response) == 1) {
                                v.setBackgroundResource(R.drawable.cmt_zan_true_night);
                                v.setEnabled(false);
                                // The text is set from the count before the model is incremented,
                                // so both end at the same value, e.g. 4 becomes 5 on screen and in
                                // diggUp.
                                ccommt_zannum.setText(""+(prList.get(postion).getDiggUp()+1));
                                prList.get(postion).setDiggUp(prList.get(postion).getDiggUp()+1);
                                liked.add(prList.get(postion).getId());
                                // The refresh lets getView redraw from liked, so the icon state
                                // follows the comment even after its row is recycled.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            } else {
                EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course), mcontext.getString(R.string.login_btn), mcontext.getString(R.string.cancel), listener);
            }
        }
    }

    /**
     * Handles the prompt dialog buttons: popgg_btn_No opens LoginAct_ and then dismisses the
     * dialog, while main_loading_totallay and popgg_btn_qq only dismiss it.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_No:
                    mcontext.startActivity(new Intent(mcontext, LoginAct_.class));
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
            }

        }
    };


    /**
     * Reference to this adapter so the anonymous response callback can call notifyDataSetChanged
     * on it.
     */
    private CourseCommentListAdt adapter = this;
}
