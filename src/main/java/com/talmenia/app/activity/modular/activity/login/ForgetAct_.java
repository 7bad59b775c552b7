/*
 * Subclass of ForgetAct that finds its views, wires its click listeners and offers intent builders
 * for starting it. onCreate registers this object with its own OnViewChangedNotifier, runs the
 * base onCreate, restores the previous notifier and then sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to fill the fields, attach listeners and
 * finally call init. IntentBuilder_ starts the screen from a context, a platform fragment or a
 * support fragment.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetAct_
    extends ForgetAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView calls it, so onViewChanged runs after every
     * content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration lands on this
        // instance's notifier; the previous one is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after registration, so the notification reaches onViewChanged; setting
        // it earlier would leave every view field null.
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
     * Unchecked cast: a wrong target type fails only where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    /**
     * Entry points that return a builder; the fragment forms take the context from
     * fragment.getActivity().
     */
    public static ForgetAct_.IntentBuilder_ intent(Context context) {
        return new ForgetAct_.IntentBuilder_(context);
    }

    public static ForgetAct_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetAct_.IntentBuilder_(fragment);
    }

    public static ForgetAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForgetAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; listeners below are attached only
        // to views that were found.
        forget_input = ((EditText) hasViews.internalFindViewById(R.id.login_ipnumber));
        forget_pwd = ((EditText) hasViews.internalFindViewById(R.id.login_pwd));
        forget_code = ((EditText) hasViews.internalFindViewById(R.id.regist_code));
        forget_getiponenum = ((TextView) hasViews.internalFindViewById(R.id.rg_getiponenum));
        login_view = ((TextView) hasViews.internalFindViewById(R.id.login));
        login_back = ((TextView) hasViews.internalFindViewById(R.id.login_back));
        login_title = ((ImageView) hasViews.internalFindViewById(R.id.login_title));
        regist_codeview = ((View) hasViews.internalFindViewById(R.id.regist_codeview));
        forget_regist = ((RelativeLayout) hasViews.internalFindViewById(R.id.forget_regist));
        login_pwd_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.login_pwd_checkbox));
        // This button is not kept in a field, but its listener still routes to Clicked.
        View view_btn_old_user = hasViews.internalFindViewById(R.id.btn_old_user);
        if (login_back != null) {
            login_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ForgetAct_.this.Clicked(view);
                }

            }
            );
        }
        if (login_view != null) {
            login_view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ForgetAct_.this.Clicked(view);
                }

            }
            );
        }
        if (forget_getiponenum != null) {
            forget_getiponenum.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ForgetAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_btn_old_user!= null) {
            view_btn_old_user.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ForgetAct_.this.Clicked(view);
                }

            }
            );
        }
        // The login_ aliases point at the same views as the forget_ fields. Both pairs share ids,
        // and only one field of each pair is looked up.
        login_ipnumber = forget_input;
        login_pwd = forget_pwd;
        regist_code = forget_code;
        // init runs last, once every field and listener is in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgetAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgetAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetAct_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in order: support fragment, then platform fragment, then an Activity
         * context. Any other context gets a plain startActivity, so no result comes back and
         * requestCode goes unused. The support-fragment path does not pass lastOptions.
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
