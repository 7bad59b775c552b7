/*
 * Binds a list of Topic questions to rows of the course_comment_item layout, showing the author's
 * avatar and nickname, the topic title and its formatted record time. getView reuses rows through
 * ViewHolder tags. Each bind attaches PasiseClick listeners to the whole row and to its reply
 * area, so a tap on either opens QuestionReplyActivity_ for that row's topic. The like area is
 * hidden and the reply area shown only once, when a row is first inflated.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionReplyActivity_;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.List;

public class AskMoreListAdt extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mcontext;
    ImageLoader imageLoader;

    /**
     * Backing list, read on every call, so its size and order define the rows; binding
     * dereferences each entry and its user, so neither may be null.
     */
    List<Topic> iniImgs;

    public AskMoreListAdt(Activity mcontext, List<Topic> iniImgs) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a topic if the list is reordered.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_comment_item, parent, false);
            holder.ccommt_uname = (TextView) convertView.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) convertView.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) convertView.findViewById(R.id.ccommt_date);
            holder.ccommt_perimg = (RoundImageView) convertView.findViewById(R.id.ccommt_perimg);
            holder.ccommt_listrepleyview = (LinearLayout) convertView.findViewById(R.id.ccommt_listrepleyview);
            holder.like = (LinearLayout) convertView.findViewById(R.id.like);
            holder.zuoti_huifu = (LinearLayout) convertView.findViewById(R.id.zuoti_huifu);
            holder.like.setVisibility(View.INVISIBLE);
            holder.zuoti_huifu.setVisibility(View.VISIBLE);
            // avatar is sized to a ninth of the window width
            int width = EduolGetUtil.getWindowsWidth(mcontext) / 9;
            // Width and height both get the value, so the avatar is square. Integer division gives
            // 120 px for a 1080 px window and 111 px for a 1000 px one. This is set only on
            // inflate, since recycled rows keep these layout params.
            holder.ccommt_perimg.getLayoutParams().height = width;
            holder.ccommt_perimg.getLayoutParams().width = width;
            holder.ccommt_perimg.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every visible field is rebound on each call, so a recycled row never shows the previous
        // topic's data.
        StaticUtils.setImageViewimgForAvatar(holder.ccommt_perimg, iniImgs.get(position).getUser().getSmalImageUrl());
        holder.ccommt_uname.setText(iniImgs.get(position).getUser().getNickName());
        holder.ccommt_context.setText(iniImgs.get(position).getTitle());
        holder.ccommt_date.setText(EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime()));
        // New listeners are created on each bind and replace those of the row's former topic; both
        // targets open the same screen.
        holder.zuoti_huifu.setOnClickListener(new PasiseClick(iniImgs.get(position)));
        convertView.setOnClickListener(new PasiseClick(iniImgs.get(position)));
        return convertView;
    }

    /**
     * Holds one topic and starts QuestionReplyActivity_ from the adapter's activity, passing the
     * topic under "Topic" and "faq" under "SocialType"; Topic must therefore be storable as an
     * intent extra.
     */
    public class PasiseClick implements View.OnClickListener {

        Topic topic;

        public PasiseClick(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            mcontext.startActivity(new Intent(mcontext, QuestionReplyActivity_.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
        }
    }

    /**
     * Keeps the row's child views in the row tag, so findViewById runs only when a row is
     * inflated.
     */
    public class ViewHolder {
        RoundImageView ccommt_perimg;
        LinearLayout zuoti_huifu;
        TextView ccommt_date;
        TextView ccommt_uname;
        TextView ccommt_context;
        LinearLayout ccommt_listrepleyview, like;
    }
}
