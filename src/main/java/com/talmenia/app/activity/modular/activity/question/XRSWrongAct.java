/*
 * Activity that lists, per course, the questions the user answered wrongly; tapping a course opens
 * QuestionTheTestActivity in "wrong" mode. onCreate binds views, creates the LoadingHelper, and
 * getCourseNumList loads counts through WronggetCourseNumList. The request is sent only once a
 * default course exists and the network is up. A missing course, no network, a null body or a
 * failed request shows the error view, and retry runs getCourseNumList again.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.activity.modular.adapter.question.XRSCollectionNumAdpt;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.question.CollectionNumList;
import com.talmenia.net.response.questionResponse.CollectionNumListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XRSWrongAct extends Activity{


    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.xrs_collection)
     MyListView xrs_collection;
    @BindView(R.id.main_top_title)
     TextView main_top_title;
    private List<QuestionLib> iproblemList;  //最外层总的 列表


    private LoadingHelper lohelper;
    private String    SelectchapterId="-1";   //选章ID
    private Course onselcourse;   //专业科目
    private XRSCollectionNumAdpt xrsCollectionNumAdpt;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Shares the xrs_collection layout with XRSCollectioAct; the title set in initData and the
        // API called are what differ.
        setContentView(R.layout.xrs_collection);

        //初始化butterKnife。
        ButterKnife.bind(this);
//      init
        initView();

//    init data
       initData();

    }
    @OnClick({ R.id.main_top_back}) public void OnClicks(View view)
    {
        switch (view.getId()) {

            case R.id.main_top_back:
                finish();
                break;




        }

    }


    private void  initView(){
        // LoadingHelper needs load_view, so this must follow ButterKnife.bind.
        lohelper = new LoadingHelper(this, load_view);
        iproblemList=new ArrayList<QuestionLib>();




    }

    private void  initData(){
      main_top_title.setText("我的错题");
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry shows the loading view and repeats the full flow, including the course and
                // network checks.
                lohelper.ShowLoading();
                   getCourseNumList();
            }
        });

        getCourseNumList();

    }









    /*展示科目API*/
    private void getCourseNumList() {
        // The default course is read again on every attempt.
        onselcourse= DemoApplication.getInstance().getXRSDeftCourse();
        lohelper.ShowLoading();
        if(onselcourse!=null){
            if (EduolGetUtil.isNetWorkConnected(this)) {
                // Sends the course id and the logged-in user's id; getUserInfo() must return a
                // user, since its id is read without a check.
                DemoApplication.getGsonApiService().WronggetCourseNumList(onselcourse.getId(),DemoApplication.getInstance().getUserInfo().getId()).enqueue(new Callback<CollectionNumListResponse>() {
                    @Override
                    public void onResponse(Call<CollectionNumListResponse> call, Response<CollectionNumListResponse> response) {
                        CollectionNumListResponse chapterNumListResponse = response.body();
                        if (chapterNumListResponse == null) {
                            lohelper.ShowError("");
                            return;
                        }
                    /*题库有题*/
                        if(chapterNumListResponse.data!=null){
                            final List<CollectionNumList>   collectionNumLists=   chapterNumListResponse.data;
                            xrsCollectionNumAdpt = new XRSCollectionNumAdpt( XRSWrongAct.this,collectionNumLists);
                            xrs_collection.setAdapter(xrsCollectionNumAdpt);
                            // Positions index collectionNumLists directly, so tapping the first
                            // row sends collectionNumLists.get(0).getCourseId(); no network check
                            // is made at tap time.
                            xrs_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        SelectchapterId=collectionNumLists.get(position).getCourseId();
                                        Intent intent =new Intent(XRSWrongAct.this, QuestionTheTestActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("SelectchapterId", SelectchapterId);
                                        // The mode string is "wrong" here, where the collection
                                        // page sends "collection"; IsAnwer 1 and the course id
                                        // travel with it.
                                        mBundle.putString("type", "wrong");
                                        intent.putExtras(mBundle);

                                        intent.putExtra("IsAnwer", 1);
                                        // Stores QUESTION_WRONG as key, value and name: the answer pages
                                        // then send each answer to the wrong-question book.
                                        SharedPreferencesUtil.savaString(XRSWrongAct.this, BcdStatic.QUESTION_WRONG,BcdStatic.QUESTION_WRONG,BcdStatic.QUESTION_WRONG);
                                        startActivity(intent);

                                    }
                            });

                            // The loading view is hidden only once the adapter and the click
                            // listener are set.
                            lohelper.HideLoading(View.GONE);

                        }else{
                            lohelper.ShowEmptyData("暂无做错的科目");

                        }
                    }

                    @Override
                    public void onFailure(Call<CollectionNumListResponse> call, Throwable throwable) {
                        // A failed request shows the same error view, with an empty message, as
                        // the other failure cases.
                        lohelper.ShowError("");
                    }
                });

            } else {
                lohelper.ShowError("");
            }
        }else{
            lohelper.ShowError("");
        }


    }





}
