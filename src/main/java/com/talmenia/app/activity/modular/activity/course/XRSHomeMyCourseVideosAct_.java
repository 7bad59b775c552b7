/*
 * Subclass of XRSHomeMyCourseVideosAct that puts its parent's view, click and extra annotations
 * into effect. onCreate installs this instance's notifier, registers for view changes and copies
 * the launch Intent's extras into the parent's fields, all before the parent's onCreate. It then
 * sets the layout, which binds views, attaches click listeners and calls init. injectExtras_ reads
 * the five extra key constants and IntentBuilder_'s setters write them, so values set through the
 * builder arrive in the matching fields.
 */
package com.talmenia.app.activity.modular.activity.course;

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
import android.widget.TextView;

import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.view.tablelayout.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XRSHomeMyCourseVideosAct_
    extends XRSHomeMyCourseVideosAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. An Intent built without IntentBuilder_ must use these exact strings for its
     * values to reach the fields.
     */
    public final static String OR_DETIAL_EXTRA = "orDetial";
    public final static String ITEM_ID_EXTRA = "ItemId";
    public final static String V_COURSE_EXTRA = "vCourse";
    public final static String STYPE_EXTRA = "Type";
    public final static String IS_CACHE_EXTRA = "isCache";
    /**
     * Fired by each setContentView override so that onViewChanged runs after the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration and extra injection happen before super.onCreate, so the parent's onCreate
        // already sees orDetial, ItemId, vCourse, stype and isCache.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this activity installed its own.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are bound only after the
        // parent's onCreate.
        setContentView(com.talmenia.app.R.layout.eduol_mycoursevoides);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for ids missing from the layout. The fields are assigned anyway, and
        // only the listener steps check for null.
        mycourse_explist = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(com.talmenia.app.R.id.mycourse_explist));
        view_superv = hasViews.internalFindViewById(com.talmenia.app.R.id.view_superv);
        vidos_listcahe = ((TextView) hasViews.internalFindViewById(com.talmenia.app.R.id.vidos_listcahe));
        mycourse_now_wx = ((ImageView) hasViews.internalFindViewById(com.talmenia.app.R.id.mycourse_now_wx));
        course_video_tablayout = ((TabLayout) hasViews.internalFindViewById(com.talmenia.app.R.id.course_video_tablayout));
        vPager = ((ViewPager) hasViews.internalFindViewById(com.talmenia.app.R.id.vPager));
        videos_zhidian = hasViews.internalFindViewById(com.talmenia.app.R.id.videos_zhidian);
        course_video_line = hasViews.internalFindViewById(com.talmenia.app.R.id.course_video_line);
        view_pause = hasViews.internalFindViewById(com.talmenia.app.R.id.view_pause);
        // These three views are kept only in locals, just long enough to attach listeners.
        View view_ismessgs = hasViews.internalFindViewById(com.talmenia.app.R.id.vidos_ismessg);
        // This local has the same name as the field set above but holds the video_suggest view.
        // The view_superv listener below goes to this local, not to the field.
        View view_superv = hasViews.internalFindViewById(com.talmenia.app.R.id.video_suggest);
        View vidos_share = hasViews.internalFindViewById(com.talmenia.app.R.id.vidos_share);
        // All five listeners pass the tapped view to Clicked.
        if (vidos_listcahe!= null) {
            vidos_listcahe.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XRSHomeMyCourseVideosAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_ismessgs!= null) {
            view_ismessgs.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XRSHomeMyCourseVideosAct_.this.Clicked(view);
                }

            }
            );
        }
        if (view_superv!= null) {
            view_superv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XRSHomeMyCourseVideosAct_.this.Clicked(view);
                }

            }
            );
        }
        if (vidos_share!= null) {
            vidos_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XRSHomeMyCourseVideosAct_.this.Clicked(view);
                }

            }
            );
        }
        if (mycourse_now_wx!= null) {
            mycourse_now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XRSHomeMyCourseVideosAct_.this.Clicked(view);
                }

            }
            );
        }
        // Called once all fields are bound. Any later setContentView call runs this method, and so
        // init, again.
        init();
    }

    /**
     * Copies only the keys present in the extras; absent keys, or a null extras bundle, leave the
     * fields as they were. Example: an Intent with only ItemId=5 sets ItemId to 5 and leaves
     * orDetial, vCourse, stype and isCache unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OR_DETIAL_EXTRA)) {
                // These casts need a value of the matching Serializable type under the key; any
                // other type throws ClassCastException here.
                orDetial = ((OrderDetial) extras_.getSerializable(OR_DETIAL_EXTRA));
            }
            if (extras_.containsKey(ITEM_ID_EXTRA)) {
                ItemId = extras_.getInt(ITEM_ID_EXTRA);
            }
            if (extras_.containsKey(V_COURSE_EXTRA)) {
                vCourse = ((Course) extras_.getSerializable(V_COURSE_EXTRA));
            }
            if (extras_.containsKey(STYPE_EXTRA)) {
                stype = extras_.getInt(STYPE_EXTRA);
            }
            if (extras_.containsKey(IS_CACHE_EXTRA)) {
                isCache = extras_.getBoolean(IS_CACHE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launching Intent. The typed setters below put values under the same keys that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, XRSHomeMyCourseVideosAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), XRSHomeMyCourseVideosAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), XRSHomeMyCourseVideosAct_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context. A
            // non-Activity context starts the activity without a request code, so no result comes
            // back.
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
         * Each setter adds one extra and returns the builder for chaining; calling the same setter
         * twice keeps the later value.
         */
        public IntentBuilder_ orDetial(OrderDetial orDetial) {
            return ((XRSHomeMyCourseVideosAct_.IntentBuilder_) super.extra(OR_DETIAL_EXTRA, orDetial));
        }

        public IntentBuilder_ ItemId(int ItemId) {
            return ((XRSHomeMyCourseVideosAct_.IntentBuilder_) super.extra(ITEM_ID_EXTRA, ItemId));
        }

        public IntentBuilder_ vCourse(Course vCourse) {
            return ((XRSHomeMyCourseVideosAct_.IntentBuilder_) super.extra(V_COURSE_EXTRA, vCourse));
        }

        public IntentBuilder_ stype(int stype) {
            return ((XRSHomeMyCourseVideosAct_.IntentBuilder_) super.extra(STYPE_EXTRA, stype));
        }

        public IntentBuilder_ isCache(boolean isCache) {
            return ((XRSHomeMyCourseVideosAct_.IntentBuilder_) super.extra(IS_CACHE_EXTRA, isCache));
        }

    }

}
