/*
 * Shows the comments on one topic in a paged list with pull-to-refresh, and lets a logged-in user
 * post a new comment. The topic id arrives as an intent extra. The generated subclass binds the
 * views and then calls init, which sets up the window, loading helper and listeners and fetches
 * page 1. getDiscussList either replaces the list (refresh) or appends a page (load more)
 * depending on isRefresh. Posting, a delete event from the bus and a pull-to-refresh each reset to
 * page 1 and increment refreshSeq first, so replies to older requests are ignored.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.community.CommentListAdapter;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.community.Discuss;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.communityResponse.DiscussListResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.community_comment_list)
public class CCommentListAct extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.rv_course_comment)
    RecyclerView rvCourseComment;

    @ViewById(R.id.comment_List_num)
    TextView comment_num;

    @ViewById(R.id.srl_course_comment)
    SwipeRefreshLayout srl_course_comment;

    @ViewById(R.id.edu_ccmt_txt)
    EditText edu_ccmt_txt;

    @ViewById(R.id.load_view)
     View load_view;

    /**
     * One-based page number sent as "current"; it is reset to 1 on every refresh and incremented
     * by the load-more listener.
     */
    private int current = 1;
    /**
     * Time in milliseconds of the last accepted post tap; 0 means no post yet, which the
     * three-second check lets through.
     */
    private long isTimeOut = 0;
    /**
     * True when the next reply should replace the list, false when it should append a page;
     * getDiscussList copies it at request time.
     */
    private boolean isRefresh = true;
    /**
     * Generation counter for list requests; each reset increments it, and a callback whose
     * captured value differs returns without touching the UI.
     */
    private int refreshSeq = 0;
    private UserInfor userinfor;
    /**
     * Filled by CCommentListAct_.injectExtras_ from the "TopicId" extra and sent as topicId by
     * both requests; it stays null if the extra is absent.
     */
    @Extra("TopicId")
    String TopicId;
    private CommentListAdapter courseCommentAdapter;
    private LoadingHelper lohelper;
    private SpotsDialog spdialog;

    /**
     * Runs from the generated onViewChanged after setContentView, so the view fields are already
     * bound here.
     */
    @AfterViews
    void init(){
        initView();
        initData();
    }

    @Click({R.id.comment_list_close,R.id.edu_ccmt_post})
    void Clicked(View view){
        switch(view.getId()){
            case R.id.comment_list_close:finish();break;
            // A post goes out only when a user is logged in, the trimmed text is non-empty and
            // three seconds have passed since the last accepted tap.
            case R.id.edu_ccmt_post:{
                if(DemoApplication.getInstance().getUserInfo()!=null)
                {
                    if(edu_ccmt_txt.getText().toString().trim().equals(""))
                    {
                        BUG.ShowMessage(CCommentListAct.this, "不能为空！", 1);;
                    }else{
                        // Example: last post at 10000 ms and a tap at 11500 gives 1500 < 3000, so
                        // it is rejected; a tap at 13000 passes. isTimeOut is set once the request
                        // is enqueued, so a failed post also starts the wait.
                        if(isTimeOut!=0&&System.currentTimeMillis()-isTimeOut<3000){
                            BUG.ShowMessage(CCommentListAct.this, "禁止快速发言！", 1);
                            return;
                        }
                        // CommitData's callback dismisses this dialog on both success and failure.
                        spdialog = new SpotsDialog(CCommentListAct.this,"评论中");
                        spdialog.show();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()){
                            //强制关闭软键盘
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The text is read here and cleared only after a successful reply, so a
                        // failed post keeps what the user typed.
                        CommitData();
                        isTimeOut = System.currentTimeMillis() ;
                    }
                }else{
                    SweetAlertDialog.OnSweetClickListener onYes = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    };
                    // Reached when getUserInfo() is null; CommitData reads user fields, so it must
                    // not run in this case.
                    EduolGetUtil.Toastpop(CCommentListAct.this, "登录才能发布评价");
                }
            } break;
        }
    }

    @Override
    public void finish(){
        super.finish();
        // Applied after super.finish() so the exit uses these animations; the back key also goes
        // through finish().
        overridePendingTransition(R.anim.buttom_out, R.anim.buttom_in);
    }

    @Override
    public void onRefresh() {
        // Keeps the adapter from requesting a further page while page 1 is being fetched again.
        getAdapter().setEnableLoadMore(false);
        current = 1;
        isRefresh = true;
        refreshSeq++;
        getDiscussList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here so the custom finish() animation is used instead of the
        // default.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread; the subscription is registered in initView and removed in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg){
        if(msg.getEventType()!=null)
            if(BcdStatic.COMMUNITY_COMMENT_DELETE.equals(msg.getEventType())){
                current = 1;
                isRefresh = true;
                refreshSeq++;
                // Dropping the adapter makes getAdapter() build a fresh one and attach it to the
                // RecyclerView when the reply arrives.
                courseCommentAdapter=null;
                getDiscussList();
            }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initView(){
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full width and is only as tall as its content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//横向全屏
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        lohelper = new LoadingHelper(CCommentListAct.this,load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // 如果有网络
                if (EduolGetUtil.isNetWorkConnected(DemoApplication.getContext())) {
                    lohelper.ShowLoading();
                    getDiscussList();
                } else  lohelper.ShowError("");
            }
        });
        srl_course_comment.setOnRefreshListener(this);
    }

    private void initData(){
        lohelper.ShowLoading();
        getDiscussList();
    }

    private void getDiscussList(){
        Gson gson = new Gson();
        HashMap<String, String> user_info = new HashMap<>();
        user_info.put("current",current+"");
        user_info.put("size","10");
        user_info.put("topicId",TopicId);
        String dumps=gson.toJson(user_info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dumps);
        // The sequence number and mode are captured now, because the fields may change before the
        // callback runs.
        final int seq = refreshSeq;
        final boolean refresh = isRefresh;
        DemoApplication.getGsonApiService().getDiscussList(body).enqueue(new Callback<DiscussListResponse>() {
            @Override
            public void onResponse(Call<DiscussListResponse> call, Response<DiscussListResponse> response) {
                // A reply to a request made before the latest refresh is dropped.
                if (seq != refreshSeq) {
                    return;
                }
                if (srl_course_comment != null)
                    srl_course_comment.setRefreshing(false);
                if(response.body()!=null){
                    DiscussListResponse listResponse=response.body();
                    if(listResponse.status==200){
                        Discuss d = listResponse.data;
                        if(d!=null){
                            List<Discuss.RecordsBean> lr = d.getRecords();
                            // && binds tighter than ||, so this reads (non-empty list) or (load
                            // more). An empty refresh shows the empty-state text, while an empty
                            // load-more page reaches loadMoreEnd below.
                            if(lr!=null&&lr.size()>=1||!refresh)
                            {
                                // getAdapter() returns null only while the RecyclerView is
                                // unbound; in that case the data is dropped but loading is still
                                // hidden.
                                if (getAdapter() != null){
                                    if (refresh) {
                                        getAdapter().setNewData(lr);
                                    } else if (lr != null && lr.size()> 0) {
                                        getAdapter().addData(lr);
                                        getAdapter().loadMoreComplete();
                                    } else {
                                        getAdapter().loadMoreEnd();
                                    }
                                    // The count comes from the server's total, not from the number
                                    // of rows loaded.
                                    comment_num.setText("共"+d.getTotal()+"条评论");
                                }
                                lohelper.HideLoading(View.GONE);
                            }
                            else  lohelper.ShowEmptyData("暂无评论！说两句吧！");
                        }else  lohelper.ShowEmptyData("暂无评论！说两句吧！");
                    }else  lohelper.ShowEmptyData("暂无评论！说两句吧！");
                }
            }

            @Override
            public void onFailure(Call<DiscussListResponse> call, Throwable t) {
                if (seq != refreshSeq) {
                    return;
                }
                // Any network failure shows the empty state, even when earlier pages are already
                // listed.
                lohelper.ShowEmptyData("暂无评论！说两句吧！");
                if (srl_course_comment != null)
                    srl_course_comment.setRefreshing(false);
                // Ending load-more on failure stops the adapter from requesting the same page
                // again.
                if (!refresh){
                    getAdapter().loadMoreEnd();
                }
            }
        });
    }

    /**
     * 初始化adapter
     */
    private CommentListAdapter getAdapter() {
        // The adapter is built once and reused until a caller sets the field to null, which causes
        // a rebuild on the next call.
        if (courseCommentAdapter == null && rvCourseComment != null) {

            LinearLayoutManager ms = new LinearLayoutManager(CCommentListAct.this, RecyclerView.VERTICAL, false);
            rvCourseComment.setLayoutManager(ms);

            courseCommentAdapter = new CommentListAdapter(null, this);
            courseCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            courseCommentAdapter.isFirstOnly(false);
            rvCourseComment.setAdapter(courseCommentAdapter);
            // 预加载2条
            courseCommentAdapter.setPreLoadNumber(2);
            courseCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: after page 1 is shown, scrolling to within two rows of the end sets
                    // current to 2 and appends that page when it arrives.
                    isRefresh = false;
                    current++;
                    getDiscussList();
                }
            });

            courseCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    view.getId();
                }
            });
        }
        return courseCommentAdapter;
    }


    /**
     * Precondition: getUserInfo() is non-null, which Clicked checks before calling this. The
     * topic, user id, nickname and picture go with the trimmed text.
     */
    private void CommitData(){
        userinfor = DemoApplication.getInstance().getUserInfo();
        Gson gson = new Gson();
        HashMap<String, Object> par = new HashMap<>();
        par.put("content",edu_ccmt_txt.getText().toString().trim());
        par.put("nickName",userinfor.getNickName());
        par.put("pictureUrl",userinfor.getPictureUrl());
        par.put("topicId",TopicId);
        par.put("userId",userinfor.getId());
        String dumps=gson.toJson(par);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dumps);
        DemoApplication.getGsonApiService().saveDiscuss(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any non-null body shows the server's message, then clears the input and reloads
                // page 1 into a new adapter.
                if(response.body()!=null){
                    BUG.showToast(response.body().message);
                    edu_ccmt_txt.setText("");
                    current = 1;
                    isRefresh = true;
                    refreshSeq++;
                    courseCommentAdapter=null;
                    getDiscussList();
                }
                // Dismissed whether or not the body was null, so the progress dialog never stays
                // up after a reply.
                spdialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                BUG.showToast("服务器异常，发布失败");
                spdialog.dismiss();
            }
        });
    }
}
