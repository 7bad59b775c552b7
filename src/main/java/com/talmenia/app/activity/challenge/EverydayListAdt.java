/*
 * Binds daily practice entries to list rows and starts the practice screen when a row is tapped.
 * Each row shows a state label, the subcourse name and a line built from the number of users who
 * did the set and its question count. Entries that are null or have no practice set stay in the
 * count but their rows are hidden. A tap starts QuestionChallordayZproblemAct for a result with
 * request code 9, passing the question id set, subcourse id, set id and a TryAgain of 0, then
 * finishes the hosting activity.
 */
package com.talmenia.app.activity.challenge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionChallordayZproblemAct;
import com.talmenia.app.entity.AppDailyPractice;
import com.talmenia.app.entity.AppDailyPracticeSet;
import com.talmenia.app.util.otherutil.TouchDark;

import java.util.List;

public class EverydayListAdt extends BaseAdapter {

    private Activity mcontext;
    List<AppDailyPractice> dPractslist;
    private LayoutInflater inflater;

    public EverydayListAdt(Activity activity, List<AppDailyPractice> dPractslist) {
        this.mcontext = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dPractslist = dPractslist;
    }

    @Override
    public int getCount() {
        // The list itself must not be null; null entries inside it are allowed and are hidden in
        // getView.
        return dPractslist.size();
    }

    @Override
    public Object getItem(int position) {
        return dPractslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contertView == null) {
            viewHolder = new ViewHolder();
            contertView = inflater.inflate(R.layout.everyday_item, parent, false);
            viewHolder.every_item_isstate = (TextView) contertView.findViewById(R.id.every_item_isstate);
            viewHolder.every_item_cname = (TextView) contertView.findViewById(R.id.every_item_cname);
            viewHolder.every_item_img = (TextView) contertView.findViewById(R.id.every_item_img);
            viewHolder.every_item_messamgtxt = (TextView) contertView.findViewById(R.id.every_item_messamgtxt);
            contertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contertView.getTag();
        }

        // A recycled row may have been hidden or had its image hidden for an earlier entry, so
        // both are made visible again before binding.
        viewHolder.every_item_img.setVisibility(View.VISIBLE);
        contertView.setVisibility(View.VISIBLE);

        AppDailyPracticeSet appdps = null;

        // A null entry leaves appdps null, which sends the row to the hidden branch below.
        if (dPractslist.get(position) != null) {
            appdps = dPractslist.get(position).getAppDailyPracticeSet();
        }

        if (appdps != null) {

            // The "again" label and its color are the default. A state equal to 1 replaces them
            // with the finished label and another color. Both are set on every bind because the
            // row may be recycled.
            viewHolder.every_item_isstate.setText(DemoApplication.getContext().getString(R.string.question_study_everyday_again));
            viewHolder.every_item_isstate.setTextColor(ContextCompat.getColor(DemoApplication.getContext(), R.color.personal_report_analysis));
            if (dPractslist.get(position).getState().equals(1)) {
                viewHolder.every_item_isstate.setText(DemoApplication.getContext().getString(R.string.question_study_everyday_over));//已完成
                viewHolder.every_item_isstate.setTextColor(ContextCompat.getColor(DemoApplication.getContext(), R.color.progress_bg_color));
            }

            viewHolder.every_item_cname.setText(appdps.getSubcourseName());
            // For example, 12 users and 20 questions give 12, the first string, 20, then the last
            // string.
            viewHolder.every_item_messamgtxt.setText(appdps.getDidUserNum() + DemoApplication.getInstance().getString(R.string.question_everyday_item_first)
                    + appdps.getQuestionNum() + DemoApplication.getInstance().getString(R.string.question_everyday_item_last));
        } else {
            // GONE hides the row and frees its space, but the position still counts in getCount.
            contertView.setVisibility(View.GONE);

        }

        // Listeners are set on every bind so a recycled row always acts on the entry at its
        // current position.
        contertView.setOnTouchListener(new TouchDark(R.color.edu_prj_txt));
        contertView.setOnClickListener(new EveryOnclick(dPractslist.get(position)));

        return contertView;
    }

    public class ViewHolder {
        TextView every_item_isstate, every_item_cname, every_item_img, every_item_messamgtxt;
        ImageView image;
    }

    /**
     * Holds the entry bound to the row at bind time, so a tap opens that entry's practice set.
     */
    public class EveryOnclick implements View.OnClickListener {

        AppDailyPractice appDailyPractice;

        public EveryOnclick(AppDailyPractice appDailyPractices) {
            this.appDailyPractice = appDailyPractices;
        }

        @Override
        public void onClick(View v) {

            // The three ids come from the entry's practice set. The result is delivered to
            // mcontext under request code 9.
            mcontext.startActivityForResult(new Intent(mcontext, QuestionChallordayZproblemAct.class)
                    .putExtra("Questionstr", appDailyPractice.getAppDailyPracticeSet().getQuestionIdSet())
                    .putExtra("SubcourseId", appDailyPractice.getAppDailyPracticeSet().
                            getSubcourseId()).putExtra("DayId", appDailyPractice.getAppDailyPracticeSet().getId()).putExtra("TryAgain", 0), 9);
            mcontext.finish();
        }
    }

}
