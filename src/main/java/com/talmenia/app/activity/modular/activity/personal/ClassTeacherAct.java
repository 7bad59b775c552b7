/*
 * Screen listing the current user's class teachers. onCreate binds the views, wraps the loading
 * panel in a LoadingHelper, sets the title and requests the teacher list for the logged-in user's
 * id. The reply decides the panel state. A non-empty list fills the ListView and hides the loader.
 * An empty or missing list shows the no-data message. A missing body, a non-200 status or a
 * network failure shows the error state.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.TeacherActAdt;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.personal.MyTeacher;
import com.talmenia.net.response.personalResponse.MyTeacherRsp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*我的班主任界面*/
public class ClassTeacherAct extends Activity {
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.teacher_listview)
    ListView teacher_listview;
    private LoadingHelper lohelper;
    private TeacherActAdt teacherActAdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrs_class_teacher);
        // Binding must come before initView, because LoadingHelper needs load_view.
        ButterKnife.bind(this);
        initView();

        initData();
    }

    @OnClick(R.id.main_top_back)
    public void OnClicks(View view) {
        if(view.getId() == R.id.main_top_back){
            finish();
        }
    }

    private void initView() {
        lohelper = new LoadingHelper(this, load_view);
    }

    private void initData() {
        main_top_title.setText("我的班主任");
        getMyTeacher();
    }

    private void getMyTeacher() {
        // Shows the loader before the request; each reply branch below replaces it.
        lohelper.ShowLoading();
        // The call is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch views directly.
        DemoApplication.getGsonApiService().getMyTeacher(DemoApplication.getInstance().getUserInfo().getId()).enqueue(new Callback<MyTeacherRsp>() {
            @Override
            public void onResponse(Call<MyTeacherRsp> call, Response<MyTeacherRsp> response) {
                MyTeacherRsp rsp = response.body();
                // body is null for unsuccessful HTTP responses
                if (rsp == null) {
                    lohelper.ShowError("");
                    return;
                }
                // The status comes from the reply body and is separate from the HTTP code.
                int code = rsp.status;
                if (code == 200) {
                    List<MyTeacher> arrayList = rsp.data;
                    if (arrayList != null && arrayList.size() > 0) {
                        teacherActAdt = new TeacherActAdt(ClassTeacherAct.this, arrayList);
                        teacher_listview.setAdapter(teacherActAdt);
                        lohelper.HideLoading(8);
                    } else {
                        //暂无数据
                        lohelper.ShowEmptyData("暂无数据！");
                    }
                } else {
                    lohelper.ShowError("");
                }

            }

            @Override
            public void onFailure(Call<MyTeacherRsp> call, Throwable t) {
                lohelper.ShowError("");
            }
        });

    }

}
