/*
 * RecyclerView adapter that fills chapter_list_item rows in one of two modes, chosen on every bind
 * by whether pagerlist is null. Tap listeners are read from their fields when the tap happens, so
 * they can be set before or after the list is shown. With none set, taps do nothing.
 */
package com.talmenia.app.activity.modular.adapter.question;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Paper;
import com.talmenia.net.model.question.QuestionChapter;

import java.util.List;

/**
 * List of QuestionTestPagerActivity. It shows either papers (a tap hands the paper to
 * StartOnItemClick) or, when no papers are given, chapters (a tap hands the position to
 * SelfOnItemClick). The rows depend on neither materiaProper nor the chapter id the screen passes.
 */
public class PageListAdapter extends RecyclerView.Adapter<PageListAdapter.ViewHolder> {
    private Activity mcontext;
    private List<Paper> pagerlist;
    private List<QuestionChapter> chapterList;
    private SelfOnItemClick confirmClickListener;
    private StartOnItemClick startOnItemClickListener;

    /**
     * Both lists are kept as the given references, so changes to them show only after the adapter
     * is notified.
     */
    public PageListAdapter(Activity context, int materiaProper, List<Paper> pagerlist, String selectchapterId, List<QuestionChapter> chapterList) {
        this.mcontext = context;
        this.pagerlist = pagerlist;
        this.chapterList = chapterList;
    }

    public PageListAdapter(Activity context, int materiaProper, List<Paper> pagerlist, int selectchapterId, List<QuestionChapter> chapterList) {
        // Converts the int id with String.valueOf, so 12 becomes "12", and delegates.
        this(context, materiaProper, pagerlist, String.valueOf(selectchapterId), chapterList);
    }

    public void setConfirmClickListener(SelfOnItemClick confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void setStartOnItemClickListener(StartOnItemClick startOnItemClickListener) {
        this.startOnItemClickListener = startOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.chapter_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A non-null but empty pagerlist still selects paper mode, so getItemCount returns 0 even
        // when chapters exist.
        if (pagerlist != null) {
            final Paper paper = pagerlist.get(position);
            holder.zuoti_name.setText(paper.getPaperName());
            // Shows the paper's user count followed by the fixed suffix, so 15 gives "15人已做".
            holder.zuoti_context.setText(paper.getDidUserCount() + "人已做");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (startOnItemClickListener != null) {
                        startOnItemClickListener.ItemClick(paper);
                    }
                }
            });
        } else {
            holder.zuoti_name.setText(chapterList.get(position).getName());
            holder.zuoti_context.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmClickListener != null) {
                        // The position is captured at bind time. After items move, the list has to
                        // be rebound before taps report the right index.
                        confirmClickListener.ItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (pagerlist != null) {
            return pagerlist.size();
        }
        // A null chapterList counts as 0 rows, so the chapter branch of onBindViewHolder is never
        // reached with a null list.
        return chapterList != null ? chapterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView zuoti_name;
        TextView zuoti_context;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder. The four progress views hidden below stay
            // hidden when the holder is reused.
            zuoti_name = (TextView) itemView.findViewById(R.id.zuoti_name);
            zuoti_context = (TextView) itemView.findViewById(R.id.zuoti_context);
            // The chapter progress parts of this row are not used here.
            itemView.findViewById(R.id.zuoti_ztstate).setVisibility(View.GONE);
            itemView.findViewById(R.id.chater_item_isover).setVisibility(View.GONE);
            itemView.findViewById(R.id.chater_item_progressBar).setVisibility(View.GONE);
            itemView.findViewById(R.id.chapter_item_list_appraise).setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter position of a tapped chapter row.
     */
    public interface SelfOnItemClick {
        void ItemClick(int position);
    }

    /**
     * Receives the Paper object of a tapped paper row.
     */
    public interface StartOnItemClick {
        void ItemClick(Paper paper);
    }
}
