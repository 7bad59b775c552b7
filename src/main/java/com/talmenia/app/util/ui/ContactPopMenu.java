/*
 * Shows an answer-sheet popup over the middle of the screen for a list of questions. LoadDate
 * groups the questions by type name, counts the answered and wrong entries in the saved-problem
 * list, and passes the groups to a ConwdateListAdt shown in the list view. The chapterId decides
 * which saved list is read: the chapter's list, or the general one when it is 0. LoadDate runs in
 * each constructor and again on every showing. The submit button passes the tap to the caller's
 * listener, and every dismiss resets the static tnum to 1.
 */
package com.talmenia.app.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.adt.ConwdateListAdt;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ContactPopMenu extends PopupWindow {

    PopupWindow popupWindow;
    Activity context;
    View.OnClickListener clickListener;
    List<QuestionLib> iproblemList;
    String questionType;
    /**
     * This static counter is shared by all instances. It is set back to 1 whenever the inner
     * window closes and whenever the close button is tapped; it is not read in this class.
     */
    public static int tnum = 1;
    TextView zuoti_submit;
    /**
     * A value of 0 means no chapter, so LoadDate reads the general saved-problem list.
     */
    Integer chapterId=0;
    TextView cnt_anwer, cnt_wrong, cnt_notanwer;
    ListView mExpandableListView;

    public ContactPopMenu(Activity context, List<QuestionLib> problemList, String questionType, View.OnClickListener clickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = problemList;
        this.clickListener = clickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.eduol_catcontact, null);

        TextView zuotik_close = (TextView) view.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) view.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) view.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) view.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (ListView) view.findViewById(R.id.expandableListView);
        zuotik_close.setOnClickListener(new ShaiXuan());
        zuoti_submit = (TextView) view.findViewById(R.id.zuoti_submit);
        zuoti_submit.setOnClickListener(new SubmitClickListener());

        LoadDate();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Uses the full width of the default display and wraps the height to the content.
        popupWindow = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));

        // This listener runs however the window closes, including taps outside it, so every path
        // that closes the popup resets tnum.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }

    /**
     * Same as the first constructor, except that it sets chapterId before calling LoadDate.
     * Because of that order, the first load already counts against the chapter's saved list.
     */
    public ContactPopMenu(Activity context, List<QuestionLib> problemList, String questionType, Integer chapterId, View.OnClickListener clickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = problemList;
        this.clickListener = clickListener;
        this.chapterId = chapterId;
        View view = LayoutInflater.from(context).inflate(R.layout.eduol_catcontact, null);

        TextView zuotik_close = (TextView) view.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) view.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) view.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) view.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (ListView) view.findViewById(R.id.expandableListView);
        zuotik_close.setOnClickListener(new ShaiXuan());
        zuoti_submit = (TextView) view.findViewById(R.id.zuoti_submit);
        zuoti_submit.setOnClickListener(new SubmitClickListener());

        LoadDate();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));

        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }

    /**
     * Once the button is hidden, nothing in this class shows it again.
     */
    public void hideSubmitBtn() {
        if (zuoti_submit != null && zuoti_submit.getVisibility() == View.VISIBLE) {
            zuoti_submit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a list of type names in order of first appearance, plus one question list per name in
     * the same order. The adapter relies on the two lists lining up.
     */
    public void LoadDate() {
        List<List<QuestionLib>> problemList = new ArrayList<List<QuestionLib>>(0);
        String questionType = "";
        // Example: questions of types A, B, A give the string "A,B,A,". Splitting it drops the
        // trailing empty piece, so ilist becomes [A, B] and the groups become [[q1, q3], [q2]].
        for (int i = 0; i < iproblemList.size(); i++) {
            questionType += iproblemList.get(i).getQuestionType().getName() + ",";
        }
        // Replaces the questionType passed to the constructor with this joined string.
        this.questionType = questionType;
        List<String> ilist = new ArrayList<String>(0);
        for (int i = 0; i < this.questionType.split(",").length; i++) {
            if (!ilist.contains(this.questionType.split(",")[i])) {
                ilist.add(this.questionType.split(",")[i]);
            }
        }
        for (int i = 0; i < ilist.size(); i++) {
            List<QuestionLib> iiproblemList = new ArrayList<QuestionLib>(0);
            for (int j = 0; j < iproblemList.size(); j++) {
                if (ilist.get(i).equals(iproblemList.get(j).getQuestionType().getName())) {
                    iiproblemList.add(iproblemList.get(j));
                }
            }
            problemList.add(iiproblemList);
        }
        int canAnum=0;
        int cwrongAnum=0;
        List<SaveProblem> sList;
        if(chapterId != 0){
            sList=DemoApplication.getInstance().getChapterProblem(chapterId);
        }else{
            sList=DemoApplication.getInstance().getsetProblem();
        }
        if (sList!=null) {
         for (SaveProblem saveProblem : sList) {
            // 2 and 1 count as answered, 4 as wrong
            if( saveProblem.getAnswerCorrect().equals(2)||saveProblem.getAnswerCorrect().equals(1)){
                canAnum++;
            }else if(saveProblem.getAnswerCorrect().equals(4)){
                cwrongAnum++;
            }
        }
        }
        // This count is derived rather than counted: 10 questions with 6 answered and 3 wrong give
        // 1 not answered.
        int cnotAnum=iproblemList.size()-canAnum-cwrongAnum;
        cnt_anwer.setText(canAnum+"");
        cnt_wrong.setText(cwrongAnum+"");
        cnt_notanwer.setText(cnotAnum+"");
        // sList may be null here when no saved list was found, and it is passed to the adapter as
        // it is.
        ConwdateListAdt adt = new ConwdateListAdt(context, ilist, problemList,sList);
        mExpandableListView.setAdapter(adt);
    }

    /**
     * Calls the caller's listener before closing, so the caller handles the tap while the popup is
     * still showing.
     */
    class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            dismiss();
        }
    }
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // Reloads the data so that the counts include answers saved since the popup was built or
        // last shown.
        LoadDate();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Resets tnum for any view that uses this listener, before its id is checked.
            tnum = 1;
            switch (v.getId()) {
                case R.id.zuotik_close:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }
}
