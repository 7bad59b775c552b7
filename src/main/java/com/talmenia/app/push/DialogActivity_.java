/*
 * Subclass that wires up DialogActivity at runtime. It reads the push extra from the launching
 * intent, binds the two views and their shared click handler once content is set, then runs init.
 * onCreate registers itself on a private notifier before the base onCreate and sets the layout
 * afterwards, so every setContentView variant triggers onViewChanged. A nested builder creates
 * launch intents that carry the push and starts them from a context or from either fragment type.
 */
package com.talmenia.app.push;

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
import com.talmenia.app.entity.JPush;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogActivity_ extends DialogActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	public static final String JPUSH_EXTRA = "Jpush";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static registration in init_ goes to whichever notifier is current, so this
		// instance's notifier is swapped in first and the previous one is restored after the base
		// onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout notifies the listener, which binds the views and calls init; extras
		// are already injected by then.
		setContentView(R.layout.eduol_hdjpush);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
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

	public static DialogActivity_.IntentBuilder_ intent(Context context) {
		return new DialogActivity_.IntentBuilder_(context);
	}

	public static DialogActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new DialogActivity_.IntentBuilder_(fragment);
	}

	public static DialogActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new DialogActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A missing id yields null here, and that view simply gets no click listener.
		push_allwlbg = hasViews.internalFindViewById(R.id.push_allwlbg);
		push_close = hasViews.internalFindViewById(R.id.push_close);
		if (push_close != null) {
			push_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogActivity_.this.Clicked(view);
				}
			});
		}
		if (push_allwlbg != null) {
			push_allwlbg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogActivity_.this.Clicked(view);
				}
			});
		}
		// init runs after both listeners are set, on each content change, so the image load
		// repeats on every setContentView.
		init();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// A missing bundle or key leaves jpush at its prior value, which is null on first
			// creation.
			if (extras_.containsKey(JPUSH_EXTRA)) {
				jpush = ((JPush) extras_.getSerializable(JPUSH_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reading extras keeps jpush in step with a new intent, but the views and init are not
		// re-run here.
		super.setIntent(newIntent);
		injectExtras_();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<DialogActivity_.IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, DialogActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), DialogActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), DialogActivity_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * Starts from the support fragment first, then the framework fragment, then an Activity
		 * context. A plain context only gets startActivity, so no result comes back for
		 * requestCode.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent,
								requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

		/**
		 * Stores the push under the same key that injectExtras_ reads, so the built intent fills
		 * jpush on launch.
		 */
		public DialogActivity_.IntentBuilder_ jpush(JPush jpush) {
			return super.extra(JPUSH_EXTRA, jpush);
		}
	}

}
