/*
 * Runs the app's start-up setup of third-party SDKs on an IntentService worker thread instead of
 * the caller's thread: push and analytics, image loading, the X5 web engine, file downloads, skins
 * and sharing. start() sends an intent carrying the init action. onHandleIntent acts only on that
 * action and then calls performInit, which runs each setup step once in a fixed order.
 */
package com.talmenia.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.skins.SPUtils;

import skin.support.SkinCompatManager;

/**
 *The Initialize Service.
 *Initializes third-party components on the service's worker thread.
 */

public class InitializeService extends IntentService {


	/**
	 * Creates the service; the worker thread is always named "InitializeService".
	 *
	 * @param name ignored.
	 */
	public InitializeService(String name) {
		// The argument is ignored, so the no-argument constructor can pass null.
		super("InitializeService");
	}

	public InitializeService() {
		this(null);
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		// A null intent, or one with any other action, does nothing.
		if (intent != null) {
			final String action = intent.getAction();
			if (BcdStatic.ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
				performInit();
			}
		}
	}

	/**
	 * Starts this service to run the initialization done at app creation.
	 *
	 * @see IntentService
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, InitializeService.class);
		intent.setAction(BcdStatic.ACTION_INIT_WHEN_APP_CREATE);
		context.startService(intent);
	}

	private void performInit() {

		// Most steps pass the application context from DemoApplication, while initSkin and initTbs
		// pass the service itself.
		initPush();

		initImageLoader();
		initTbs();
		initDownload();
		initSkin();
		initShare();

	}


	private void initImageLoader() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(DemoApplication.getContext()));
	}

	private void initPush() {
		JPushInterface.init(DemoApplication.getContext());
		JAnalyticsInterface.init(DemoApplication.getContext());
		JAnalyticsInterface.initCrashHandler(DemoApplication.getContext());
	}


	private void initShare() {
		UMShareAPI.get(DemoApplication.getContext());
	}

	private void initDownload() {
		FileDownloader.setup(DemoApplication.getContext());
	}

	private void initSkin() {
		//初始化换肤框架
		SkinCompatManager.init(this).loadSkin();
		//初始化换肤保存工具
		SPUtils.init(this);

	}


	private void initTbs(){
		// Lets the X5 core download over mobile data as well as Wi-Fi. Passing null to
		// initX5Environment registers no callback for the result.
		QbSdk.setDownloadWithoutWifi(true);
		QbSdk.initX5Environment(this, null);

	}

}
