/*
 * Shows a vertical list of videos for the product id passed in the starting intent. onCreate binds
 * the views. initView builds the loading helper, an empty list and the layout manager, and
 * initData reads the id and calls LiveList. LiveList queries the API asynchronously and keeps only
 * entries whose state is 1 to 4. It then either attaches a new adapter over that list or has the
 * loading helper show an empty or error state.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.XRSMyVideoLiveListAdapter;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.index.VideoByProductId;
import com.talmenia.net.response.indexResponse.VideoByProductIdResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCourseLiveAct extends Activity {
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.act_recycle_super_video_recycleview)
    RecyclerView superRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private LoadingHelper lohelper;
    private List<VideoByProductId> videoByProductIds;
    private XRSMyVideoLiveListAdapter mAdapter;

    /**
     * The "-1" default is replaced in initData by the intent extra, which is null when the extra
     * is absent.
     */
    private String productId = "-1";

    /**
     * Only the back control is handled, and it closes the screen.
     */
    @OnClick({R.id.main_top_back}) public void OnClicks(View v) {
        int vId = v.getId();
        if (vId == R.id.main_top_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrs_my_course_live);
        // Binding must happen before initView, which hands load_view and superRecyclerView to
        // other objects.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        lohelper = new LoadingHelper(this, load_view);
        videoByProductIds = new ArrayList<VideoByProductId>();

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void initData() {
        productId = getIntent().getStringExtra("productId");
        main_top_title.setText("视频列表");
        LiveList();
    }

    public void LiveList() {
        // The loading state is shown before the network check, so the offline branch and both
        // callbacks each replace it with a result.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            DemoApplication.getGsonApiService().getMyVideoByProductId(productId).enqueue(new Callback<VideoByProductIdResponse>() {
                @Override
                public void onResponse(Call<VideoByProductIdResponse> call, Response<VideoByProductIdResponse> response) {
                    VideoByProductIdResponse mData = response.body();
                    if (mData != null && mData.data != null) {
                        // The list is cleared before refilling, so calling LiveList again does not
                        // append copies of earlier entries.
                        if (videoByProductIds.size() > 0) videoByProductIds.clear();
                        for (VideoByProductId model : mData.data) {
                            String state = model.getState();
                            // Entries with any other state, including null, are skipped. For
                            // example, states 1, 5 and 3 keep the first and third entries.
                            if ("1".equals(state) || "2".equals(state) || "3".equals(state) || "4".equals(state))
                                videoByProductIds.add(model);
                        }
                        if (videoByProductIds.size() > 0) {
                            // Each successful load creates a fresh adapter over the shared
                            // videoByProductIds list instead of notifying an existing one.
                            mAdapter = new XRSMyVideoLiveListAdapter(MyCourseLiveAct.this, videoByProductIds);
                            superRecyclerView.setAdapter(mAdapter);
                            lohelper.HideLoading(View.GONE);
                        } else {
                            // Reached when the body had data but no entry passed the state filter.
                            lohelper.ShowEmptyData("暂无视频数据");
                        }
                    } else {
                        // A null body, as Retrofit returns for a non-2xx response, or a body
                        // without data gives the same empty message.
                        lohelper.ShowEmptyData("暂无视频数据");
                    }
                }

                @Override
                public void onFailure(Call<VideoByProductIdResponse> call, Throwable t) {
                    // Network or parsing failures show the error state with an empty message, the
                    // same as the offline branch below.
                    lohelper.ShowError("");
                }
            });
        } else {
            lohelper.ShowError("");
        }
    }
}
