/*
 * Subclass of CoursesListAct that puts its parent's annotations into effect: it sets the layout,
 * looks up the annotated views into the parent's fields, routes clicks on the back button and both
 * tab labels to Clicked, and only then calls init. An OnViewChangedNotifier triggers the view
 * work: onCreate registers this activity as a listener, and each setContentView call notifies it,
 * which runs onViewChanged. IntentBuilder_ builds the Intent that starts this activity and chooses
 * how to launch it for a result.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoursesListAct_
    extends CoursesListAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. The setContentView overrides fire it so that onViewChanged runs
     * after any change of content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is current, so this
        // instance's notifier is installed first and the previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so views are bound and init runs only after the parent's onCreate has
        // finished.
        setContentView(com.talmenia.app.R.layout.courselist_act);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks that id. The fields are assigned either way,
        // and only the listener steps below check for null.
        coureslist_viewpager = ((ViewPager) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_viewpager));
        coureslist_back = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_back));
        coureslist_livename = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_livename));
        coureslist_livebutbg = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_livebutbg));
        coureslist_lbname = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_lbname));
        coureslist_lbbutbg = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.coureslist_lbbutbg));
        if (coureslist_back!= null) {
            // All three listeners pass the tapped view to Clicked, which tells them apart by id.
            coureslist_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesListAct_.this.Clicked(view);
                }

            }
            );
        }
        if (coureslist_livename!= null) {
            coureslist_livename.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesListAct_.this.Clicked(view);
                }

            }
            );
        }
        if (coureslist_lbname!= null) {
            coureslist_lbname.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesListAct_.this.Clicked(view);
                }

            }
            );
        }
        // Runs after every field is bound. Each setContentView override leads here, so any later
        // change of content runs init again.
        init();
    }

    /**
     * Builds the Intent for this activity. The Fragment constructors keep the fragment so that a
     * result goes back to it instead of to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CoursesListAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CoursesListAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), CoursesListAct_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then platform fragment, then an Activity
            // context. Any other Context starts the activity without a request code, so no result
            // can come back.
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
