/*
 * Handles push SDK broadcasts by action. A received notification may open a dialog screen for the
 * push, and an opened notification routes to a screen chosen by the push's type. Both paths turn
 * the push's extra string into a JPush through a shared question DAO. Whether the app is already
 * running decides if the home screen must be rebuilt beneath the target screen. The other actions
 * are received but open no screen.
 */
package com.talmenia.app.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.activity.PushDialogActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.dao.impl.QuestionImpl;
import com.talmenia.app.entity.JPush;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "eduol";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// 提示窗
			AlertDialogAtivity(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 网页
			Messagertivity(context, bundle);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			// RICH PUSH 回调不做处理

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			/* 连接变化 */
			boolean isConnected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
		}
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}

	/* 推送消息提示窗 */
	public void AlertDialogAtivity(Context context, Bundle bundle) {
		String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String athit = bundle.getString(JPushInterface.EXTRA_ALERT);
		boolean isbackrun = DemoApplication.getInstance().isRunningApp(context, context.getPackageName());

		// 关闭提示
		int CLOSE_NOTIFICATION_CODE = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		// A nonzero notification id is cleared only while the app is running, so the system
		// notification stays when the app is not running.
		if (CLOSE_NOTIFICATION_CODE != 0 && isbackrun) {
			JPushInterface.clearNotificationById(context, CLOSE_NOTIFICATION_CODE);
		}
		if (data != null) {
			com.talmenia.app.entity.JPush jpush = iques.GetJpush(data);
			jpush.setMsg_title(athit);
			// A type-4 push without an image URL shows nothing; pushes of other types open the
			// dialog.
			if (jpush.getType() != null && jpush.getType() == 4) {
				if (TextUtils.isEmpty(jpush.getImgUrl())) {
					return;
				}
			}
			Intent inpush = new Intent(context, PushDialogActivity.class);
			// NEW_TASK is required because a receiver's context is not an Activity.
			inpush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			inpush.putExtra("jpush", jpush);
			inpush.putExtra("tag", "from_receiver_sign");

			context.startActivity(inpush);

		}
	}

	/**
	 * Shared by both handlers to parse the push extra string into a JPush.
	 */
	IQuestion iques = new QuestionImpl();

	/* 点击通知后的跳转 */
	public void Messagertivity(Context context, Bundle bundle) {
		boolean isbackrun = DemoApplication.getInstance().isRunningApp(context, context.getPackageName());
		String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (data != null) {
			com.talmenia.app.entity.JPush jpush = iques.GetJpush(data);
			if (jpush != null) {

				// Home screen intent that clears the task; it becomes the bottom of the stack
				// whenever two screens are launched together.
				Intent intenth = Intent.makeRestartActivityTask(new ComponentName(context, HomeMainActivity_.class))
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// 将带的数据重新装载一下
				String Url = null;
				String ImgUrl = null;
				// Url stays null when the push has no URL or decoding fails; on failure the push
				// also keeps its encoded URL.
				if (jpush.getUrl() != null) {
					try {
						Url = URLDecoder.decode(jpush.getUrl(), "UTF-8");
						jpush.setUrl(Url);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				if (jpush.getImgUrl() != null) {
					try {
						ImgUrl = URLDecoder.decode(jpush.getImgUrl(), "UTF-8");
						jpush.setImgUrl(ImgUrl);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				Log.d(TAG, "13==[MyReceiver]" + jpush.getUrl());
				Log.d(TAG, "14==[MyReceiver]" + jpush.getImgUrl());
				// 网页
				Intent intenth2 = null;
				// Because | binds tighter than &&, this reads as non-null and (type 1 or type 4).
				// So type 4 lands here, while type 6 falls through every branch.
				if (jpush.getType() != null && jpush.getType().equals(1) | jpush.getType().equals(4)) {

					intenth2 = new Intent(context, AgreementWebView_.class);
					intenth2.putExtras(bundle);
					intenth2.putExtra("Url", Url);

					intenth2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// 系统
				} else if (jpush.getType() != null && jpush.getType().equals(2)) {

					intenth2 = new Intent(context, SystemActivity.class);
					intenth2.putExtras(bundle);
					intenth2.putExtra("Jpush", jpush);

					intenth2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

				} else if (jpush.getType() != null && jpush.getType().equals(3)) {
					intenth2 = new Intent(context, LoginAct_.class);
					intenth2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					DemoApplication.getInstance().setAccount(null);
					// 刷新
				} else if (jpush.getType() != null && jpush.getType().equals(5)) {
					intenth2 = Intent.makeRestartActivityTask(new ComponentName(context, HomeMainActivity_.class))
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// Forcing this flag sends type 5 to the single-start branch, so only this
					// restarted home task is launched.
					isbackrun = true;
				}

				// A null type, or any type other than 1 to 5, stops here without opening anything.
				if (intenth2 == null) {
					return;
				}
				if (isbackrun) {
					// 应用已经开启 就不需要重启了
					if ((jpush.getType() != null && jpush.getType().equals(3))) {
						// Type 3 stacks login over a fresh home screen, even when the app was
						// running.
						context.startActivities(new Intent[] { intenth, intenth2 });
					} else {
						context.startActivity(intenth2);
						if (DemoApplication.getInstance().getAccount() != null) {
							Handler mhandler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
								}
							};
							mhandler.sendEmptyMessageDelayed(0, 3000);
						}
					}
				} else {
					// 应用未开启 需要重新启动
					context.startActivities(new Intent[] { intenth, intenth2 });

				}
			}
		}
	}
}
