/*
 * Binds course names to grid cells and highlights one selected cell, storing its position in
 * shared preferences under COURSE_SELECT so a new adapter shows the same highlight. The
 * constructor loads the stored position. getView gives the matching cell the selected background
 * and white text, and every other cell the plain background. setSelection updates both the field
 * and the stored value.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.net.model.index.Course;

import java.util.List;

public class GridBigAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater inflater;
    private List<Course> prList;
    /**
     * Position of the highlighted cell; -1 highlights nothing.
     */
    private int lastPosition = -1;

    public GridBigAdapter(Activity context, List<Course> prList) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.prList = prList;
        // Always true here, since the field was just initialized to -1.
        if (lastPosition == -1) {
            String sele = SharedPreferencesUtil.getString(context, BcdStatic.COURSE_SELECT, BcdStatic.COURSE_SELECT);
            if (!TextUtils.isEmpty(sele)) {
                // Values longer than two characters count as no selection: "7" gives 7, "12" gives
                // 12, "123" gives -1. A stored value of up to two characters must parse as an
                // integer, or parseInt throws.
                sele = sele.length() > 2 ? "-1" : sele;
                lastPosition = Integer.parseInt(sele);
            }
        }
    }

    public int getCount() {
        return prList.size();
    }

    public Object getItem(int position) {
        return prList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview, parent, false);
            holder.grid_linear = (LinearLayout) convertView.findViewById(R.id.grid_linear);
            holder.image = (ImageView) convertView.findViewById(R.id.link);
            holder.link_txt = (TextView) convertView.findViewById(R.id.link_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.link_txt.setText(prList.get(position).getName());
        // Both branches set the background and the text color, so a recycled cell never keeps a
        // stale highlight.
        if (lastPosition == position) {
            holder.grid_linear.setBackgroundResource(R.drawable.selector_sel_zc_sel_bg);
            holder.link_txt.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.grid_linear.setBackgroundResource(R.drawable.selector_sel_zc_bg);
            holder.link_txt.setTextColor(Color.parseColor("#26A5FF"));
        }
        return convertView;
    }

    /**
     * Stores the position as a string, and the caller must refresh the grid before the new
     * highlight shows. A position of 100 or more, or below -9, is stored but read back as -1 by
     * the next adapter.
     */
    public void setSelection(int position) {
        this.lastPosition = position;
        SharedPreferencesUtil.savaString(context, BcdStatic.COURSE_SELECT, BcdStatic.COURSE_SELECT, String.valueOf(position));
    }

    public class ViewHolder {
        LinearLayout grid_linear;
        TextView link_txt;
        ImageView image;
    }
}
