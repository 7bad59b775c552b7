/*
 * Shows one group per BanXing with its title and exactly one child row that holds a word-wrapped
 * set of tappable labels, one per distinct item name. Tapping a label highlights it, returns the
 * previous label to the gray style, remembers the item and passes it to ItemComfig. While
 * firstShow is set, the first label bound is clicked programmatically so a selection exists on
 * first display, and ChangeShowState sets it again. Because of that click, setItemComfig must be
 * called before the first child row is bound.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.BanXing;
import com.talmenia.app.entity.Item;
import com.talmenia.app.util.ui.WordWrapView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeDetailexpandableListAdapter extends BaseExpandableListAdapter {
    private Activity context;
    private LayoutInflater inflater;
    private List<BanXing> groupList;
    /**
     * Scratch map rebuilt on every child bind. LinkedHashMap keeps the first-insertion order, and
     * duplicate names collapse to one label pointing at the last index. For example, names A, B, A
     * give A→"2" and B→"1", shown as A then B.
     */
    private Map<String, String> meirmap = new LinkedHashMap<>();
    private boolean firstShow = true;

    public HomeDetailexpandableListAdapter(Activity context, List<BanXing> groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because that single row holds all of the group's items as
        // labels.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder itemHolder = null;
        if (convertView == null) {
            itemHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.home_detail_buy_group_item, parent, false);
            itemHolder.textView = (TextView) convertView.findViewById(R.id.home_group_contitle);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (GroupHolder) convertView.getTag();
        }
        itemHolder.textView.setText(groupList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The map is cleared on every bind so labels from a previously bound group do not carry
        // over.
        if (meirmap != null || meirmap.size() > 0) {
            meirmap.clear();
        }
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.homerow_contact, parent, false);
            childHolder.homeselfgmt_wordwrapkm = (WordWrapView) convertView.findViewById(R.id.homeselfgmt_wordwrapkm);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        List<Item> items = groupList.get(groupPosition).getItems();
        // A recycled row still holds the labels of its earlier group, so they are removed before
        // new ones are added.
        childHolder.homeselfgmt_wordwrapkm.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            meirmap.put(item.getKcname(), String.valueOf(i));
        }

        for (Map.Entry<String, String> entry : meirmap.entrySet()) {
            TextView kmtext = (TextView) context.getLayoutInflater().inflate(R.layout.home_course_poptextview, null);
            kmtext.setGravity(Gravity.CENTER);
            kmtext.setText(entry.getKey());
            kmtext.setOnClickListener(new SelCourseItem(items.get(Integer.parseInt(entry.getValue()))));
            setTextViewBg(kmtext, R.drawable.main_text_square_gray_little_round_bg, R.color.edu_prj_txt);
            // Restores the highlight after rebinding by comparing item identity, and makes this
            // label oldView so the next tap can un-highlight it.
            if (items.get(Integer.parseInt(entry.getValue())) == selectedItem) {
                oldView = kmtext;
                setTextViewBg(kmtext, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);
            }

            // Only the first label bound after creation or ChangeShowState is auto-selected.
            // callOnClick runs SelCourseItem.onClick, which calls itemComfig, before the label is
            // added to the container.
            if (firstShow) {
                firstShow = false;
                oldView = kmtext;
                kmtext.callOnClick();
                setTextViewBg(kmtext, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);
            }
            childHolder.homeselfgmt_wordwrapkm.addView(kmtext);
        }
        return convertView;
    }

    public class SelCourseItem implements View.OnClickListener {
        Item item;

        public SelCourseItem(Item item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            TextView v = (TextView) view;
            // The order matters: the new label is highlighted, the previous one is grayed only if
            // it is a different view, and then the selection and callback are updated.
            setTextViewBg(v, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);
            if (oldView != null && oldView != view) {
                setTextViewBg(oldView, R.drawable.main_text_square_gray_little_round_bg, R.color.edu_prj_txt);
            }
            oldView = v;
            selectedItem = item;
            itemComfig.select_comfig(item);
        }
    }

    private TextView oldView;
    private Item selectedItem;
    private ItemComfig itemComfig;

    public void setItemComfig(ItemComfig itemComfig) {
        this.itemComfig = itemComfig;
    }

    /**
     * 科目点击事件
     */
    public interface ItemComfig {
        void select_comfig(Item item);
    }

    /**
     * Applies a drawable resource as the background and a colour resource as the text colour.
     */
    private void setTextViewBg(TextView v, int bg, int textcolo) {
        v.setBackground(context.getResources().getDrawable(bg));
        v.setTextColor(context.getResources().getColor(textcolo));
    }

    /**
     * Takes effect on the next getChildView, whose first label is then clicked again.
     */
    public void ChangeShowState() {
        firstShow = true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;
    }

    class ChildHolder {
        WordWrapView homeselfgmt_wordwrapkm;
    }
}
