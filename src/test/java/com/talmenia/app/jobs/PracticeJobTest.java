/*
 * Covers the practice tab's three modes. Chapter practice is answered right, wrong, not at all and
 * in writing; a mock exam is handed in by its own timer; and smart practice shows a result without
 * sending a score. Questions are reached through QuestionTheTestActivity's static pager, option()
 * searches the current page's view tree for an id, and waitForPage advances the main looper past
 * the automatic page turn. Hand-in taps the dialog's button by its text. The evaluation screen's
 * counts and rate, and the fields of the last score the server stored, are then compared as joined
 * strings.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTestInterfaceActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTestPagerActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.activity.modular.activity.question.XRSEvaluationAct;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chapter practice, a timed mock exam and smart practice from the practice tab, handed in. */
public class PracticeJobTest extends JobTestBase {

    /** Home on its practice tab, once the subjects have come */
    private static HomeMainActivity_ practiceTab() {
        HomeMainActivity_ home = openHome();
        // Index 2 switches Home to the practice tab. The subject list is filled only once the
        // subjects arrive.
        home.switchFragment(2);
        ListView subjects = home.findViewById(R.id.question_child_my_listview);
        waitFor("the subjects", () -> subjects.getAdapter() != null);
        return home;
    }

    /**
     * Pre-order depth-first: a view is handed to the action before its children.
     */
    private static void visit(View view, Consumer<View> action) {
        action.accept(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visit(((ViewGroup) view).getChildAt(i), action);
        }
    }

    private static String text(View root) {
        StringBuilder all = new StringBuilder();
        // Collects the text of every TextView in tree order, each followed by a newline; other
        // views add nothing. Two texts, "共5题…" and "40", give "共5题…\n40\n".
        visit(root, v -> all.append(v instanceof TextView ? ((TextView) v).getText() + "\n" : ""));
        return all.toString();
    }

    /** The last view with the id on the question shown (the option boxes a fragment adds come last) */
    private static View option(int id) {
        ViewPager pager = QuestionTheTestActivity.zuo_vPager;
        View[] found = new View[1];
        // The lambda overwrites found[0] on each match, so the last match in pre-order wins, and
        // the result is null if there is none.
        visit((View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()), v -> found[0] = v.getId() == id ? v : found[0]);
        return found[0];
    }

    private static void waitForPage(int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page turns 500 ms after an answer
        // Then polls until the pager shows the given index.
        waitFor("the next question", () -> QuestionTheTestActivity.zuo_vPager.getCurrentItem() == index);
    }

    /** Checks the hand-in dialog's text and taps its "交卷" button */
    private static void handIn(String says) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's text must contain the expected message before any button is pressed.
        assertTrue(text(dialog).contains(says));
        visit(dialog, v -> {
            // Clicks every TextView whose text is exactly "交卷".
            if (v instanceof TextView && "交卷".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        });
    }

    private static String result(XRSEvaluationAct eval) {
        // The count line followed by the rate line, in the form text() gives.
        return text(eval.findViewById(R.id.zuotishu)) + text(eval.findViewById(R.id.xrs_correctRate));
    }

    /** The fields of the last score the server holds, joined by spaces */
    private static String lastScore(String... fields) {
        JsonArray scores = JsonParser.parseString(server.scores()).getAsJsonArray();
        // Only the last score the server holds is read, which is the one just handed in.
        JsonObject score = scores.get(scores.size() - 1).getAsJsonObject();
        String all = "";
        for (String field : fields) {
            all += score.get(field).getAsString() + " ";
        }
        // Each field is followed by a space and the trailing one is trimmed. For example, fields
        // doType and paperId with values 1 and 0 give "1 0".
        return all.trim();
    }

