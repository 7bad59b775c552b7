/*
 * Lists the user's purchased courses, one row each with a cover image, name and expiry date,
 * reusing row views through a ViewHolder kept in the tag. Tapping the row or its start button
 * opens HomeMyItemCourseAct_ for that order with request code 10, and a shared lastClick time
 * debounces taps across all rows.
 */
package com.talmenia.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.util.img.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyItemCourseAct_;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class MyCourseListAdt extends BaseAdapter {
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    List<OrderDetial> prList;
    /**
     * Time of the last accepted tap, shared by every row's listener, so one tap blocks taps on any
     * row for a second.
     */
    long lastClick = 0;
    private Activity mcontext;
    public MyCourseListAdt(Activity mcontext, List<OrderDetial> prList) {
        super();
        this.mcontext = mcontext;
        // The inflater is created only when a context is given; getView relies on it being set.
        if (mcontext != null){
            this.inflater = LayoutInflater.from(mcontext);
        }
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int idx) {
        return prList.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        return idx;
    }


    @Override
    public View getView(final int position, View root, ViewGroup parent) {
        ViewHolder holder = null;
        if (root == null) {
            holder = new ViewHolder();
            root = inflater.inflate(R.layout.mycourse_item, parent, false);
            holder.mycourse_item_img = (RoundImageView) root.findViewById(R.id.mycourse_item_img);
            holder.mycourse_item_cname = (TextView) root.findViewById(R.id.mycourse_item_cname);
            holder.mycourse_item_ydate = (TextView) root.findViewById(R.id.mycourse_item_ydate);
            holder.mycourse_item_startstdyl = (TextView) root.findViewById(R.id.mycourse_item_startstdyl);
            int i =EduolGetUtil.getWindowsWidth(mcontext);
            // The cover is sized from the window width: 1080 px gives a height of 1080/5+10 = 226
            // and a width of 1080/3 = 360.
            holder.mycourse_item_img.getLayoutParams().height = i/5+10;
            holder.mycourse_item_img.getLayoutParams().width = i/3;
            holder.mycourse_item_img.requestLayout();
            root.setTag(holder);
        } else {
            holder = (ViewHolder) root.getTag();
        }

        // The expiry time is formatted as yyyy-MM-dd and shown after a fixed label.
        holder.mycourse_item_ydate.setText("有效期：" + EduolGetUtil.stringformat(prList.get(position).getEtime(),"yyyy-MM-dd"));
        holder.mycourse_item_cname.setText(""+ prList.get(position).getKcname());


        // The image URL is the BcdStatic.URL_UrlitemImgs prefix plus the item's picture path,
        // loaded with the application's shared display options.
        imageLoader.displayImage(BcdStatic.URL_UrlitemImgs +prList.get(position).getPicUrl(), holder.mycourse_item_img, DemoApplication.getInstance().options());

        // Both the whole row and the start button get a listener for the same order, so either tap
        // opens the course.
        root.setOnClickListener(new MycourseOnclick(prList.get(position)));
        holder.mycourse_item_startstdyl.setOnClickListener(new MycourseOnclick(prList.get(position)));

        return root;
    }

    public class ViewHolder{
        RoundImageView mycourse_item_img;
        TextView mycourse_item_cname,mycourse_item_ydate,mycourse_item_startstdyl;
    }

    /**
     * Click handler bound to one OrderDetial, passed under the key "OrderDetial" to the screen it
     * opens.
     */
    class MycourseOnclick implements View.OnClickListener {

        OrderDetial orderDetial;
        public MycourseOnclick(OrderDetial orderDetial) {
            this.orderDetial = orderDetial;
        }

        @Override
        public void onClick(View v) {
            // Ignore repeated taps within one second
            if (System.currentTimeMillis() - lastClick <= 1000)
                return;
            // A tap is accepted only when more than 1000 ms have passed, e.g. after an accepted
            // tap at 5000 a tap at 5800 is dropped and one at 6001 goes through.
            lastClick = System.currentTimeMillis();

            mcontext.startActivityForResult(new Intent(mcontext, HomeMyItemCourseAct_.class).putExtra("OrderDetial",orderDetial), 10);
        }
    }
}
