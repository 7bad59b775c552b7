/*
 * Shows the available courses in a grid. When one is picked, its contact info and the course
 * itself are saved in DemoApplication, HomeMainActivity_ opens with it, and this screen closes.
 * LoadCourseList first uses the list cached in DemoApplication. It fetches from getCourse() only
 * when that cache is null or empty and the network is up, and stores the result back through
 * setXESCouseList. setDataForAdapter then hides the loading view and binds a new GridBigAdapter,
 * while the loading view's retry button runs LoadCourseList again.
 */
package com.talmenia.app.activity.indexview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.adt.GridBigAdapter;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.response.indexResponse.CourseResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("HandlerLeak")
@EActivity( R.layout.eduol_indexpop )
public class SelectCouseAct extends Activity {

    GridView index_gridimg;
    List<Course> liscoutchid;
    LoadingHelper lohelper;
    private List<Course> liscout;

    GridBigAdapter grid;
    private ICourse icCourse=new CourseImpl();//课程接口

    /**
     * Runs once the layout's views exist, called from onViewChanged in SelectCouseAct_. That is
     * why findViewById is safe here.
     */
    @AfterViews
    void init() {
        new EduolGetUtil().GetCouseList( SelectCouseAct.this );
        index_gridimg =  findViewById( R.id.index_pop_gridview );
        lohelper = new LoadingHelper( this, findViewById( R.id.load_view ));
        lohelper.SetListener( new LoadingHelper.LoadingListener(){
            @Override
            public void OnRetryClick() {
                LoadCourseList();
            }
        });

        index_gridimg.setOnItemClickListener( new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // grid stays null until data arrives, so a tap before that skips the highlight
                // step.
                if (grid != null ) {
                    grid.setSelection(position);
                    grid.notifyDataSetChanged();
                }
                // liscoutchid is the same list that was given to the grid, so the tapped position
                // indexes it directly.
                if (liscoutchid != null) {
                    String sld = liscoutchid.get( position ).getContactInfo();
                    DemoApplication.getInstance().setContactInfo(sld);

                    // The course is passed under "oneSelectCouseid" and also saved with
                    // setXRSDeftCourse. finish() then removes this screen, so back does not return
                    // to it.
                    startActivity( new Intent(SelectCouseAct.this, HomeMainActivity_.class)
                            .putExtra("oneSelectCouseid", liscoutchid.get(position)) );
                    DemoApplication.getInstance().setXRSDeftCourse( liscoutchid.get(position) );
                    SelectCouseAct.this.finish();
                }
            }
        });
        LoadCourseList();
    }


    public void LoadCourseList(){
        liscoutchid = DemoApplication.getInstance().getXRSCouseList();
        // Loading is shown before the branches. Each path then ends either in setDataForAdapter,
        // which hides it, or in ShowError.
        lohelper.ShowLoading();
        if (liscoutchid != null && liscoutchid.size() != 0) {
            setDataForAdapter();
        } else {
            if ( EduolGetUtil.isNetWorkConnected( this ) ) {

                DemoApplication.getGsonApiService().getCourse().enqueue(new Callback<CourseResponse>() {
                    @Override
                    public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
                        final CourseResponse body = response.body();
                        if (body != null) {
                            liscoutchid = new ArrayList<Course>();
                            liscoutchid = body.data;
                            DemoApplication.getInstance().setXESCouseList(liscoutchid);
                            setDataForAdapter();
                        } else {
                            lohelper.ShowError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseResponse> call, Throwable t) {
                        // This callback can run after the request has finished, so lohelper is
                        // checked for null before use.
                        if (lohelper != null){
                            lohelper.ShowError("");
                        }
                    }
                });

            }else{
                lohelper.ShowError("");
            }
        }
    }


    private void setDataForAdapter(){
        // Each call builds a new adapter rather than updating the old one, so any selection
        // highlight from an earlier adapter is gone.
        lohelper.HideLoading( View.GONE );
        grid=new GridBigAdapter(this, liscoutchid);
        index_gridimg.setAdapter(grid);
    }
}
