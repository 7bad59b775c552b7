/*
 * Subclass that connects InformationAct to its layout: before super.onCreate it loads the three
 * strings and registers itself on its own OnViewChangedNotifier, which it makes current only for
 * that call. Setting the layout then notifies that notifier, and onViewChanged binds all ten view
 * fields, hooks back and save clicks to Clicked, and calls init, which in turn fills the fields
 * through Editxt. Each setContentView overload repeats this binding. IntentBuilder_ starts the
 * screen from a Context, a platform Fragment or a support Fragment.
 */
package com.talmenia.app.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationAct_
    extends InformationAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as its listener in init_ and is notified after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is kept so it can be restored once onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init happen inside this call, so the fields are filled before onCreate
        // returns.
        setContentView(R.layout.eduol_editinfor);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * String fields must be set before onViewChanged calls init, which passes editpreservation to
     * SpotsDialog.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        editpreservation= resources_.getString(R.string.edit_preservation);
        edit_sucess = resources_.getString(R.string.edit_sucess);
        edit_failure = resources_.getString(R.string.edit_failure);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of a different type throws ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edit_back = ((TextView) hasViews.internalFindViewById(R.id.edit_back));
        edit_topname = ((TextView) hasViews.internalFindViewById(R.id.edit_topname));
        // Kept as a field because init also attaches a touch listener to it.
        edit_preservation = ((TextView) hasViews.internalFindViewById(R.id.edit_preservation));
        edit_ipnumber = ((EditText) hasViews.internalFindViewById(R.id.edit_ipnumber));
        edit_nickname = ((EditText) hasViews.internalFindViewById(R.id.edit_nickname));
        edit_phone = ((EditText) hasViews.internalFindViewById(R.id.edit_phone));
        edit_qq = ((EditText) hasViews.internalFindViewById(R.id.edit_qq));
        edit_emailAddress = ((EditText) hasViews.internalFindViewById(R.id.edit_emailAddress));
        edit_zsName = ((EditText) hasViews.internalFindViewById(R.id.edit_zsName));
        edit_idCard = ((EditText) hasViews.internalFindViewById(R.id.edit_idCard));
        // Listeners are attached only when the view exists in the layout.
        if (edit_back!= null) {
            edit_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InformationAct_.this.Clicked(view);
                }

            });
        }
        if (edit_preservation!= null) {
            edit_preservation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InformationAct_.this.Clicked(view);
                }

            });
        }
        // Runs after all ten fields are assigned, because Editxt writes into each edit field.
        init();
    }

    public static InformationAct_.IntentBuilder_ intent(Context context) {
        return new InformationAct_.IntentBuilder_(context);
    }

    public static InformationAct_.IntentBuilder_ intent(Fragment fragment) {
        return new InformationAct_.IntentBuilder_(fragment);
    }

    public static InformationAct_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new InformationAct_.IntentBuilder_(fragment);
    }

    /**
     * At most one fragment is kept, and it decides in startForResult which component receives the
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InformationAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InformationAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's host activity, and the fragment is kept as the
            // result target.
            super(fragment.getActivity(), InformationAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InformationAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, Activity context, then a
            // plain startActivity for other contexts, which carries no request code.
            if (fragmentSupport_!= null) {
                // No options are passed on this path, so lastOptions has no effect here.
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
            // Wraps the launching context for any follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
