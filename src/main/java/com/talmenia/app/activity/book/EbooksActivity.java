/*
 * Declares an empty fragment activity with no behaviour of its own.
 */
package com.talmenia.app.activity.book;

import android.support.v4.app.FragmentActivity;

public class EbooksActivity extends FragmentActivity {
}
