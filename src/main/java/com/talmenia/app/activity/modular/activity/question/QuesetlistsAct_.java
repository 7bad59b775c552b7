/*
 * Wires the annotated QuesetlistsAct at runtime: it binds views by id, attaches the back click and
 * calls init, and provides an intent builder for starting the screen. In onCreate it installs its
 * own view-change notifier while super.onCreate runs, then restores the previous one and sets the
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged to look up
 * views and run init. The builder picks how to launch depending on whether it was created from a
 * support fragment, a platform fragment or a plain context.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class QuesetlistsAct_
    extends QuesetlistsAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registration inside init_ attach this activity to
        // its own notifier; restoring the previous one afterwards leaves other components'
        // registration unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so view lookups and init run only after the
        // layout is inflated.
        setContentView(R.layout.xrs_question);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched T fails with ClassCastException where the caller
        // assigns the result.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, which rebinds the fields and calls init
        // again, starting another fetch.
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

    public static QuesetlistsAct_.IntentBuilder_ intent(Context context) {
        return new QuesetlistsAct_.IntentBuilder_(context);
    }

    public static QuesetlistsAct_.IntentBuilder_ intent(Fragment fragment) {
        return new QuesetlistsAct_.IntentBuilder_(fragment);
    }

    public static QuesetlistsAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QuesetlistsAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id, so the click listener is attached
        // only if the view was found.
        question_topname = ((TextView) hasViews.internalFindViewById(R.id.question_backname));
        questions_recyslerview = ((RecyclerView) hasViews.internalFindViewById(R.id.questions_recyslerview));
        if (question_topname!= null) {
            question_topname.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuesetlistsAct_.this.Clicked(view);
                }

            }
            );
        }
        // init runs after both fields are bound, so its use of the RecyclerView sees the inflated
        // view.
        init();
    }

    /**
     * Holds at most one fragment origin, set by the constructor used; the context passed to the
     * superclass is the fragment's activity in the fragment cases.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<QuesetlistsAct_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, QuesetlistsAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuesetlistsAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuesetlistsAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then platform fragment, then an Activity
            // context; the support fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so this starts without
                        // the request code and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
