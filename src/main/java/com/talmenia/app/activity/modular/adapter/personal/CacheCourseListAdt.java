/*
 * Lists cached courses with a picture, a name and the number of cached items. In browse mode a row
 * tap opens that course's cache detail screen. In edit mode a row tap toggles the row's checkbox.
 * Checked rows are kept in checkMap by position, so getView can restore each checkbox when a view
 * is recycled, and every change is passed to OnItemCheckedListener. setEditStatus only flips the
 * flag; rows take the new mode when the list binds them again.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talmenia.app.util.img.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.personal.CacheCourseItemAct_;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑缓存
 */
public class CacheCourseListAdt extends BaseAdapter {

    private Activity mcontext;
    private LayoutInflater inflater;
    /**
     * Time of the last accepted row tap, shared by all rows, so a second tap on any row within a
     * second is ignored.
     */
    long lastClick = 0;
    ImageLoader imageLoader;
    // 缓存中的所有课程列表
    List<OrderDetial> prList;

    private boolean isEdit = false;
    //选中课程map
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    private OnItemCheckedListener onItemCheckedListener;

    public CacheCourseListAdt(Activity mcontext, List<OrderDetial> prList, OnItemCheckedListener onItemCheckedListener) {
        this.mcontext = mcontext;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        this.prList = prList;
        imageLoader = ImageLoader.getInstance();
        this.onItemCheckedListener = onItemCheckedListener;
    }

    /**
     * Returns the adapter's own map, so callers see later changes and their edits affect the
     * checkboxes on the next bind.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    /**
     * Does not refresh the list; the new mode shows up only when getView runs again.
     */
    public void setEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cache_course_item, parent,
                    false);
            viewHolder.mycourse_item_img = (RoundImageView) convertView
                    .findViewById(R.id.mycourse_item_img);
            viewHolder.mycourse_item_cname = (TextView) convertView
                    .findViewById(R.id.mycourse_item_cname);
            viewHolder.mycourse_item_ydate = (TextView) convertView
                    .findViewById(R.id.mycourse_item_ydate);
            viewHolder.mycourse_item_startstdyl = (TextView) convertView
                    .findViewById(R.id.mycourse_item_startstdyl);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cache_edit_checkbox);
            // Thumbnail size comes from the screen width: width is a third of it, height a fifth
            // plus 10. A 1080-pixel screen gives 360 by 226. This is done only at inflation, since
            // recycled views keep their layout params.
            int windowsWidth = EduolGetUtil.getWindowsWidth(mcontext);
            viewHolder.mycourse_item_img.getLayoutParams().height = (windowsWidth
                    / 5) + 10;
            viewHolder.mycourse_item_img.getLayoutParams().width = windowsWidth / 3;
            viewHolder.mycourse_item_img.requestLayout();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The old listener is removed before setChecked. Otherwise restoring a recycled checkbox
        // would fire a listener bound to another position and change checkMap and the callback for
        // the wrong row.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (isEdit) {
            // containsKey guards the unboxing in get. Outside edit mode the checkbox is only
            // hidden, and its checked state is left as it was.
            if (!checkMap.isEmpty() && checkMap.containsKey(position) && checkMap.get(position)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The listener keeps this bind's position, so every check change updates the map entry and
        // notifies the callback for this row.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMap.put(position, isChecked);
                } else {
                    if (checkMap.containsKey(position))
                        checkMap.remove(position);
                }

                if (onItemCheckedListener != null)
                    onItemCheckedListener.onChecked(position, isChecked);
            }
        });

        viewHolder.mycourse_item_ydate.setText("已缓存：" + prList.get(position).getCount() + "个课程");
        // Concatenating with "" turns a null course name into the text "null".
        viewHolder.mycourse_item_cname.setText(""
                + prList.get(position).getKcname());

        // 加载图片
        imageLoader.displayImage(BcdStatic.URL_UrlitemImgs
                + prList.get(position).getPicUrl(), viewHolder.mycourse_item_img,
                DemoApplication.getInstance().options());

        // Listeners are replaced on every bind because a recycled view may come from the other
        // mode. In edit mode, taps on the row and on the status label both toggle the checkbox,
        // which in turn updates checkMap and the callback.
        if (isEdit) {
            setCheckOnClickListener(convertView, viewHolder.checkBox);
            setCheckOnClickListener(viewHolder.mycourse_item_startstdyl, viewHolder.checkBox);
        } else {
            convertView.setOnClickListener(new MycourseOnclick(prList.get(position)));
            viewHolder.mycourse_item_startstdyl.setOnClickListener(new MycourseOnclick(prList.get(position)));
        }
        return convertView;
    }

    /**
     * Toggles the checkbox. The change goes through its OnCheckedChangeListener, so the map is
     * updated the same way as a direct tap on the box.
     */
    private void setCheckOnClickListener(View view, final CheckBox checkBox) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked())
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
            }
        });
    }

    class MycourseOnclick implements View.OnClickListener {
        OrderDetial orderDetial;

        public MycourseOnclick(OrderDetial orderdetial) {
            orderDetial = orderdetial;
        }

        @Override
        public void onClick(View v) {
            // Debounce: with lastClick starting at 0 the first tap always passes. Taps at 0 ms and
            // 800 ms open one screen, and a further tap at 1200 ms opens another.
            if ((System.currentTimeMillis() - lastClick) <= 1000)
                return;
            lastClick = System.currentTimeMillis();

            // Opens the detail screen for a result with request code 10, passing this row's order
            // under the "OrderDetial" extra.
            mcontext.startActivityForResult(new Intent(mcontext,
                    CacheCourseItemAct_.class).putExtra("OrderDetial", orderDetial), 10);
        }
    }

    public class ViewHolder {
        RoundImageView mycourse_item_img;// 课程图片
        TextView mycourse_item_cname;// 课程名称
        TextView mycourse_item_ydate;// 已缓存课程数
        TextView mycourse_item_startstdyl;// 课程状态
        CheckBox checkBox;//操作按钮
    }

    /**
     * Receives the position and new checked state after checkMap has been updated.
     */
    public interface OnItemCheckedListener {
        public void onChecked(int position, boolean isChagned);
    }
}
