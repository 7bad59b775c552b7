/*
 * Shows a paged feed of community posts in a pull-to-refresh list, with a button that opens the
 * post editor and a share popup driven by bus events. A refresh resets the page counter to 1 and
 * replaces the adapter data, while the adapter's load-more callback advances the counter and
 * appends; both paths go through getCommunityList, which sends the page number and a fixed page
 * size of 10 as JSON. Each request records the refresh sequence number and the refresh flag when
 * it is sent, so a response is dropped once a newer refresh has started or the view is gone. Bus
 * registration happens in initView and ends in onDestroy, and a successful-post event triggers a
 * refresh.
 */
package com.talmenia.app.activity.modular.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.SharePop;
import com.talmenia.app.activity.modular.activity.community.CCommentPostAct;
import com.talmenia.app.activity.modular.adapter.community.CommunityAutoRefreshAdapter;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.community.CommunityPage;
import com.talmenia.net.response.communityResponse.CommunityPageListResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社区：动态列表（分页），发布动态，分享
 */
public class CommunityFgmt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to null in onDestroyView; the request callbacks and the event handler test it to tell
     * whether the view still exists.
     */
    private SwipeRefreshLayout community_refresh;
    private RecyclerView community_list;
    private LoadingHelper lohelper;
    private CommunityAutoRefreshAdapter adapter;
    private SharePop share;
    /**
     * Page number of the next request: reset to 1 by onRefresh and incremented before each
     * load-more request.
     */
    private int current = 1;
    /**
     * Whether the next request replaces the list (true) or appends to it (false); getCommunityList
     * copies it into the callback when sending.
     */
    private boolean isRefresh = true;
    /**
     * Incremented by every onRefresh; a callback whose recorded value differs belongs to an older
     * refresh and is ignored. For example, a load-more for page 3 sent while this is 2 is dropped
     * if a pull-to-refresh raises it to 3 before the answer arrives.
     */
    private int refreshSeq = 0;

    public static CommunityFgmt newInstance() {
        return new CommunityFgmt();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before the first onRefresh below, because onRefresh calls into the
        // adapter that initView creates.
        View view = inflater.inflate(R.layout.community_fgmt, container, false);
        community_refresh = (SwipeRefreshLayout) view.findViewById(R.id.community_refresh);
        community_list = (RecyclerView) view.findViewById(R.id.community_list);
        // The helper drives the load_view overlay between loading, empty and error states; its
        // retry reloads page 1.
        lohelper = new LoadingHelper(getActivity(), view.findViewById(R.id.load_view));
        view.findViewById(R.id.community_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布动态
                if (DemoApplication.getInstance().getUserInfo() != null) {
                    startActivity(new Intent(getActivity(), CCommentPostAct.class));
                } else {
                    EduolGetUtil.Toastpop(getActivity(), "登录才能发布动态");
                }
            }
        });
        initView();
        // The loading overlay covers the first request; the response either hides it or switches
        // it to the empty or error state.
        lohelper.ShowLoading();
        onRefresh();
        return view;
    }

    private void initView() {
        // initView runs with every new view while the registration lasts until onDestroy, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        share = new SharePop(getActivity());
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.ShowLoading();
                onRefresh();
            }
        });
        community_refresh.setOnRefreshListener(this);
        community_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts without data; the first successful refresh supplies the rows through
        // setNewData.
        adapter = new CommunityAutoRefreshAdapter(getActivity(), null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(false);
        community_list.setAdapter(adapter);
        // Load-more is requested once the list scrolls to within 2 items of its end.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Counter and flag change before the request, so after page 1 has loaded the next
                // call sends current=2 and appends.
                isRefresh = false;
                current++;
                getCommunityList();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off first, so a scroll to the end cannot start a page request
        // while page 1 is loading.
        adapter.setEnableLoadMore(false);
        current = 1;
        isRefresh = true;
        // The new sequence number makes any request still in flight stale, whether it was a
        // refresh or a load-more.
        refreshSeq++;
        getCommunityList();
    }

    /**
     * 分页获取动态 {"current":"1","size":"10"}
     */
    private void getCommunityList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("current", current + "");
        params.put("size", "10");
        // Both values are copied now, because onRefresh or the load-more callback may change the
        // fields before this request answers.
        final int seq = refreshSeq;
        final boolean refresh = isRefresh;
        // Gson turns the map into the JSON body, with both values sent as strings.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        DemoApplication.getGsonApiService().getCommunityPageList(body).enqueue(new Callback<CommunityPageListResponse>() {
            @Override
            public void onResponse(Call<CommunityPageListResponse> call, Response<CommunityPageListResponse> response) {
                // 视图已销毁或请求已过期
                if (community_refresh == null || seq != refreshSeq) {
                    return;
                }
                // The spinner stops for every current response, successful or not.
                community_refresh.setRefreshing(false);
                // Success needs a body, status 200 and non-null data; anything else counts as an
                // error for a refresh and as the end of the list for a load-more.
                if (response.body() != null && response.body().status == 200 && response.body().data != null) {
                    List<CommunityPage.RecordsBean> records = response.body().data.getRecords();
                    if (refresh) {
                        // A refresh that returns no records shows the empty state instead of
                        // calling setNewData.
                        if (records != null && !records.isEmpty()) {
                            adapter.setNewData(records);
                            lohelper.HideLoading(View.GONE);
                        } else {
                            lohelper.ShowEmptyData("暂无动态");
                        }
                    } else if (records != null && !records.isEmpty()) {
                        // loadMoreComplete lets the adapter request the following page later; an
                        // empty page instead calls loadMoreEnd, which ends the paging.
                        adapter.addData(records);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else if (refresh) {
                    lohelper.ShowError("");
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<CommunityPageListResponse> call, Throwable t) {
                // Same staleness check as in onResponse, so a failed old request cannot overwrite
                // the current state.
                if (community_refresh == null || seq != refreshSeq) {
                    return;
                }
                community_refresh.setRefreshing(false);
                // A failed refresh shows the error overlay with its retry; a failed load-more ends
                // the paging.
                if (refresh) {
                    lohelper.ShowError("");
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Delivered on the main thread because the handler touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The subscription outlives the view, so events that arrive after onDestroyView are
        // ignored here.
        if (event.getEventType() == null || community_refresh == null) {
            return;
        }
        if (BcdStatic.COMMUNITY_COMMENT_POST.equals(event.getEventType())) {
            //发布成功后刷新
            onRefresh();
        } else if (BcdStatic.COMMUNITY_SHARE.equals(event.getEventType())) {
            // The share popup is anchored to the list and gets the share title and content
            // strings; the other two arguments are null.
            share.showAsDropDown(community_list, getString(R.string.index_share_title), null,
                    getString(R.string.index_share_content), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; callbacks and events use them as the signal that the
        // view is gone.
        community_refresh = null;
        community_list = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView matches a registration that
        // survives recreated views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
