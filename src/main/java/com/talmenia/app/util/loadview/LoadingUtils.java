/*
 * Drives a prompt overlay over a content view in one of three shown states: a spinner with loading
 * text, an error with a message and icon, or an empty icon, each optionally with a jump link. The
 * constructor binds child views by id from the given root, so that view must contain all of them.
 * cuState records the last shown state and gates taps on the overlay. A tap reaches the retry
 * callback unless the state is loading or empty, and this includes the time before any Show call.
 * Callbacks are read when a click happens, so they may be set at any time.
 */
package com.talmenia.app.util.loadview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.StaticUtils;

public class LoadingUtils {
	enum States {
		LOAD, EMPTY, Error, Hide
	}

	private Context context;
	/**
	 * This stays null until the first Show call. None of the methods here assign Hide, and hiding
	 * keeps the previous state.
	 */
	private States cuState;
	private LinearLayout promptLayout, load_ing;
	private ProgressBar load_ing_progressbar;
	private TextView load_ing_error_text;
	private ImageView load_ing_refresh;
	private TextView load_jump;
	private LoadingListenerCallBack loadingListenerCallBack;
	private JumpListenerCallBack jumpListenerCallBack;

	public interface LoadingListenerCallBack {
		public void OnCallBackClick();
	}

	public interface JumpListenerCallBack {
		public void OnCallBackJumpClick();
	}

	public void setLoadingListenerCallBack(LoadingListenerCallBack callback) {
		this.loadingListenerCallBack = callback;
	}

	public void setJumpListenerCallBack(JumpListenerCallBack callback) {
		this.jumpListenerCallBack = callback;
	}

	public LoadingUtils(Context context, View view) {
		this.context = context;
		initView(view);
		initData();
	}

	private void initData() {
		promptLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 加载中和空数据状态下点击不触发重试
				if (cuState != States.LOAD && cuState != States.EMPTY) {
					if (loadingListenerCallBack != null) {
						loadingListenerCallBack.OnCallBackClick();
					}
				}
			}
		});
	}

	private void initView(View view) {
		promptLayout = (LinearLayout) view.findViewById(R.id.load_view_all);
		load_ing = (LinearLayout) view.findViewById(R.id.load_ing);
		load_ing_progressbar = (ProgressBar) view
				.findViewById(R.id.load_ing_progressbar);
		load_ing_error_text = (TextView) view
				.findViewById(R.id.load_ing_error_text);
		load_ing_refresh = (ImageView) view.findViewById(R.id.load_ing_refresh);
		load_jump = (TextView) view
				.findViewById(R.id.load_jump);
	}
	/**
	 * Hiding leaves cuState unchanged, so if HideLoading(false) shows the overlay again, taps
	 * behave as in the last shown state.
	 */
	public void HideLoad() {
		promptLayout.setVisibility(View.GONE);
	}
	public void HideLoading(boolean hide) {
		if (hide) {
			promptLayout.setVisibility(View.GONE);
		} else {
			promptLayout.setVisibility(View.VISIBLE);
		}
	}

	public void ShowLoading() {
		cuState = States.LOAD;
		promptLayout.setVisibility(View.VISIBLE);
		load_ing_refresh.setVisibility(View.GONE);
		load_ing_progressbar.setVisibility(View.VISIBLE);
		load_ing_error_text.setText(context.getString(R.string.lh_effort_load));
		load_ing_error_text.setVisibility(View.VISIBLE);
		load_jump.setVisibility(View.GONE);
	}

	public void ShowErrorAll(String loadstr, int ids, boolean isJump,
			String jumpStr) {
		cuState = States.Error;
		promptLayout.setVisibility(View.VISIBLE);
		load_ing_error_text.setVisibility(View.VISIBLE);
		// loadstr must be non-null. An empty string falls back to the retry text.
		if (loadstr.isEmpty()) {
			load_ing_error_text.setText(context.getString(R.string.main_retry));
		} else {
			load_ing_error_text.setText(loadstr);
		}
		load_ing_progressbar.setVisibility(View.GONE);
		// -1 selects the default no-data drawable. Any other value is used as a drawable resource
		// id.
		if (ids != -1) {
			StaticUtils.setImageDrawabl(load_ing_refresh, ids);
		} else {
			StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.eduol_no_data);
		}
		load_ing_refresh.setVisibility(View.VISIBLE);

		if (isJump) {
			load_jump.setVisibility(View.VISIBLE);
			// An empty jumpStr keeps the text the jump view already has, either from the layout or
			// from an earlier call.
			if (!TextUtils.isEmpty(jumpStr)) {
				load_jump.setText(jumpStr);
			}
			load_jump.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (jumpListenerCallBack != null) {
						jumpListenerCallBack.OnCallBackJumpClick();
					}
				}
			});
		} else {
			load_jump.setVisibility(View.GONE);
			// Clearing the listener stops a hidden link from forwarding clicks through a listener
			// set by an earlier call.
			load_jump.setOnClickListener(null);
		}
	}

	public void ShowEmpty(int ids, boolean isJump, String jumpStr) {
		cuState = States.EMPTY;
		promptLayout.setVisibility(View.VISIBLE);
		load_ing_progressbar.setVisibility(View.GONE);
		// Unlike the error state, the text is hidden, so the empty state shows only the icon.
		load_ing_error_text.setVisibility(View.GONE);
		if (ids != -1) {
			StaticUtils.setImageDrawabl(load_ing_refresh, ids);
		} else {
			StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.eduol_no_data);
		}
		load_ing_refresh.setVisibility(View.VISIBLE);

		if (isJump) {
			load_jump.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(jumpStr)) {
				load_jump.setText(jumpStr);
			}
			load_jump.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (jumpListenerCallBack != null) {
						jumpListenerCallBack.OnCallBackJumpClick();
					}
				}
			});
		} else {
			load_jump.setVisibility(View.GONE);
			load_jump.setOnClickListener(null);
		}
	}
}
