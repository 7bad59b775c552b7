/*
 * Walks the practice and review screens reached from Home. These are the collected-question and
 * wrong-question lists, the answer screen with its feedback, teacher and discussion extras,
 * chapter practice through to the evaluation chart, and the rating of a practice report. list()
 * opens a list screen and waits until it has either an adapter or its empty placeholder. review()
 * then taps the first subject and waits until the question page number appears. find() searches a
 * view tree for text. Expected texts, counts and toasts come from the server responses the tests
 * run against, and the collect test changes that server state itself.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.personal.EvaluationAct;
import com.talmenia.app.activity.modular.activity.personal.PersonalIntelligenteActivity_;
import com.talmenia.app.activity.modular.activity.question.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Collected and wrong questions, the answer screen's extras, the evaluation chart. */
public class ReviewJobTest extends JobTestBase {

    /** Opens 我的收藏 or 我的错题 from the practice tab and waits for its subjects. */
    private static ListView list(HomeMainActivity_ home, int entry) {
        home.findViewById(entry).performClick();
        // Only wodecuoti maps to XRSWrongAct, and any other entry id, wodeshoucang included, is
        // expected to open XRSCollectioAct.
        Class<? extends Activity> screen = entry == R.id.wodecuoti ? XRSWrongAct.class : XRSCollectioAct.class;
        Activity list = follow(home, screen);
        ListView rows = list.findViewById(R.id.xrs_collection);
        // The list counts as loaded when its adapter is set or load_view shows the "暂无"
        // placeholder, so an empty list also ends the wait, and count() then reports 0.
        waitFor("the subjects", () -> rows.getAdapter() != null || find(list.findViewById(R.id.load_view), "暂无") != null);
        return rows;
    }

    /** Taps the list's first subject and waits for its questions. */
    private static QuestionTheTestActivity review(HomeMainActivity_ home, int entry) {
        ListView rows = list(home, entry);
        // Fires the list's item listener for position 0 with no row view, so the listener must not
        // depend on the view argument.
        rows.performItemClick(null, 0, 0);
        // The ListView's context is the list activity, and that activity is the one expected to
        // start the question screen.
        QuestionTheTestActivity test = follow((Activity) rows.getContext(), QuestionTheTestActivity.class);
        // A non-empty page number label signals that the questions have been loaded and laid out.
        waitFor("the questions", () -> ((TextView) test.findViewById(R.id.papers_btnpagenum)).length() > 0);
        return test;
    }

