/*
 * Subclass of the settings activity that binds its view fields and click handlers. onCreate
 * installs its own OnViewChangedNotifier while the parent onCreate runs, and init_ registers this
 * object on it; the previous notifier is then restored and the layout is set. Each setContentView
 * override notifies the notifier, which calls onViewChanged. That method looks up every view
 * field, routes each clickable view to Clicks, and ends with initview. The static intent methods
 * return a builder that starts this activity from a context or from either fragment type.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalSettingActivity_
    extends PersonalSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once init_ has run; each of the three setContentView
     * overrides notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ attach to this instance's notifier.
        // Restoring the previous one afterwards leaves registrations outside this call unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still fires onViewChanged, so fields, listeners and
        // initview are ready by the end of onCreate.
        setContentView(R.layout.personal_setting_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type requested by the caller fails only where the value is
        // assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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
        // The annotated fields are assigned first, so the listener attachments and initview below
        // can use them.
        personal_user_download_right = ((TextView) hasViews.internalFindViewById(R.id.personal_user_download_right));
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        personl_setting_exit = ((TextView) hasViews.internalFindViewById(R.id.personl_setting_exit));
        version_num = ((TextView) hasViews.internalFindViewById(R.id.version_num));
        xrs_setting_view = ((LinearLayout) hasViews.internalFindViewById(R.id.xrs_setting_view));
        personal_setting_filesize = ((TextView) hasViews.internalFindViewById(R.id.personal_setting_filesize));
        personal_cooperation = ((LinearLayout) hasViews.internalFindViewById(R.id.personal_cooperation));
        personal_tkphone = ((TextView) hasViews.internalFindViewById(R.id.personal_tkphone));
        View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        View view_personal_setting_about = hasViews.internalFindViewById(R.id.personal_setting_about);
        View view_personal_setting_download_wifi_all = hasViews.internalFindViewById(R.id.personal_setting_download_wifi_all);
        View view_personal_setting_clear = hasViews.internalFindViewById(R.id.personal_setting_clear);
        View view_tv_agreement = hasViews.internalFindViewById(R.id.tv_agreement);
        View view_personal_setting_fk = hasViews.internalFindViewById(R.id.personal_setting_fk);
        // Each listener is attached only if the id exists in the layout, and every one forwards to
        // Clicks, which picks the action by view id.
        if (view_main_top_back!= null) {
            view_main_top_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (view_personal_setting_about!= null) {
            view_personal_setting_about.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        // The exit and cooperation rows reuse the fields assigned above instead of a fresh lookup.
        if (personl_setting_exit!= null) {
            personl_setting_exit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (personal_cooperation!= null) {
            personal_cooperation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (view_personal_setting_download_wifi_all!= null) {
            view_personal_setting_download_wifi_all.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (view_personal_setting_clear!= null) {
            view_personal_setting_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (view_tv_agreement!= null) {
            view_tv_agreement.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        if (view_personal_setting_fk!= null) {
            view_personal_setting_fk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.Clicks(view);
                }

            }
            );
        }
        // Called last, after every field and listener is in place.
        initview();
    }

    /**
     * Fills in the intent for this activity; whichever fragment was stored decides how
     * startForResult launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalSettingActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PersonalSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), PersonalSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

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
