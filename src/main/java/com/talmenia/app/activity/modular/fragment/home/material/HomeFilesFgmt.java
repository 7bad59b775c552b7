/*
 * Shows one list of downloadable documents for the current default course, chosen by the Type
 * value passed to newInstance. After the views are bound, init sends one Retrofit request for that
 * Type. Its callback turns each returned item into a HomeFiles with a full download URL, appends
 * it to homeFiles and calls SetDataForInterface to build the adapter and pull-to-refresh handlers.
 * Tapping a row checks storage permission and opens the browse screen with that row's URL and
 * title. Pulling up for more increments page and posts an OkHttp form request parsed by
 * filesresultCallback, and an EventBus subscription refreshes the cached user after login.
 */
package com.talmenia.app.activity.modular.fragment.home.material;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.activity.modular.activity.home.HomeFilesBrowseActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.adapter.home.material.HomeFileItemAdt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.home.HomeFiles;
import com.talmenia.app.entity.home.HomeFilesList;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.listview.PullToRefreshLayout;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.net.model.index.BookMaterials;
import com.talmenia.net.model.index.Material;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.indexResponse.BookMaterialsResponse;
import com.talmenia.net.response.indexResponse.MaterialResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by a subclass that calls init() once they are set, so nothing here touches the
 * view fields before that point.
 */
