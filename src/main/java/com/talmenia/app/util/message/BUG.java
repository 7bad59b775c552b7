package com.talmenia.app.util.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talmenia.app.DemoApplication;

/**
 * 消息提示类
 * 
 *
 */
public class BUG {

	/**
	 * One toast is reused, so a new message replaces the one on screen instead of queueing behind
	 * it. It is created with the application context, which stays with it for later calls.
	 */
	private static Toast mToast = null;

	public static void ShowMessage(Context context, String info, int time) {
		showToast(context, info);
	}

	public static void showToast(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (mToast == null) {
			// Shows nothing if the application context is not yet available.
			if (DemoApplication.getContext() == null) {
				return;
			}
			mToast = Toast.makeText(DemoApplication.getContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			mToast.setText("" + text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * 显示时间短的业务处理
	 * 
	 * @param ctx
	 *            上下文对象
	 * @param text
	 *            提示信息
	 */
	public static void showToast(Context ctx, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();

	}

	public static void showToast(Context context, CharSequence text) {

		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	/**
	 * 键盘返回按钮事件响应
	 */
	public void onBackPressed() {
		cancelToast();
	}

	/**
	 * 
	 * @param log
	 *            打印日志
	 * @param type
	 *            普通用info
	 */
	public static void LOG(String log, int type) {
		// Types 0 to 5 map to info, wtf, debug, error, verbose and warn, and any other value logs
		// nothing. Types 0 and 1 log a null message as the text "null".
		switch (type) {
		case 0:
			Log.i("eduol", "" + log);
			break;
		case 1:
			Log.wtf("eduol", "" + log);
			break;
		case 2:
			Log.d("eduol", log);
			break;
		case 3:
			Log.e("eduol", log);
			break;

		case 4:
			Log.v("eduol", log);
			break;

		case 5:
			Log.w("eduol", log);
			break;
		}
	}

	public static void Log(String wqe, String log) {
		Log.e(wqe, log);
	}
}
