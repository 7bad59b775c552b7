/*
 * Coin screen for the signed-in user: shows the balance and two lists fetched from
 * getCoinsDetailsList, type "1" and type "2". CurrencyLoading fetches type "1" at start into
 * mylistview. Xkbdailt fetches type "2" into the pull-to-refresh list when the details tab is
 * opened or a load-more pull happens. The two tab buttons only switch which list is visible and
 * the highlight. Both loaders drive the one shared LoadingHelper, so its state reflects whichever
 * request answered last.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.challenge.CurrencyListAdt;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.AppMoneyLogs;
import com.talmenia.app.entity.AppMoneySource;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.listview.PullToRefreshLayout;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.net.model.personal.CoinsDetails;
import com.talmenia.net.response.personalResponse.CoinsDetailsListRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学习币列表
 *
 */
@EActivity(R.layout.xrs_eduol_currencyxkb)
public class PersonalGetXkbAct extends Activity {

    @ViewById(R.id.currency_back) View currency_back;
    @ViewById(R.id.currency_xkbnum) TextView currency_xkbnum;

    @ViewById(R.id.currency_xkbtask) LinearLayout currency_xkbtask;
    @ViewById(R.id.currency_xkbdetail) LinearLayout currency_xkbdetail;

    /**
     * Shows the type "1" list from CurrencyLoading.
     */
    @ViewById(R.id.mylistview) ListView mylistview;
    CurrencyListAdt currency_adt;

    List<AppMoneySource> listMoneySources;
    Map<String, String> pMap = null;
    IProblem iproblem = new ProblemImpl();
    int pageIndex = 1;
    List<AppMoneyLogs> appMoneyLogs = new ArrayList<AppMoneyLogs>();


    @ColorRes(R.color.eduol_forget_txt) public int edutxtcl;
    @ColorRes(R.color.white) public int whitetxtcl;


    /**
     * The pull layout wraps waterdrop_mylistview_o, which shows the type "2" list; include_pull is
     * the container the tabs show or hide.
     */
    @ViewById(R.id.waterdrop_refresh_view_o) PullToRefreshLayout refresh_view;
    @ViewById(R.id.waterdrop_mylistview_o) MyListView waterdrop_mylistview_o;
    @ViewById(R.id.include_pull_xk) View include_pull;


    @ViewById(R.id.xrs_xrb_zc) TextView xrs_xrb_zc;
    @ViewById(R.id.xrs_xrb_zc_index) TextView xrs_xrb_zc_index;
    @ViewById(R.id.xrs_xrb_sr) TextView xrs_xrb_sr;
    @ViewById(R.id.xrs_xrb_sr_index) TextView xrs_xrb_sr_index;


    /**
     * Looked up by hand in init rather than injected; findViewById gives null if the layout lacks
     * them.
     */
    LinearLayout challenge_mgroup_cxt;
    ViewPager challenge_viewPager;

    @Extra("chaCourse")
    Course allCourse;
    @ViewById(R.id.xrs_correctRate) TextView xrs_correctRate;
    @ViewById(R.id.main_top_title)TextView main_top_title;

    User usercurrent;

    /**
     * Shared by both loaders and both tabs; its retry always reruns CurrencyLoading.
     */
    LoadingHelper lohelper;
    String actionkey;

    @ViewById(R.id.head_view)RelativeLayout head_view;



    private PopGg popGg;
    /**
     * coinsDetailssr holds the type "1" list loaded by CurrencyLoading, shown through mylistview.
     * coinsDetailszc holds the type "2" list loaded by Xkbdailt, shown through waterdrop_mylistview_o.
     */
    private List<CoinsDetails> coinsDetailssr;
    /**
     * Each list is replaced, not appended, on every successful response.
     */
    private List<CoinsDetails> coinsDetailszc;

