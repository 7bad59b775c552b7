/*
 * Exam material screen: a ViewPager with three tabs, each holding its own HomeFilesFgmt, plus a
 * back button that finishes the activity.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.home.material.HomeFilesFgmt;
import com.talmenia.app.activity.modular.fragment.home.material.HomeFilesFgmt_;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 考试资料：考试大纲、教材资料、章节重点三页，每页一个 HomeFilesFgmt
 */
public class HomeFilesAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_files_act);
        findViewById(R.id.home_files_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 页码即 HomeFilesFgmt 的 Type：0 考试大纲，1 教材资料，2 章节重点
        List<String> tabNames = Arrays.asList(getString(R.string.home_content_exam_outline), "教材资料", "章节重点");
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < tabNames.size(); type++) {
            // Each tab gets its own fragment, given its type through newInstance on that instance.
            HomeFilesFgmt fgmt = HomeFilesFgmt_.builder().build();
            fgmt.newInstance(type);
            fragments.add(fgmt);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.home_files_viewpager);
        pager.setAdapter(new VideoTabViewPagerAdt(getSupportFragmentManager(), tabNames, fragments));
        // A limit of 2 keeps all three pages alive from any page, so switching tabs does not
        // rebuild the fragments.
        pager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.home_files_tablayout)).setupWithViewPager(pager);
    }
}
