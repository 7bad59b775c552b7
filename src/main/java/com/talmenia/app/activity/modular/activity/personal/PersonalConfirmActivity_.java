/*
 * Connects PersonalConfirmActivity to its layout, views, click handling and intent extra. onCreate
 * registers this activity with its own OnViewChangedNotifier, reads selItem from the extras and
 * then sets the layout. Setting the layout fires onViewChanged, which looks up each view, routes
 * clicks to Clicked and finally calls init, so init sees bound views and the injected item.
 * IntentBuilder_ builds the intent that starts this class with the item attached and starts it
 * from an activity, a context or either kind of fragment.
 */
package com.talmenia.app.activity.modular.activity.personal;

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
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Item;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class PersonalConfirmActivity_
    extends PersonalConfirmActivity
    implements HasViews, OnViewChangedListener
{

    public final static String SEL_ITEM_EXTRA = "selItem";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around super.onCreate so that the registration in init_ lands
        // on this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; the overridden setContentView then fires
        // onViewChanged, which binds the views and calls init.
        setContentView(R.layout.activity_comfigpay);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type surfaces as ClassCastException where the caller
        // assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so selItem is ready when init runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after setting content, so every content change rebinds the views
        // and runs init again.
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

    public static PersonalConfirmActivity_ .IntentBuilder_ intent(Context context) {
        return new PersonalConfirmActivity_ .IntentBuilder_(context);
    }

    public static PersonalConfirmActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalConfirmActivity_ .IntentBuilder_(fragment);
    }

    public static PersonalConfirmActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalConfirmActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; each listener below is attached only
        // to a non-null view.
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        main_top_advisory = ((TextView) hasViews.internalFindViewById(R.id.main_top_advisory));
        comfigpay_bubtn = ((TextView) hasViews.internalFindViewById(R.id.comfigpay_bubtn));
        comfigpay_price = ((TextView) hasViews.internalFindViewById(R.id.comfigpay_price));
        comfigpay_date = ((TextView) hasViews.internalFindViewById(R.id.comfigpay_date));
        comfigpay_jg = ((TextView) hasViews.internalFindViewById(R.id.comfigpay_jg));
        comfigpay_ordername = ((TextView) hasViews.internalFindViewById(R.id.comfigpay_ordername));
        comfigpay_xkb = ((CheckBox) hasViews.internalFindViewById(R.id.comfigpay_xkb));
        comfigpay_type_wxin = ((CheckBox) hasViews.internalFindViewById(R.id.comfigpay_type_wxin));
        comfigpay_type_zfb = ((CheckBox) hasViews.internalFindViewById(R.id.comfigpay_type_zfb));
        comfigpay_edtext = ((EditText) hasViews.internalFindViewById(R.id.comfigpay_edtext));
        // The back button has no field and is looked up only to attach its click listener.
        View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        if (view_main_top_back!= null) {
            view_main_top_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All six listeners forward to the same Clicked, which tells them apart by
                    // view id.
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        if (comfigpay_bubtn!= null) {
            comfigpay_bubtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        if (comfigpay_xkb!= null) {
            comfigpay_xkb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        if (comfigpay_type_wxin!= null) {
            comfigpay_type_wxin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        if (comfigpay_type_zfb!= null) {
            comfigpay_type_zfb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        if (main_top_advisory!= null) {
            main_top_advisory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalConfirmActivity_.this.Clicked(view);
                }

            }
            );
        }
        // init runs last, after every field and listener is in place.
        init();
    }

    private void injectExtras_() {
        // If there are no extras or no selItem key, the field keeps its current value, which is
        // null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SEL_ITEM_EXTRA)) {
                // The item travels as a Serializable extra, so Item must implement Serializable.
                selItem = ((Item) extras_.getSerializable(SEL_ITEM_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads selItem but does not run init again, so the views keep showing the
        // earlier item until the content is set again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalConfirmActivity_ .IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used, so the
         * result of startForResult goes back to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalConfirmActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its activity serves as the context for the
            // intent.
            super(fragment.getActivity(), PersonalConfirmActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalConfirmActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context. Any
            // other context starts the activity without a result, and the request code is dropped.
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

        public PersonalConfirmActivity_ .IntentBuilder_ selItem(Item selItem) {
            // Stores the item under SEL_ITEM_EXTRA and returns the same builder for chaining.
            return ((PersonalConfirmActivity_ .IntentBuilder_) super.extra(SEL_ITEM_EXTRA, selItem));
        }

    }

}
