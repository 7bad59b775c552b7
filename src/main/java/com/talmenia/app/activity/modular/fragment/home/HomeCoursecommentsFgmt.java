/*
 * Shows a paged list of course comments with a rating summary header, and lets a logged-in user
 * post a comment or like an existing one. Pull-to-refresh (onRefresh), the adapter's load-more
 * listener and a successful post each set isRefresh and indexp before calling
 * ChallengepagerLoading. That method sends one page request, and the single shared resultCallback
 * either replaces or appends adapter data depending on isRefresh at the moment the response
 * arrives. A LoadingHelper over load_view switches between the loading, error and empty states.
 * The first load starts from calledAfterViewInjection, after the views are bound.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.dao.impl.QuestionImpl;
import com.talmenia.app.entity.AppComment;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.feature.course.CourseCommentAdapter;
import com.talmenia.app.feature.data.CommentListRsBean;
import com.talmenia.app.feature.util.JsonUtils;
import com.talmenia.app.feature.widget.StarProgressView;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LoadingHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.eduol_search_lsitview)
public class HomeCoursecommentsFgmt extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 评论Adapter
     */
    private CourseCommentAdapter courseCommentAdapter;
    /**
     * The course chosen by newInstance; when it is null, loading shows the error state and posting
     * is refused, and its id is the course id sent with a new comment.
     */
    Course selCourse;
    /**
     * Its id is sent as ItemsId in every page request, so it must be set before
     * ChallengepagerLoading runs.
     */
    private Item item;
    @ViewById(R.id.load_view)
    View load_view;
    /**
     * 评论头
     */
    private View headerView;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Creates the view-binding subclass rather than this class, and sets selCourse and item as
     * plain fields instead of fragment arguments.
     */
    public HomeCoursecommentsFgmt newInstance(Item item, Course course) {
        HomeCoursecommentsFgmt homeCoursecommentsFgmt = new HomeCoursecommentsFgmt_();
        homeCoursecommentsFgmt.selCourse = course;
        homeCoursecommentsFgmt.item = item;
        return homeCoursecommentsFgmt;
    }

    /**
     * 获取评论Adapter
     *
     * @return Adapter
     */
    private CourseCommentAdapter getAdapter() {
        // Builds the adapter lazily, and only once rvCourseComment has been injected; before that
        // it returns null, which the response callback checks for.
        if (null == courseCommentAdapter && null != rvCourseComment) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCourseComment.setLayoutManager(layoutManager);
            courseCommentAdapter = new CourseCommentAdapter(null);
            // 设置Item加载样式
            courseCommentAdapter.openLoadAnimation(1);
            // 加载动画不只在首次显示时播放
            courseCommentAdapter.isFirstOnly(false);
            rvCourseComment.setAdapter(courseCommentAdapter);
            // Asks for the next page while two rows are still left below, so scrolling rarely
            // reaches a bare end of the list.
            courseCommentAdapter.setPreLoadNumber(2);
            courseCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // Switches to append mode and advances the page, for example from page 1 to
                    // page 2, before fetching.
                    isRefresh = false;
                    indexp++;
                    ChallengepagerLoading();
                }
            });
            courseCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each comment can be liked only once per loaded list, guarded by isZan, and
                    // the count is raised locally before the server call is made.
                    if (view.getId() == R.id.like) {
                        if (!getAdapter().getItem(position).isZan()) {
                            getAdapter().getItem(position).setZan(true);
                            getAdapter().getItem(position).setDiggUp(getAdapter().getData().get(position).getDiggUp() + 1);
                            // The adapter position is offset by one because the rating header
                            // added on refresh occupies row 0.
                            getAdapter().notifyItemChanged(position + 1);
                            giveLike(getAdapter().getItem(position));
                        }
                    }
                }
            });
        }
        return courseCommentAdapter;
    }

    /**
     * Requires a logged-in account, otherwise it shows the login prompt. The like uses the same
     * endpoint as posting, but with course id 0, empty text and the comment id, whereas CommitData
     * sends the course id, the text and 0.
     */
    private void giveLike(CommentListRsBean.VBean.AppCommentsListBean item) {
        if (DemoApplication.getInstance().getAccount() != null) {
            if (item != null) {
                // 点赞接口
                EduolGetUtil.PostCourseComt(getActivity(), 0, "", item.getId(), new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && !response.equals("")) {
                            // A parsed status of 1 means success; any other value, or an error,
                            // gives no feedback.
                            int rs = EduolGetUtil.ReJsonStr(response);
                            if (rs == 1) {
                                Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        } else {
            // The prompt offers login and cancel, and its button clicks go to listener.
            EduolGetUtil.ShowDialog(getActivity(), getActivity().getResources().getString(R.string.person_course), getActivity().getString(R.string.login_btn), getActivity().getString(R.string.cancel), listener);

        }
    }

    /**
     * 1-based page number, reset to 1 on refresh or after a post and incremented on each
     * load-more.
     */
    int indexp = 1;
    @ViewById(R.id.srl_course_comment)
    SwipeRefreshLayout srlCourseComment;
    @ViewById(R.id.rv_course_comment)
    RecyclerView rvCourseComment;
    /**
     * Holds only the page most recently received, not the whole list shown.
     */
    List<CommentListRsBean.VBean.AppCommentsListBean> alllistComments;
    /**
     * 头部分数据
     */
    private TextView tvCommentNumber, tvCommentScore;
    private StarProgressView spvFive, spvFour, spvThree, spvTwo, spvOne;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance and its fields (adapter, page, course) across configuration changes,
        // which is why calledAfterViewInjection reattaches an existing adapter to the new
        // RecyclerView.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads, so the list does not request a next page
        // during the refresh.
        getAdapter().setEnableLoadMore(false);
        indexp = 1;
        isRefresh = true;
        ChallengepagerLoading();
    }

    /**
     * 获取头
     * @return
     */
    private View getHeaderView() {
        // Inflated once and cached, and the header text and star fields are assigned only here, so
        // they must be set up before a refresh response fills them.
        if (null == headerView) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_course_details_comment, null);
            tvCommentNumber = (TextView) headerView.findViewById(R.id.tv_layout_header_course_details_comment_comment_number);
            tvCommentScore = (TextView) headerView.findViewById(R.id.tv_layout_header_course_details_comment_score);
            spvFive = (StarProgressView) headerView.findViewById(R.id.spv_layout_header_course_details_comment_five);
            spvFour = (StarProgressView) headerView.findViewById(R.id.spv_layout_header_course_details_comment_four);
            spvThree = (StarProgressView) headerView.findViewById(R.id.spv_layout_header_course_details_comment_three);
            spvTwo = (StarProgressView) headerView.findViewById(R.id.spv_layout_header_course_details_comment_two);
            spvOne = (StarProgressView) headerView.findViewById(R.id.spv_layout_header_course_details_comment_one);
        }
        return headerView;
    }

    /**
     * Progress dialog for posting, created per post and dismissed in both callbacks of CommitData.
     */
    SpotsDialog spdialog;

    @ViewById(R.id.edu_ccmt_postview)
    View edu_ccmt_postview;
    @ViewById(R.id.edu_ccmt_txt)
    TextView edu_ccmt_txt;
    @ViewById(R.id.edu_ccmt_post)
    TextView edu_ccmt_post;

    @AfterViews
        //投影后调用
    void calledAfterViewInjection() {
        getHeaderView();
        if (null != courseCommentAdapter) {
            rvCourseComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvCourseComment.setAdapter(courseCommentAdapter);
        }
        srlCourseComment.setOnRefreshListener(this);
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // A retry reloads only when the network is connected, otherwise the error state
                // stays.
                if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                    lohelper.ShowLoading();
                    ChallengepagerLoading();
                } else {
                    lohelper.ShowError("");
                }
            }
        });
        // The initial load follows the same rule as a retry.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            lohelper.ShowLoading();
            ChallengepagerLoading();//刷新评论内容
        } else {
            lohelper.ShowError("");
        }
    }


    @Click(R.id.edu_ccmt_post)
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.edu_ccmt_post://评论发布
                if (DemoApplication.getInstance().getAccount() != null) {
                    if (!edu_ccmt_txt.getText().toString().trim().equals("") && selCourse != null) {
                        // The length is measured on the untrimmed text, so "ab   " (5 characters)
                        // passes even though it has only two letters.
                        if (edu_ccmt_txt.getText().toString().length() < 5) {
                            //"不少于5个字"
                            BUG.ShowMessage(getActivity(), "不少于5个字！", 1);
                            return;
                        }
                        // Zero means nothing has been posted yet. For example, a post sent at
                        // 10000 ms and a click at 12500 ms gives 2500, which is under 3000, so it
                        // is refused.
                        if (isTimeOut != 0) {
                            long t2 = System.currentTimeMillis();
                            long it = t2 - isTimeOut;
                            if (it < 3000) {
                                //快速发言
                                BUG.ShowMessage(getActivity(), "禁止快速发言！", 1);
                                return;
                            }
                        }
                        spdialog = new SpotsDialog(getActivity());
                        spdialog.show();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        CommitData();
                        // The timestamp is taken when the request is sent, not when it completes,
                        // so the throttle applies even if the post fails.
                        isTimeOut = System.currentTimeMillis();
                    } else {
                        //不能为空
                        BUG.ShowMessage(getActivity(), "不能为空！", 1);
                    }
                } else {
                    SweetAlertDialog.OnSweetClickListener oc = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    // Without an account only a toast prompt is shown.
                    EduolGetUtil.Toastpop(getActivity(), getActivity().getString(R.string.person_course));
                }
                break;
        }
    }

    /**
     * On status 1 it clears the input and reloads from page 1 as a refresh, so the new comment
     * appears at once; the progress dialog is dismissed on every outcome.
     */
    private void CommitData() {
        EduolGetUtil.PostCourseComt(getActivity(), selCourse.getId(), edu_ccmt_txt.getText().toString(), 0, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                spdialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                if (response != null && !response.equals("")) {
                    int rs = EduolGetUtil.ReJsonStr(response);
                    if (rs == 1) {

                        listComments = null;
                        listComments = new ArrayList<>();
                        indexp = 1;
                        isRefresh = true;
                        edu_ccmt_txt.setText("");
                        ChallengepagerLoading();
                    }
                }
                spdialog.dismiss();
            }

        });
    }

    /**
     * 评论数据集合
     */
    List<AppComment> listComments = new ArrayList<>();

    /**
     * Shared by every page request, so its replace-or-append choice depends on isRefresh when the
     * response arrives.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // On error, an append also ends load-more so the footer spinner stops.
            lohelper.ShowError("");
            if (srlCourseComment != null) {
                srlCourseComment.setRefreshing(false);
            }
            if (!isRefresh) {
                getAdapter().loadMoreEnd();
            }
        }

        @Override
        public void onResponse(String response) {
            if (srlCourseComment != null) {
                srlCourseComment.setRefreshing(false);
            }
            if (response != null && !response.equals("")) {
                CommentListRsBean listmobj = JsonUtils.deserialize(response, CommentListRsBean.class);
                // An unparsable body is treated as having no comments.
                if (null == listmobj) {
                    lohelper.ShowEmptyData("暂无评论！说两句吧！");
                    return;
                }
                alllistComments = null;
                if ("1".equals(listmobj.getS())) {
                    alllistComments = listmobj.getV().getAppCommentsList();


                    // An empty first page shows the empty state and returns before the adapter or
                    // header is touched.
                    if (isRefresh && alllistComments.size() == 0) {
                        lohelper.ShowEmptyData("暂无评论！说两句吧！");
                        return;
                    }
                    // The adapter is null once the views are gone.
                    if (null == getAdapter()) {
                        return;
                    }
                    // A refresh replaces all rows. An append adds the page and marks load-more
                    // complete, and an empty page ends load-more so no further pages are
                    // requested.
                    if (isRefresh) {//刷新
                        getAdapter().setNewData(alllistComments);
                    } else {
                        if (alllistComments.size() > 0) {
                            getAdapter().addData(alllistComments);
                            getAdapter().loadMoreComplete();
                        } else {
                            getAdapter().loadMoreEnd();
                        }
                    }

                    try {
                        // The header is removed and re-added on each refresh so at most one
                        // exists, and it is added only when there are comments.
                        if (getAdapter().getHeaderViewsCount() > 0 && isRefresh) {
                            getAdapter().removeAllHeaderView();
                        }
                        if (isRefresh && alllistComments.size() > 0) {
                            getAdapter().addHeaderView(getHeaderView());
                            tvCommentScore.setText(listmobj.getV().getScort());
                            tvCommentNumber.setText("有" + listmobj.getV().getTotal() + "人评价");
                            int totalCount = listmobj.getV().getTotal();
                            // Entry 4 feeds the five-star bar down to entry 0 for one star, each
                            // as a count out of the total, for example 3 of 10. With fewer than 5
                            // entries the bars keep their old values, and a non-numeric count is
                            // caught below.
                            if (listmobj.getV().getNumber().size() >= 5) {
                                spvFive.setNumberAndCount(Integer.parseInt(listmobj.getV().getNumber().get(4).getNumber()), totalCount);
                                spvFour.setNumberAndCount(Integer.parseInt(listmobj.getV().getNumber().get(3).getNumber()), totalCount);
                                spvThree.setNumberAndCount(Integer.parseInt(listmobj.getV().getNumber().get(2).getNumber()), totalCount);
                                spvTwo.setNumberAndCount(Integer.parseInt(listmobj.getV().getNumber().get(1).getNumber()), totalCount);
                                spvOne.setNumberAndCount(Integer.parseInt(listmobj.getV().getNumber().get(0).getNumber()), totalCount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (listmobj.getS().equals("2000") && null == alllistComments) {
                    lohelper.ShowEmptyData("暂无评论！说两句吧！");
                    getAdapter().loadMoreEnd();
                }
                // Early returns above skip this, leaving the empty state visible.
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowEmptyData("暂无评论！说两句吧！");
            }

        }
    };
    Map<String, String> pMap = null;
    IQuestion icimpl = new QuestionImpl();
    /**
     * True replaces the list with page 1, false appends the next page.
     */
    private boolean isRefresh = true;//是否是刷新

    /**
     * 获取数据
     * 第一页暂无数据布局
     */
    public void ChallengepagerLoading() {


        // A page request carries the page index, the item id and state "true", and it is sent only
        // when a course is selected.
        if (selCourse != null) {
            pMap = new HashMap<String, String>();
            pMap.put("pageIndex", "" + indexp);
            pMap.put("ItemsId", "" + item.getId());
            pMap.put("state", "true");
            icimpl.QuestionMethods(BcdStatic.EduCComtList, pMap, resultCallback);
        } else {
            lohelper.ShowError("");
        }
    }

    //再次点击不会重复发送评论
    long isTimeOut;





    /**
     * 状态组件
     */
    LoadingHelper lohelper;

    /**
     * Handles the login prompt buttons: popgg_btn_No opens the login screen, and the other two ids
     * only dismiss the dialog.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    getActivity().startActivity(new Intent(getActivity(), LoginAct_.class));
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
            }

        }
    };

    @AfterInject
    void calledAfterInjection() {
    }

    /*统计*/
    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are keyed by the runtime class name, which for instances created by
        // newInstance or the builder is that of HomeCoursecommentsFgmt_.
        JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getActivity(), this.getClass().getCanonicalName());
    }

    @UiThread
    void uiThread() {

    }

    /**
     * Public entry point that reloads from page 1 exactly as a pull-to-refresh does.
     */
    public void refresh() {
        onRefresh();
    }

}
