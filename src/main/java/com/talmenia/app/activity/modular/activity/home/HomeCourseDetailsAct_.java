/*
 * Extends HomeCourseDetailsAct with the AndroidAnnotations wiring: it reads the serialized Item
 * extra into cItem, looks up the screen's views into the parent's fields, sends their taps to the
 * parent's Clicked(view), and then calls init(). Control runs from onCreate into init_ (listener
 * registration and extra injection), then super.onCreate, then setContentView, whose notification
 * triggers onViewChanged. The per-instance OnViewChangedNotifier is the shared state linking those
 * steps. The nested IntentBuilder_ is how other screens build and launch this one, attaching the
 * Item under the "CItem" key.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.talmenia.app.R;
import com.talmenia.app.entity.Item;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//课程详情
@SuppressLint("HandlerLeak")
public final class HomeCourseDetailsAct_
        extends HomeCourseDetailsAct
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the Item; IntentBuilder_.cItem writes the same literal "CItem", so the two
     * must stay equal for injectExtras_ to find the value.
     */
    public final static String C_ITEM_EXTRA = "CItem";
    /**
     * Holds this instance's view-changed listeners; init_ registers into it and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        // Makes this notifier the current one so that registerOnViewChangedListener in init_ lands
        // on it; the previous one is put back right after super.onCreate so other instances are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so cItem is already set when the parent's
        // onCreate code runs.
        init_(savedInstanceSate);
        super.onCreate(savedInstanceSate);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged, which binds the views and calls init(); no
        // view field is assigned before this line.
        setContentView(R.layout.eduol_course_dails);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a view whose class does not match
        // fails with ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so calling setContentView again re-binds every field,
        // re-attaches the listeners and runs init() again.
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
     * Launch entry point; the three overloads differ only in which launcher startForResult uses
     * later.
     */
    public static HomeCourseDetailsAct_.IntentBuilder_ intent(Context context) {
        return new HomeCourseDetailsAct_.IntentBuilder_(context);
    }

    public static HomeCourseDetailsAct_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeCourseDetailsAct_.IntentBuilder_(fragment);
    }

    public static HomeCourseDetailsAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeCourseDetailsAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id; the null
        // checks below then leave that view without a listener.
        coursedails_back = hasViews.internalFindViewById(R.id.coursedails_back);
        coursedatil_viewpaper = ((ViewPager) hasViews.internalFindViewById(R.id.coursedatil_viewpaper));
        coursedails_weixin = ((TextView) hasViews.internalFindViewById(R.id.coursedails_weixin));
        coursedails_zx = ((TextView) hasViews.internalFindViewById(R.id.coursedails_zx));
        coursedails_sting = ((TextView) hasViews.internalFindViewById(R.id.coursedails_sting));
        coursedails_buy = ((RTextView) hasViews.internalFindViewById(R.id.coursedails_buy));
        rl_column = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_column);
        course_detail_bottom_float = (TextView) hasViews.internalFindViewById(R.id.course_detail_bottom_float);
        llCourseDetailsFreeCollection = (LinearLayout) hasViews.internalFindViewById(R.id.ll_course_details_free_collection);
        ivCourseDetailsFreeCollection = (ImageView) hasViews.internalFindViewById(R.id.iv_course_details_free_collection);
        tvCourseDetailsTitle = (TextView) hasViews.internalFindViewById(R.id.tv_course_details_title);
        rlCourseDetailsCatalog = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_course_details_catalog);
        rlCourseDetailsDetails = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_course_details_details);
        rlCourseDetailsComment = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_course_details_comment);
        rtvCourseDetailsCatalog = (RTextView) hasViews.internalFindViewById(R.id.rtv_course_details_catalog);
        rtvCourseDetailsDetails = (RTextView) hasViews.internalFindViewById(R.id.rtv_course_details_details);
        rtvCourseDetailsComment = (RTextView) hasViews.internalFindViewById(R.id.rtv_course_details_comment);
        tvCourseDetailsCatalog = (TextView) hasViews.internalFindViewById(R.id.tv_course_details_catalog);
        tvCourseDetailsDetails = (TextView) hasViews.internalFindViewById(R.id.tv_course_details_details);
        tvCourseDetailsComment = (TextView) hasViews.internalFindViewById(R.id.tv_course_details_comment);
        // All ten tappable views share one handler, Clicked(view), which receives the tapped view
        // itself.
        if (coursedails_back != null) {
            coursedails_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (coursedails_buy != null) {
            coursedails_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (coursedails_sting != null) {
            coursedails_sting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (coursedails_weixin != null) {
            coursedails_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (coursedails_zx != null) {
            coursedails_zx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (course_detail_bottom_float != null) {
            course_detail_bottom_float.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (llCourseDetailsFreeCollection != null) {
            llCourseDetailsFreeCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (rlCourseDetailsCatalog != null) {
            rlCourseDetailsCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (rlCourseDetailsDetails != null) {
            rlCourseDetailsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        if (rlCourseDetailsComment != null) {
            rlCourseDetailsComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCourseDetailsAct_.this.Clicked(view);
                }
            });
        }
        // Runs only after every field above is assigned and every listener attached, so init() can
        // use the views.
        init();
    }

    private void injectExtras_() {
        // Missing extras or a missing key leave cItem with whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(C_ITEM_EXTRA)) {
                // The stored value must be an Item; a Serializable of another type throws
                // ClassCastException here.
                cItem = ((Item) extras_.getSerializable(C_ITEM_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a later intent replaces cItem, but only when it carries the
        // "CItem" key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into an intent and remembers which fragment, if any, should launch it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<HomeCourseDetailsAct_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeCourseDetailsAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity as returned at construction time.
            super(fragment.getActivity(), HomeCourseDetailsAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeCourseDetailsAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then platform fragment, then an Activity
            // context; the support fragment call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this path
                        // just starts the screen and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

        public HomeCourseDetailsAct_.IntentBuilder_ cItem(Item cItem) {
            return super.extra("CItem", cItem);
        }
    }

}
