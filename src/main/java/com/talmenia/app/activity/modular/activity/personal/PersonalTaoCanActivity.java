package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;

import com.talmenia.app.R;

import org.androidannotations.annotations.EActivity;

/**
 * 个人中---我的套餐列表
 */
@EActivity(R.layout.activity_popgglist)
public class PersonalTaoCanActivity extends Activity {
}
