/*
 * Extends the course screen to bind its views and extras and to offer a typed intent builder.
 * onCreate registers this object on its own OnViewChangedNotifier and reads the cid extra. After
 * the content view is set, the notifier calls onViewChanged. That method fills the view fields,
 * attaches the three click handlers to Clicked and calls init(). IntentBuilder_ builds the launch
 * intent and puts the course id under CID_EXTRA.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.rictextview.XRichText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoursedetailsAct_
    extends CoursedetailsAct
    implements HasViews, OnViewChangedListener
{

    public final static String CID_EXTRA = "cid";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ applies to the notifier installed here; the previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view triggers onViewChanged, so views are bound and init() runs at
        // this point.
        setContentView(R.layout.courseact_dailt);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means the caller's expected type must match the view's real class.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so calling any of them again rebinds the views
        // and reruns init(), which reloads the course.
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

    public static CoursedetailsAct_.IntentBuilder_ intent(Context context) {
        return new CoursedetailsAct_.IntentBuilder_(context);
    }

    public static CoursedetailsAct_.IntentBuilder_ intent(Fragment fragment) {
        return new CoursedetailsAct_.IntentBuilder_(fragment);
    }

    public static CoursedetailsAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CoursedetailsAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Unchecked casts here throw ClassCastException if the layout uses another view type for
        // these ids.
        couresdailt_cimg = ((ImageView) hasViews.internalFindViewById(R.id.couresdailt_cimg));
        couresdailt_cname = ((TextView) hasViews.internalFindViewById(R.id.couresdailt_cname));
        couresdailt_cprice = ((TextView) hasViews.internalFindViewById(R.id.couresdailt_cprice));
        couresdailt_ycprice = ((TextView) hasViews.internalFindViewById(R.id.couresdailt_ycprice));
        couresdetail_teacher_recyslerview = ((RecyclerView) hasViews.internalFindViewById(R.id.couresdetail_teacher_recyslerview));
        couresdetail_resolution = ((XRichText) hasViews.internalFindViewById(R.id.couresdetail_resolution));
        coursedetail_rview = hasViews.internalFindViewById(R.id.coursedetail_rview);
        coursedetail_buy = ((TextView) hasViews.internalFindViewById(R.id.coursedetail_buy));
        View view_back = hasViews.internalFindViewById(R.id.coursedetail_back);
        View view_share = hasViews.internalFindViewById(R.id.coursedetail_share);
        View view_zx = hasViews.internalFindViewById(R.id.coursedetail_zx);
        // A click handler is attached only when its view exists in the layout.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursedetailsAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursedetailsAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_zx!= null) {
            view_zx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursedetailsAct_.this.Clicked(view);
                }

            }
            );
        }
        // Runs last, so init() sees every view field already assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // A missing key keeps the current cid, which is null on first launch.
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getString(CID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only cid is re-read from the new intent; nothing else is re-run here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CoursedetailsAct_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CoursedetailsAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached.
            super(fragment.getActivity(), CoursedetailsAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CoursedetailsAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the support fragment, then the platform fragment, then an Activity
            // context; a plain context has no result channel, so requestCode is dropped there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Starts without a result, since a context that is not an Activity cannot
                        // receive one.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public CoursedetailsAct_.IntentBuilder_ cid(String cid) {
            // Stores the course id under CID_EXTRA, which injectExtras_ reads back.
            return super.extra(CID_EXTRA, cid);
        }

    }

}
