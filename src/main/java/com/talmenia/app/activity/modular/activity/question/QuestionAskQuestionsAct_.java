/*
 * Wires the annotated QuestionAskQuestionsAct at runtime: it reads the question extra into the
 * static questioLib, binds the input views, routes the back and send clicks to clicked, and then
 * calls init. Extras are injected in init_ before super.onCreate, and again whenever setIntent
 * replaces the intent. The layout is set at the end of onCreate, and every setContentView overload
 * fires the notifier, so onViewChanged binds the views and runs init only after inflation. The
 * nested builder starts the screen from a context or a fragment and can attach the question extra
 * under the same key that is read back here.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.QuestionLib;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionAskQuestionsAct_
    extends QuestionAskQuestionsAct
    implements HasViews, OnViewChangedListener
{

    public final static String QUESTIO_LIB_EXTRA = "QuestionId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers this activity with its own
        // notifier; the previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls init.
        setContentView(R.layout.eduol_questions);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any view binding, so init already sees questioLib when it decides
        // between loading topics and showing an error.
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

    public static QuestionAskQuestionsAct_.IntentBuilder_ intent(Context context) {
        return new QuestionAskQuestionsAct_.IntentBuilder_(context);
    }

    public static QuestionAskQuestionsAct_.IntentBuilder_ intent(Fragment fragment) {
        return new QuestionAskQuestionsAct_.IntentBuilder_(fragment);
    }

    public static QuestionAskQuestionsAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QuestionAskQuestionsAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        // question_back is bound but gets no listener here; back clicks come only from
        // main_top_back, which is looked up just to attach its listener.
        question_back = ((View) hasViews.internalFindViewById(R.id.question_back));
        question_ques = ((EditText) hasViews.internalFindViewById(R.id.question_ques));
        question_qus = ((TextView) hasViews.internalFindViewById(R.id.question_qus));
        ed_postsearcview = ((LinearLayout) hasViews.internalFindViewById(R.id.ed_postsearcview));
        {
            View view = ((View) hasViews.internalFindViewById(R.id.main_top_back));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        QuestionAskQuestionsAct_.this.clicked(view);
                    }

                }
                );
            }
        }
        // Both listeners call clicked, which tells back and send apart by view id.
        if (question_qus!= null) {
            question_qus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionAskQuestionsAct_.this.clicked(view);
                }

            }
            );
        }
        // init runs after every field is bound, because it sets text and filters on them directly.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no matching key, the static questioLib keeps whatever value it already
        // had, which may come from an earlier instance.
        if (extras_!= null) {
            if (extras_.containsKey(QUESTIO_LIB_EXTRA)) {
                questioLib = ((QuestionLib) extras_.getSerializable(QUESTIO_LIB_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates only questioLib; nothing here reloads the list or rebinds the
        // views.
        injectExtras_();
    }

    /**
     * Holds at most one fragment origin, chosen by the constructor used; in the fragment cases the
     * context given to the superclass is the fragment's activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<QuestionAskQuestionsAct_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, QuestionAskQuestionsAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuestionAskQuestionsAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuestionAskQuestionsAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then platform fragment, then an Activity
            // context; a plain context starts without a request code, so no result is returned.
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

        public QuestionAskQuestionsAct_.IntentBuilder_ questioLib(QuestionLib questioLib) {
            // Stores the question under "QuestionId", the key that injectExtras_ reads;
            // QuestionLib is read back there with getSerializable.
            return super.extra("QuestionId", questioLib);
        }

    }

}
