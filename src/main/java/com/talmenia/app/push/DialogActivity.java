/*
 * Shows a push's image as a dialog-style screen and routes taps on it. Tapping the image opens the
 * agreement web view with the push's URL and the push itself; the close view just ends the screen.
 */
package com.talmenia.app.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.R;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.entity.JPush;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_hdjpush)
public class DialogActivity extends Activity {
	@ViewById(R.id.push_allwlbg)
	ImageView push_allwlbg;
	@ViewById(R.id.push_close)
	TextView push_close;
	@Extra("Jpush")
	JPush jpush;
	ImageLoader imageLoader;

	@AfterViews
	void init() {
		imageLoader = ImageLoader.getInstance();
		// Without a push or an image URL, the image view is left as laid out.
		if (jpush != null && jpush.getImgUrl() != null) {
			imageLoader.displayImage(jpush.getImgUrl(), push_allwlbg);
			// The same load is queued again on the view, so it also runs after the current UI
			// pass.
			push_allwlbg.post(new Runnable() {
				@Override
				public void run() {
					imageLoader.displayImage(jpush.getImgUrl(), push_allwlbg);
				}
			});
		}
	}

	@Click({ R.id.push_allwlbg, R.id.push_close })
	void Clicked(View v) {
		if (v.getId() == R.id.push_close) {
			finish();
		} else if (v.getId() == R.id.push_allwlbg) {
			// The dialog finishes right after, so it is not left beneath the web view.
			startActivity(new Intent(this, AgreementWebView_.class).putExtra("Url", jpush.getUrl()).putExtra("Jpush", jpush));
			finish();
		}
	}
}
