/*
 * Shows a full-width pop-up that summarizes a list of questions: it counts answered, wrong and
 * not-yet-answered items from answer records kept by the application, and fills a grid with the
 * questions and those records. Each instance wraps an inner PopupWindow built in the constructor,
 * and dismiss and showAsDropDown act on that inner window. LoadDate runs once during construction
 * and again on every show, so the counters reflect the records present when the pop-up opens.
 * Closing resets the static tnum to 1, and the submit control hands its click to the caller's
 * listener before closing.
 */
package com.talmenia.app.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.HZGridView;
import com.talmenia.app.adt.XRSSavaPolmGridBigAdapter;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;

import java.util.ArrayList;
import java.util.List;

public class XRSContactPopMenu extends PopupWindow {

    /**
     * The window actually shown: it holds the inflated layout, and the dismiss and show methods
     * work on it rather than on the PopupWindow this class extends.
     */
    PopupWindow popupWindow;

    HZGridView mExpandableListView;

    Activity context;

    /**
     * Static, so it is shared by every instance; the dismiss listener and the close handler both
     * put it back to 1.
     */
    public static int tnum = 1;

    TextView zuoti_submit;
    String questionType;

    TextView cnt_anwer, cnt_wrong, cnt_notanwer;

    View.OnClickListener clickListener;

    Integer chapterId = 0;//章节ID，如果有的话，只查询选定章节的记录

    List<QuestionLib> iproblemList;//试题集合

    /**
     * Inflates the layout, wires the close and submit controls, loads the counters and grid, then
     * builds the inner window at full display width in pixels with a height that wraps its
     * content.
     */
    public XRSContactPopMenu(Activity context, List<QuestionLib> iproblemList, String questionType, final View.OnClickListener clickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = iproblemList;
        this.clickListener = clickListener;

        View layout = LayoutInflater.from(context).inflate(R.layout.xrs_eduol_catcontact, null, false);
        TextView zuotik_close = (TextView) layout.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) layout.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) layout.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) layout.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (HZGridView) layout.findViewById(R.id.xrs_expandableListView);
        zuotik_close.setOnClickListener(new ShaiXuan());
        zuoti_submit = (TextView) layout.findViewById(R.id.zuoti_submit);
        zuoti_submit.setOnClickListener(new XRSContactPopMenu.SubmitClickListener());

        // Must come after the findViewById calls above, since it writes into the three counters
        // and the grid.
        LoadDate();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int xWidth = mWindowManager.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(layout, xWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }

    /**
     * Same setup as the first constructor, but chapterId is stored before LoadDate runs, so the
     * very first load already reads that chapter's records.
     */
    public XRSContactPopMenu(Activity context, List<QuestionLib> iproblemList, String questionType, Integer chapterId, final View.OnClickListener clickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = iproblemList;
        this.clickListener = clickListener;
        this.chapterId = chapterId;

        View layout = LayoutInflater.from(context).inflate(R.layout.xrs_eduol_catcontact, null, false);
        TextView zuotik_close = (TextView) layout.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) layout.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) layout.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) layout.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (HZGridView) layout.findViewById(R.id.xrs_expandableListView);
        zuotik_close.setOnClickListener(new ShaiXuan());
        zuoti_submit = (TextView) layout.findViewById(R.id.zuoti_submit);
        zuoti_submit.setOnClickListener(new XRSContactPopMenu.SubmitClickListener());

        LoadDate();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int xWidth = mWindowManager.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(layout, xWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the button also gives up its space in the layout.
     */
    public void hideSubmitBtn() {
        if (zuoti_submit != null) {
            if (zuoti_submit.getVisibility() == View.VISIBLE) {
                zuoti_submit.setVisibility((View.GONE));
            }
        }
    }

    /**
     * Recomputes the three counters and installs a new grid adapter from iproblemList and the
     * saved records; each call replaces the previous adapter.
     */
    public void LoadDate() {
        List<List<QuestionLib>> childProblemLibList = new ArrayList<List<QuestionLib>>(0);
        String challen = "";
        for (int i = 0; i < iproblemList.size(); i++) {
            challen += iproblemList.get(i).getQuestionType().getName() + ",";
        }
        // The constructor's questionType value is replaced here by the comma-joined type names of
        // all questions.
        questionType = challen;
        List<String> questionInfo = new ArrayList<String>(0);
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (!questionInfo.contains(questionType.split(",")[i])) {
                questionInfo.add(questionType.split(",")[i]);
            }
        }
        for (int i = 0; i < questionInfo.size(); i++) {
            List<QuestionLib> plist = new ArrayList<QuestionLib>(0);
            for (int j = 0; j < iproblemList.size(); j++) {
                if (questionInfo.get(i).equals(iproblemList.get(j).getQuestionType().getName())) {
                    plist.add(iproblemList.get(j));
                }
            }
            childProblemLibList.add(plist);
        }
        List<SaveProblem> probleml;
        if (chapterId != 0) {
            probleml = DemoApplication.getInstance().getChapterProblem(chapterId);
        } else {
            probleml = DemoApplication.getInstance().getsetProblem();
        }

        int anwer = 0;
        int wrong = 0;
        int notanwer = 0;
        // A null record list leaves the answered and wrong counts at zero, so every question is
        // shown as not answered.
        if (probleml != null) {
            for (SaveProblem pro : probleml) {
                // 2 and 1 count as answered, 4 as wrong
                if (pro.getAnswerCorrect().equals(2)) {
                    anwer++;
                } else if (pro.getAnswerCorrect().equals(1)) {
                    anwer++;
                } else if (pro.getAnswerCorrect().equals(4)) {
                    wrong++;
                }
            }
        }

        // Everything not counted as answered or wrong is shown as not answered, e.g. 10 questions
        // with 6 records coded 1 or 2 and 2 records coded 4 give 6, 2 and 2; records with any
        // other code count toward none of the first two.
        notanwer = iproblemList.size() - anwer - wrong;
        cnt_anwer.setText("" + anwer);
        cnt_wrong.setText("" + wrong);
        cnt_notanwer.setText("" + notanwer);
        // The adapter receives the full question list together with the records, which may be
        // null.
        XRSSavaPolmGridBigAdapter mad = new XRSSavaPolmGridBigAdapter(context, iproblemList, probleml);
        mExpandableListView.setAdapter(mad);
    }

    /**
     * Overrides PopupWindow.dismiss to close the inner window only while it is showing; calling it
     * when hidden does nothing.
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * LoadDate runs first so the counts include answers saved since construction; the window is
     * then centered on the parent's window, and update() applies the touch and focus flags to the
     * window already showing.
     */
    public void showAsDropDown(View parent) {
        LoadDate();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    /**
     * Resets tnum on any click, but dismisses only when the clicked view is the close control it
     * is attached to.
     */
    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tnum = 1;
            if (R.id.zuotik_close == v.getId()) {
                dismiss();
            }
        }
    }

    /**
     * The caller's listener, if present, runs before the pop-up closes, so it is invoked while the
     * window is still showing.
     */
    class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
    }
}
