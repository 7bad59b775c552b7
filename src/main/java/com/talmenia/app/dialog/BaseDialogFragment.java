/*
 * Keeps a weak handle on the host activity for subclasses.
 */
package com.talmenia.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends DialogFragment {


    public WeakReference<Context> mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stays null before onCreate, and get() returns null once the activity is collected.
        mContext = new WeakReference<Context>(getActivity());
    }
}
