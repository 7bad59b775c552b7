/*
 * Collects a one-to-five star rating and a text review for a course and posts them to the server.
 * initViews reads the course, item and order ids from the launching Intent. Star clicks in
 * onViewClicked update the shared score field and the star images. The commit click checks login,
 * text and a resend throttle before it shows a progress dialog and calls CommitData. The network
 * callback closes that dialog, and when the reply parses to 1, success returns result code 2 with
 * an isSuccess flag and closes the screen.
 */
package com.talmenia.app.feature.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.feature.base.RxBaseActivity;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;

public class CourseEvaluateActivity extends RxBaseActivity {

    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    @BindView(R.id.iv_course_evaluate_one)
    ImageView ivCourseEvaluateOne;
    @BindView(R.id.iv_course_evaluate_two)
    ImageView ivCourseEvaluateTwo;
    @BindView(R.id.iv_course_evaluate_three)
    ImageView ivCourseEvaluateThree;
    @BindView(R.id.iv_course_evaluate_four)
    ImageView ivCourseEvaluateFour;
    @BindView(R.id.iv_course_evaluate_five)
    ImageView ivCourseEvaluateFive;
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    RTextView rtvCourseEvaluateCommit;
    /**
     * Rating sent with the review. It stays 5 until a star is tapped, and each star case then sets
     * it to that star's position from 1 to 5.
     */
    private int score = 5;
    private int courseId;
    private int itemId;
    private String orderId;
    private SpotsDialog spdialog;
    /**
     * Time in milliseconds of the last accepted submit. The value 0 means nothing has been sent
     * yet, so the first submit always passes the throttle check.
     */
    private long isTimeOut = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Missing int extras fall back to 0, and a missing orderId extra leaves the field null.
        // These values are passed unchanged to the post request.
        courseId = getIntent().getIntExtra("courseId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.tv_course_evaluate_back, R.id.iv_course_evaluate_one, R.id.iv_course_evaluate_two, R.id.iv_course_evaluate_three, R.id.iv_course_evaluate_four, R.id.iv_course_evaluate_five
            , R.id.rtv_course_evaluate_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_evaluate_back:
                finish();

                break;
            case R.id.iv_course_evaluate_one:
                // Each star case paints every star up to and including the tapped one yellow and
                // the rest gray, so the row matches the score being stored.
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 1;
                break;
            case R.id.iv_course_evaluate_two:

                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 2;
                break;
            case R.id.iv_course_evaluate_three:

                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 3;
                break;
            case R.id.iv_course_evaluate_four:

                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 4;
                break;
            case R.id.iv_course_evaluate_five:

                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_yellow);
                score = 5;
                break;
            case R.id.rtv_course_evaluate_commit:
                // Submission needs a logged-in account. Without one the user only gets a prompt
                // from Toastpop and nothing is sent.
                if (DemoApplication.getInstance().getAccount() != null) {
                    // Text that is blank after trimming is rejected with a message. Otherwise the
                    // untrimmed length must be at least 5 characters.
                    if (!etCourseEvaluate.getText().toString().trim().equals("")) {
                        if (etCourseEvaluate.getText().toString().length() < 5) {
                            BUG.ShowMessage(this, "不少于5个字！", 1);
                        } else {
                            // A submit is accepted only if 3000 ms have passed since the last
                            // accepted one. For example, after a send at 10000 ms, a tap at 11500
                            // ms gives 1500 and is refused, while a tap at 13000 ms gives 3000 and
                            // goes through.
                            if (isTimeOut == 0 || System.currentTimeMillis() - isTimeOut >= 3000) {

                                // A new dialog is created for each submit and kept in spdialog so
                                // the network callbacks can dismiss it.
                                spdialog = new SpotsDialog(this);
                                spdialog.show();
                                // Hides the soft keyboard, when the input method is active, before
                                // the request starts.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                                // 评价
                                CommitData();
                                // The timestamp is taken after CommitData is called, so the
                                // throttle window counts from when the request was started,
                                // whether or not it later succeeds.
                                isTimeOut = System.currentTimeMillis();
                            } else {
                                BUG.ShowMessage(this, "禁止快速发言！", 1);
                            }
                        }

                    } else {
                        BUG.ShowMessage(this, "不能为空！", 1);
                    }
                } else {
                    final SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    EduolGetUtil.Toastpop(this, getString(R.string.person_course));
                }

                break;
        }
    }

    /**
     * post数据
     */
    private void CommitData() {
        // Sends the current text, the score and the ids from the Intent. The callback runs later,
        // after the click handler has returned.
        EduolGetUtil.PostCourseComtNew(this, courseId, etCourseEvaluate.getText().toString(), itemId, orderId, score, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the dialog closes and a failure message is shown. The user
                // stays on the screen and can resend once the throttle window has passed.
                spdialog.dismiss();
                Toast.makeText(CourseEvaluateActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // A null or empty reply, or one whose ReJsonStr result is not 1, leaves the user
                // on the screen with no message, and only the dialog is closed.
                if (response != null && !response.equals("")) {
                    if (EduolGetUtil.ReJsonStr(response) == 1) {
                        success();
                    }
                }
                // Runs after success has already called finish, so the dialog is closed even while
                // the screen is leaving.
                spdialog.dismiss();
            }
        });
    }

    private void success()//评价成功后执行
    {
        Toast.makeText(CourseEvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
        // The calling screen receives result code 2 with isSuccess set to true.
        setResult(2, new Intent().putExtra("isSuccess", true));
        finish();
    }
}
