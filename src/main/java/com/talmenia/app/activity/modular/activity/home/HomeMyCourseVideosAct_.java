/*
 * Adds the wiring that the course-videos screen's fields and click handler rely on. onCreate first
 * reads the launching Intent's extras into fields, then runs the parent's onCreate, then inflates
 * the layout. Inflating notifies onViewChanged, which looks up the views, sends clicks from five
 * of them to Clicked, and finally calls init. Because of this order, init runs after both the
 * extras and the views are in place. IntentBuilder_ is the launch side: it writes the same extra
 * keys into an Intent and starts the screen from an Activity, a platform fragment, a support
 * fragment or another Context.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.view.tablelayout.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeMyCourseVideosAct_
    extends HomeMyCourseVideosAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Each constant's value is the literal that injectExtras_ reads and IntentBuilder_ writes. The
     * value "Type" fills the field stype, so a caller must use "Type", not "stype".
     */
    public final static String IS_CACHE_EXTRA = "isCache";
    public final static String ITEM_ID_EXTRA = "ItemId";
    public final static String OR_DETIAL_EXTRA = "orDetial";
    public final static String STYPE_EXTRA = "Type";
    public final static String V_COURSE_EXTRA = "vCourse";
    /**
     * Per-instance notifier. onViewChanged fires only for listeners registered on it, which is why
     * onCreate makes it the static current notifier while init_ registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier becomes the static current one, so the registration inside
        // init_ attaches to it. The previous notifier is restored right after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate already sees the
        // passed values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies onViewChangedNotifier_, the notifier this
        // activity registered on. That is why binding still happens after the static notifier has
        // been swapped back.
        setContentView(R.layout.eduol_mycoursevoides);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged find views through the HasViews interface. findViewById returns null
        // for an id missing from the layout, which the null checks in onViewChanged guard against.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload notifies after the parent call, so each time the content is replaced the
     * views are rebound and init runs again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeMyCourseVideosAct_ .IntentBuilder_ intent(Context context) {
        return new HomeMyCourseVideosAct_ .IntentBuilder_(context);
    }

    public static HomeMyCourseVideosAct_ .IntentBuilder_ intent(Fragment fragment) {
        return new HomeMyCourseVideosAct_ .IntentBuilder_(fragment);
    }

    public static HomeMyCourseVideosAct_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeMyCourseVideosAct_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before any listener or init. The vidos_ismessg, video_suggest and
        // vidos_share views are kept only as locals because they need a click handler but no
        // field.
        mycourse_explist = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.mycourse_explist));
        view_superv = hasViews.internalFindViewById(R.id.view_superv);
        vidos_listcahe = ((TextView) hasViews.internalFindViewById(R.id.vidos_listcahe));
        mycourse_now_wx = ((ImageView) hasViews.internalFindViewById(R.id.mycourse_now_wx));
        course_video_tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.course_video_tablayout));
        vPager = ((ViewPager) hasViews.internalFindViewById(R.id.vPager));
        videos_zhidian = hasViews.internalFindViewById(R.id.videos_zhidian);
        course_video_line = hasViews.internalFindViewById(R.id.course_video_line);
        view_pause = hasViews.internalFindViewById(R.id.view_pause);
        View view_vidos_ismessg = hasViews.internalFindViewById(R.id.vidos_ismessg);
        View view_video_suggest = hasViews.internalFindViewById(R.id.video_suggest);
        View view_vidos_share = hasViews.internalFindViewById(R.id.vidos_share);
        // A listener is attached only when the view exists. Each one forwards to Clicked, which
        // tells the views apart by the View it receives.
        if (vidos_listcahe!= null) {
            vidos_listcahe.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (view_vidos_ismessg!= null) {
            view_vidos_ismessg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (view_video_suggest!= null) {
            view_video_suggest.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (view_vidos_share!= null) {
            view_vidos_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (mycourse_now_wx!= null) {
            mycourse_now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        // Called last, once every field and handler is bound.
        init();
    }

    private void injectExtras_() {
        // Only keys present in the Bundle overwrite fields; a missing key keeps the field's
        // previous or default value. A null Bundle leaves all five fields untouched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orDetial")) {
                orDetial = ((OrderDetial) extras_.getSerializable("orDetial"));
            }
            if (extras_.containsKey("ItemId")) {
                ItemId = extras_.getInt("ItemId");
            }
            if (extras_.containsKey("vCourse")) {
                vCourse = ((Course) extras_.getSerializable("vCourse"));
            }
            if (extras_.containsKey("Type")) {
                stype = extras_.getInt("Type");
            }
            if (extras_.containsKey("isCache")) {
                isCache = extras_.getBoolean("isCache");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the Intent re-reads its extras. Because absent keys are skipped, a value from
        // the old Intent survives wherever the new Intent lacks that key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder: each extra method stores one value under the key injectExtras_ reads and
     * returns the builder for chaining. For example, intent(ctx).ItemId(5).stype(2) gives extras
     * ItemId=5 and Type=2.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeMyCourseVideosAct_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeMyCourseVideosAct_.class);
        }

        /**
         * Uses the fragment's host activity as the Context and keeps the fragment, so
         * startForResult can deliver the result to that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeMyCourseVideosAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeMyCourseVideosAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start target is chosen in this order: support fragment, then platform fragment,
            // then an Activity context. Any other Context cannot receive a result, so it falls
            // back to startActivity and requestCode is not used.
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

        public HomeMyCourseVideosAct_ .IntentBuilder_ orDetial(OrderDetial orDetial) {
            return super.extra("orDetial", orDetial);
        }

        public HomeMyCourseVideosAct_ .IntentBuilder_ ItemId(int ItemId) {
            return super.extra("ItemId", ItemId);
        }

        public HomeMyCourseVideosAct_ .IntentBuilder_ vCourse(Course vCourse) {
            return super.extra("vCourse", vCourse);
        }

        public HomeMyCourseVideosAct_ .IntentBuilder_ stype(int stype) {
            return super.extra("Type", stype);
        }

        public HomeMyCourseVideosAct_ .IntentBuilder_ isCache(boolean isCache) {
            return super.extra("isCache", isCache);
        }

    }

}
