/*
 * Shows the video sections of one course order as an expandable list: each CourseSetList in prList
 * is a numbered group, and its child list supplies the rows under it. Group and child views are
 * reused through holders kept in the view tag. Tapping a child's text opens HomeMyCourseVideosAct_
 * with request code 10, passing the order, its item id, a Course built from the child's id and
 * name, the cache flag and the child's material type parsed as an integer. A shared lastClick time
 * ignores taps within a second of the last accepted one.
 */
package com.talmenia.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class MyItemCourseExpandableListAdt extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    long lastClick = 0;
    private Activity mcontext;
    /**
     * Passed unchanged to the video screen under "isCache"; this adapter does not read it
     * otherwise.
     */
    private boolean isCache = false ;
    List<CourseSetList> prList ;
    private OrderDetial orDetial;
    public MyItemCourseExpandableListAdt(Activity mcontext, List<CourseSetList>  prList, OrderDetial orDetial  , boolean isCache ) {
        super();
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        this.orDetial = orDetial;
        this.isCache = isCache ;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the adapter can be built before the data arrives.
        return prList == null ? 0 : prList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports no children, so getChild and getChildView are
        // never asked for one.
        return prList.get(groupPosition).getChildCourseSetList() == null ? 0 : prList.get(groupPosition).getChildCourseSetList().size()  ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return prList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return prList.get(groupPosition).getChildCourseSetList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so two groups can share the same child id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View root, ViewGroup parent) {
        GroupHolder holder;
        if (root == null) {
            holder = new GroupHolder();
            root = inflater.inflate(R.layout.my_course_group, parent, false);
            holder.course_mygroup_txt = (TextView) root.findViewById(R.id.course_mygroup_txt) ;
            holder.course_mygroup_num_txt = (TextView) root.findViewById(R.id.course_mygroup_num_txt) ;
            root.setTag(holder);
        } else {
            holder = (GroupHolder) root.getTag();
        }

        // The group title is the material name passed through EduolGetUtil.DataForString with a
        // fixed suffix appended.
        holder.course_mygroup_txt.setText(EduolGetUtil.DataForString(prList.get(groupPosition).getMateriaProperName())+"视频");
        // Groups are numbered from 1, so the first group shows "1".
        holder.course_mygroup_num_txt.setText(""+(groupPosition+1));

        return root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View root, ViewGroup parent) {
        ViewHolder holder;
        if (root == null) {
            holder = new ViewHolder();
            root = inflater.inflate(R.layout.course_mychildent, parent, false);
            holder.course_mychilend_txt = (TextView) root.findViewById(R.id.course_mychilend_txt) ;
            root.setTag(holder);
        } else {
            holder = (ViewHolder) root.getTag();
        }

        List<CourseSetList> childList = prList.get(groupPosition).getChildCourseSetList();

        // The child label puts the subcourse name in corner brackets, followed by its material
        // name and the same fixed suffix as the group title.
        holder.course_mychilend_txt.setText("《"+childList.get(childPosition).getSubcourseName()+"》 "+ childList.get(childPosition).getMateriaProperName()+"视频");
        // The listener is set on the text view, not the row, and its type is parsed here while
        // binding, so a non-numeric material type throws NumberFormatException before any tap.
        holder.course_mychilend_txt.setOnClickListener(new MyItemcourseOnclick(childList.get(childPosition).getSubcourseId(), childList.get(childPosition).getSubcourseName(),childList.get(childPosition).getMateriaProper()));

        return root;
    }

    public class GroupHolder{
        TextView course_mygroup_txt,course_mygroup_num_txt;
    }

    public class ViewHolder{
        TextView course_mychilend_txt;
    }

    /**
     * Click handler for one child, holding the subcourse id, name and numeric material type needed
     * to open its videos.
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        int subid ,type;
        String sbname;

        public MyItemcourseOnclick(int subid, String sbname,String materiaProper) {
            this.subid = subid;
            this.sbname = sbname;
            // Integer.valueOf accepts only a decimal integer string, e.g. "2" gives 2; anything
            // else, null included, throws NumberFormatException.
            this.type = Integer.valueOf(materiaProper) ;
        }

        @Override
        public void onClick(View v) {
            // Ignore repeated taps within one second
            if (System.currentTimeMillis() - lastClick <= 1000)
                return;
            // A tap counts only after more than 1000 ms: with a last tap at 5000, a tap at 6000 is
            // dropped and one at 6001 goes through.
            lastClick = System.currentTimeMillis();

            // The order is sent twice, whole under "orDetial" and as its items id under "ItemId",
            // along with a new Course of the child's id and name.
            mcontext.startActivityForResult(new Intent(mcontext, HomeMyCourseVideosAct_.class).putExtra("orDetial",orDetial).putExtra("ItemId",orDetial.getItemsId()).
                    putExtra("vCourse",new Course(subid, sbname)).putExtra("isCache",isCache).putExtra("Type",type),10)
            ;

        }
    }
}
