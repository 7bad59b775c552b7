/*
 * Fills list cells with course items, one per row. Each cell shows the name, discounted price,
 * description, image, struck-through original price, a star bar, a one-decimal score and a buyer
 * count. Tapping a cell opens HomeCourseDetailsAct_ with the item passed as the "CItem" extra. A
 * one-second debounce shared by all cells drops rapid repeat taps.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.util.img.RoundImageView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeCourseDetailsAct_;
import com.talmenia.app.entity.Item;
import com.talmenia.app.feature.widget.RatingBar;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCourseMoreItemAdt extends BaseAdapter {
    private Activity mcontext;
    private List<Item> itemList;
    private LayoutInflater inflater;
    private DecimalFormat decimalFormat;
    /**
     * Shared by every cell's listener, so a tap on any cell within 1000 ms of the last accepted
     * tap on any cell is ignored.
     */
    private long lastClick = 0;

    public HomeCourseMoreItemAdt(Activity mcontext, List<Item> itemList) {
        this.mcontext = mcontext;
        this.itemList = itemList;
        inflater = LayoutInflater.from(mcontext);
        // Pattern "0.0" always prints one decimal: 4 becomes "4.0" and 4.26 becomes "4.3".
        decimalFormat = new java.text.DecimalFormat("0.0");
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fetched before the holder setup so the click listener can capture this row's item.
        final Item item = (Item) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.prjv_gridview, parent, false);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_item_lv_choose_course);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_item_lv_choose_course_score);
            holder.tvBuyNumber = (TextView) convertView.findViewById(R.id.tv_item_lv_choose_course_buy_number);
            holder.prjv_gridview_img = (RoundImageView) convertView.findViewById(R.id.home_couse_more_item_img);
            holder.prjv_gridview_cname = (TextView) convertView.findViewById(R.id.home_couse_more_item_cname);
            holder.prjv_gridview_des = (TextView) convertView.findViewById(R.id.home_couse_more_item_des);
            holder.prjv_gridview_price = (TextView) convertView.findViewById(R.id.home_couse_more_item_price);
            holder.prjv_gridview_yprice = (TextView) convertView.findViewById(R.id.home_couse_more_item_yprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a null name or description into the text "null" instead of
        // failing.
        holder.prjv_gridview_cname.setText("" + item.getKcname());
        holder.prjv_gridview_price.setText("¥ " + item.getDisPrice());
        holder.prjv_gridview_des.setText("" + item.getDisInfo());
        StaticUtils.setImageViewimgForUrlImgs(holder.prjv_gridview_img, item.getPicUrl());
        holder.prjv_gridview_yprice.setText("原价 ¥ " + item.getPrice());
        // The star bar gets the truncated integer, so a score of 4.8 shows 4 stars while the score
        // text reads "4.8".
        holder.ratingBar.setSelectedNumber((int) item.getScoreTotal());
        try {
            holder.tvScore.setText(decimalFormat.format(item.getScoreTotal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvBuyNumber.setText(item.getNumber() + "人买过");
        // setFlags replaces all paint flags with strike-through plus anti-alias, and it is
        // reapplied on every bind so recycled views keep the style.
        holder.prjv_gridview_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tap at 5000 ms after one accepted at 4500 ms is dropped, but one
                // at 5600 ms is accepted and becomes the new reference time.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    mcontext.startActivity(new Intent(mcontext, HomeCourseDetailsAct_.class).putExtra("CItem", item));
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView prjv_gridview_cname, prjv_gridview_des, prjv_gridview_price, prjv_gridview_yprice, tvScore, tvBuyNumber;
        RoundImageView prjv_gridview_img;
        RatingBar ratingBar;
    }
}