    @Test
    public void chapterPracticeCountsRightWrongAndUnansweredAndHandsIn() {
        HomeMainActivity_ home = practiceTab();
        ((ListView) home.findViewById(R.id.question_child_my_listview)).performItemClick(null, 0, 0);
        QuestionTestPagerActivity_ chapters = follow(home, QuestionTestPagerActivity_.class);
        RecyclerView list = chapters.findViewById(R.id.test_pager_RecyclerView);
        waitFor("the chapters", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();                    // 第一章 语音
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popgg_btn_YES).performClick(); // all types, 10 questions
        QuestionTheTestActivity test = follow(chapters, QuestionTheTestActivity.class);

        option(R.id.check_a).performClick();                  // single choice: right
        waitForPage(1);
        ((CheckBox) option(R.id.check_a)).setChecked(true);   // multiple choice, A,B of A,B,D: wrong
        ((CheckBox) option(R.id.check_b)).setChecked(true);
        option(R.id.zuoti_dxsubmit).performClick();
        waitForPage(2);
        option(R.id.check_a).performClick();                  // judge "对": right
        waitForPage(3);
        QuestionTheTestActivity.zuo_vPager.setCurrentItem(4); // question 4 left unanswered
        ((EditText) option(R.id.zuoti_content)).setText("阴平55，阳平35");
        option(R.id.zuoti_quessubmit).performClick();         // written answer: counted wrong
        // The message reports the one question left unanswered.
        handIn("您还有1题没做");

        XRSEvaluationAct eval = follow(test, XRSEvaluationAct.class);
        // 2 right out of 5 gives a rate of 40.
        assertEquals("共5题 | 答对2题 | 答错2题 | 未作答1题\n40\n", result(eval));
        // The wrong ids "2,5," list the wrong choice and the written answer; the unanswered
        // question 4 is not listed.
        assertEquals("1 0 1011 101 40.0 2,5,", lastScore("doType", "paperId", "chapterId", "subcourseId", "correctRate", "wrongIds"));
        // A volume key must leave the result screen open.
        eval.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("only back closes the result", eval.isFinishing());
    }

    @Test
    public void mockExamCountsDownAndIsHandedInWhenTimeIsUp() {
        HomeMainActivity_ home = practiceTab();
        home.findViewById(R.id.monishiti).performClick();
        QuestionTestPagerActivity_ papers = follow(home, QuestionTestPagerActivity_.class);
        RecyclerView list = papers.findViewById(R.id.test_pager_RecyclerView);
        waitFor("the papers", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();                    // 现代汉语模拟试卷（一）, 30 minutes
        QuestionTestInterfaceActivity_ intro = follow(papers, QuestionTestInterfaceActivity_.class);
        intro.findViewById(R.id.tif_btstart).performClick();
        QuestionTheTestActivity test = follow(intro, QuestionTheTestActivity.class);
        // Ten minutes into the 30-minute paper, the countdown reads "20:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("20:00\n", text(test.findViewById(R.id.xrs_question_countdown_time)));

        option(R.id.check_a).performClick();
        // Running out the last 20 minutes makes the timer itself open the hand-in dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        // The timeout message counts the four unanswered questions as wrong, while the result
        // screen below lists them as unanswered.
        handIn("时间到！答对1题，答错4题，共5题");

        XRSEvaluationAct eval = follow(test, XRSEvaluationAct.class);
        assertEquals("共5题 | 答对1题 | 答错0题 | 未作答4题\n20\n", result(eval));
        // Five fields are asked for but four values are expected. wrongIds is empty here, so "2 1
        // 101 20.0 " plus "" plus " " trims to "2 1 101 20.0". The rate is 1 of 5, 20.0.
        assertEquals("2 1 101 20.0", lastScore("doType", "paperId", "subcourseId", "correctRate", "wrongIds"));
    }

    @Test
    public void smartPracticeShowsTheResultWithoutHandingIn() {
        // A snapshot of the server's scores before this test, to show that nothing is added.
        String handedIn = server.scores();
        HomeMainActivity_ home = practiceTab();
        home.findViewById(R.id.zhinenglianxi).performClick();
        QuestionTheTestActivity test = follow(home, QuestionTheTestActivity.class);
        // Smart practice opens straight on question 1 of 9.
        assertEquals("1/9", ((TextView) test.findViewById(R.id.papers_btnpagenum)).getText().toString());
        option(R.id.check_a).performClick();
        waitForPage(1);
        test.findViewById(R.id.question_finish_up_job).performClick();

        XRSEvaluationAct eval = follow(test, XRSEvaluationAct.class);
        // 1 right out of 9 is 11.1 percent, shown as 11.
        assertEquals("共9题 | 答对1题 | 答错0题 | 未作答8题\n11\n", result(eval));
        // Smart practice sends no score, so the server's list is unchanged.
        assertEquals(handedIn, server.scores());
    }
}
