/*
 * Each row shows a Speedes label, and the row whose position equals mSelected is drawn selected.
 * The adapter never refreshes itself, so a change of selection shows only after the caller
 * notifies the list view.
 */
package com.valnovel.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovel.library.R;
import com.valnovel.library.bean.Speedes;

import java.util.List;

/**
 * Option cells (label on the select_change_clarity background) with one of them marked selected.
 */
public class OptionsForListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Speedes> mList;
    /**
     * A position outside the list, such as -1, leaves every row unselected.
     */
    private int mSelected;

    public OptionsForListAdapter(Context context, List<Speedes> list, int selected) {
        this.mContext = context;
        this.mList = list;
        this.mSelected = selected;
    }

    public void setSelected(int selected) {
        this.mSelected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks it for a row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_change_clarity, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.player_options_item);
        textView.setText(mList.get(position).getSpeedtext());
        // Text colour, background and selected state are reset on every call, because a recycled
        // view still carries the previous row's state. For example, with mSelected at 2, only row
        // 2 ends up selected.
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.select_change_clarity));
        textView.setSelected(position == mSelected);
        return convertView;
    }
}
