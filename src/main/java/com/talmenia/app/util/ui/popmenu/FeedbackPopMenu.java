/*
 * Shows a full-screen form for reporting question errors or sending general feedback. The
 * errortype decides the title and hint, and whether the category radio group is visible. As in the
 * other popups here, an inner PopupWindow does the displaying: showAsDropDown clears the text and
 * shows it at the bottom, and dismiss closes it. Pressing submit runs PostFeedback. For every type
 * except 3, it sends a JSON body through the Gson API service with a progress dialog until the
 * callback. The radio buttons act as one exclusive group whose label travels as attr1.
 */
package com.talmenia.app.util.ui.popmenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.dao.impl.QuestionImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.response.base.BaseResponse;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */

public class FeedbackPopMenu extends PopupWindow implements View.OnClickListener {
    PopupWindow popupWindow;
    View error_back;
    EditText error_etxt;
    TextView error_post, error_toptxt;
    SpotsDialog spdialog;
    IQuestion iqQuestion = new QuestionImpl();
    Map<String, String> pMap = null;
    Activity context;
    QuestionLib questioLib;
    /**
     * Value 2 means general feedback and hides the category picker, and 3 and 4 each set their own
     * title. Any other value keeps the error-correction title with the picker shown.
     */
    int errortype;// 反馈类型
    private RadioButton shitineirong,cankaodaan,jiexi,qita;
    /**
     * Starts as the first category label, so attr1 carries a category even if the user never
     * touches the radio group.
     */
    private String commitType = "试题内容";
    private LinearLayout mLayoutSelect;

    /**
     * The questionLib may be null. In that case no question id is added to either parameter map.
     */
    public FeedbackPopMenu(Activity context, QuestionLib questionLib, int errortype) {
        this.context = context;
        this.errortype = errortype;
        this.questioLib = questionLib;
        View view = LayoutInflater.from(context).inflate(R.layout.xrs_eduol_feedback, null);
        mLayoutSelect = (LinearLayout) view.findViewById(R.id.layout_select);
        error_back = view.findViewById(R.id.main_top_back);
        error_etxt = (EditText) view.findViewById(R.id.error_etxt);
        error_post = (TextView) view.findViewById(R.id.xrs_error_post);
        error_toptxt = (TextView) view.findViewById(R.id.main_top_title);
        shitineirong = (RadioButton)view.findViewById(R.id.shitineirong);
        cankaodaan = (RadioButton) view.findViewById(R.id.cankaodaan);
        jiexi = (RadioButton) view.findViewById(R.id.jiexi);
        qita = (RadioButton) view.findViewById(R.id.qita);

        error_toptxt.setText(DemoApplication.getContext().getString(R.string.personal_test_error_correction));
        if (errortype == 2) {
            error_toptxt.setText(DemoApplication.getContext().getString(R.string.personal_feed_back));
            error_etxt.setHint("请详细描述问题和意见，我们会认真看完的~");
            mLayoutSelect.setVisibility(View.GONE);
        } else if (errortype == 3) {
            error_toptxt.setText(DemoApplication.getContext().getString(R.string.personal_custom_broadcast));
        } else if (errortype == 4) {
            error_toptxt.setText(DemoApplication.getContext().getString(R.string.xrs_personal_custom_broadcast));
        }
        error_back.setOnClickListener(this);
        error_post.setOnClickListener(this);
        shitineirong.setOnClickListener(this);
        cankaodaan.setOnClickListener(this);
        jiexi.setOnClickListener(this);
        qita.setOnClickListener(this);
        pMap = new HashMap<String, String>();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 给popupWindow加动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // 设置背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.eduol_select_teach));
    }