    @AfterViews
    void init() {

        usercurrent = DemoApplication.getInstance().getAccount();
        challenge_viewPager = (ViewPager) findViewById(R.id.challenge_viewPager);
        challenge_mgroup_cxt = (LinearLayout) findViewById(R.id.challenge_mgroup_cxt);

        // Must exist before CurrencyLoading at the end of init, which calls ShowLoading on it.
        lohelper = new LoadingHelper(PersonalGetXkbAct.this, findViewById(R.id.load_view));

        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                CurrencyLoading();
            }
        });

        if (usercurrent != null) {
            // Appending "" turns the number into text, so setText treats it as characters and not
            // as a string resource id.
            currency_xkbnum.setText(usercurrent.getXkwMoney() + "");
        }

        waterdrop_mylistview_o.setDividerHeight(0);
        mylistview.setDividerHeight(0);
        head_view.setVisibility(View.GONE);

        // Both pull callbacks end the pull animation after a fixed 1000 ms delay via a Handler on
        // the thread running init, whether or not a request has finished.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //刷新
                    	refresh_view.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }
            // Load more refetches the same type "2" list and replaces it; no page number reaches
            // the request.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载
                Xkbdailt();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        popGg = new PopGg(PersonalGetXkbAct.this, 2);
        // Starts the type "1" fetch and marks the task tab selected, matching the initially
        // visible mylistview.
        CurrencyLoading();
        currency_xkbtask.setSelected(true);
        main_top_title.setText("学习币");
        xrs_correctRate.setText(DemoApplication.getInstance().getUserInfo().getCoins());
    }

    @Click({
            R.id.currency_back,
            R.id.currency_xkbtask,
            R.id.currency_xkbdetail,
            R.id.title_top,
            R.id.main_top_back,
            R.id.currency_gdxza
    })

    void clicked(View v) {

        switch (v.getId()) {
            case R.id.currency_back:
                finish();
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.currency_xkbtask://学习币任务

                // Task tab: swaps the tab colours and indicators and hides the pull list. It shows
                // whatever CurrencyLoading already stored and starts no new request.
                xrs_xrb_zc.setTextColor(getResources().getColor(R.color.edu_prj_txt));
                xrs_xrb_zc_index.setVisibility(View.INVISIBLE);

                xrs_xrb_sr.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                xrs_xrb_sr_index.setVisibility(View.VISIBLE);
                include_pull.setVisibility(View.GONE);
                mylistview.setVisibility(View.VISIBLE);
                // With a null or empty list, mylistview is hidden and the helper shows the empty
                // message instead.
                if (coinsDetailssr != null && coinsDetailssr.size() > 0) {
                    lohelper.HideLoading(View.GONE);
                } else {
                    mylistview.setVisibility(View.GONE);
                    lohelper.ShowEmptyData("暂无数据！");

                }
                break;
            case R.id.currency_xkbdetail:
                // Clears any state left from the other tab before deciding whether to load.
                lohelper.HideLoading(View.INVISIBLE);
                // appMoneyLogs is never filled in this class, so this check always passes and
                // every tap on the details tab refetches the type "2" list.
                if (appMoneyLogs.size() == 0) {
                    lohelper.ShowLoading();
                    Xkbdailt();
                }
                xrs_xrb_sr.setTextColor(getResources().getColor(R.color.edu_prj_txt));
                xrs_xrb_sr_index.setVisibility(View.INVISIBLE);
                xrs_xrb_zc.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                xrs_xrb_zc_index.setVisibility(View.VISIBLE);
                include_pull.setVisibility(View.VISIBLE);
                mylistview.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

    public void Xkbdailt() {
        pMap = new HashMap<String, String>();
        pMap.put("pageIndex", pageIndex + "");
        if (EduolGetUtil.isNetWorkConnected(PersonalGetXkbAct.this)) {
            // Type "2" with the current user's id; Retrofit runs the callback on the main thread,
            // so views can be touched in it.
            Call<CoinsDetailsListRsp> call = DemoApplication.getGsonApiService().getCoinsDetailsList("2", DemoApplication.getInstance().getUserInfo().getId());
            call.enqueue(new Callback<CoinsDetailsListRsp>() {
                @Override
                public void onResponse(Call<CoinsDetailsListRsp> call, Response<CoinsDetailsListRsp> response) {
                    CoinsDetailsListRsp coinsDetailsListRspsr = response.body();
                    if (coinsDetailsListRspsr != null && coinsDetailsListRspsr.status == 200) {
                        // Empties the old list, which the previous adapter still holds, before
                        // pointing the field at the new response data.
                        if(coinsDetailszc !=null){
                            coinsDetailszc.clear();
                        }
                        coinsDetailszc = coinsDetailsListRspsr.data;
                        // A non-empty list gets a fresh adapter and hides the helper. For example,
                        // 3 entries give 3 rows. A null or empty list shows the empty message.
                        if (coinsDetailszc != null && coinsDetailszc.size() > 0) {
                            CurrencyListAdt adt = new CurrencyListAdt(PersonalGetXkbAct.this, coinsDetailszc);
                            waterdrop_mylistview_o.setAdapter(adt);
                            lohelper.HideLoading(View.GONE);
                        } else {
                            lohelper.ShowEmptyData("暂无数据！");
                        }
                    } else {
                        lohelper.ShowEmptyData("暂无数据！");
                    }
                }

                @Override
                public void onFailure(Call<CoinsDetailsListRsp> call, Throwable t) {
                    // A network failure here shows the empty state, whereas CurrencyLoading shows
                    // the error state.
                    lohelper.ShowEmptyData("");
                }
            });

        } else {
            // Offline, the error state appears; its retry reloads only the type "1" list.
            lohelper.ShowError("");
        }

    }

    public void CurrencyLoading() {

        actionkey = BcdStatic.EduGetAllBy;

        // The spinner shows before the connectivity check, so the offline branch replaces it with
        // the error view.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(PersonalGetXkbAct.this)) {
            // Same request as Xkbdailt but with type "1"; the result feeds mylistview.
            Call<CoinsDetailsListRsp> call = DemoApplication.getGsonApiService().getCoinsDetailsList("1", DemoApplication.getInstance().getUserInfo().getId());
            call.enqueue(new Callback<CoinsDetailsListRsp>() {
                @Override
                public void onResponse(Call<CoinsDetailsListRsp> call, Response<CoinsDetailsListRsp> response) {
                    CoinsDetailsListRsp coinsDetailsListRspsr = response.body();
                    if (coinsDetailsListRspsr != null && coinsDetailsListRspsr.status == 200) {
                        // Same replace-then-rebind steps as Xkbdailt, on the type "1" list.
                        if(coinsDetailssr !=null){
                            coinsDetailssr.clear();
                        }
                        coinsDetailssr = coinsDetailsListRspsr.data;
                        if (coinsDetailssr != null && coinsDetailssr.size() > 0) {
                            CurrencyListAdt adt = new CurrencyListAdt(PersonalGetXkbAct.this, coinsDetailssr);
                            mylistview.setAdapter(adt);
                            lohelper.HideLoading(View.GONE);
                        } else {
                            lohelper.ShowEmptyData("暂无数据！");
                        }
                    } else {
                        lohelper.ShowEmptyData("暂无数据！");
                    }
                }

                @Override
                public void onFailure(Call<CoinsDetailsListRsp> call, Throwable t) {
                    // Failure shows the error view, and its retry button calls CurrencyLoading
                    // again.
                    lohelper.ShowError("");
                }
            });

        } else {
            lohelper.ShowError("");
        }

    }

}
