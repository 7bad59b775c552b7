package com.talmenia.app.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the question screens; they only use what FragmentActivity offers.
 */
public abstract class BaseActivity extends FragmentActivity {
}
