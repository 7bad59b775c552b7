/*
 * Subclass that IntentBuilder_ starts. It reads the selItem and courseentity extras, binds every
 * ViewById field, attaches click listeners and then calls init. onCreate installs its own
 * OnViewChangedNotifier around super.onCreate so this activity registers itself as the listener.
 * Each setContentView variant then notifies it, which triggers onViewChanged. The nested
 * IntentBuilder_ puts the same two extras into an Intent and starts the screen from a context, a
 * framework fragment or a support fragment.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Item;
import com.talmenia.net.model.index.Courseentity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class XRSPersonalConfirmActivity_
        extends XRSPersonalConfirmActivity
        implements HasViews, OnViewChangedListener
{

    public static final String COURSEENTITY_EXTRA = "courseentity";
    public static final String SEL_ITEM_EXTRA = "selItem";
    /**
     * Holds the listeners registered during init_ and tells them when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in before init_ makes registerOnViewChangedListener attach this
        // activity to onViewChangedNotifier_. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view binding and init happen here, after
        // init_ has already injected the extras that InitView reads.
        setContentView(R.layout.xrs_activity_comfigpay);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets each caller pick the view type; a mismatched field type fails
        // with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView form notifies the listener, so setting any layout again rebinds the
     * views and reruns init.
     */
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
     * Entry points that return a builder for the extras and the start call.
     */
    public static XRSPersonalConfirmActivity_.IntentBuilder_ intent(Context context) {
        return new XRSPersonalConfirmActivity_.IntentBuilder_(context);
    }

    public static XRSPersonalConfirmActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new XRSPersonalConfirmActivity_.IntentBuilder_(fragment);
    }

    public static XRSPersonalConfirmActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new XRSPersonalConfirmActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id the layout lacks, and the null checks below then skip
        // that listener.
        main_top_title = hasViews.internalFindViewById(R.id.main_top_title);
        main_top_advisory = hasViews.internalFindViewById(R.id.main_top_advisory);
        comfigpay_bubtn = hasViews.internalFindViewById(R.id.comfigpay_bubtn);
        comfigpay_price = hasViews.internalFindViewById(R.id.comfigpay_price);
        comfigpay_date = hasViews.internalFindViewById(R.id.comfigpay_date);
        comfigpay_jg = hasViews.internalFindViewById(R.id.comfigpay_jg);
        comfigpay_ordername = hasViews.internalFindViewById(R.id.comfigpay_ordername);
        comfigpay_xkb = hasViews.internalFindViewById(R.id.comfigpay_xkb);
        comfigpay_type_wxin = hasViews.internalFindViewById(R.id.comfigpay_type_wxin);
        comfigpay_type_zfb = hasViews.internalFindViewById(R.id.comfigpay_type_zfb);
        comfigpay_edtext = hasViews.internalFindViewById(R.id.comfigpay_edtext);
        xrs_index_item_tj_img = hasViews.internalFindViewById(R.id.xrs_index_item_tj_img);
        xrs_course_name = hasViews.internalFindViewById(R.id.xrs_course_name);
        xrs_course_disPrice = hasViews.internalFindViewById(R.id.xrs_course_disPrice);
        xrs_course_price = hasViews.internalFindViewById(R.id.xrs_course_price);
        xrs_classhour = hasViews.internalFindViewById(R.id.xrs_classhour);
        xrs_classtime = hasViews.internalFindViewById(R.id.xrs_classtime);
        // The back button has no field, so it is looked up only to attach its listener.
        View view_R_id_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        if (view_R_id_main_top_back != null) {
            view_R_id_main_top_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        if (comfigpay_bubtn != null) {
            comfigpay_bubtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        if (comfigpay_xkb != null) {
            comfigpay_xkb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        if (comfigpay_type_wxin != null) {
            comfigpay_type_wxin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        if (comfigpay_type_zfb != null) {
            comfigpay_type_zfb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        if (main_top_advisory != null) {
            main_top_advisory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            });
        }
        // Called last, so all fields and listeners are in place before init touches them.
        init();
    }

    private void injectExtras_() {
        // Without extras, or without a key, the fields keep their previous values, which are null
        // on first creation.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selItem")) {
                selItem = ((Item) extras.getSerializable("selItem"));
            }
            if (extras.containsKey("courseentity")) {
                courseentity = ((Courseentity) extras.getSerializable("courseentity"));
            }
        }
    }

    /**
     * Re-reads the extras from the new intent. The displayed views are not refreshed, because init
     * is not called.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder: the extra setters return the builder, and startForResult launches the
     * Intent.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<XRSPersonalConfirmActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, XRSPersonalConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that
            // results are delivered to it.
            super(fragment.getActivity(), XRSPersonalConfirmActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), XRSPersonalConfirmActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the framework fragment, then an Activity
         * context. A plain context falls back to startActivity without a request code, so no
         * result comes back. The support-fragment path does not pass lastOptions.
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
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the item under the "selItem" key that injectExtras_ reads.
         */
        public XRSPersonalConfirmActivity_.IntentBuilder_ selItem(Item selItem) {
            return ((XRSPersonalConfirmActivity_.IntentBuilder_) super.extra("selItem", selItem));
        }

        public XRSPersonalConfirmActivity_.IntentBuilder_ courseentity(Courseentity courseentity) {
            return ((XRSPersonalConfirmActivity_.IntentBuilder_) super.extra("courseentity", courseentity));
        }

    }

}
