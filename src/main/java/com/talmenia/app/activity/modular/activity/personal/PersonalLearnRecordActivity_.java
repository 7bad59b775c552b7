/*
 * Binds the learn-record screen's views and click handlers into the fields of
 * PersonalLearnRecordActivity once a content view is set, and offers a builder for launching the
 * screen. onCreate installs this instance's OnViewChangedNotifier while init_ registers this
 * object as its listener. Each setContentView overload then fires that notifier, so onViewChanged
 * looks up every view by id, routes the listed clickable views to clicked, and finally calls init.
 * IntentBuilder_ picks how to start the activity from whichever support fragment, platform
 * fragment or context it was built with.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.chart.view.LineChartView;
import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalLearnRecordActivity_ extends PersonalLearnRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is the current notifier are told
     * when a setContentView overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround init_ so registration lands on this instance's notifier, and
        // the previous notifier is restored so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's bound view fields are still null during its
        // own onCreate and are filled only when this call reaches onViewChanged.
        setContentView(R.layout.eduol_learn_record);
    }

    /**
     * Unchecked cast whose target type comes from the caller; an id whose view has another type
     * fails with ClassCastException where the result is assigned.
     */
    public <T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Registers against whatever notifier is current, which is why it is called only while
     * onCreate has swapped this instance's notifier in.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        // The super call comes first in each overload so the views exist before the notifier
        // triggers the lookups.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each intent overload only creates a builder bound to its argument; nothing starts until the
     * builder is used.
     */
    public static PersonalLearnRecordActivity_ .IntentBuilder_ intent(Context context) {
        return new PersonalLearnRecordActivity_ .IntentBuilder_(context);
    }

    public static PersonalLearnRecordActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PersonalLearnRecordActivity_ .IntentBuilder_(fragment);
    }

    public static PersonalLearnRecordActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalLearnRecordActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Runs after every setContentView call and reassigns all bound fields; an id missing from the
     * layout leaves its field null rather than failing.
     */
    public void onViewChanged(HasViews hasViews) {
        lr_ad = ((ImageView) hasViews.internalFindViewById(R.id.lr_ad));
        personal_days = ((TextView) hasViews.internalFindViewById(R.id.personal_days));
        personal_dids = ((TextView) hasViews.internalFindViewById(R.id.personal_dids));
        personal_correct_rate = ((TextView) hasViews.internalFindViewById(R.id.personal_correct_rate));
        lr_ch_all_time = ((TextView) hasViews.internalFindViewById(R.id.lr_ch_all_time));
        lr_cr_chart = ((LineChartView) hasViews.internalFindViewById(R.id.lr_cr_chart));
        lr_ch_chart = ((LineChartView) hasViews.internalFindViewById(R.id.lr_ch_chart));
        lr_cr_scroll = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.lr_cr_scroll));
        lr_ch_scroll = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.lr_ch_scroll));
        lr_rv = ((RecyclerView) hasViews.internalFindViewById(R.id.lr_rv));
        load_view = ((View) hasViews.internalFindViewById(R.id.load_view));
        // These seven views are held only in locals because the parent needs their clicks, not
        // references to them.
        View viewItlBack = hasViews.internalFindViewById(R.id.itl_back);
        View viewLr_cr_load_more = hasViews.internalFindViewById(R.id.lr_cr_load_more);
        View viewLr_ch_load_more = hasViews.internalFindViewById(R.id.lr_ch_load_more);
        View viewLr_look_more = hasViews.internalFindViewById(R.id.lr_look_more);
        View viewLr_share_btn = hasViews.internalFindViewById(R.id.lr_share_btn);
        View viewLr_wx_btn = hasViews.internalFindViewById(R.id.lr_wx_btn);
        View viewItl_explain = hasViews.internalFindViewById(R.id.itl_explain);
        // Every listener is guarded by a null check, so a layout lacking a view just skips its
        // handler, while all of them forward to the single clicked method.
        if (viewItlBack!= null) {
            viewItlBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        // lr_ad is both a bound field and a click target, so it reuses the field instead of a
        // second lookup.
        if (lr_ad!= null) {
            lr_ad.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewLr_cr_load_more!= null) {
            viewLr_cr_load_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewLr_ch_load_more!= null) {
            viewLr_ch_load_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewLr_look_more!= null) {
            viewLr_look_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewLr_share_btn!= null) {
            viewLr_share_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewLr_wx_btn!= null) {
            viewLr_wx_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        if (viewItl_explain!= null) {
            viewItl_explain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    clicked(view);
                }
            });
        }
        // Called last so init can rely on every field and click listener already being in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalLearnRecordActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two is set, chosen by the constructor used; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalLearnRecordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, while the fragment
            // itself is kept so it can receive the result.
            super(fragment.getActivity(), PersonalLearnRecordActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalLearnRecordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries support fragment, then platform fragment, then an Activity context; a non-Activity
         * context falls back to startActivity, so the request code is dropped and no result comes
         * back. lastOptions are passed on every path except the support fragment one.
         */
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the builder's context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
