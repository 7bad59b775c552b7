/*
 * Subclass that wires up the annotations on HomeChapterweight. During onCreate it registers itself
 * with its own view-change notifier and copies the intent extras into fields. Each setContentView
 * then fires onViewChanged, which looks up the view fields, attaches click listeners and finally
 * calls init. IntentBuilder_ gives callers a way to build the launch intent with the same two
 * extra keys that injectExtras_ reads.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeChapterweight_
    extends HomeChapterweight
    implements HasViews, OnViewChangedListener
{

    public final static String ID_COURSE_EXTRA = "chaCourse";
    public final static String WEIGHTOUTLINE_EXTRA = "Weightoutline";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration inside init_ lands on it; the
        // earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate and before the content view is set, so init
        // already sees idCourse and weightoutline.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so view binding and init run at the end
        // of onCreate.
        setContentView(R.layout.eduol_weightoutline);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so fields and listeners are bound again whenever
        // the content is replaced.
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

    public static HomeChapterweight_.IntentBuilder_ intent(Context context) {
        return new HomeChapterweight_.IntentBuilder_(context);
    }

    public static HomeChapterweight_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeChapterweight_.IntentBuilder_(fragment);
    }

    public static HomeChapterweight_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeChapterweight_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id; a missing id leaves that field null, and a view of another
        // type makes the cast throw.
        home_chapter_select_subject = ((LinearLayout) hasViews.internalFindViewById(R.id.home_chapter_select_subject));
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        home_chapter_subject_name = ((TextView) hasViews.internalFindViewById(R.id.home_chapter_subject_name));
        edu_weightxt = ((TextView) hasViews.internalFindViewById(R.id.edu_weightxt));
        edu_weighweb = ((WebView) hasViews.internalFindViewById(R.id.edu_weighweb));
        {
            // The back button gets a listener only if the layout has it; both listeners route to
            // Clicked, which branches on the view id.
            View view = hasViews.internalFindViewById(R.id.main_top_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeChapterweight_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            if (home_chapter_select_subject!= null) {
                home_chapter_select_subject.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeChapterweight_.this.Clicked(view);
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are in place.
        init();
    }

    private void injectExtras_() {
        // A field is overwritten only when its key is present. Otherwise it keeps its default:
        // null for idCourse and 0 for weightoutline, which matches neither title nor content
        // branch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_COURSE_EXTRA)) {
                idCourse = ((Course) extras_.getSerializable(ID_COURSE_EXTRA));
            }
            if (extras_.containsKey(WEIGHTOUTLINE_EXTRA)) {
                weightoutline = extras_.getInt(WEIGHTOUTLINE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the extra fields only; views and the menu are not rebuilt,
        // because init is not called again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeChapterweight_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeChapterweight_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeChapterweight_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeChapterweight_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment if one was given, then from the platform fragment,
            // then from an Activity context. Any other context gets a plain startActivity, so no
            // result comes back and requestCode goes unused.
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

        public HomeChapterweight_.IntentBuilder_ idCourse(Course value) {
            // Stored as an extra under ID_COURSE_EXTRA and read back with getSerializable in
            // injectExtras_.
            return super.extra(ID_COURSE_EXTRA, value);
        }

        public HomeChapterweight_.IntentBuilder_ weightoutline(int value) {
            // Stored as an int extra, read back with getInt; use 1 for the syllabus and 2 for
            // chapter weights.
            return super.extra(WEIGHTOUTLINE_EXTRA, value);
        }

    }

}
