/*
 * Binds HomeMyCourseAct's views at run time and builds the intents that open it. onCreate makes
 * this instance's notifier current so that init_ can register the activity as a listener. It then
 * inflates the layout through setContentView, which fires onViewChanged. That method looks up the
 * title, hooks the back button to Clicked and calls init last. The nested IntentBuilder_ lets
 * callers open the screen from a context, a framework fragment or a support fragment.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeMyCourseAct_
    extends HomeMyCourseAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it, so the views are rebound
     * whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this one is swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, is what triggers onViewChanged and so init, by
        // which time the fragment manager has restored any saved fragments that init checks for.
        setContentView(R.layout.home_mycourse_act);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static HomeMyCourseAct_.IntentBuilder_ intent(Context context) {
        return new HomeMyCourseAct_.IntentBuilder_(context);
    }

    public static HomeMyCourseAct_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeMyCourseAct_.IntentBuilder_(fragment);
    }

    public static HomeMyCourseAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeMyCourseAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title must be bound before init runs, because init writes to it.
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        {
            View view = hasViews.internalFindViewById(R.id.main_top_back);
            // A layout without main_top_back simply gets no back handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeMyCourseAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeMyCourseAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeMyCourseAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A fragment builder uses the fragment's host activity as its context and keeps the
            // fragment so the result goes back to it.
            super(fragment.getActivity(), HomeMyCourseAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeMyCourseAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then an Activity
            // context. A plain Context cannot receive a result, so it only starts the activity and
            // the request code is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
