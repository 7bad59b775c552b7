/*
 * Carries out the AndroidAnnotations declarations of PersonalIntelligenteFragment by inflating the
 * layout, binding the annotated view fields, attaching click listeners and calling the hooks.
 * During onCreate it makes its own OnViewChangedNotifier current, registers itself and runs
 * calledAfterInjection, then restores the previous notifier. onCreateView keeps the root in
 * contentView_, and onViewCreated then notifies the listener, so onViewChanged resolves the views
 * against that root through internalFindViewById before calling calledAfterViewInjection.
 * onDestroyView clears the root and the view fields until a new view is created.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.ui.PercentLemon;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalIntelligenteFragment_
    extends PersonalIntelligenteFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Root view searched by internalFindViewById; null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Notifier private to this instance, so its listener registration does not land on another
     * component's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        calledAfterInjection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed hierarchy; onViewChanged sets them again when a
        // new view is created.
        contentView_ = null;
        predictionscore = null;
        intell_layout = null;
        lookanwer = null;
        itl_advice = null;
        load_view = null;
        intelt_itl_bgyuce = null;
        study_percentlemon_all = null;
        all_scoreview = null;
        inte_percentlemon = null;
        study_percentlemon = null;
        evaluation_all = null;
        evaluation_done = null;
        evaluation_do_right = null;
        evaluation_correct_rate = null;
        textView3 = null;
        ratingBar = null;
        testnum = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup returns null, which the listener
        // setup in onViewChanged checks for.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    /**
     * Entry point for building the fragment with an arguments bundle through FragmentBuilder_.
     */
    public static PersonalIntelligenteFragment_.FragmentBuilder_ builder() {
        return new PersonalIntelligenteFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if it supplies one; otherwise the layout is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_intelligente, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the listeners and the hook, since calledAfterViewInjection
        // uses these views at once.
        predictionscore = ((TextView) hasViews.internalFindViewById(R.id.predictionscore));
        intell_layout = ((View) hasViews.internalFindViewById(R.id.intell_layout));
        lookanwer = ((TextView) hasViews.internalFindViewById(R.id.lookanwer));
        itl_advice = ((TextView) hasViews.internalFindViewById(R.id.itl_advice));
        load_view = ((View) hasViews.internalFindViewById(R.id.load_view));
        intelt_itl_bgyuce = ((View) hasViews.internalFindViewById(R.id.intelt_itl_bgyuce));
        study_percentlemon_all = ((LinearLayout) hasViews.internalFindViewById(R.id.study_percentlemon_all));
        all_scoreview = ((View) hasViews.internalFindViewById(R.id.all_scoreview));
        inte_percentlemon = ((PercentLemon) hasViews.internalFindViewById(R.id.inte_percentlemon));
        study_percentlemon = ((PercentLemon) hasViews.internalFindViewById(R.id.study_percentlemon));
        evaluation_all = ((TextView) hasViews.internalFindViewById(R.id.evaluation_all));
        evaluation_done = ((TextView) hasViews.internalFindViewById(R.id.evaluation_done));
        evaluation_do_right = ((TextView) hasViews.internalFindViewById(R.id.evaluation_do_right));
        evaluation_correct_rate = ((TextView) hasViews.internalFindViewById(R.id.evaluation_correct_rate));
        textView3 = ((TextView) hasViews.internalFindViewById(R.id.textView3));
        ratingBar = ((RatingBar) hasViews.internalFindViewById(R.id.appraise));
        testnum = ((LinearLayout) hasViews.internalFindViewById(R.id.test_num));
        // These four views are needed only for their click listeners, so they stay local.
        View view_personal_everyday_exercise = hasViews.internalFindViewById(R.id.personal_everyday_exercise);
        View view_personal_question_problem_record = hasViews.internalFindViewById(R.id.personal_question_problem_record);
        View view_personal_question_my_fault = hasViews.internalFindViewById(R.id.personal_question_my_fault);
        View view_personal_report_need_teacher_line = hasViews.internalFindViewById(R.id.personal_report_need_teacher_line);
        // Each view that is present forwards its clicks to clicked; a view missing from the layout
        // gets no listener.
        if (lookanwer!= null) {
            lookanwer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalIntelligenteFragment_.this.clicked(view);
                }
            }
            );
        }
        if (view_personal_everyday_exercise!= null) {
            view_personal_everyday_exercise.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalIntelligenteFragment_.this.clicked(view);
                }
            }
            );
        }
        if (view_personal_question_problem_record!= null) {
            view_personal_question_problem_record.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalIntelligenteFragment_.this.clicked(view);
                }
            }
            );
        }
        if (view_personal_question_my_fault!= null) {
            view_personal_question_my_fault.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalIntelligenteFragment_.this.clicked(view);
                }
            }
            );
        }
        if (view_personal_report_need_teacher_line!= null) {
            view_personal_report_need_teacher_line.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonalIntelligenteFragment_.this.clicked(view);
                }
            }
            );
        }
        // Runs last, once every field and listener is in place.
        calledAfterViewInjection();
    }

    @Override
    void uiThread() {
        // Posts the superclass body to the main thread with no delay and an empty task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PersonalIntelligenteFragment_.super.uiThread();
            }
        }
        , 0L);
    }

    /**
     * Builder whose build creates this subclass and attaches the arguments collected by
     * FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PersonalIntelligenteFragment_.FragmentBuilder_, PersonalIntelligenteFragment >
    {


        @Override
        public PersonalIntelligenteFragment build() {
            PersonalIntelligenteFragment_ fragment_ = new PersonalIntelligenteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
