/*
 * Extends PersonalIntelligenteActivity to read its eight extras, set its layout, bind four views,
 * wire the back and explain clicks, and then call init(). onCreate makes this instance's notifier
 * current while init_ registers the listener and injects extras, so every extra is set before
 * super.onCreate. The later setContentView call fires the notifier, which runs onViewChanged and
 * then init. IntentBuilder_ writes the same keys that injectExtras_ reads, so a launch that leaves
 * out allcourse gets the single-page mode.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalIntelligenteActivity_ extends PersonalIntelligenteActivity implements HasViews, OnViewChangedListener {
	public static final String ALLCOURSE_EXTRA = "chaCourse";
	public static final String FILTER_EXTRA = "doagainFilter";
	public static final String ID_COURSE_EXTRA = "SubId";
	public static final String MESS_EXTRA = "Message";
	public static final String PAPER_EXTRA = "doagainPaper";
	public static final String PAPER_ID_EXTRA = "PaperId";
	public static final String TIME_EXTRA = "Time";
	public static final String TRYAGAIN_EXTRA = "TryAgain";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is saved so it can be restored once super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here triggers onViewChanged through the overridden setContentView, so
		// init always sees the injected extras.
		setContentView(R.layout.eduol_intelligente);
	}

	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Extras are injected before the superclass's onCreate, so the fields are ready before any
	 * view is bound.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras_();
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies after the content is in place; replacing the content rebinds
		// views and runs init again.
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	public void setContentView(View view) {
		super.setContentView(view);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static PersonalIntelligenteActivity_.IntentBuilder_ intent(Context context) {
		return new PersonalIntelligenteActivity_.IntentBuilder_(context);
	}

	public static PersonalIntelligenteActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new PersonalIntelligenteActivity_.IntentBuilder_(fragment);
	}

	public static PersonalIntelligenteActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new PersonalIntelligenteActivity_.IntentBuilder_(supportFragment);
	}

	/**
	 * Only the four annotated views are bound here; init finds the pager and the tab containers
	 * itself.
	 */
	public void onViewChanged(HasViews hasViews) {
		this.intell_layout = hasViews.internalFindViewById(R.id.intell_layout);
		this.itl_back = (TextView) hasViews.internalFindViewById(R.id.itl_back);
		this.shade_left = (ImageView) hasViews.internalFindViewById(R.id.shade_left);
		this.shade_right = (ImageView) hasViews.internalFindViewById(R.id.shade_right);
		// itl_explain has no field; it only needs a click listener.
		View view = hasViews.internalFindViewById(R.id.itl_explain);
		if (this.itl_back != null) {
			this.itl_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					PersonalIntelligenteActivity_.this.clicked(view);
				}
			});
		}
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					PersonalIntelligenteActivity_.this.clicked(view);
				}
			});
		}
		// Runs last so init sees the bound views and listeners.
		init();
	}

	private void injectExtras_() {
		// On a later setIntent, keys absent from the new intent keep their earlier values instead
		// of being reset.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("SubId")) {
				this.idCourse = extras_.getInt("SubId");
			}
			if (extras_.containsKey("Message")) {
				this.mess = extras_.getString("Message");
			}
			if (extras_.containsKey("PaperId")) {
				this.PaperId = extras_.getInt("PaperId");
			}
			if (extras_.containsKey("chaCourse")) {
				// Casts the Serializable back to its type; a value of another type under the key
				// throws ClassCastException.
				this.allcourse = ((Course) extras_.getSerializable("chaCourse"));
			}
			if (extras_.containsKey("Time")) {
				this.time = extras_.getString("Time");
			}
			if (extras_.containsKey("TryAgain")) {
				this.tryagain = extras_.getInt("TryAgain");
			}
			if (extras_.containsKey("doagainPaper")) {
				this.paper = ((Paper) extras_.getSerializable("doagainPaper"));
			}
			if (extras_.containsKey("doagainFilter")) {
				this.filter = ((Filter) extras_.getSerializable("doagainFilter"));
			}
		}
	}

	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-injects the extras only; the pager and tabs built by init are not rebuilt.
		injectExtras_();
	}

	/**
	 * Builds the launch intent with one setter per extra, each returning the builder for chaining,
	 * e.g. intent(ctx).idCourse(5).mess(m).
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<PersonalIntelligenteActivity_.IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, PersonalIntelligenteActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), PersonalIntelligenteActivity_.class);
			this.fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), PersonalIntelligenteActivity_.class);
			this.fragmentSupport_ = fragment;
		}

		public PostActivityStarter startForResult(int requestCode) {
			// Precedence: support fragment, then platform fragment, then an Activity context.
			if (this.fragmentSupport_ != null) {
				this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
			} else {
				if (this.fragment_ != null) {
					this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
				} else if ((this.context instanceof Activity)) {
					ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
				} else {
					// Any other Context cannot receive results, so requestCode is dropped.
					this.context.startActivity(this.intent, this.lastOptions);
				}
			}
			return new PostActivityStarter(this.context);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ idCourse(int idCourse) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("SubId", idCourse);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ mess(String mess) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("Message", mess);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ PaperId(int PaperId) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("PaperId", PaperId);
		}

		/**
		 * Whether this extra is set decides between the tabbed mode and the single-page mode.
		 */
		public PersonalIntelligenteActivity_.IntentBuilder_ allcourse(Course allcourse) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("chaCourse", allcourse);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ time(String time) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("Time", time);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ tryagain(int tryagain) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("TryAgain", tryagain);
		}

		/**
		 * Paper and filter reach QuestionIntelligenteFragment only in single-page mode, when no
		 * Course is passed.
		 */
		public PersonalIntelligenteActivity_.IntentBuilder_ paper(Paper paper) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("doagainPaper", paper);
		}

		public PersonalIntelligenteActivity_.IntentBuilder_ filter(Filter filter) {
			return (PersonalIntelligenteActivity_.IntentBuilder_) super.extra("doagainFilter", filter);
		}
	}
}
