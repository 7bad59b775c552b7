/*
 * Lists cached courses, one row per cached record, showing one of four title blocks picked by the
 * record's numeric section type (1 to 4). Each title is the course name in book-title marks plus a
 * fixed suffix for that type. A row click opens PersonalCacheSectionAct_ with the course id,
 * section type and that title as string extras. Rows are recycled through ViewHolder tags, so
 * every bind resets visibility and the click listener.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.personal.PersonalCacheSectionAct_;
import com.talmenia.app.db.table.VideoCacheT;

import java.util.List;

public class CacheItemCourseAdt extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mcontext;
    /**
     * Backing list held by reference; getCount, getItem and getView all index into it, so a caller
     * that changes it must refresh the list view before positions change.
     */
    List<VideoCacheT> videoCacheTs;

    public CacheItemCourseAdt(Activity mcontext, List<VideoCacheT> videoCacheTs) {
        this.mcontext = mcontext;
        this.videoCacheTs = videoCacheTs;
        inflater = LayoutInflater.from(mcontext);
    }

    public int getCount() {
        return videoCacheTs.size();
    }

    public Object getItem(int position) {

        return videoCacheTs.get(position);
    }

    /**
     * The id is just the position, so it changes whenever items are inserted or removed ahead of
     * it.
     */
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // Fetched before the recycling branch because both branches bind the same item.
        final VideoCacheT videoCacheT = videoCacheTs.get(position);

        // A fresh row is inflated and its eight child views are looked up once and stored in the
        // holder via setTag; a recycled row reuses that holder instead of calling findViewById
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_cacheitem_course, parent, false);
            holder.course_mychilend_txt = (TextView) view.findViewById(R.id.item_course_mychilend_txt);
            holder.course_mychilend_cctxt = (TextView) view.findViewById(R.id.item_course_mychilend_cctxt);
            holder.course_mychilend_yttxt = (TextView) view.findViewById(R.id.item_course_mychilend_yttxt);
            holder.course_mychilend_zbtxt = (TextView) view.findViewById(R.id.item_course_mychilend_zbtxt);

            holder.item_course_mychilend_view = view.findViewById(R.id.item_course_mychilend_view);
            holder.course_mychilend_ccview = view.findViewById(R.id.item_course_mychilend_ccview);
            holder.course_mychilend_ytview = view.findViewById(R.id.item_course_mychilend_ytview);
            holder.course_mychilend_zbview = view.findViewById(R.id.item_course_mychilend_zbview);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // All four blocks are hidden on every bind; the switch below makes only the block for
        // this item's section type visible.
        holder.item_course_mychilend_view.setVisibility(View.GONE);
        holder.course_mychilend_ccview.setVisibility(View.GONE);
        holder.course_mychilend_ytview.setVisibility(View.GONE);
        holder.course_mychilend_zbview.setVisibility(View.GONE);

        // With no section type, no block is shown and the listener is cleared, so a recycled row
        // cannot keep opening the previous item's section.
        if (videoCacheT.getSection_type() != null) {
            String titlename = "";
            // parseInt throws NumberFormatException on a non-numeric type. A value outside 1 to 4
            // leaves all blocks hidden and titlename empty, yet a listener is still set below.
            // Example: type "2" makes only the ccview block visible and writes the title into
            // cctxt.
            switch (Integer.parseInt(videoCacheT.getSection_type())) {
                case 1:
                    titlename = "《" + videoCacheT.getCourse_name() + "》" + "精讲视频";
                    holder.item_course_mychilend_view.setVisibility(View.VISIBLE);
                    holder.course_mychilend_txt.setText(titlename);
                    break;
                case 2:
                    titlename = "《" + videoCacheT.getCourse_name() + "》" + "冲刺视频";
                    holder.course_mychilend_ccview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_cctxt.setText(titlename);
                    break;
                case 3:
                    titlename = "《" + videoCacheT.getCourse_name() + "》" + "押题视频";
                    holder.course_mychilend_ytview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_yttxt.setText(titlename);
                    break;
                case 4:
                    titlename = "《" + videoCacheT.getCourse_name() + "》" + "直播回顾";
                    holder.course_mychilend_zbview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_zbtxt.setText(titlename);
                    break;
            }
            // Each bind attaches a new listener holding this row's item and title, replacing any
            // listener left from an earlier bind.
            view.setOnClickListener(new MyItemcourseOnclick(videoCacheT, titlename));
        } else {
            view.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Captures the item and title at bind time, so a click always opens the record the row showed
     * when it was bound.
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        VideoCacheT videoCacheT;
        String titlename;

        public MyItemcourseOnclick(VideoCacheT videoCacheT, String titlename) {
            this.videoCacheT = videoCacheT;
            this.titlename = titlename;
        }

        @Override
        public void onClick(View v) {
            // course_id is converted with String.valueOf, so the target screen receives all three
            // extras as strings.
            mcontext.startActivity(new Intent(mcontext, PersonalCacheSectionAct_.class)
                    .putExtra("course_id", String.valueOf(videoCacheT.getCourse_id()))
                    .putExtra("section_type", videoCacheT.getSection_type())
                    .putExtra("title_name", titlename));
        }
    }

    public class ViewHolder {
        TextView course_mychilend_txt, course_mychilend_cctxt, course_mychilend_yttxt, course_mychilend_zbtxt;
        View item_course_mychilend_view, course_mychilend_ccview, course_mychilend_ytview, course_mychilend_zbview;
    }
}
