/*
 * Binds LoginAct's views, sends its clicks to Clicked and builds the intents that open it.
 * onCreate makes this instance's notifier current so init_ can register the activity, and restores
 * the previous notifier after super.onCreate. It then inflates personal_login_activity_2. That
 * setContentView fires onViewChanged, which fills nine view fields, attaches one listener each to
 * seven views and ends by calling init. Any later setContentView call repeats the binding through
 * the same notifier.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and wires the clicks for LoginAct. It is the class to launch.
 */
public final class LoginAct_
    extends LoginAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned per instance; each setContentView overload fires it, so a content change rebinds every
     * field and listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to the current notifier, so the swap has to
        // happen before init_ runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after super.onCreate and triggers onViewChanged, so init runs only once
        // all fields are bound.
        setContentView(R.layout.personal_login_activity_2);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a view of the wrong type fails at the explicit cast in
        // onViewChanged with a ClassCastException.
        return ((T)(findViewById(id)));
    }

    public static LoginAct_.IntentBuilder_ intent(Context context) {
        return new LoginAct_.IntentBuilder_(context);
    }

    public static LoginAct_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginAct_.IntentBuilder_(fragment);
    }

    public static LoginAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several of these TextViews act as buttons and get click listeners below.
        login_regist = ((TextView) hasViews.internalFindViewById(R.id.login_regist));
        login_ipnumber = ((EditText) hasViews.internalFindViewById(R.id.login_ipnumber));
        login_pwd = ((EditText) hasViews.internalFindViewById(R.id.login_pwd));
        btn_forget = ((TextView) hasViews.internalFindViewById(R.id.btn_forget));
        login = ((TextView) hasViews.internalFindViewById(R.id.login));
        login_back = ((TextView) hasViews.internalFindViewById(R.id.login_back));
        login_pwd_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.login_pwd_checkbox));
        wechat_login = ((LinearLayout) hasViews.internalFindViewById(R.id.wechat_login));
        agreement_con = ((LinearLayout) hasViews.internalFindViewById(R.id.agreement_con));
        // The two agreement links are looked up only to attach listeners and are not stored.
        View view_user_agreement = hasViews.internalFindViewById(R.id.user_agreement);
        View view_user_agreement2 = hasViews.internalFindViewById(R.id.user_agreement2);
        // Each of the seven listeners below is attached only if its view exists in the layout, and
        // each passes the clicked view to the same Clicked method.
        if (login_back!= null) {
            login_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (btn_forget!= null) {
            btn_forget.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (login_regist!= null) {
            login_regist.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (login!= null) {
            login.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_user_agreement!= null) {
            view_user_agreement.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_user_agreement2!= null) {
            view_user_agreement2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        if (wechat_login!= null) {
            wechat_login.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAct_.this.Clicked(view);
                }

            }
            );
        }
        // Runs after all nine fields are assigned, so init may use any of them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment so the
            // result returns to it rather than to the activity.
            super(fragment.getActivity(), LoginAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence over the framework fragment, which takes
            // precedence over an Activity context.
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
                        // A non-Activity context cannot get a result back, so it falls back to a
                        // plain start and the request code is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
