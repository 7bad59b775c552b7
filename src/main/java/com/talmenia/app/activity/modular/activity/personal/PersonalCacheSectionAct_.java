/*
 * Wires up the annotated activity. onCreate registers this instance for view-change notices and
 * copies the course_id, section_type and title_name extras into the parent's fields. Each
 * setContentView then triggers onViewChanged, which looks up the bound views, routes the back and
 * select-all clicks to Clicked, and calls init. IntentBuilder_ fills the launch Intent with the
 * same extra keys, starting from a Context or either kind of Fragment, and starts the activity
 * through whichever one was given.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalCacheSectionAct_ extends PersonalCacheSectionAct
        implements HasViews, OnViewChangedListener {

    public static final String COURSE_ID_EXTRA = "course_id";
    public static final String SECTION_TYPE_EXTRA = "section_type";
    public static final String TITLE_NAME_EXTRA = "title_name";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this instance's
        // notifier is installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and so init, all inside onCreate and
        // before onResume builds the list.
        setContentView(R.layout.activity_cache_section);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById; onViewChanged does every lookup through it.
        return findViewById(id);
    }

    private void init_(Bundle saveInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the content is set, so fields are re-bound
        // and init runs again for any new content.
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

    public static PersonalCacheSectionAct_.IntentBuilder_ intent(Context context) {
        return new PersonalCacheSectionAct_.IntentBuilder_(context);
    }

    public static PersonalCacheSectionAct_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalCacheSectionAct_.IntentBuilder_(fragment);
    }

    public static PersonalCacheSectionAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalCacheSectionAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id and cast; an id missing from the layout leaves its field
        // null.
        lvDownTopname = ((TextView) hasViews.internalFindViewById(R.id.lvDown_topname));
        lvDownEdit = ((TextView) hasViews.internalFindViewById(R.id.lvDown_edit));
        loadView = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        cacheSelfgmtConview = ((LinearLayout) hasViews.internalFindViewById(R.id.cache_cache_selfgmt_conview));
        cacheLnlyOperation = ((LinearLayout) hasViews.internalFindViewById(R.id.cache_cache_lnlyOperation));
        expandableListView = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.cache_mycourse_explist_cache));
        mBtnDelete = ((TextView) hasViews.internalFindViewById(R.id.cache_btnDelete));
        AllbtnDelete = ((TextView) hasViews.internalFindViewById(R.id.cache_cache_AllbtnCheck));
        {
            // The back button is not kept in a field, so it is found, null-checked and given a
            // listener that calls Clicked.
            View view = hasViews.internalFindViewById(R.id.lvDown_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Clicked(view);
                    }

                });
            }
        }
        if (AllbtnDelete != null) {
            AllbtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Clicked(view);
                }
            });
        }
        // Called last because init uses lvDownTopname, lvDownEdit, loadView and
        // cacheLnlyOperation, which must already be bound.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present are copied; absent keys leave the fields as they were, which
        // is null on a first launch.
        if (extras_ != null) {
            if (extras_.containsKey("course_id")) {
                course_id = extras_.getString("course_id");
            }
            if (extras_.containsKey("section_type")) {
                section_type = extras_.getString("section_type");
            }
            if (extras_.containsKey("title_name")) {
                title_name = extras_.getString("title_name");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so values from a replacement intent overwrite the old ones.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PersonalCacheSectionAct_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalCacheSectionAct_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalCacheSectionAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalCacheSectionAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses how to start: the support fragment first, then the platform fragment, then
            // an Activity context; any other context uses plain startActivity, so no result comes
            // back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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

        /**
         * Each setter stores its value under the matching extra key and returns the builder so
         * calls can be chained.
         */
        public PersonalCacheSectionAct_.IntentBuilder_ course_id(String course_id) {
            return super.extra("course_id", course_id);
        }
        public PersonalCacheSectionAct_.IntentBuilder_ section_type(String section_type) {
            return super.extra("section_type", section_type);
        }
        public PersonalCacheSectionAct_.IntentBuilder_ title_name(String title_name) {
            return super.extra("title_name", title_name);
        }

    }

}
