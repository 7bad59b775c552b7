/*
 * Sets this device's push alias or tag set through the push SDK, validating input first and
 * reporting bad input as a toast. Requests go through a Handler keyed by message code. The result
 * callbacks re-post the same request after sixty seconds when the SDK reports a timeout and the
 * network is up.
 */
package com.talmenia.app.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class PushSetTagAlias {
	Context context;

	public PushSetTagAlias() {
		super();
	}

	public PushSetTagAlias(Context context) {
		super();
		this.context = context;
	}

	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	/* 设置别名和标签 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
				break;
			case MSG_SET_TAGS:
				JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
				break;
			default:
			}
		}
	};
	/* 标签 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag success";
				break;
			// Timeout code 6002 re-queues the same tags after 60 000 ms, but only while connected;
			// without a network the attempt is logged and dropped.
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				if (ExampleUtil.isConnected(context)) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					logs = "No network";
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
			}

			System.out.println("eduol=====TagAliasCallback==" + logs);
		}
	};
	/* 别名 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set alias success";
				break;
			// This follows the same retry rule as for tags, re-posting the alias the callback
			// received.
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				if (ExampleUtil.isConnected(context)) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					logs = "No network";
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
			}

			System.out.println("eduol=====TagAliasCallback===" + logs);
		}
	};

	/* 标签 */
	public void setTag(String str) {
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(context, "格式不对", Toast.LENGTH_SHORT).show();
			return;
		}
		// Splitting on commas into a LinkedHashSet keeps order and drops duplicates, so "a,b,a"
		// becomes {a, b}.
		String[] sArray = str.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			// One invalid item rejects the whole input, and nothing is sent.
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				Toast.makeText(context, " 失败", Toast.LENGTH_SHORT).show();
				return;
			}
			tagSet.add(sTagItme);
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	/* 别名 */
	public void setAlias(String str) {

		// Empty input and a bad format get different toasts; only a valid alias reaches the
		// handler.
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(context, "不能为空的", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias(str)) {
			Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
			return;
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, str));
	}

}
