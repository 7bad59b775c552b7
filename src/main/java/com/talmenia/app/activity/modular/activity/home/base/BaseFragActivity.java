package com.talmenia.app.activity.modular.activity.home.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the main screen, which holds its tabs as support fragments.
 */
public class BaseFragActivity extends FragmentActivity {
}
