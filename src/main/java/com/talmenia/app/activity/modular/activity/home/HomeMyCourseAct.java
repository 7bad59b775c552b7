/*
 * Shows the purchased-course list: sets the title, adds a MyCourseFgmt into fragment_container on
 * a first start and closes on the back button; the HomeMyCourseAct_ subclass binds the views and
 * calls init once the layout is set.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.fragment.course.MyCourseFgmt;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的课程：承载 MyCourseFgmt（已购课程列表）
 */
@EActivity(R.layout.home_mycourse_act)
public class HomeMyCourseAct extends FragmentActivity {
    @ViewById(R.id.main_top_title)
    TextView main_top_title;

    @AfterViews
    void init() {
        main_top_title.setText(R.string.personal_course);
        // 重建时 FragmentManager 已恢复该 fragment
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // commit() only schedules the transaction, so the fragment appears after init returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MyCourseFgmt()).commit();
        }
    }

    @Click(R.id.main_top_back)
    void Clicked(View view) {
        finish();
    }
}
