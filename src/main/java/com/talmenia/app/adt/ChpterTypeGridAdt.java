/*
 * Adapter for a grid of ScreeningState type labels that highlights one chosen index. The caller
 * sets the index with setSelectIndex and then refreshes the grid. getView then marks that cell
 * selected with white text and every other cell unselected with the edu_prj_txt color.
 */
package com.talmenia.app.adt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.ScreeningState;

import java.util.List;

public class ChpterTypeGridAdt extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mcontext;

    List<ScreeningState> iniImgs;

    public ChpterTypeGridAdt(Context mcontext, List<ScreeningState> iniImgs) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chapter_selecttype_item, parent, false);
            holder.typoe_txt = (TextView) convertView.findViewById(R.id.typoe_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The empty-string prefix turns a null name into the text "null" instead of passing null
        // to setText.
        holder.typoe_txt.setText("" + iniImgs.get(position).getTname());
        // While the index is -1, neither the selected state nor the color is touched, so cells
        // show the layout defaults or whatever a recycled view last had.
        if (setlectIndex != -1) {
            if (position != setlectIndex) {
                holder.typoe_txt.setSelected(false);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.edu_prj_txt));
            } else {
                holder.typoe_txt.setSelected(true);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    /**
     * -1 means nothing is chosen; an index outside 0..count-1 leaves every cell unselected once
     * set.
     */
    int setlectIndex = -1;

    /**
     * Only stores the index; nothing is redrawn until notifyDataSetChanged or another layout pass.
     */
    public void setSelectIndex(int index) {
        setlectIndex = index;
    }

    public class ViewHolder {
        TextView typoe_txt;
    }
}
