/*
 * Wires AgreementWebView through the AndroidAnnotations API. onCreate swaps in this instance's
 * notifier and registers itself as a listener. It then copies the intent extras into the fields
 * and sets the layout. Setting the content view triggers onViewChanged, which binds the views,
 * attaches click listeners that forward to Clicked, and finally calls init. The extras are
 * injected before the layout is set, so init already sees url. IntentBuilder_ starts this activity
 * with extras stored under the same keys that injectExtras_ reads.
 */
package com.talmenia.app.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.AppNews;
import com.talmenia.app.entity.JPush;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetJavaScriptEnabled")
public final class AgreementWebView_ extends AgreementWebView implements HasViews, OnViewChangedListener {

	public static final String APPSHARE_EXTRA = "AppShare";
	public static final String JPUSH_EXTRA = "Jpush";
	public static final String LIVESTR_EXTRA = "Livetitle";
	public static final String ROOMID_EXTRA = "RoomId";
	public static final String TYPEID_EXTRA = "TypeWebTopName";
	public static final String URL_EXTRA = "Url";
	/**
	 * Belongs to this instance; setContentView notifies its listeners.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only for the length of init_ and super.onCreate, so the
		// registration inside init_ lands on this instance. The previous notifier is then
		// restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after the extras are injected, which makes the onViewChanged and init chain run
		// with url, roomid and the share objects already set.
		setContentView(R.layout.eduol_agreement_view);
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
		// Each setContentView overload notifies, so any change of content rebinds the views and
		// runs init again.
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

	public static AgreementWebView_.IntentBuilder_ intent(Context context) {
		return new AgreementWebView_.IntentBuilder_(context);
	}

	public static AgreementWebView_.IntentBuilder_ intent(Fragment fragment) {
		return new AgreementWebView_.IntentBuilder_(fragment);
	}

	public static AgreementWebView_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new AgreementWebView_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		ag_back = hasViews.internalFindViewById(R.id.ag_back);
		ag_topname = (TextView) hasViews.internalFindViewById(R.id.ag_topname);
		ag_view = hasViews.internalFindViewById(R.id.ag_view);
		web_share = (TextView) hasViews.internalFindViewById(R.id.web_share);
		myProgressBar = hasViews.internalFindViewById(R.id.myProgressBar);
		web_loading = hasViews.internalFindViewById(R.id.web_loading);
		ag_live_view = hasViews.internalFindViewById(R.id.ag_live_view);
		ag_live_back = hasViews.internalFindViewById(R.id.ag_live_back);
		ag_live_share = (TextView) hasViews.internalFindViewById(R.id.ag_live_share);
		if (ag_back != null) {
			ag_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AgreementWebView_.this.Clicked(view);
				}
			});
		}
		if (web_share != null) {
			web_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AgreementWebView_.this.Clicked(view);
				}
			});
		}
		if (ag_live_back != null) {
			ag_live_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AgreementWebView_.this.Clicked(view);
				}
			});
		}
		if (ag_live_share != null) {
			ag_live_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AgreementWebView_.this.Clicked(view);
				}
			});
		}
		init();
	}

	private void injectExtras_() {
		// Only keys that are present overwrite a field. With no Bundle, the strings and objects
		// stay null and typeid stays 0. A serializable of another type would throw
		// ClassCastException on the cast.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("Url")) {
				url = extras_.getString("Url");
			}
			if (extras_.containsKey("TypeWebTopName")) {
				typeid = extras_.getInt("TypeWebTopName");
			}
			if (extras_.containsKey("RoomId")) {
				roomid = extras_.getString("RoomId");
			}
			if (extras_.containsKey("Livetitle")) {
				livestr = extras_.getString("Livetitle");
			}
			if (extras_.containsKey("AppShare")) {
				appshare = (AppNews) extras_.getSerializable("AppShare");
			}
			if (extras_.containsKey("Jpush")) {
				jpush = (JPush) extras_.getSerializable("Jpush");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reads the extras for the new intent but does not call init, so the page already
		// loaded does not change.
		super.setIntent(newIntent);
		injectExtras_();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<AgreementWebView_.IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, AgreementWebView_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity serves as the context, and the fragment is kept so that
			// startForResult can start the activity through it.
			super(fragment.getActivity(), AgreementWebView_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), AgreementWebView_.class);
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
						ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

		public AgreementWebView_.IntentBuilder_ url(String url) {
			// Each setter stores its value under the matching key and returns the builder so calls
			// can be chained.
			return super.extra("Url", url);
		}

		public AgreementWebView_.IntentBuilder_ typeid(int typeid) {
			return super.extra("TypeWebTopName", typeid);
		}

		public AgreementWebView_.IntentBuilder_ roomid(String roomid) {
			return super.extra("RoomId", roomid);
		}

		public AgreementWebView_.IntentBuilder_ livestr(String livestr) {
			return super.extra("Livetitle", livestr);
		}

		public AgreementWebView_.IntentBuilder_ appshare(AppNews appshare) {
			return super.extra("AppShare", appshare);
		}

		public AgreementWebView_.IntentBuilder_ jpush(JPush jpush) {
			return super.extra("Jpush", jpush);
		}

	}

}