@EFragment(R.layout.fgmt_homefiles)
public class HomeFilesFgmt extends Fragment implements AdapterView.OnItemClickListener {
    @ViewById(R.id.live_list)
    MyListView live_list;
    @ViewById(R.id.loading_more_live_list)
    LinearLayout loading_more_live_list;
    @ViewById(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @ViewById(R.id.head_view)
    RelativeLayout head_view;
    private HomeFileItemAdt homeFileItemAdt;
    /**
     * Backing list shared by the adapter and the row-click handler; row positions index into it.
     */
    private List<HomeFiles> homeFiles;
    private HomeFilesList filesList;
    /**
     * Receives pages parsed by filesresultCallback; it is created on the first non-empty page.
     */
    private List<HomeFilesList> homeFilesList;
    private ICourse courseimpl = new CourseImpl();
    /**
     * ShowNumber and PromiseInto are private and never reassigned, so the white background and the
     * SetifRefresh(false) call in SetDataForInterface always apply.
     */
    private int ShowNumber = 0;
    private Boolean PromiseInto = true;
    /**
     * Time in milliseconds of the last list setup or resume, compared in onResume.
     */
    private long isTimeOut = 0;
    private UserInfor user;
    private Map<String, String> pMap = new HashMap<>();
    /**
     * Page number for PostDate; it is incremented before each load-more request and stepped back
     * by the callback on a no-more or other non-1 flag.
     */
    private int page = 1;
    /**
     * Both storage permissions must be granted before a row can be opened.
     */
    public static  String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 0是考试大纲，1是教材资料，2是章节重点
     */
    private int Type=-1;

    /**
     * Only stores the type, so it must be called before the view is created, because init reads
     * Type at that point; with the default -1 no request is sent and the list stays empty.
     */
    public void newInstance(int type) {
        Type = type;
    }

    @AfterViews
    void init() {
        // initView must run first so that homeFiles exists before any response callback appends to
        // it.
        initView();
        initData();
        user = DemoApplication.getInstance().getUserInfo();
        // init runs every time the view is recreated, so this guard prevents a second
        // registration; the only unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void SetDataForInterface() {
        // The response can arrive after the fragment has left its activity or lost its view, and
        // then the fields used below may be null.
        if (getActivity() == null || getView() == null) {
            return;
        }
        head_view.setVisibility(View.GONE);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Posting with zero delay ends the refresh on a later turn of the main loop, not
                // inside the listener call.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms, then moves to the next page and requests it.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        page = page + 1;
                        PostDate();
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        if (PromiseInto) {
            refresh_view.SetifRefresh(false);
        }
        // The adapter wraps homeFiles as the response handler filled it.
        homeFileItemAdt = new HomeFileItemAdt(getActivity(), homeFiles);
        live_list.setAdapter(homeFileItemAdt);
        live_list.setOnItemClickListener(this);
        live_list.setDividerHeight(0);
        if (ShowNumber <= 3) {
            live_list.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
        isTimeOut = System.currentTimeMillis();
    }

    private void initView() {
        homeFiles = new ArrayList<>();
    }

    private void initData() {
      if(Type==1){
          // The course id comes from the application's default course; each branch calls a
          // different endpoint but maps rows the same way.
          DemoApplication.getGsonApiService().getBookMaterials(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<BookMaterialsResponse>() {
              @Override
              public void onResponse(Call<BookMaterialsResponse> call, Response<BookMaterialsResponse> response) {
                  if(response.body()!=null){
                      BookMaterialsResponse bookMaterialsResponse=response.body();
                      if(bookMaterialsResponse.status==200){
                          for(BookMaterials bookMaterials:bookMaterialsResponse.data){
                              HomeFiles f=new HomeFiles();
                              // The server sends a path that is appended to BASE_SERVICE_URL_FILE;
                              // for example "/a.pdf" becomes that base followed by "/a.pdf".
                              f.setDownUrl(BcdStatic.BASE_SERVICE_URL_FILE+bookMaterials.getUrl());
                              f.setTitle(bookMaterials.getName());
                              homeFiles.add(f);
                          }
                          // Only a 200 status builds the list; a body with any other status leaves
                          // the screen without an adapter.
                          SetDataForInterface();
                      }
                  }
                  // The loading dialog is dismissed on every outcome: success, other status, empty
                  // body or failure.
                  DialogUtil.dismissLoadingDialog();
              }

              @Override
              public void onFailure(Call<BookMaterialsResponse> call, Throwable t) {
                  DialogUtil.dismissLoadingDialog();
              }
          });
      }else if(Type==2){
          DemoApplication.getGsonApiService().getChapterWeight(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<MaterialResponse>() {
              @Override
              public void onResponse(Call<MaterialResponse> call, Response<MaterialResponse> response) {
                  if(response.body()!=null){
                      MaterialResponse materialResponse=response.body();
                      if(materialResponse.status==200){
                          for(Material material:materialResponse.data){
                              HomeFiles f=new HomeFiles();
                              f.setDownUrl(BcdStatic.BASE_SERVICE_URL_FILE+material.getDocUrl());
                              f.setTitle(material.getTitle());
                              homeFiles.add(f);
                          }
                          SetDataForInterface();
                      }
                  }
                  DialogUtil.dismissLoadingDialog();
              }

              @Override
              public void onFailure(Call<MaterialResponse> call, Throwable t) {
                  DialogUtil.dismissLoadingDialog();
              }
          });
      }else if(Type==0){
          DemoApplication.getGsonApiService().getExamSyllabus(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<MaterialResponse>() {
              @Override
              public void onResponse(Call<MaterialResponse> call, Response<MaterialResponse> response) {
                  if(response.body()!=null){
                      MaterialResponse materialResponse=response.body();
                      if(materialResponse.status==200){
                          for(Material material:materialResponse.data){
                              HomeFiles f=new HomeFiles();
                              f.setDownUrl(BcdStatic.BASE_SERVICE_URL_FILE+material.getDocUrl());
                              f.setTitle(material.getTitle());
                              homeFiles.add(f);
                          }
                          SetDataForInterface();
                      }
                  }
                  DialogUtil.dismissLoadingDialog();
              }

              @Override
              public void onFailure(Call<MaterialResponse> call, Throwable t) {
                  DialogUtil.dismissLoadingDialog();
              }
          });
      }
    }

    public void onResume() {
        super.onResume();
        // Example: the list was set up at 10,000 ms and is resumed at 16,000 ms, so 6,000 > 5,000
        // and the adapter field is cleared while the list keeps the adapter it was given; the
        // stamp is then renewed.
        if (System.currentTimeMillis() - isTimeOut > 5000) {
            if (homeFileItemAdt != null) {
                homeFileItemAdt = null;
            }
        }
        isTimeOut = System.currentTimeMillis();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without both permissions it only asks, with request code 10086, and opens nothing; the
        // user must tap the row again once access is granted.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(getActivity(), "需要访问手机存储权限！", 10086, perms);
        }else{
            // The browse screen gets the full URL under "DownUrl" and the title under "title".
            startActivity(new Intent(getActivity(), HomeFilesBrowseActivity_.class).putExtra("DownUrl", homeFiles.get(position).getDownUrl())
                    .putExtra("title", homeFiles.get(position).getTitle()));
        }

    }


    /**
     * Handles taps on the prompt dialog: two ids just close it, and popgg_btn_No opens login with
     * request code 10 and then closes it.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // main_loading_totallay falls through to the popgg_btn_qq case.
                case R.id.main_loading_totallay:
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
            }
        }
    };

    OkHttpClientManager.ResultCallback filesresultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            // A null or empty reply leaves page as it is. On flag 1 the "V" field is parsed and
            // its rows are added after the earlier pages' in homeFilesList. Flag 2000 steps page
            // back and shows the no-more toast, and any other flag just steps page back.
            if (response != null && !response.equals("")) {
                int flag = EduolGetUtil.ReJsonStr(response);
                if (flag == 1) {
                    String Vstr = EduolGetUtil.ReJsonVstr(response, "V");
                    List<HomeFilesList> more = courseimpl.GetHomeFilesListByJson(Vstr);
                    if (more != null && more.size() > 0) {
                        if (homeFilesList == null) homeFilesList = new ArrayList<>();
                        homeFilesList.addAll(more);
                    }
                } else if (flag == 2000) {
                    page = page - 1;
                    BUG.showToast(getString(R.string.home_content_video_more_not));
                } else {
                    page = page - 1;
                }
            }
        }
    };

    private void PostDate() {
        // Cleared first so each request carries only these four fields.
        pMap.clear();
        pMap.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        // filesList is never set here, so the pass type is sent empty.
        pMap.put("passType", filesList == null ? "" : filesList.getPassType());
        pMap.put("page", page + "");
        // A fixed page size; for example the second load sends page=2 and rows=10.
        pMap.put("rows", "10");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            courseimpl.CallPostAsyn(BcdStatic.HomeGetFilesList, pMap, filesresultCallback);
        } else {
            BUG.showToast("网络未连接");
        }
        // Ends the load-more spinner right after sending, without waiting for the reply.
        refresh_view.loadmoreFinish(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events with no type are ignored, and only the login type refreshes user.
        if (event.getEventType() != null) {
            if (BcdStatic.ISLOGIN.equals(event.getEventType())) {
                user = DemoApplication.getInstance().getUserInfo();
            }
        }
    }
}
