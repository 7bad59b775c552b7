/*
 * Shows one question or, when teacherType is set, the first reply in the question's
 * askUserReplyList, lists the replies under it, and lets the user post a new reply. init sizes the
 * avatar, caps the input length, and calls LoadviewRelpy, which fills the header and passes the
 * shown item's id to GetRelpy to request the reply list. resultCallback turns that response into
 * topicList and the adapter myadt. A successful post in clicked adds the returned item at the top
 * of that list, or starts a new list if none has loaded. Both callbacks read and replace the
 * shared topicList and myadt.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.adt.ReplyMoreListAdt;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.dao.impl.QuestionImpl;
import com.talmenia.app.entity.Reply;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 专家答疑回复
 */
@EActivity(R.layout.eduol_reply)
public class QuestionReplyActivity extends Activity {

    /**
     * Filled from the "Topic" extra; if it stays null, nothing loads, and pressing send only shows
     * the empty-input message.
     */
    @Extra("Topic")
    Topic topic;

    @Extra("SocialType")
    String socialType;

    /**
     * When true, the header, the reply target and the list request all use element 0 of topic's
     * askUserReplyList instead of topic itself, so that list must not be empty.
     */
    @Extra("TeacherType")
    boolean teacherType;

    @ViewById(R.id.main_top_title)TextView main_top_title;
    @ViewById(R.id.reply_back)View reply_back;
    @ViewById(R.id.reply_ques)EditText reply_ques;
    @ViewById(R.id.reply_rp)TextView reply_rp;

    @ViewById(R.id.ccommt_uname)TextView reply_name;
    @ViewById(R.id.ccommt_perimg)RoundImageView reply_image;
    @ViewById(R.id.ccommt_context)TextView reply_context;
    @ViewById(R.id.ccommt_date)TextView reply_time;
    @ViewById(R.id.waterdrop_mylistview_o)MyListView waterdrop_listviewo;

    @ViewById(R.id.like)LinearLayout like;
    /**
     * Set either by resultCallback when the list loads or by the first successful post; whether it
     * is null decides between prepending to the list and starting a new one.
     */
    ReplyMoreListAdt myadt;

    IQuestion iqQuestion= new QuestionImpl();
    List<Topic> topicList;
    /**
     * Rebuilt on every GetRelpy call with socialType and the requested id.
     */
    Map<String, String> pMap=null;

    @AfterViews
    void init(){
        //设置图像大小
        int width = EduolGetUtil.getWindowsWidth(this);
        // Square avatar one ninth of the window width, e.g. 1080 px wide gives 120 x 120.
        reply_image.getLayoutParams().height = width/9;
        reply_image.getLayoutParams().width = width/9;
        reply_image.requestLayout();

        // Typed replies are cut off at 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        reply_ques.setFilters(filters);
        // INVISIBLE rather than GONE, so the view still takes up its space in the layout.
        like.setVisibility(View.INVISIBLE);

        main_top_title.setText(R.string.question_do_reply);
        LoadviewRelpy();// 加载问题详情
    }

    @Click({R.id.main_top_back,R.id.reply_rp})
    void clicked(View v){
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.reply_rp:
                // Disabled at once so repeated taps cannot send twice; it is enabled again after
                // an error, after any response, or straight away on empty input.
                reply_rp.setEnabled(false);
                if (!reply_ques.getText().toString().trim().equals("")& topic!=null)
                {
                    // typeId is the id of the item being answered and AID the id of its author; in
                    // teacher mode both come from the first reply, matching what LoadviewRelpy
                    // shows.
                    int typeId=0,AID=0;
                    if(teacherType)
                    {
                        typeId=((Reply) topic.getAskUserReplyList().get(0)).getId();
                        AID=((Reply) topic.getAskUserReplyList().get(0)).getUser().getId();
                    }else{
                        typeId=topic.getId();
                        AID=topic.getUser().getId();
                    }
                    EduolGetUtil.PostRelpy(this, socialType,
                            typeId, reply_ques.getText().toString().trim(), AID,
                            new OkHttpClientManager.ResultCallback<String>() {

                                @Override
                                public void onError(Request request, Exception e) {
                                    reply_rp.setEnabled(true);
                                }
                                @Override
                                public void onResponse(String response) {
                                    if(response!=null&&!response.equals("")){
                                        // Only status 1 counts as success; any other status keeps
                                        // the typed text and leaves the list unchanged.
                                        if(EduolGetUtil.ReJsonStr(response)==1){
                                            //评论提交成功
                                            reply_ques.setText("");
                                            // With a loaded list, the new reply goes on top and
                                            // the adapter refreshes; otherwise a one-item list and
                                            // adapter are created, and a list response arriving
                                            // later would replace both.
                                            if(myadt!=null){
                                                topicList.add(0,iqQuestion.GetTopic(response));
                                                myadt.notifyDataSetChanged();
                                            }else{
                                                topicList=new ArrayList<>();
                                                topicList.add(0,iqQuestion.GetTopic(response));
                                                myadt=new ReplyMoreListAdt(QuestionReplyActivity.this, topicList);
                                                waterdrop_listviewo.setAdapter(myadt);
                                            }
                                        }
                                    }
                                    reply_rp.setEnabled(true);
                                }
                            });
                }
                else{
                    BUG.ShowMessage(this, "不能为空！", 1);
                    reply_rp.setEnabled(true);
                }
                break;
        }
    }

    /**
     * 触摸屏幕隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the keyboard; the event is still passed on, so
        // taps still reach their targets.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    //获取提问详情
    public void LoadviewRelpy() {
        // Uses the same teacherType choice as posting, so the header shows the item being replied
        // to and its id drives the list request.
        if (topic != null) {
            if(!teacherType){
                reply_name.setText(topic.getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getRecordTime()) + "   来自"
                        + topic.getUserAddr());
                reply_context.setText(topic.getTitle());
                GetRelpy(topic.getId());
            }else{
                reply_name.setText(((Reply) topic.getAskUserReplyList().get(0)).getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, ((Reply) topic.getAskUserReplyList().get(0)).getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(((Reply) topic.getAskUserReplyList().get(0)).getRecordTime()) + "   来自"
                        + ((Reply) topic.getAskUserReplyList().get(0)).getUserAddr());
                reply_context.setText(((Reply) topic.getAskUserReplyList().get(0)).getContent());
                GetRelpy(((Reply) topic.getAskUserReplyList().get(0)).getId());
            }
        }
    }
    //获取评论列表
    public void GetRelpy(int id){
        if(topic!=null){
            pMap=new HashMap<>();
            pMap.put("socialType",socialType);
            pMap.put("topicId", id+"");
            // With no network, no request is sent and the list stays empty, with no message.
            if(EduolGetUtil.isNetWorkConnected(this))
                iqQuestion.QuestionMethods(BcdStatic.EduGetReplyList, pMap, resultCallback);
        }
    }

    /**
     * Callback for the reply-list request; errors are ignored. On status 1 the "V" field of the
     * response is parsed into topicList, and a new adapter is set only when parsing gives a
     * non-null list.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {

            if (response != null&&!response.equals("")) {
                if(EduolGetUtil.ReJsonStr(response)==1){
                    topicList=iqQuestion.GetTopicList(EduolGetUtil.ReJsonVstr(response, "V"));
                    if(topicList!=null){
                        myadt=new ReplyMoreListAdt(QuestionReplyActivity.this, topicList);
                        waterdrop_listviewo.setAdapter(myadt);
                    }
                }
            }
        }
    };
}
