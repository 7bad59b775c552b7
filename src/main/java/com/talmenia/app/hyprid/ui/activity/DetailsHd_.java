/*
 * Subclass that puts DetailsHd's annotations into effect and is the activity class that is
 * actually launched. onCreate installs its own notifier and copies Intent extras into the fields,
 * then calls setContentView, whose override fires the notifier. The notifier calls onViewChanged,
 * which binds view fields by id, attaches click listeners and then calls DetailsHd.init. Because
 * of this order, the extras are present and views exist when init runs. IntentBuilder_ sets the
 * five extras by name and starts the activity from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.talmenia.app.hyprid.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetJavaScriptEnabled")
public final class DetailsHd_
    extends DetailsHd
    implements HasViews, OnViewChangedListener
{

    public final static String URL_EXTRA = "Url";
    public final static String WECHAT_EXTRA = "wechat";
    public final static String SHARECON_EXTRA = "ShareCon";
    public final static String SHARETLE_EXTRA = "ShareTle";
    public final static String TITLE_EXTRA = "Title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ attaches to it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, it leads through the override below to
        // onViewChanged and then to init.
        setContentView(R.layout.hd_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any view exists, so url and title are set before init uses them.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so fields are rebound and init runs again for
        // each content view that is set.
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

    public static DetailsHd_.IntentBuilder_ intent(Context context) {
        return new DetailsHd_.IntentBuilder_(context);
    }

    public static DetailsHd_.IntentBuilder_ intent(Fragment fragment) {
        return new DetailsHd_.IntentBuilder_(fragment);
    }

    public static DetailsHd_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DetailsHd_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast requires the layout view under that id to have the expected type, or a
        // ClassCastException is thrown.
        wv1 = ((WebView) hasViews.internalFindViewById(R.id.hd_details_wv1));
        ag_topname = ((TextView) hasViews.internalFindViewById(R.id.hd_details_title));
        ag_view = hasViews.internalFindViewById(R.id.ag_view);
        web_share = ((TextView) hasViews.internalFindViewById(R.id.hd_details_share));
        web_loading = ((RelativeLayout) hasViews.internalFindViewById(R.id.hd_details_loading));
        {
            View view = hasViews.internalFindViewById(R.id.ag_back);
            // A layout without this id gets no listener and no error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsHd_.this.Clicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.hd_details_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsHd_.this.Clicked(view);
                    }
                });
            }
        }
        // Runs last, after every field and listener is in place.
        init();
    }

    private void injectExtras_() {
        // getExtras returns null when the Intent carries no extras; the fields then keep their
        // defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key leaves the field unchanged, while a key stored with a null value sets
            // the field to null.
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(SHARECON_EXTRA)) {
                sharecon = extras_.getString(SHARECON_EXTRA);
            }
            if (extras_.containsKey(SHARETLE_EXTRA)) {
                sharetle = extras_.getString(SHARETLE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(WECHAT_EXTRA)) {
                wechat = extras_.getString(WECHAT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // New extras replace the fields, but init is not called again, so a new url is not loaded
        // by this alone.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DetailsHd_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DetailsHd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the context, and the fragment is kept so a result can be
            // routed back to it.
            super(fragment.getActivity(), DetailsHd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DetailsHd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: support fragment, framework fragment, Activity context, and otherwise
            // plain startActivity, which ignores requestCode. The support-fragment path does not
            // pass lastOptions.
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

        /**
         * Each setter returns the builder, so calls chain, for example
         * intent(ctx).url(u).title(t).
         */
        public DetailsHd_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public DetailsHd_.IntentBuilder_ sharecon(String sharecon) {
            return super.extra(SHARECON_EXTRA, sharecon);
        }

        public DetailsHd_.IntentBuilder_ sharetle(String sharetle) {
            return super.extra(SHARETLE_EXTRA, sharetle);
        }

        public DetailsHd_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public DetailsHd_.IntentBuilder_ wechat(String wechat) {
            return super.extra(WECHAT_EXTRA, wechat);
        }

    }

}
