/*
 * An AndroidAnnotations subclass of SelectCouseAct that runs its init hook once views exist and
 * supplies intent builders for launching it. onCreate briefly installs this instance's
 * OnViewChangedNotifier so that init_ registers the activity as a listener, then restores the
 * previous notifier. The later setContentView fires notifyViewChanged, which reaches onViewChanged
 * and so init(). IntentBuilder_ starts the activity from a Context, a framework Fragment or a
 * support Fragment.
 */
package com.talmenia.app.activity.indexview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class SelectCouseAct_
    extends SelectCouseAct
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registration lands
        // on this activity's notifier. Restoring the previous one leaves any outer notifier as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate. The setContentView override below then notifies
        // listeners, which runs init() with the views in place.
        setContentView(R.layout.eduol_indexpop);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast, so a view of the wrong type only fails with ClassCastException where
        // the caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so setting content again calls onViewChanged and
        // runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for building a launch intent. Each overload keeps its source so startForResult
     * can send the result back there.
     */
    public static SelectCouseAct_.IntentBuilder_ intent(Context context) {
        return new SelectCouseAct_.IntentBuilder_(context);
    }

    public static SelectCouseAct_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectCouseAct_.IntentBuilder_(fragment);
    }

    public static SelectCouseAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectCouseAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectCouseAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectCouseAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCouseAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectCouseAct_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context,
         * so the result goes to whoever started the launch. A non-Activity context cannot get
         * results, so it falls back to startActivity and the requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