    /**
     * The argument is the submit button, which is re-enabled at the end of every non-empty submit.
     * Both the user info and the default course must be non-null for any type except 3, or
     * building the body throws before anything is sent.
     */
    public void PostFeedback(final View view) {
        // Trimming means input made only of spaces counts as empty and gets the "不能为空" toast.
        String errortxt = error_etxt.getText().toString().trim();
        if (!errortxt.equals("")) {
            spdialog = new SpotsDialog(context, context.getString(R.string.main__feedback_commit));

            // Keeps keys in ascending string order. For type 1, the keys come out as errorContent,
            // errorType, questionLibId, userId.
            pMap = new TreeMap<String, String>(new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            if (questioLib != null) {
                pMap.put("questionLibId", questioLib.getXrsid() + "");
            }
            if (errortype == 3) {
                pMap.put("content", errortxt);
                pMap.put("userId", DemoApplication.getInstance().getUserInfo().getId() + "");
            } else if (errortype != 4) {
                pMap.put("errorType", errortype + "");
                // Prefixes the text with the app version, giving "Android_crgk_" + version + " : "
                // + text.
                pMap.put("errorContent", "Android_crgk_" + EduolGetUtil.getVersion(context) + " : " + errortxt);
                pMap.put("userId", DemoApplication.getInstance().getUserInfo().getId() + "");
            }
            if (errortype != 3) {
                if (EduolGetUtil.isNetWorkConnected(context)) {
                    // Type 4 sends "1" and every other type reaching here sends "2". For example,
                    // errortype 2 becomes "2".
                    String type = "1";
                    if (errortype != 4) {
                        type = "2";
                    }
                    Gson gson = new Gson();
                    HashMap<String, Object> parammap = new HashMap<>();
                    // Because commitType starts non-empty and each radio sets a non-empty label,
                    // attr1 is included every time, even when the picker is hidden.
                    if (UrStringUtil.isNotEmpty(commitType)) {
                        parammap.put("attr1", commitType);
                    }
                    parammap.put("content", errortxt);
                    if (questioLib != null) {
                        // Note the lowercase "questionlibId" key here, while the other map uses
                        // "questionLibId".
                        parammap.put("questionlibId", questioLib.getXrsid());
                    }
                    parammap.put("type", type);
                    parammap.put("userId", DemoApplication.getInstance().getUserInfo().getId());
                    parammap.put("courseId", DemoApplication.getInstance().getXRSDeftCourse().getId());
                    parammap.put("imgUrl", "0");
                    parammap.put("paperId", "");
                    parammap.put("processingState", "0");
                    String json = gson.toJson(parammap);
                    // The body is sent as raw JSON with a UTF-8 content type, not as form fields.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                    // The dialog is shown before the request is queued. Retrofit delivers callbacks
                    // later on the main thread, so a callback always finds it showing.
                    spdialog.show();
                    DemoApplication.getGsonApiService().addFeedback(body).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            // Success requires both a parsed body and status 200. Only then does
                            // the popup close, so on failure the typed text stays for another
                            // attempt.
                            if (response.body() != null && response.body().status == 200) {
                                spdialog.cancel();
                                dismiss();
                                BUG.ShowMessage(context, "提交成功", Toast.LENGTH_LONG);
                            } else {
                                spdialog.cancel();
                                BUG.ShowMessage(context, "提交失败", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            spdialog.cancel();
                            BUG.ShowMessage(context, "提交失败", Toast.LENGTH_LONG);
                        }
                    });
                } else {
                    // When offline no progress dialog is created or shown, only the toast.
                    BUG.ShowMessage(context, "网络不可用", Toast.LENGTH_LONG);
                }
            }
            // This runs straight after enqueue, before any response arrives, so the button is
            // enabled again while the request is still pending.
            view.setEnabled(true);
        } else {
            BUG.ShowMessage(context, "不能为空！", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.main_top_back){
            // The keyboard is hidden before dismissing, using the back view's window token because
            // it shares the popup's window with the text field.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            dismiss();
        }else if(v.getId() == R.id.xrs_error_post){
            PostFeedback(v);
        }else if(v.getId() == R.id.shitineirong){
            // Each category branch unchecks the other three buttons, which keeps exactly one
            // selected even though they are wired separately. commitType is then set to that
            // button's label, so the last click decides attr1.
            if (shitineirong.isChecked()) {
                shitineirong.setChecked(true);
                cankaodaan.setChecked(false);
                jiexi.setChecked(false);
                qita.setChecked(false);
            }
            commitType = "试题内容";
        }else if (v.getId() == R.id.cankaodaan){
            if (cankaodaan.isChecked()) {
                shitineirong.setChecked(false);
                cankaodaan.setChecked(true);
                jiexi.setChecked(false);
                qita.setChecked(false);

            }
            commitType = "参考答案";
        }else if (v.getId() == R.id.jiexi){
            if (jiexi.isChecked()) {
                shitineirong.setChecked(false);
                cankaodaan.setChecked(false);
                jiexi.setChecked(true);
                qita.setChecked(false);
            }
            commitType = "解析";
        }else if (v.getId() == R.id.qita){
            if (qita.isChecked()) {
                shitineirong.setChecked(false);
                cankaodaan.setChecked(false);
                jiexi.setChecked(false);
                qita.setChecked(true);
            }
            commitType = "其他";
        }
    }

    /**
     * Closes only the inner window, and only when it is showing, so calling it twice or before
     * showing does nothing.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    @Override
    public void showAsDropDown(View parent) {
        // Clears any text left from an earlier submission each time the form is shown.
        if (error_etxt != null) {
            error_etxt.setText("");
        }
        popupWindow.setOutsideTouchable(true);
        // The window must be focusable so the EditText can receive keyboard input. These flags are
        // set before showing, so they apply from the start.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // 在底部显示popupWindow
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 进行刷新，更新布局
        popupWindow.update();
        // Also calls the superclass show on this outer window, which never has a content view set
        // in this class.
        super.showAsDropDown(parent);
    }
}
