/*
 * Wires HomeMyItemCourseAct to its layout and its launching Intent. onCreate loads the all_loading
 * string and the "OrderDetial" extra before the parent's onCreate, then sets the layout. Setting
 * the layout notifies onViewChanged, which binds six view fields, sends three click targets to
 * Clicked and calls init. As a result, init sees both orDetial and the views. IntentBuilder_
 * builds the matching Intent and starts the screen from a Context, a platform fragment or a
 * support fragment.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.OrderDetial;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeMyItemCourseAct_
    extends HomeMyItemCourseAct
    implements HasViews, OnViewChangedListener
{

    /**
     * "OrderDetial" differs from the "orDetial" key HomeMyCourseVideosAct_ uses. A caller passing
     * "orDetial" here leaves orDetial null, and the screen then shows no list.
     */
    public final static String OR_DETIAL_EXTRA = "OrderDetial";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one while init_ registers, then
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies onViewChanged, which binds the views and then
        // calls init.
        setContentView(R.layout.public_eduol_mycourseitem);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resolved before the parent's onCreate, so all_loading is already set when init runs.
        all_loading = resources_.getString(R.string.all_loading);
        injectExtras_();
    }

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

    public static HomeMyItemCourseAct_ .IntentBuilder_ intent(Context context) {
        return new HomeMyItemCourseAct_ .IntentBuilder_(context);
    }

    public static HomeMyItemCourseAct_ .IntentBuilder_ intent(Fragment fragment) {
        return new HomeMyItemCourseAct_ .IntentBuilder_(fragment);
    }

    public static HomeMyItemCourseAct_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeMyItemCourseAct_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before listeners and init. main_top_back is kept only as a local
        // because it needs a click handler but no field.
        mycourseitem_listview = ((ExpandableListView) hasViews.internalFindViewById(R.id.mycourseitem_listview));
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        course_item_learn_record_video_name = ((TextView) hasViews.internalFindViewById(R.id.course_item_learn_record_video_name));
        course_item_learn_record_video_bottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.course_item_learn_record_video_bottom));
        course_item_mycourse_now_wx = ((ImageView) hasViews.internalFindViewById(R.id.course_item_mycourse_now_wx));
        View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        // A handler is attached only when its view exists in the layout. All three forward to
        // Clicked, which switches on the view id.
        if (view_main_top_back!= null) {
            view_main_top_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (course_item_learn_record_video_bottom!= null) {
            course_item_learn_record_video_bottom.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (course_item_mycourse_now_wx!= null) {
            course_item_mycourse_now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        init();
    }

    private void injectExtras_() {
        // Only the "OrderDetial" key is read. An Intent without extras, or without that key,
        // leaves orDetial unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OR_DETIAL_EXTRA)) {
                orDetial = ((OrderDetial) extras_.getSerializable(OR_DETIAL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so orDetial follows the new Intent whenever that Intent carries the
        // key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeMyItemCourseAct_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeMyItemCourseAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeMyItemCourseAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeMyItemCourseAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in this order: support fragment, platform fragment, Activity
            // context. A plain Context cannot return a result, so it falls back to startActivity.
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

        /**
         * Stores the value under OR_DETIAL_EXTRA, the key injectExtras_ reads, and returns the
         * builder for chaining.
         */
        public HomeMyItemCourseAct_ .IntentBuilder_ orDetial(OrderDetial orDetial) {
            return super.extra(OR_DETIAL_EXTRA, orDetial);
        }

    }

}
