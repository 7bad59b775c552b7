/*
 * Generated AndroidAnnotations subclass that carries out what QuestionRankinglistAct declares by
 * annotation. It resolves the colour resources, reads the course extra, binds the views and click
 * handlers once the layout is set, and then calls init. onCreate installs its own view-change
 * notifier before init_ registers with it, so the notification from setContentView reaches
 * onViewChanged. IntentBuilder_ builds the launch intent that carries the course.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionRankinglistAct_ extends QuestionRankinglistAct implements HasViews, OnViewChangedListener {
	public static final String ALL_COURSE_EXTRA = "chaCourse";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must come before init_, because registerOnViewChangedListener registers with
		// whichever notifier is current. The previous notifier is restored after super.onCreate so
		// that other creations are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the extras are injected, so allCourse is already set when onViewChanged calls
		// init.
		setContentView(R.layout.eduol_ranking);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Lets the notifier look views up through this activity.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		edutxtcl = ContextCompat.getColor(this, R.color.eduol_forget_txt);
		whitetxtcl = ContextCompat.getColor(this, R.color.white);
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies, so any content change rebinds the views and runs
		// init again.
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		question_ranking_xkb = (TextView) hasViews.internalFindViewById(R.id.question_ranking_xkb);
		question_ranking_day = (TextView) hasViews.internalFindViewById(R.id.question_ranking_day);
		question_ranking_xkb_pic = (TextView) hasViews.internalFindViewById(R.id.question_ranking_xkb_pic);
		question_ranking_day_pic = (TextView) hasViews.internalFindViewById(R.id.question_ranking_day_pic);
		rank_back = hasViews.internalFindViewById(R.id.rank_back);
		rank_switch_view = hasViews.internalFindViewById(R.id.rank_switch_view);
		if (rank_back != null) {
			rank_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		if (rank_switch_view != null) {
			rank_switch_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		if (question_ranking_xkb != null) {
			question_ranking_xkb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		if (question_ranking_day != null) {
			question_ranking_day.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		if (question_ranking_xkb_pic != null) {
			question_ranking_xkb_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		if (question_ranking_day_pic != null) {
			question_ranking_day_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionRankinglistAct_.this.clicked(view);
				}
			});
		}
		init();
	}

	private void injectExtras_() {
		// A missing bundle or key leaves allCourse null, and init then skips loading.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(ALL_COURSE_EXTRA)) {
				allCourse = ((Course) extras_.getSerializable(ALL_COURSE_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reads the extra but does not rerun init, so a new course is not loaded by this call
		// alone.
		super.setIntent(newIntent);
		injectExtras_();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, QuestionRankinglistAct_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), QuestionRankinglistAct_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), QuestionRankinglistAct_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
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

		public IntentBuilder_ allCourse(Course allCourse) {
			// Stores the course as a Serializable, which injectExtras_ reads back with
			// getSerializable.
			return super.extra(ALL_COURSE_EXTRA, allCourse);
		}
	}
}
