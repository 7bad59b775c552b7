/*
 * Exercises the community tab against the server: the feed's praise, step, share, video and
 * paging, a post's comment thread, and new posts with or without text and a photo. Each test
 * begins with openFeed, which opens home, clicks the community entry of the bottom bar and waits
 * for the feed's first row. openFeed keeps home and the feed's RecyclerView in fields that
 * records, rowWith and the tests read. cell scrolls a list and waits for the holder at a position,
 * so rows are always looked up after scrolling.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.community.CCommentListAct_;
import com.talmenia.app.activity.modular.activity.community.CCommentPostAct;
import com.talmenia.app.activity.modular.activity.community.CCommunityPlayVideoAct_;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.adapter.community.CommunityAutoRefreshAdapter;
import com.talmenia.app.activity.modular.fragment.community.CommunityFgmt;
import com.talmenia.net.model.community.CommunityPage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The community tab's feed, a post's comments and a new post. */
public class CommunityJobTest extends JobTestBase {

    private HomeMainActivity_ home;
    private RecyclerView feed;

    /** Home, then the community tab, once its first page shows. */
    private void openFeed() {
        home = openHome();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0)).getChildAt(3).performClick();
        feed = home.findViewById(R.id.community_list);
        // Waiting for the holder at position 0 is how openFeed knows the first page has been
        // bound.
        cell(feed, 0);
    }

    private List<CommunityPage.RecordsBean> records() {
        // The refresh wait compares this reference, so that wait ends once getData returns a
        // different list object.
        return ((CommunityAutoRefreshAdapter) feed.getAdapter()).getData();
    }

    /** The feed's row that shows the content, scrolled to. */
    private View rowWith(String content) {
        int i = 0;
        // There is no bound check, so content missing from the loaded pages ends in an
        // IndexOutOfBoundsException from get.
        while (!content.equals(records().get(i).getContent())) {
            i++;
        }
        return cell(feed, i);
    }

    /** The list's row at the position, scrolled to. */
    private static View cell(RecyclerView list, int at) {
        list.scrollToPosition(at);
        // The holder exists only after the RecyclerView lays out the position following the
        // scroll, so the lookup is repeated until it is non-null.
        waitFor("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View popup(int id) {
        // Takes the popup window shown most recently in the application, so it must be called
        // right after the click that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void feedKeepsPraiseAndStepSharesPlaysAVideoAndPages() {
        openFeed();
        String videoPost = "分享一段课堂视频";
        View row = rowWith(videoPost);
        row.findViewById(R.id.layout_do_like).performClick();
        // Each click is checked by the toast text its server reply produces, not by the row.
        waitFor("the praise's reply", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.layout_setp).performClick();
        waitFor("the step's reply", () -> "取消踩成功".equals(ShadowToast.getTextOfLatestToast()));
        List<CommunityPage.RecordsBean> shown = records();
        ((CommunityFgmt) home.getSupportFragmentManager().getFragments().get(3)).onRefresh();
        waitFor("the feed again", () -> records() != shown);
        row = rowWith(videoPost);
        assertEquals("1", text(row, R.id.do_like));
        assertEquals("0", text(row, R.id.tv_step));

        // WeChat is on the device: the share goes to it, and its answer reaches the app's listener
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(wechat);
        row.findViewById(R.id.layout_community_share).performClick();
        popup(R.id.wx_hy).performClick();
        // The share starts an activity for result aimed at that package; handing RESULT_OK back
        // through receiveResult must produce the success toast.
        IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());

        // The row's media list is itself a RecyclerView, so cell is reused to reach its first
        // item; clicking that item opens the player, whose first child is the VideoView.
        cell(row.findViewById(R.id.commty_image), 0).findViewById(R.id.imageItem).performClick();
        ViewGroup player = follow(home, CCommunityPlayVideoAct_.class).findViewById(R.id.community_play_video_player);
        assertTrue(shadowOf((VideoView) player.getChildAt(0)).getVideoPath().endsWith("/video/course/lesson1.mp4"));

        // Scrolling to position 9 triggers the next load; the wait ends once more than 10 records
        // are held, and the last record must come from the second page.
        feed.scrollToPosition(9);
        waitFor("the second page", () -> records().size() > 10);
        assertEquals("第一章的名词解释背完了", records().get(records().size() - 1).getContent());
    }

    @Test
    public void commentsAreReadPostedAndOwnOnesDeleted() {
        openFeed();
        rowWith("今天把语音一章的题全做完了，正确率 80%！").findViewById(R.id.layout_commty_icon_comme).performClick();
        View comments = follow(home, CCommentListAct_.class).getWindow().getDecorView();
        // The header count is the signal that the comments have loaded; posting and deleting are
        // checked the same way, from 2 to 3 and back to 2.
        waitFor("the comments", () -> "共2条评论".equals(text(comments, R.id.comment_List_num)));

        ((EditText) comments.findViewById(R.id.edu_ccmt_txt)).setText("我也在复习这一章");
        comments.findViewById(R.id.edu_ccmt_post).performClick();
        waitFor("the new comment", () -> "共3条评论".equals(text(comments, R.id.comment_List_num)));
        // The new comment is expected at position 0 and carries the delete control.
        View mine = cell(comments.findViewById(R.id.rv_course_comment), 0);
        assertEquals("我也在复习这一章", text(mine, R.id.ccommt_context));
        mine.findViewById(R.id.delect_comment).performClick();
        waitFor("the deletion", () -> "共2条评论".equals(text(comments, R.id.comment_List_num)));
    }

    /** From the feed: the new-post screen (nothing to post yet), the text, a photo, then post. */
    private CCommentPostAct postWithPhoto(String text) throws Exception {
        openFeed();
        home.findViewById(R.id.community_post).performClick();
        CCommentPostAct post = follow(home, CCommentPostAct.class);
        assertFalse(post.findViewById(R.id.xrs_comment_post).isClickable());
        ((EditText) post.findViewById(R.id.comment_post_etxt)).setText(text);
        // Clicking the image grid's first item opens the popup, whose photo entry starts a picker
        // for result.
        cell(post.findViewById(R.id.cc_contexts_image), 0).findViewById(R.id.imageItem).performClick();
        popup(R.id.c_c_post_type_photo).performClick();
        // the gallery hands back a PNG file
        File photo = new File(post.getCacheDir(), "exam.png");
        // Copies a test resource into the cache dir so that the picker's answer can point at a
        // real file through a file URI.
        Files.copy(getClass().getClassLoader().getResourceAsStream("uploadfile/img/post2.png"), photo.toPath());
        IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("1/9", text(post.getWindow().getDecorView(), R.id.post_num));
        // Returns right after the click, so each caller waits for its own outcome: a finished
        // screen or a refusal toast.
        post.findViewById(R.id.xrs_comment_post).performClick();
        return post;
    }

    @Test
    public void aPostWithAPhotoIsUploadedSavedAndShownInTheFeed() throws Exception {
        CCommentPostAct post = postWithPhoto("今天的错题整理");
        waitFor("the post", post::isFinishing);
        // The new post is expected as the feed's first record, and its media list must hold
        // exactly the one photo.
        waitFor("the feed with the post", () -> "今天的错题整理".equals(records().get(0).getContent()));
        RecyclerView media = rowWith("今天的错题整理").findViewById(R.id.commty_image);
        assertEquals(1, media.getAdapter().getItemCount());
    }

    @Test
    public void textAloneIsPostedAndShownAtTheTop() {
        openFeed();
        home.findViewById(R.id.community_post).performClick();
        CCommentPostAct post = follow(home, CCommentPostAct.class);
        ((EditText) post.findViewById(R.id.comment_post_etxt)).setText("只有文字的帖子");
        post.findViewById(R.id.xrs_comment_post).performClick();
        waitFor("the post", post::isFinishing);
        waitFor("the feed with the post", () -> "只有文字的帖子".equals(records().get(0).getContent()));
    }

    @Test
    public void aPhotoWithoutTextIsRefused() throws Exception {
        CCommentPostAct post = postWithPhoto("");
        // With a photo but empty text, the post is refused by toast and the screen stays open.
        waitFor("the refusal", () -> "内容不能为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
    }
}
