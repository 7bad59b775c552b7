/*
 * Renders one text row per CollectionNumList entry, showing its course name and its number. A null
 * list produces no rows, and rows are recycled through a cached view holder.
 */
package com.talmenia.app.activity.modular.adapter.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.net.model.question.CollectionNumList;

import java.util.List;

/**
 * Position is used as the item id, and getItem reads the list directly, so positions must fall
 * within the list.
 */
public class XRSCollectionNumAdpt extends BaseAdapter {
    private List<CollectionNumList> collectionNumLists;
    private Activity mcontext;
    public XRSCollectionNumAdpt(Activity context, List<CollectionNumList> collectionNumLists) {
        this.mcontext=context;
        this.collectionNumLists = collectionNumLists;
    }

    @Override
    public int getCount() {
        return collectionNumLists!=null?collectionNumLists.size():0;
    }

    @Override
    public Object getItem(int position) {
        return collectionNumLists.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag is reused.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.xrs_list_items, parent, false);
            viewHolder.chapter_name = (TextView) convertView.findViewById(R.id.chapter_name);
            viewHolder.xrs_collection_num = (TextView) convertView.findViewById(R.id.xrs_collection_num);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Both texts are rewritten on every bind, so a recycled row never shows stale values.
        viewHolder.chapter_name.setText(collectionNumLists.get(position).getCourseName());
        viewHolder.xrs_collection_num.setText(collectionNumLists.get(position).getCourseNum());
        return convertView;
    }

    /**
     * Holds the two text views found when the row was inflated.
     */
    public class ViewHolder {
        TextView chapter_name;
        TextView xrs_collection_num;

    }
}
