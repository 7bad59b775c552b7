/*
 * Subclass that wires up WCLgoinAct: it copies the OpenId and unionid extras into the parent's
 * fields, binds the view fields and click listeners, and offers an intent builder for starting the
 * screen. In onCreate it installs its own notifier, registers itself and reads the extras before
 * super.onCreate, then restores the previous notifier and sets the layout. Each setContentView
 * notifies the listener, and onViewChanged looks up the views, hooks the four clickable ids to
 * Clicked and only then calls init, so init sees bound views.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WCLgoinAct_
    extends WCLgoinAct
    implements HasViews, OnViewChangedListener
{

    public final static String OPEN_ID_EXTRA = "OpenId";
    public final static String UNIONID_EXTRA = "unionid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to its own notifier rather than to
        // the one current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which runs onViewChanged and through it
        // init.
        setContentView(R.layout.personal_login_wc_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type T comes from the caller's assignment, so a view of the wrong
        // type fails with ClassCastException at that assignment.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies again, so a later layout change rebinds the fields
        // and listeners and runs init once more.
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

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the click wiring below checks for
        // null, but these assignments do not.
        login_wc_code = ((TextView) hasViews.internalFindViewById(R.id.login_wc_code));
        btn_old_user = ((TextView) hasViews.internalFindViewById(R.id.btn_old_user));
        rg_getiponenum = ((RTextView) hasViews.internalFindViewById(R.id.rg_getiponenum));
        login_wc_pwd_edit = ((EditText) hasViews.internalFindViewById(R.id.login_wc_pwd_edit));
        login_wc_phone_edit = ((EditText) hasViews.internalFindViewById(R.id.login_wc_phone_edit));
        login_wc_code_edit = ((EditText) hasViews.internalFindViewById(R.id.login_wc_code_edit));
        regist_codeview = ((LinearLayout) hasViews.internalFindViewById(R.id.regist_codeview));
        login_pwd_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.login_pwd_checkbox));
        {
            // Each block attaches a listener only if the view exists in the current layout.
            View view = hasViews.internalFindViewById(R.id.login_top_view);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WCLgoinAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_old_user);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WCLgoinAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bind_wc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WCLgoinAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rg_getiponenum);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WCLgoinAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        // init runs only after every field and listener above is set.
        init();
    }

    private void injectExtras_() {
        // Reads extras only when a bundle is present; a missing key leaves the field unchanged
        // rather than clearing it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OPEN_ID_EXTRA)) {
                OpenId = extras_.getString(OPEN_ID_EXTRA);
            }
            if (extras_.containsKey(UNIONID_EXTRA)) {
                unionid = extras_.getString(UNIONID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again keeps OpenId and unionid in line with a replacement intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, chosen by the constructor used;
         * startForResult prefers them over the context so the result goes back to that fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WCLgoinAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WCLgoinAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WCLgoinAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context
            // through ActivityCompat; any other context cannot receive a result, so it just starts
            // the activity.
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

        public IntentBuilder_ OpenId(String OpenId) {
            // Stored under OPEN_ID_EXTRA so injectExtras_ reads it back into OpenId.
            return super.extra(OPEN_ID_EXTRA, OpenId);
        }

        public IntentBuilder_ unionid(String unionid) {
            return super.extra(UNIONID_EXTRA, unionid);
        }

    }

}
