/*
 * Shows numbered question cards whose answers expand and collapse on tap, with at most one card
 * open at a time. The index of the open card is kept in opened; a tap updates it and asks the
 * adapter to rebind the rows involved. Each bind then sets the answer's visibility and the up or
 * down arrow from that index.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.net.model.question.Questionentity;

import java.util.List;

/**
 * 首页问答adapter，点击展开或收起答案
 */
public class QstListFgmtAdt extends RecyclerView.Adapter<QstListFgmtAdt.ViewHolder> {

    private Activity mContext;
    private List<Questionentity> dataList;
    /**
     * -1 means no card is open; positions start at 0, so no bound row matches it.
     */
    private int opened = -1;

    public QstListFgmtAdt(Activity context, List<Questionentity> dataList) {
        mContext = context;
        this.dataList = dataList;
    }
    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View msgRl;
        private LinearLayout msgLl;
        private TextView msgContent, msgContentMore;
        private TextView msg_jtouimg;
        private TextView msg_num;
        public ViewHolder(View view) {
            super(view);
            msgContent = (TextView) view.findViewById(R.id.msg_time);
            msg_jtouimg = (TextView) view.findViewById(R.id.msg_jtouimg);
            msgContentMore = (TextView) view.findViewById(R.id.msg_contentMore);
            msg_num = (TextView) view.findViewById(R.id.msg_num);
            msgRl = view.findViewById(R.id.msg_rl);
            msgLl = (LinearLayout) view.findViewById(R.id.msg_ll);
            msgRl.setOnClickListener(this);
        }
        public void update(int position) {
            // Numbering is 1-based, so the item at position 0 shows "Q 1".
            msg_num.setText("Q "+(position + 1));
            msgContent.setText(dataList.get(position).getAsk());
            msgContentMore.setText(dataList.get(position).getAnswer());
            // Bounds are set to the minimum size because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
            Drawable rightDrawable_top = mContext.getResources().getDrawable(R.mipmap.icon_qust_top);  rightDrawable_top.setBounds(0, 0, rightDrawable_top.getMinimumWidth(), rightDrawable_top.getMinimumHeight());
            Drawable rightDrawable_down = mContext.getResources().getDrawable(R.mipmap.icon_qust_down);  rightDrawable_down.setBounds(0, 0, rightDrawable_down.getMinimumWidth(), rightDrawable_down.getMinimumHeight());
            if (position == opened) {
                msgLl.setVisibility(View.VISIBLE);
                msg_jtouimg.setCompoundDrawables(null,null,rightDrawable_top,null);
            } else {
                msgLl.setVisibility(View.GONE);
                msg_jtouimg.setCompoundDrawables(null,null,rightDrawable_down,null);
            }
        }
        @Override
        public void onClick(View view) {
            // Tapping the open card closes it. Tapping another card opens it and also rebinds the
            // one that was open so it collapses: with card 2 open, a tap on card 5 sets opened to
            // 5 and rebinds rows 2 and 5.
            if (opened == getAdapterPosition()) {
                opened = -1;
                notifyItemChanged(getAdapterPosition());
            } else {
                int before = opened;
                opened = getAdapterPosition();
                notifyItemChanged(before);
                notifyItemChanged(opened);
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_index_listqst, null);
        view.setTag(new ViewHolder(view));
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }
    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return dataList == null ? 0 : dataList.size();
    }
}
