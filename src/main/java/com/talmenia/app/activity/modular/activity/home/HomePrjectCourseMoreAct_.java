/*
 * Generated AndroidAnnotations subclass that does the wiring the annotations in
 * HomePrjectCourseMoreAct ask for. onCreate registers this activity with its own view-change
 * notifier. Every setContentView overload then fires onViewChanged, which looks up the bound
 * views, attaches click listeners that forward to Clicked, and finally calls init. Static intent
 * methods return a builder that launches this activity from a context, a framework fragment or a
 * support fragment.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;
import com.talmenia.app.view.tablelayout.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePrjectCourseMoreAct_
    extends HomePrjectCourseMoreAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that registration inside init_ lands on it. The
        // previous notifier is restored after super.onCreate so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The override below still notifies this instance,
        // which triggers onViewChanged.
        setContentView(R.layout.prjec_course_details_act);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's T must match the real view type, or a ClassCastException
        // appears where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change reruns onViewChanged, and with it init.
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

    public static HomePrjectCourseMoreAct_ .IntentBuilder_ intent(Context context) {
        return new HomePrjectCourseMoreAct_ .IntentBuilder_(context);
    }

    public static HomePrjectCourseMoreAct_ .IntentBuilder_ intent(Fragment fragment) {
        return new HomePrjectCourseMoreAct_ .IntentBuilder_(fragment);
    }

    public static HomePrjectCourseMoreAct_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomePrjectCourseMoreAct_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup is null if the current layout lacks that id.
        course_more_tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.course_more_tablayout));
        course_more_viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.course_more_viewPager));
        View view_back = hasViews.internalFindViewById(R.id.prjec_details_back_act);
        View view_wx = hasViews.internalFindViewById(R.id.Course_more_add_wechat);
        // A listener is attached only when the view exists in the layout, so a missing button
        // simply never clicks.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view_back) {
                    HomePrjectCourseMoreAct_.this.Clicked(view_back);
                }


            });
        }
        if(view_wx!=null){
            view_wx.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view_wx) {
                    HomePrjectCourseMoreAct_.this.Clicked(view_wx);
                }


            });
        }
        // Called last, after every field is assigned, so init sees the bound views.
        init();
    }

    /**
     * Holds the optional launching fragment so startForResult can route the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomePrjectCourseMoreAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomePrjectCourseMoreAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as context, so the fragment has to be attached when
            // the builder is created.
            super(fragment.getActivity(), HomePrjectCourseMoreAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomePrjectCourseMoreAct_.class);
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
