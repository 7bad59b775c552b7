/*
 * Runs CacheCourseItemAct with its annotated fields filled and clicks wired. onCreate first reads
 * the string resource and the order-detail extra under a temporary view-change notifier. After
 * super.onCreate it restores the previous notifier and sets the layout. Setting the layout
 * triggers onViewChanged, which finds each view, attaches click listeners that forward to Clicked,
 * and then calls init. IntentBuilder_ builds the launch intent with the order detail and starts it
 * from a context or a fragment.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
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

public final class CacheCourseItemAct_ extends CacheCourseItemAct
	implements HasViews, OnViewChangedListener
{

	public final static String OR_DETIAL_EXTRA = "OrderDetial";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this activity's notifier so that the listener registration in init_ lands on
		// it. The previous notifier is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set last, so views are found and init runs only after the extras have been
		// injected.
		setContentView(R.layout.public_eduol_mycourseitem);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		Resources resources_ = this.getResources();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		all_loading = resources_.getString(R.string.all_loading);
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView variant re-runs view binding and therefore init, so setting the
		// layout again rebuilds the screen.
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

	public static IntentBuilder_ intent(android.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A view absent from the layout leaves its field null. Click wiring below checks for null,
		// but init does not.
		mycourseitem_listview = ((ExpandableListView) hasViews.internalFindViewById(R.id.mycourseitem_listview));
		main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
		load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
		course_item_learn_record_video_name = ((TextView) hasViews.internalFindViewById(R.id.course_item_learn_record_video_name));
		course_item_learn_record_video_bottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.course_item_learn_record_video_bottom));
		course_item_mycourse_now_wx = ((ImageView) hasViews.internalFindViewById(R.id.course_item_mycourse_now_wx));
		View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
		if (view_main_top_back!= null) {
			view_main_top_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CacheCourseItemAct_.this.Clicked(view);
				}

			}
			);
		}
		if (course_item_learn_record_video_bottom!= null) {
			course_item_learn_record_video_bottom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CacheCourseItemAct_.this.Clicked(view);
				}

			}
			);
		}
		if (course_item_mycourse_now_wx!= null) {
			course_item_mycourse_now_wx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CacheCourseItemAct_.this.Clicked(view);
				}

			}
			);
		}
		// Called last so that init sees every view field and listener in place.
		init();
	}

	private void injectExtras_() {
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_!= null) {
			// A missing extra leaves orDetial unchanged, which is null on first launch.
			if (extras_.containsKey(OR_DETIAL_EXTRA)) {
				orDetial = ((OrderDetial) extras_.getSerializable(OR_DETIAL_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads the extra so a new intent replaces orDetial. The list is not rebuilt here.
		injectExtras_();
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder<IntentBuilder_>
	{

		private android.support.v4.app.Fragment fragmentSupport_;
		private android.app.Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, CacheCourseItemAct_.class);
		}

		public IntentBuilder_(android.app.Fragment fragment) {
			// The fragment's activity is taken at construction, so the fragment must already be
			// attached.
			super(fragment.getActivity(), CacheCourseItemAct_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), CacheCourseItemAct_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Prefers the support fragment, then the platform fragment, then an Activity context,
			// so the result goes back to the caller that built the intent.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						// A context that is not an Activity cannot receive a result, so the screen
						// is started plainly and requestCode is unused.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

		/**
		 * item详情
		 */
		public CacheCourseItemAct_.IntentBuilder_ orDetial(OrderDetial orDetial) {
			// Stores the order detail as a serializable extra under the key that injectExtras_
			// reads.
			return super.extra(OR_DETIAL_EXTRA, orDetial);
		}

	}

}
