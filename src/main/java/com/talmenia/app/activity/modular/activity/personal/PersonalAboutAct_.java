/*
 * Subclass of PersonalAboutAct that does its view lookup, click wiring and init call, and builds
 * intents that start it. onCreate makes this activity's notifier current while registering itself
 * as a listener, then sets the layout. Each setContentView variant fires the notifier, which calls
 * onViewChanged to find the views, attach the three click listeners and call init. IntentBuilder_
 * starts the screen from a context, a platform Fragment or a support Fragment, and prefers the
 * fragment so that its onActivityResult receives the result.
 */
package com.talmenia.app.activity.modular.activity.personal;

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

public final class PersonalAboutAct_
    extends PersonalAboutAct
    implements HasViews, OnViewChangedListener
{

    /**
     * The only notifier this instance registers with, through the swap in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current lets init_ register into it; restoring the
        // previous one afterwards leaves the shared current notifier as it was before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and the setContentView override below then
        // triggers onViewChanged, so init runs with the views already in place.
        setContentView(R.layout.eduol_about);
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
        // Notifying after every content change re-runs onViewChanged, which finds the views again,
        // attaches new listeners and calls init again.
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

    public static PersonalAboutAct_.IntentBuilder_ intent(Context context) {
        return new PersonalAboutAct_.IntentBuilder_(context);
    }

    public static PersonalAboutAct_.IntentBuilder_ intent(Fragment fragment) {
        return new PersonalAboutAct_.IntentBuilder_(fragment);
    }

    public static PersonalAboutAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalAboutAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topname = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        copyrightnumber = ((TextView) hasViews.internalFindViewById(R.id.copyright_number));
        View view_about_public = hasViews.internalFindViewById(R.id.about_public);
        View view_about_official = hasViews.internalFindViewById(R.id.about_official);
        View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        if (view_about_public!= null) {
            view_about_public.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalAboutAct_.this.Clicked(view);
                }

            });
        }
        if (view_about_official!= null) {
            view_about_official.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalAboutAct_.this.Clicked(view);
                }

            });
        }
        if (view_main_top_back!= null) {
            view_main_top_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalAboutAct_.this.Clicked(view);
                }

            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalAboutAct_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used; with
         * neither set, the context starts the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalAboutAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonalAboutAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalAboutAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context through ActivityCompat, and last a plain context, which cannot deliver a
            // result and only starts the activity. The support fragment call passes no options, so
            // lastOptions apply only on the other paths.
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
            // The returned starter wraps the context, not the fragment, even when a fragment
            // started the activity.
            return new PostActivityStarter(context);
        }

    }

}
