/*
 * Shows the signed-in user's courses and a bar that resumes the last played video. onCreateView
 * binds the views. initView then sets up the loader, the dialog and the event subscription and
 * reads the account. initData either shows a login prompt or requests the course list through
 * iMenu, whose reply fills orderDetials and the list adapter. A login event reloads the same way,
 * and each resume refreshes the video bar from the local record. Tapping the bar opens the video
 * screen, adding the matching order detail when the record's item id is among the loaded courses.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.course.MyCourseListAdt;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.dao.IAppGuidMenu;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.AppGuidMenuImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.loadview.LoadingUtils;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ShanYanLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseFgmt extends BaseFragment {
    @BindView(R.id.course_my_data)
    ListView course_my_data;/**我的课程*/
    @BindView(R.id.load_view_all)
    LinearLayout load_view_all;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;/**继续播放上次播放的视频*/
    @BindView(R.id.learn_record_video_name)
    TextView learn_record_video_name;/**继续播放上次播放的视频*/

    /**
     * Drives the loading, error and empty views inside load_view_all. initData sets its jump
     * callback and MyCourselist sets its retry callback.
     */
    private LoadingUtils loadingUtils;
    private IAppGuidMenu iMenu;
    /**
     * MyCourselist resets this to an empty list before each request, and a code-1 reply replaces
     * it with the parsed list.
     */
    private List<OrderDetial> orderDetials;
    /**
     * user is null when nobody is signed in. The account is read again on view creation, on a
     * login event and in the re-login refresh callback.
     */
    private User user;private SpotsDialog spdialog;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgmt_course_my, container, false);
        // Views must be bound before initView runs, because initView hands load_view_all to the
        // loader.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound views; the fragment instance and its event subscription last until
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog opened by the login flow, so it isn't left open when another
        // screen comes up.
        if(spdialog!=null) {spdialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Refreshes the resume bar every time the fragment comes back, for example after returning
        // from the video screen with a newer record.
        super.onResume();getVideoCored();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription ends here rather than in onDestroyView. initView registers only if not
        // already registered, so a recreated view doesn't subscribe twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so initData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        // Only the ISLOGIN event type is handled; a null or any other type is ignored.
        if (event.getEventType()!=null&&BcdStatic.ISLOGIN.equals(event.getEventType())){
            user = DemoApplication.getInstance().getAccount();
            // Without a view, onCreateView reads the account and loads again when it comes back.
            if (getView() != null) initData();
        }
    }

    @OnClick({R.id.learn_record_video_bottom})
    public void OnClicks(View view){
        switch (view.getId()){
            // The record is read from the local database on each tap, so the newest one is used.
            // With no record, the tap does nothing.
            case R.id.learn_record_video_bottom:ReadVideoRecord recordDBbean=new ReadVideoRecordUtils().SelectbyVideoId(-1,-1);
                if (recordDBbean!=null){EventBus.getDefault().post(new MessageEvent(BcdStatic.SHOWTBS,null));
                    // Type carries the record's materiaProperId and from is fixed at 1. vCourse
                    // holds only the section id until an order matches.
                    Intent send = new Intent(getActivity(), HomeMyCourseVideosAct_.class).putExtra("vCourse",new Course(recordDBbean.getSubcourseId()))
                            .putExtra("ItemId",recordDBbean.getItemId()).putExtra("Type",recordDBbean.getMateriaProperId()).putExtra("from",1);
                    if (recordDBbean.getItemId()!=null&&orderDetials!=null&&!orderDetials.isEmpty()){
                        // The loop doesn't stop at a match, so if two orders share the item id,
                        // the last one's detail and course name are sent.
                        for (OrderDetial mDetial:orderDetials){
                            if (mDetial!=null&&mDetial.getItemsId().equals(recordDBbean.getItemId())){
                                send.putExtra("orDetial",mDetial);send.putExtra("vCourse",new Course(recordDBbean.getSubcourseId(),mDetial.getKcname()));
                            }
                        }
                    }
                    startActivity(send);
                }
                break;
        }
    }

    private void initView(){iMenu=new AppGuidMenuImpl();loadingUtils=new LoadingUtils(getContext(),load_view_all);
        if (!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);user = DemoApplication.getInstance().getAccount();
        // Created up front so that onPause can dismiss it; the login branch recreates it if it is
        // null.
        spdialog=new SpotsDialog(getActivity(), "\u7f51\u7edc\u52a0\u8f7d\u4e2d\u00b7\u00b7\u00b7");
    }

    private void initData(){
        // With no account, the empty view shows a login prompt. Its button shows the dialog and
        // starts one-tap login: a success with a non-empty token goes to
        // loginAndRegisterWithPhonenum, and anything else opens LoginAct_.
        if (user==null){loadingUtils.ShowErrorAll(getString(R.string.course_no_data_to_login_prompt), R.drawable.course_no_login, true, getString(R.string.course_no_data_to_login));loadingUtils.setJumpListenerCallBack(new LoadingUtils.JumpListenerCallBack() {@Override
                                                                                                                           public void OnCallBackJumpClick() {if (spdialog==null){spdialog=new SpotsDialog(getActivity(), "\u7f51\u7edc\u52a0\u8f7d\u4e2d\u00b7\u00b7\u00b7");}spdialog.show();ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {@Override
                                                                                                                                                                                                           public void callback(boolean sucessOrfail, String tokenORerrmesg) {if (sucessOrfail&&!TextUtils.isEmpty(tokenORerrmesg)){ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(),tokenORerrmesg);
                                                                                                                                                                                                               }else {startActivity(new Intent(getActivity(), LoginAct_.class));}}});
                                                                                                                           }});
        }else {loadingUtils.setJumpListenerCallBack(new LoadingUtils.JumpListenerCallBack() {@Override
                                                                public void OnCallBackJumpClick() {EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_COURSE_MORE,null));
                                                                }});
            // Signed in: after the jump button is set to post SELECT_COURSE_MORE, the course list
            // and the resume bar load.
            MyCourselist();getVideoCored();}
    }
    /**课程列表*/
    public void MyCourselist(){
        // Clearing orderDetials first means that only a list parsed from this reply can reach a
        // new adapter.
        Map<String, String> pMap = new HashMap<>();orderDetials=null;orderDetials=new ArrayList<>(0);loadingUtils.ShowLoading();
        // Both a network and an account are needed, and the account is sent as a string. Missing
        // either one shows the error view, whose retry calls this method again.
        if (EduolGetUtil.isNetWorkConnected(getActivity()) && user != null){pMap.put("account", user.getAccount() + "");iMenu.AppGuidMethods(BcdStatic.EduMyCourseList,pMap,resultCallback);}
        else {loadingUtils.ShowErrorAll("", -1, false, null);
            loadingUtils.setLoadingListenerCallBack(new LoadingUtils.LoadingListenerCallBack() {@Override
                                                            public void OnCallBackClick() {MyCourselist();}
            });
        }
    }

    /**
     * Shared by every MyCourselist call; it runs after the request finishes, when the fragment may
     * already be detached.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {@Override
                                                                                                               public void onError(Request request, Exception e) {loadingUtils.ShowErrorAll("", -1, false, null);
                                                                                                               }

                                                                                                               @Override
                                                                                                               public void onResponse(String response) {
                                                                                                                   // A reply that comes after the fragment has left its screen is dropped.
                                                                                                                   if (!isAdded()) return;
                                                                                                                   // An empty reply only hides the loader and leaves
                                                                                                                   // the list as it was.
                                                                                                                   if (response==null||response.equals("")){loadingUtils.HideLoad();return;}
                                                                                                                   // Code 1 carries the list under key V. Code 1001
                                                                                                                   // goes to Loaginload, whose refresh callback rereads
                                                                                                                   // the account and reloads. Code 2000 shows the
                                                                                                                   // no-courses view.
                                                                                                                   int code = EduolGetUtil.ReJsonStr(response);
                                                                                                                   if (code== 1){orderDetials=iMenu.GetMyCourseList(EduolGetUtil.ReJsonVstr(response,"V"),false);
                                                                                                                   }else if (code== 1001){EduolGetUtil.Loaginload(getActivity(), new OnRefreshView() {
                                                                                                                       @Override
                                                                                                                       public void RefreshView() {user= DemoApplication.getInstance().getAccount();MyCourselist();
                                                                                                                       }});
                                                                                                                   }
                                                                                                                   // The adapter is replaced only for a non-empty list
                                                                                                                   // while the view is still bound. For example, a 1001
                                                                                                                   // or 2000 reply leaves orderDetials as the empty
                                                                                                                   // list from MyCourselist, so the old adapter stays.
                                                                                                                   if (orderDetials==null||orderDetials.size()==0||course_my_data==null){
                                                                                                                   }else {final MyCourseListAdt adt=new MyCourseListAdt(getActivity(),orderDetials);
                                                                                                                       course_my_data.setAdapter(adt);course_my_data.setVisibility(View.VISIBLE);
                                                                                                                   }
                                                                                                                   // Any code but 2000 hides the loader, 1001 included,
                                                                                                                   // while re-login runs. 2000 shows the no-courses
                                                                                                                   // view, whose button (set in initData) posts
                                                                                                                   // SELECT_COURSE_MORE.
                                                                                                                   if (code==2000){loadingUtils.ShowErrorAll(getString(R.string.course_no_data_prompt), R.drawable.course_no_my_data, true, getString(R.string.course_to_select));
                                                                                                                   }else {loadingUtils.HideLoad();}
                                                                                                               }
    };
    /**继续播放上次播放的视频*/
    private void getVideoCored(){
        // Uses the same record query as OnClicks; the bar's text is a string-resource prefix
        // followed by the saved video name.
        ReadVideoRecord recordDBbean=new ReadVideoRecordUtils().SelectbyVideoId(-1,-1);
        if (recordDBbean!=null){learn_record_video_bottom.setVisibility(View.VISIBLE);learn_record_video_name.setText(getActivity().getString(R.string.course_learn_video_name_record)+recordDBbean.getVideoName());
        }else {learn_record_video_bottom.setVisibility(View.GONE);}
    }
}
