/*
 * Binds the views of the personal_login_activity_1 layout into RegisterAct's fields, sends taps on
 * four views to its Clicked method, and then calls its init. The flow is: onCreate installs this
 * class's notifier, init_ registers the activity as its listener, the parent's onCreate runs, and
 * the earlier notifier is restored. setContentView then fires notifyViewChanged, which lands in
 * onViewChanged. The static intent methods return an IntentBuilder_ that starts this class from a
 * context, a platform fragment or a support fragment.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and wires the clicks for RegisterAct. It is the class to launch.
 */
public final class RegisterAct_
    extends RegisterAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Has this activity as its only listener once init_ runs. Every setContentView overload fires
     * it, so each layout change rebinds the fields and rewires the clicks.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This one is
        // therefore swapped in around init_ and the parent's onCreate, and the previous one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate, so the fields are still unbound while that method
        // runs. This call is what triggers onViewChanged.
        setContentView(R.layout.personal_login_activity_1);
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

    /**
     * Unchecked cast: T is whatever the caller assigns to, so a view of another type fails with
     * ClassCastException at the caller's cast, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static RegisterAct_.IntentBuilder_ intent(Context context) {
        return new RegisterAct_.IntentBuilder_(context);
    }

    public static RegisterAct_.IntentBuilder_ intent(Fragment fragment) {
        return new RegisterAct_.IntentBuilder_(fragment);
    }

    public static RegisterAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a lookup returns null, so a layout without one of these
        // ids leaves that field null.
        login_ipnumber = ((EditText) hasViews.internalFindViewById(R.id.login_ipnumber));
        login_pwd = ((EditText) hasViews.internalFindViewById(R.id.login_pwd));
        regist_code = ((EditText) hasViews.internalFindViewById(R.id.regist_code));
        rg_getiponenum = ((TextView) hasViews.internalFindViewById(R.id.rg_getiponenum));
        login_view = ((TextView) hasViews.internalFindViewById(R.id.login));
        login_pwd_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.login_pwd_checkbox));
        regist_codeview = ((View) hasViews.internalFindViewById(R.id.regist_codeview));
        forget_regist = ((RelativeLayout) hasViews.internalFindViewById(R.id.forget_regist));
        // These two views are only wired for clicks and are not kept in any field.
        View view_login_back = hasViews.internalFindViewById(R.id.login_back);
        View view_btn_old_user = hasViews.internalFindViewById(R.id.btn_old_user);
        // Each listener is set only when its view was found. A missing view is skipped without
        // error.
        if (view_login_back!= null) {
            view_login_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // All four listeners pass the tapped view unchanged to the same Clicked
                    // method.
                    RegisterAct_.this.Clicked(view);
                }

            }
            );
        }
        if (login_view!= null) {
            login_view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    RegisterAct_.this.Clicked(view);
                }

            }
            );
        }
        if (rg_getiponenum!= null) {
            rg_getiponenum.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    RegisterAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_btn_old_user!= null) {
            view_btn_old_user.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    RegisterAct_.this.Clicked(view);
                }

            }
            );
        }
        // Runs last, after every field and listener is in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RegisterAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterAct_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses how to start in this order: a support fragment first (without lastOptions), then
         * a platform fragment, then an Activity context through ActivityCompat. Any other context,
         * such as a Service passed to intent(Context), uses plain startActivity, so the request
         * code is dropped and no result comes back.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                    else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