    /** The last text view under root whose text contains part. */
    private static TextView find(View root, String part) {
        // Depth-first search in pre-order where each later match overwrites the earlier one, so
        // the last match in traversal order wins. For example, a layout holding TextViews "A:1"
        // then "B:1", searched for "1", returns "B:1".
        TextView found = root instanceof TextView && ((TextView) root).getText().toString().contains(part) ? (TextView) root : null;
        // For a view that is not a ViewGroup the loop body never runs, and only the root check
        // applies.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView inner = find(((ViewGroup) root).getChildAt(i), part);
            found = inner != null ? inner : found;
        }
        return found;
    }

    private static View shown(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View popup() {
        // Takes the most recently shown popup window in the whole app, so each call after a tap
        // sees the popup that tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void waitForToast(String message) {
        waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int count(ListView rows) {
        // A null adapter, as when only the empty placeholder shows, counts as zero rows.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
    }

    /** Ticks options of the one multiple-choice question shown and submits it. */
    private static void answer(Activity test, int... options) {
        // The checkboxes are looked up inside the group's last child, which is taken to hold the
        // question on screen.
        ViewGroup group = test.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        for (int option : options) {
            ((CheckBox) group.getChildAt(group.getChildCount() - 1).findViewById(option)).setChecked(true);
        }
        test.findViewById(R.id.zuoti_dxsubmit).performClick();
    }

    @Test
    public void collectedQuestionIsAnsweredAgain() {
        QuestionTheTestActivity test = review(openHome(), R.id.wodeshoucang);
        assertNotNull(find(shown(test), "下列声母中属于舌尖音的有"));
        // When a collected question is reviewed, the answer sheet is kept invisible.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.question_answer_sheet).getVisibility());
        answer(test, R.id.check_a, R.id.check_b, R.id.check_d);
        // The chosen options are echoed comma-separated in letter order.
        assertNotNull(find(shown(test), "你的答案：A,B,D"));
    }

    @Test
    public void collectButtonTogglesTheQuestionInTheServersSet() {
        HomeMainActivity_ home = openHome();
        QuestionTheTestActivity test = review(home, R.id.wodeshoucang);
        TextView label = test.findViewById(R.id.zuo_colltxt);
        // The question came from the collection list, so it starts out marked as collected.
        assertEquals("已收藏", label.getText().toString());
        test.findViewById(R.id.zuo_collectionView).performClick();
        waitForToast("取消收藏成功");
        assertEquals("收藏", label.getText().toString());
        // Reopening the list from Home fetches it again, so an empty list proves the server itself
        // removed the question. The second tap then restores the count to 1.
        assertEquals(0, count(list(home, R.id.wodeshoucang)));
        test.findViewById(R.id.zuo_collectionView).performClick();
        waitForToast("收藏成功");
        assertEquals(1, count(list(home, R.id.wodeshoucang)));
    }

    @Test
    public void wrongQuestionAnsweredRightLeavesTheWrongBook() {
        HomeMainActivity_ home = openHome();
        QuestionTheTestActivity test = review(home, R.id.wodecuoti);
        assertNotNull(find(shown(test), "双音节单纯词"));
        // Ticking A and C answers this served question correctly, which removes it from the
        // wrong-question list on the server.
        answer(test, R.id.check_a, R.id.check_c);
        waitForToast("回答正确，已移出错题本");
        assertEquals(0, count(list(home, R.id.wodecuoti)));
    }

    @Test
    public void answerScreenExtras() {
        QuestionTheTestActivity test = review(openHome(), R.id.wodeshoucang);
        // The statistics line shows the average correct rate from the served data.
        assertNotNull(find(shown(test), "平均正确率为50%"));

        test.findViewById(R.id.zuo_jiucuo).performClick();
        View feedback = popup();
        feedback.findViewById(R.id.xrs_error_post).performClick();
        // Read without waiting, so the empty-text check must run synchronously on the click,
        // before any request is made.
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.error_etxt)).setText("答案有误");
        feedback.findViewById(R.id.xrs_error_post).performClick();
        waitForToast("提交成功");

        test.findViewById(R.id.zuoti_teacher_help).performClick();
        // Teacher help shows a popup containing the add-teacher text.
        assertNotNull(find(popup(), "添加老师微信"));

        test.findViewById(R.id.zuoti_review_comments).performClick();
        QuestionAskQuestionsAct_ ask = follow(test, QuestionAskQuestionsAct_.class);
        ListView topics = ask.findViewById(R.id.waterdrop_mylistview_o);
        // Waits for the discussion's empty placeholder, so the new topic is the only row
        // afterwards.
        waitFor("the discussion", () -> find(ask.findViewById(R.id.load_view), "还没有讨论哦") != null);
        ((EditText) ask.findViewById(R.id.question_ques)).setText("为何选 D？");
        ask.findViewById(R.id.question_qus).performClick();
        waitFor("the new topic", () -> count(topics) == 1);
        // Builds a fresh row view from the adapter and clicks it, so this relies on the adapter
        // putting a click listener on each row rather than on the ListView.
        topics.getAdapter().getView(0, null, topics).performClick();

        QuestionReplyActivity_ reply = follow(ask, QuestionReplyActivity_.class);
        ListView replies = reply.findViewById(R.id.waterdrop_mylistview_o);
        // The reply screen shows the topic text that was just posted.
        assertNotNull(find(reply.findViewById(R.id.ccommt_context), "为何选 D？"));
        ((EditText) reply.findViewById(R.id.reply_ques)).setText("l 是舌尖音");
        reply.findViewById(R.id.reply_rp).performClick();
        waitFor("the reply", () -> count(replies) == 1);
        assertNotNull(find(replies.getAdapter().getView(0, null, replies), "l 是舌尖音"));
    }

    @Test
    public void evaluationChartShowsTheScoreThatChapterPracticePosted() {
        HomeMainActivity_ home = openHome();
        ListView subjects = home.findViewById(R.id.question_child_my_listview);
        waitFor("the subjects", () -> count(subjects) > 0);
        subjects.performItemClick(null, 0, 0);
        QuestionTestPagerActivity_ chapters = follow(home, QuestionTestPagerActivity_.class);
        RecyclerView rows = chapters.findViewById(R.id.test_pager_RecyclerView);
        // Waits until the RecyclerView has laid out a holder for position 0 before tapping it.
        waitFor("the chapters", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Two popups come one after the other: the type choice, then the confirmation that the
        // first tap opens.
        popup().findViewById(R.id.type_select).performClick();
        popup().findViewById(R.id.popgg_btn_YES).performClick();
        QuestionTheTestActivity test = follow(chapters, QuestionTheTestActivity.class);
        test.findViewById(R.id.check_a).performClick();
        // The submit button is found by its text in the latest dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷").performClick();
        XRSEvaluationAct result = follow(test, XRSEvaluationAct.class);
        assertNotNull(find(shown(result), "答对1题"));
        // 查看答案: back to the questions for review, where 纠错 reports the question shown
        result.findViewById(R.id.chakandaan).performClick();
        // result.getIntent() is the intent the test screen used to start the evaluation, so
        // Robolectric delivers onActivityResult to it with RESULT_CANCELED and no data.
        shadowOf(test).receiveResult(result.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again
        // Back on the questions, the error-correction button opens the same feedback popup with
        // its post button.
        test.findViewById(R.id.question_error_correction).performClick();
        assertNotNull(popup().findViewById(R.id.xrs_error_post));

        home.findViewById(R.id.zhinengpg).performClick();
        EvaluationAct chart = follow(home, EvaluationAct.class);
        // Calendar months start at 0, so in March MONTH is 2 and the label sought is "3月".
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        ViewGroup load = chart.findViewById(R.id.load_view);
        // Steps forward at most 12 months. Each step waits until loading has finished and then
        // compares the month label, stopping on the current month. If no label matches, the
        // assertions run on the last month shown.
        for (int i = 0; i < 12; i++) {
            waitFor("the month's scores", () -> load.getVisibility() == View.GONE || load.getChildAt(0).getVisibility() == View.GONE);
            if (month.equals(((TextView) chart.findViewById(R.id.xrs_mouth_name)).getText().toString())) {
                break;
            }
            chart.findViewById(R.id.xrs_mouth_add).performClick();
        }
        // One question answered and answered right gives a correct rate of 100.
        assertEquals("100", ((TextView) chart.findViewById(R.id.xrs_correctRate)).getText().toString());
        // Advancing the looper by two seconds runs work posted with delays before the chart's text
        // is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(find(chart.findViewById(R.id.xrs_lr_cr_chart), "100"));
    }

    @Test
    public void practiceReportIsRatedByItsCorrectRate() {
        openHome();
        // The course with its child 101 and a report with correctRate 85 reach the screen as the
        // chaCourse and Message extras, with no request made.
        Course course = new Gson().fromJson("{\"id\":1,\"childrens\":[{\"id\":101,\"name\":\"现代汉语\"}]}", Course.class);
        String report = "{\"S\":1,\"V\":{\"correctRate\":85,\"reportId\":1,\"selectedQuestionIds\":10,\"didQuestionIds\":10,\"answerCorrectNum\":8}}";
        PersonalIntelligenteActivity_ shown = Robolectric.buildActivity(PersonalIntelligenteActivity_.class, new Intent(RuntimeEnvironment.getApplication(), PersonalIntelligenteActivity_.class)
                .putExtra("chaCourse", course).putExtra("Message", report)).setup().get();
        View report85 = shown.getSupportFragmentManager().getFragments().get(0).getView();
        // A correct rate of 85 must give a rating of exactly 5 stars, since the tolerance is 0.
        assertEquals(5f, ((RatingBar) report85.findViewById(R.id.appraise)).getRating(), 0f);
    }
}
