/*
 * Binds course cards in a RecyclerView: name, discount price, description, original price with a
 * strikethrough, star rating, one-decimal score and buyer count. The cover image is sized to a
 * third of the window width at an 18:10 ratio. A click opens HomeCourseDetailsAct_ with the Item
 * as the "CItem" extra, at most once per second. One lastClick value is shared by all rows, so
 * that limit applies across different cards too.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.util.img.RoundImageView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeCourseDetailsAct_;
import com.talmenia.app.entity.Item;
import com.talmenia.app.feature.widget.RatingBar;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LearnRecordCourseItemAdapter extends RecyclerView.Adapter<LearnRecordCourseItemAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity mcontext;
    private List<Item> itemList;
    /**
     * One timestamp for the whole adapter, so a tap on any card within 1000 ms of the last
     * accepted tap is ignored.
     */
    private long lastClick = 0;
    /**
     * Pattern "0.0" gives exactly one decimal, so 5 shows as "5.0" and 4.67 as "4.7".
     */
    private DecimalFormat decimalFormat;

    public LearnRecordCourseItemAdapter(Activity mcontext, List<Item> itemList) {
        this.mcontext = mcontext;
        this.itemList = itemList;
        inflater = LayoutInflater.from(mcontext);
        decimalFormat = new DecimalFormat("0.0");
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.learn_record_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Item item = itemList.get(position);
        // Concatenating with "" turns the value into text, so a null field shows as "null".
        holder.prjv_gridview_cname.setText("" + item.getKcname());
        holder.prjv_gridview_price.setText("¥ " + item.getDisPrice());
        holder.prjv_gridview_des.setText("" + item.getDisInfo());

        // Integer division throughout: a 1080-pixel-wide window gives 360 wide and 360*10/18 = 200
        // high.
        int ImgWidth = EduolGetUtil.getWindowsWidth(mcontext) / 3;
        holder.prjv_gridview_img.getLayoutParams().height = ImgWidth * 10 / 18;
        holder.prjv_gridview_img.getLayoutParams().width = ImgWidth;
        // The layout params are changed in place, so a new layout pass is requested for the new
        // size to apply.
        holder.prjv_gridview_img.requestLayout();
        StaticUtils.setImageViewimgForUrlImgs(holder.prjv_gridview_img, item.getPicUrl());

        holder.prjv_gridview_yprice.setText("原价 ¥ " + item.getPrice());

        // The cast truncates, so a score of 4.8 selects 4 stars while the text shows "4.8".
        holder.ratingBar.setSelectedNumber((int) item.getScoreTotal());
        // If formatting throws, the error is printed and the score view keeps whatever text it
        // held from an earlier bind.
        try {
                    holder.tvScore.setText(decimalFormat.format(item.getScoreTotal()));
                }catch (Exception e){
                    e.printStackTrace();
                }

        holder.tvBuyNumber.setText(item.getNumber()+"人买过");
        // setFlags replaces the paint's flags, leaving only strikethrough and anti-aliasing; it
        // runs on every bind.
        holder.prjv_gridview_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间线

        // A new listener is set on each bind and captures this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClick = System.currentTimeMillis();
                // Example: with lastClick at 10000, a tap at 10800 is dropped and a tap at 11001
                // opens the details screen and becomes the new lastClick.
                if ((currentClick - lastClick) > 1000) {
                    lastClick = currentClick;
                    mcontext.startActivity(new Intent(mcontext, HomeCourseDetailsAct_.class).putExtra("CItem", item));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the eight views once per holder so onBindViewHolder only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView prjv_gridview_img;
        TextView prjv_gridview_cname, prjv_gridview_price, prjv_gridview_des, prjv_gridview_yprice;
        TextView tvScore, tvBuyNumber;
        RatingBar ratingBar;

        public ViewHolder(View view) {
            super(view);
            ratingBar = (RatingBar) view.findViewById(R.id.rb_item_lv_choose_course);
            tvScore = (TextView) view.findViewById(R.id.tv_item_lv_choose_course_score);
            tvBuyNumber = (TextView) view.findViewById(R.id.tv_item_lv_choose_course_buy_number);

            prjv_gridview_img = (RoundImageView) view.findViewById(R.id.home_couse_more_item_img);
            prjv_gridview_cname = (TextView) view.findViewById(R.id.home_couse_more_item_cname);
            prjv_gridview_des = (TextView) view.findViewById(R.id.home_couse_more_item_des);
            prjv_gridview_price = (TextView) view.findViewById(R.id.home_couse_more_item_price);
            prjv_gridview_yprice = (TextView) view.findViewById(R.id.home_couse_more_item_yprice);
        }
    }
}
