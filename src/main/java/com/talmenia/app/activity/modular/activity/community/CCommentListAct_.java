/*
 * Wires CCommentListAct at runtime by subclassing it. onCreate registers this class as the view
 * listener and reads the TopicId extra before calling super.onCreate. Every setContentView
 * overload then notifies listeners, and onViewChanged binds the views, routes both buttons to
 * Clicked and finally calls init. IntentBuilder_ builds intents for this class carrying the
 * TopicId extra and starts them from a context, a framework fragment or a support fragment.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public final class CCommentListAct_
    extends CCommentListAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String TOPIC_ID_EXTRA = "TopicId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration in init_ lands on this
        // instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so onViewChanged and then init run only once the views
        // exist.
        setContentView(R.layout.community_comment_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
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

    public static CCommentListAct_.IntentBuilder_ intent(Context context) {
        return new CCommentListAct_.IntentBuilder_(context);
    }

    public static CCommentListAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CCommentListAct_.IntentBuilder_(supportFragment);
    }

    public static CCommentListAct_.IntentBuilder_ intent(Fragment fragment) {
        return new CCommentListAct_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments fill the fields that CCommentListAct reads.
        rvCourseComment = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_course_comment));
        comment_num = ((TextView) hasViews.internalFindViewById(R.id.comment_List_num));
        srl_course_comment = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.srl_course_comment));
        edu_ccmt_txt = ((EditText) hasViews.internalFindViewById(R.id.edu_ccmt_txt));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        View view_the_zhu = hasViews.internalFindViewById(R.id.comment_list_close);
        View view_the_pinglun = hasViews.internalFindViewById(R.id.edu_ccmt_post);
        // Each click binding is skipped if the layout lacks that id.
        if (view_the_zhu!= null) {
            view_the_zhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CCommentListAct_) CCommentListAct_.this).Clicked(view);
                }
            });
        }

        if (view_the_pinglun!= null) {
            view_the_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CCommentListAct_) CCommentListAct_.this).Clicked(view);
                }
            });
        }

        // Called last so that init sees every field already bound.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves TopicId unchanged rather than setting it to null.
            if (extras_.containsKey(TOPIC_ID_EXTRA)) {
                TopicId = extras_.getString(TOPIC_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The extras are injected again so TopicId follows the new intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CCommentListAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CCommentListAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CCommentListAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CCommentListAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order: support fragment, then framework fragment, then an Activity
            // context, and otherwise a plain start with no result.
            if (fragmentSupport_!= null) {
                // This path passes no launch options, unlike the other branches.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public CCommentListAct_.IntentBuilder_ TopicId(String TopicId) {
            // The builder stores the value under the same "TopicId" key that injectExtras_ reads.
            return ((CCommentListAct_.IntentBuilder_) super.extra("TopicId", TopicId));
        }

    }

}
