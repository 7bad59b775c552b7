/*
 * Subclass of MyCourseVideosFgmt that binds its views through the AndroidAnnotations notifier.
 * onCreate registers this object as a listener on its own notifier, and onCreateView keeps the
 * root view. onViewCreated then fires onViewChanged, which finds the list, the loading view and
 * the image by id, attaches the image's click handler and calls init(). onDestroyView drops the
 * root and the bound views, so lookups return null until a new view exists.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmenia.app.R;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of {@link MyCourseVideosFgmt} that binds its views.
 */
public final class MyCourseVideosFgmt_
    extends MyCourseVideosFgmt
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; notifyViewChanged on it reaches only the listener registered during
     * this fragment's onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that init_ registers on it, then
        // restores the previous one so later registrations elsewhere are not sent here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every binding in
        // onViewChanged can yield null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_mycoursevoides_fgmt, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views after super lets the old hierarchy be released
        // while the instance lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        mycourse_explist = null;
        load_view = null;
        mycourse_now_wx = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the bindings in onViewChanged only after the view exists and the superclass has
        // handled it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyCourseVideosFgmt_ .FragmentBuilder_ builder() {
        return new MyCourseVideosFgmt_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mycourse_explist = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.mycourse_explist));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        mycourse_now_wx = ((ImageView) hasViews.internalFindViewById(R.id.mycourse_now_wx));
        // The click handler is attached only when the image is found, and it forwards to Clicked.
        if (mycourse_now_wx!= null) {
            mycourse_now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        // init() runs after all three fields are bound, so it can use them (they may still be
        // null).
        init();
    }

    /**
     * Builder that creates a {@link MyCourseVideosFgmt_} with its arguments.
     * Use like this :
     * <code><pre>
     * MyCourseVideosFgmt newFragment =
     *         MyCourseVideosFgmt_.builder()
     *             .build();
     * </pre></code>
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MyCourseVideosFgmt_.FragmentBuilder_, MyCourseVideosFgmt>
    {

        @Override
        public MyCourseVideosFgmt build() {
            MyCourseVideosFgmt_ fragment_ = new MyCourseVideosFgmt_();
            // The instance receives the builder's argument bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
