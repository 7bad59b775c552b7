/*
 * Extends QuestionIntelligenteFragment to inject its views and click handlers by resource id. In
 * onCreate it swaps in its own OnViewChangedNotifier, registers itself on it and runs
 * calledAfterInjection before the parent's onCreate, then puts the previous notifier back.
 * onCreateView keeps the parent's view or inflates eduol_question_intelligente. onViewCreated then
 * fires the notifier, which calls onViewChanged: that method looks views up through
 * internalFindViewById, stores them in the parent's fields, routes clicks to clicked(view) and
 * finally calls calledAfterViewInjection. onDestroyView clears those fields again, uiThread
 * reposts the parent's method to the main thread, and FragmentBuilder_ creates instances with
 * arguments.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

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

public final class QuestionIntelligenteFragment_
    extends QuestionIntelligenteFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. internalFindViewById searches only inside it. It is
     * cleared in onDestroyView, so lookups after that return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance. onCreate makes it current only while init_ runs, so the
     * registration done in init_ lands here, and onViewCreated can fire it later.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored at the end.
        // This keeps this fragment's registration from reaching other components that are set up
        // on the same thread.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so calledAfterInjection has finished before the
        // parent's own onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView. Lookups then yield null, and the null
        // checks in onViewChanged rely on this to skip attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is asked first. Only a null result falls back to inflating the
        // layout, with attachToRoot false so the fragment machinery adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_question_intelligente, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every injected view lets the old view tree be collected while the
        // fragment instance lives on. onViewChanged fills the fields again when a new view is
        // created.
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
        inte_percentlemon_unit = null;
        study_percentlemon = null;
        evaluation_all = null;
        evaluation_done = null;
        evaluation_do_right = null;
        evaluation_correct_rate = null;
        textView3 = null;
        ratingBar = null;
        testnum = null;
        intelligente_tryagain = null;
        course_data_ll = null;
        evaluation_done_hot = null;
        updateDataView = null;
        eval_corrate = null;
        eval_did_itmes = null;
        eval_did_wrongs = null;
        eval_dids = null;
    }

    /**
     * Called only from onCreate while this instance's notifier is current, so
     * registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        calledAfterInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first. The notify call then invokes onViewChanged with this
        // fragment, whose contentView_ was already set by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; FragmentBuilder_.build returns this
     * subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on the given HasViews, so an id missing
        // from the layout leaves the field null instead of throwing. Field names and ids differ in
        // places: ratingBar reads R.id.appraise, testnum reads R.id.test_num and updateDataView
        // reads R.id.evaluation_update_data.
        predictionscore = ((TextView) hasViews.internalFindViewById(R.id.predictionscore));
        intell_layout = hasViews.internalFindViewById(R.id.intell_layout);
        lookanwer = ((TextView) hasViews.internalFindViewById(R.id.lookanwer));
        itl_advice = ((TextView) hasViews.internalFindViewById(R.id.itl_advice));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        intelt_itl_bgyuce = hasViews.internalFindViewById(R.id.intelt_itl_bgyuce);
        study_percentlemon_all = ((LinearLayout) hasViews.internalFindViewById(R.id.study_percentlemon_all));
        all_scoreview = hasViews.internalFindViewById(R.id.all_scoreview);
        inte_percentlemon = ((TextView) hasViews.internalFindViewById(R.id.inte_percentlemon));
        inte_percentlemon_unit = ((TextView) hasViews.internalFindViewById(R.id.inte_percentlemon_unit));
        study_percentlemon = ((PercentLemon) hasViews.internalFindViewById(R.id.study_percentlemon));
        evaluation_all = ((TextView) hasViews.internalFindViewById(R.id.evaluation_all));
        evaluation_done = ((TextView) hasViews.internalFindViewById(R.id.evaluation_done));
        evaluation_do_right = ((TextView) hasViews.internalFindViewById(R.id.evaluation_do_right));
        evaluation_correct_rate = ((TextView) hasViews.internalFindViewById(R.id.evaluation_correct_rate));
        textView3 = ((TextView) hasViews.internalFindViewById(R.id.textView3));
        ratingBar = ((RatingBar) hasViews.internalFindViewById(R.id.appraise));
        testnum = ((LinearLayout) hasViews.internalFindViewById(R.id.test_num));
        intelligente_tryagain = ((LinearLayout) hasViews.internalFindViewById(R.id.intelligente_tryagain));
        course_data_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.course_data_ll));
        evaluation_done_hot = ((TextView) hasViews.internalFindViewById(R.id.evaluation_done_hot));
        updateDataView = hasViews.internalFindViewById(R.id.evaluation_update_data);
        eval_corrate = ((TextView) hasViews.internalFindViewById(R.id.eval_corrate));
        eval_did_itmes = ((TextView) hasViews.internalFindViewById(R.id.eval_did_itmes));
        eval_did_wrongs = ((TextView) hasViews.internalFindViewById(R.id.eval_did_wrongs));
        eval_dids = ((TextView) hasViews.internalFindViewById(R.id.eval_dids));
        // These ten views are kept only as locals. They are looked up just so click listeners can
        // be attached, and are not stored in the parent.
        View view_eval_look_wrong = hasViews.internalFindViewById(R.id.eval_look_wrong);
        View view_personal_everyday_exercise = hasViews.internalFindViewById(R.id.personal_everyday_exercise);
        View view_personal_question_problem_record = hasViews.internalFindViewById(R.id.personal_question_problem_record);
        View view_personal_question_my_fault = hasViews.internalFindViewById(R.id.personal_question_my_fault);
        View view_personal_report_need_teacher_line = hasViews.internalFindViewById(R.id.personal_report_need_teacher_line);
        View view_itl_explain = hasViews.internalFindViewById(R.id.itl_explain);
        View view_itl_back = hasViews.internalFindViewById(R.id.itl_back);
        View view_evaluation_all_ll = hasViews.internalFindViewById(R.id.evaluation_all_ll);
        View view_evaluation_correct_rate_ll = hasViews.internalFindViewById(R.id.evaluation_correct_rate_ll);
        View view_evaluation_done_ll = hasViews.internalFindViewById(R.id.evaluation_done_ll);
        // Each listener below belongs to one found view and passes that clicked view to clicked,
        // so a single handler serves every source. A view that was not found simply gets no
        // listener.
        if (lookanwer!= null) {
            lookanwer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_eval_look_wrong!= null) {
            view_eval_look_wrong.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_personal_everyday_exercise!= null) {
            view_personal_everyday_exercise.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_personal_question_problem_record!= null) {
            view_personal_question_problem_record.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_personal_question_my_fault!= null) {
            view_personal_question_my_fault.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_personal_report_need_teacher_line!= null) {
            view_personal_report_need_teacher_line.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_itl_explain!= null) {
            view_itl_explain.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_itl_back!= null) {
            view_itl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_evaluation_all_ll!= null) {
            view_evaluation_all_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        // intelligente_tryagain, and course_data_ll further down, are stored fields that also
        // receive clicks, unlike the local-only views above.
        if (intelligente_tryagain!= null) {
            intelligente_tryagain.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_evaluation_correct_rate_ll!= null) {
            view_evaluation_correct_rate_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (view_evaluation_done_ll!= null) {
            view_evaluation_done_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (course_data_ll!= null) {
            course_data_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        if (updateDataView!= null) {
            updateDataView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionIntelligenteFragment_.this.clicked(view);
                }

            }
            );
        }
        // Runs last, after all fields are set and all listeners attached, so the parent's hook can
        // use any of them.
        calledAfterViewInjection();
    }

    @Override
    void uiThread() {
        // Posts the parent's uiThread through UiThreadExecutor with an empty id and a zero delay,
        // so the work runs on the main thread and not on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // QuestionIntelligenteFragment_.super calls the parent's uiThread directly, which
                // avoids looping back into this override.
                QuestionIntelligenteFragment_.super.uiThread();
            }

        }, 0);
    }

    /**
     * The builder is typed on the parent class, but build returns this subclass, so every fragment
     * it creates gets the injection above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QuestionIntelligenteFragment>
    {


        @Override
        public QuestionIntelligenteFragment build() {
            QuestionIntelligenteFragment_ fragment_ = new QuestionIntelligenteFragment_();
            // args is the Bundle gathered by the FragmentBuilder base class and becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
