/*
 * Concrete fragment used at runtime: it inflates R.layout.eduol_questionbank when the superclass
 * gives no view, looks up the annotated views after the view exists, attaches a click listener to
 * each id that Clicked lists, and then calls init. Order over the lifecycle: onCreate swaps in
 * this instance's OnViewChangedNotifier while init_ registers the fragment and reads the string
 * resource, then restores the previous notifier. onViewCreated later fires that notifier, which
 * leads to onViewChanged. onDestroyView clears the root view and every bound field, so the next
 * view is looked up again from scratch.
 */
package com.talmenia.app.activity.modular.fragment.question;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class QuestionBankFgmt_
    extends QuestionBankFgmt
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this fragment, so view-changed callbacks registered during onCreate reach only
     * this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before the view is created and after onDestroyView,
     * and internalFindViewById searches only under it.
     */
    private View contentView_;

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever view the superclass returns is used as is. Only when that is null is the layout
        // inflated, with attachToRoot false because the framework adds the returned view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_questionbank, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound field keeps no destroyed views alive while the
        // fragment instance survives, for example on a back stack. onViewChanged fills them in
        // again for the next view.
        contentView_ = null;
        question_simulation = null;
        question_history = null;
        question_wrong = null;
        question_collection = null;
        qbank_assessment = null;
        question_past_years = null;
        question_test_before = null;
        question_everyday = null;
        load_view = null;
        qbank_list = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate. Any registration made in between goes to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment as the listener that onViewCreated will notify later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Relies on the fragment being attached during onCreate, since getActivity() is
        // dereferenced directly.
        Resources resources_ = this.getActivity().getResources();
        all_loading = resources_.getString(R.string.all_loading);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the superclass's onViewCreated, so by the time the views are bound and
        // init runs, the base class has already seen the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder alternative to newInstance; it also lets arguments be set before build.
     */
    public static QuestionBankFgmt_.FragmentBuilder_ builder() {
        return new QuestionBankFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the id is missing from the inflated view, which is why
        // the listener setup below checks every view first.
        question_simulation = ((TextView) hasViews.internalFindViewById(R.id.question_simulation));
        question_history = ((TextView) hasViews.internalFindViewById(R.id.question_history));
        question_wrong = ((TextView) hasViews.internalFindViewById(R.id.question_wrong));
        question_collection = ((TextView) hasViews.internalFindViewById(R.id.question_collection));
        qbank_assessment = ((TextView) hasViews.internalFindViewById(R.id.qbank_assessment));
        question_past_years = ((RelativeLayout) hasViews.internalFindViewById(R.id.question_past_years));
        question_test_before = ((TextView) hasViews.internalFindViewById(R.id.question_test_before));
        question_everyday = ((TextView) hasViews.internalFindViewById(R.id.question_everyday));
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        qbank_list = ((MyListView) hasViews.internalFindViewById(R.id.qbank_list));
        // Ids that are clickable but have no field are kept only as locals, used just to attach a
        // listener.
        View view_question_toast_day = hasViews.internalFindViewById(R.id.question_toast_day);
        View view_qbank_paper = hasViews.internalFindViewById(R.id.qbank_paper);
        View view_qbank_testrecords = hasViews.internalFindViewById(R.id.qbank_testrecords);
        View view_qbank_topic_review = hasViews.internalFindViewById(R.id.qbank_topic_review);
        View view_qbank_mycollection = hasViews.internalFindViewById(R.id.qbank_mycollection);
        View view_qbank_kqyt = hasViews.internalFindViewById(R.id.qbank_kqyt);
        View view_qbank_xkwb = hasViews.internalFindViewById(R.id.qbank_xkwb);
        View view_qbank_plist = hasViews.internalFindViewById(R.id.qbank_plist);
        View view_qbank_lday = hasViews.internalFindViewById(R.id.qbank_lday);
        View view_add_wechat = hasViews.internalFindViewById(R.id.add_wechat);
        View view_question_wechat = hasViews.internalFindViewById(R.id.question_wechat);
        View view_question_zx = hasViews.internalFindViewById(R.id.question_zx);
        View view_question_share = hasViews.internalFindViewById(R.id.question_share);
        View view_question_content_course_more = hasViews.internalFindViewById(R.id.question_content_course_more);
        // Every listener below passes the tapped view to Clicked, whose switch on the view's id
        // picks the action; the same anonymous class is repeated for each view.
        if (question_everyday!= null) {
            question_everyday.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_simulation!= null) {
            question_simulation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_past_years!= null) {
            question_past_years.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        // question_toast_day has only a local here, yet Clicked handles it, by showing a toast.
        if (view_question_toast_day!= null) {
            view_question_toast_day.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_history!= null) {
            question_history.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_wrong!= null) {
            question_wrong.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_collection!= null) {
            question_collection.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        // qbank_paper and the other qbank_* locals except qbank_assessment reach Clicked but match
        // no case there.
        if (view_qbank_paper!= null) {
            view_qbank_paper.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_testrecords!= null) {
            view_qbank_testrecords.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_topic_review!= null) {
            view_qbank_topic_review.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_mycollection!= null) {
            view_qbank_mycollection.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_kqyt!= null) {
            view_qbank_kqyt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (qbank_assessment!= null) {
            qbank_assessment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_xkwb!= null) {
            view_qbank_xkwb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_plist!= null) {
            view_qbank_plist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_qbank_lday!= null) {
            view_qbank_lday.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (question_test_before!= null) {
            question_test_before.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        // add_wechat, question_wechat and question_content_course_more all reach the same popup
        // branch in Clicked.
        if (view_add_wechat!= null) {
            view_add_wechat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_question_wechat!= null) {
            view_question_wechat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_question_zx!= null) {
            view_question_zx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        // question_share also reaches Clicked, where no case handles it.
        if (view_question_share!= null) {
            view_question_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        if (view_question_content_course_more!= null) {
            view_question_content_course_more.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionBankFgmt_.this.Clicked(view);
                }

            }
            );
        }
        // Called last, after all fields and listeners are set, because initView uses the fields
        // without null checks. It runs each time a view is bound, so a recreated view rebuilds the
        // list and popup.
        init();
    }

    /**
     * Builds the fragment with the argument bundle collected by the FragmentBuilder base class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<QuestionBankFgmt_.FragmentBuilder_, QuestionBankFgmt>
    {


        @Override
        public QuestionBankFgmt build() {
            // Always creates this subclass, so the bound views and the call to init are present in
            // the result.
            QuestionBankFgmt_ fragment_ = new QuestionBankFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
