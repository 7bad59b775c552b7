/*
 * Shows a list of titled groups, each holding a grid of question numbers that
 * SavaPolmGridBigAdapter builds from that group's QuestionLib list and the shared SaveProblem
 * list. Tapping a number moves whichever question pager is open to that question and closes its
 * menu. It reaches those pagers through static zuo_vPager and coMenu fields on six activities.
 * Each group's view is built once per position and kept in lmap, so the list never recycles views
 * across positions.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionChallordayZproblemAct;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionZcollectionOrDelAct;
import com.talmenia.app.activity.modular.activity.question.QuestionZgroupsActivity;
import com.talmenia.app.activity.problem.LookAnswerActivity;
import com.talmenia.app.activity.problem.ZproblemActivity;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.Report;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.util.ui.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ConwdateListAdt extends BaseAdapter {

    private LayoutInflater inflater;

    LayoutInflater mInflater;
    Activity context;
    public List<String> group;
    /**
     * Parallel to group: childArray.get(i) holds the questions for group i, so it needs at least
     * as many entries as group has.
     */
    List<List<QuestionLib>> childArray;
    /**
     * Passed unchanged to every group's grid adapter, so all grids share one list.
     */
    List<SaveProblem> savplm;

    public ConwdateListAdt(Activity context, List<String> group, List<List<QuestionLib>> childArray, List<SaveProblem> plist) {
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.group = group;
        this.childArray = childArray;
        this.savplm = plist;
    }

    @Override
    public int getCount() {
        return group.size();
    }

    @Override
    public Object getItem(int position) {
        return group.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder childHolder = null;
        // each group's view is built once and cached by position
        if (lmap.get(position) == null) {
            childHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.channel_expandablelistview, parent, false);

            childHolder.textView = (TextView) convertView.findViewById(R.id.channel_group_name);
            childHolder.gridView = (CustomGridView) convertView.findViewById(R.id.channel_item_child_gridView);
            SavaPolmGridBigAdapter adapter = new SavaPolmGridBigAdapter(context, childArray.get(position), savplm);
            childHolder.gridView.setAdapter(adapter);

            childHolder.textView.setText(getItem(position).toString());
            convertView.setTag(childHolder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            childHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every call. It depends only on the tapped cell's text, so
        // replacing it keeps the same behavior.
        childHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only TextView cells are handled; a tap on any other view type does nothing.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString().trim();
                    // Cell text is a 1-based question number and the pager is 0-based, so a cell
                    // reading "5" moves to page 4. Text that does not parse as an integer throws
                    // NumberFormatException.
                    Integer postion = Integer.valueOf(text) - 1;
                    // The six checks are independent, so every activity whose static pager is
                    // non-null is moved, not just the first one found.
                    if (QuestionZgroupsActivity.zuo_vPager != null) {
                        QuestionZgroupsActivity.zuo_vPager.setCurrentItem(postion.intValue());
                        if (QuestionZgroupsActivity.coMenu != null) {
                            QuestionZgroupsActivity.coMenu.dismiss();
                        }
                    }
                    if (QuestionTheTestActivity.zuo_vPager != null) {
                        QuestionTheTestActivity.zuo_vPager.setCurrentItem(postion.intValue());
                        if (QuestionTheTestActivity.coMenu != null) {
                            QuestionTheTestActivity.coMenu.dismiss();
                        }
                    }
                    if (LookAnswerActivity.zuo_vPager != null) {
                        LookAnswerActivity.zuo_vPager.setCurrentItem(postion.intValue());
                        if (LookAnswerActivity.coMenu != null) {
                            LookAnswerActivity.coMenu.dismiss();
                        }
                    }
                    if (QuestionZcollectionOrDelAct.zuo_vPager != null) {
                        QuestionZcollectionOrDelAct.zuo_vPager.setCurrentItem(postion.intValue());
                        if (QuestionZcollectionOrDelAct.coMenu != null) {
                            QuestionZcollectionOrDelAct.coMenu.dismiss();
                        }
                    }
                    if (ZproblemActivity.zuo_vPager != null) {
                        ZproblemActivity.zuo_vPager.setCurrentItem(postion.intValue());
                        if (ZproblemActivity.coMenu != null) {
                            ZproblemActivity.coMenu.dismiss();
                        }
                    }
                    if (QuestionChallordayZproblemAct.zuo_vPager != null) {
                        QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(postion.intValue());
                        if (QuestionChallordayZproblemAct.coMenu != null) {
                            QuestionChallordayZproblemAct.coMenu.dismiss();
                        }
                    }
                }
            }
        });
        // A transparent selector hides the default press highlight on grid cells.
        childHolder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return convertView;
    }

    /**
     * Cache of built group views keyed by position; getView adds each position once and later
     * reads it back from here.
     */
    HashMap<Integer, View> lmap = new LinkedHashMap<Integer, View>();

    public class ViewHolder {
        TextView textView;
        CustomGridView gridView;
        ImageView imageView;
        View recod_btmview;
        TextView recod_redo;
    }

    class Recod_redoClick implements View.OnClickListener {
        Report report;

        public Recod_redoClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
