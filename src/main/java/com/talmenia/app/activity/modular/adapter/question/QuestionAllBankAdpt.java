/*
 * ListView adapter that shows one chapter name per xrs_list_items row, reusing rows through a
 * ViewHolder kept in the row's tag.
 */
package com.talmenia.app.activity.modular.adapter.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.net.model.question.QuestionChapter;

import java.util.List;

/**
 * Lists the chapters of the selected course, one name per row. The fragment handles row taps.
 */
public class QuestionAllBankAdpt extends BaseAdapter {
    private List<QuestionChapter> questionChapters;
    private Activity mcontext;

    public QuestionAllBankAdpt(Activity context, List<QuestionChapter> questionChapters) {
        this.mcontext = context;
        this.questionChapters = questionChapters;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the ListView asks for no row from it.
        return questionChapters != null ? questionChapters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questionChapters.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation, lookup and hiding the count happen once per new row. Recycled rows keep the
        // hidden count and only get new text.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.xrs_list_items, parent, false);
            viewHolder.chapter_name = (TextView) convertView.findViewById(R.id.chapter_name);
            // The row has no count here.
            convertView.findViewById(R.id.xrs_collection_num).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the list at the given position. The list must not shrink without
        // notifyDataSetChanged, or get throws IndexOutOfBoundsException.
        viewHolder.chapter_name.setText(questionChapters.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        TextView chapter_name;
    }
}
