/*
 * Sets up process-wide services at startup: MultiDex first, then the SDK, crash reporting, a local
 * receiver for heartbeat broadcasts and the static processName. The receiver registered in
 * onCreate is kept in a field so that onTerminate can unregister the same instance.
 */
package com.telvolia.ylmc;

import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;

import com.sdk.init.SdkInitializer;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.receiver.HeartBeatReceiver;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Application
 * 
 */
public class MCApplication extends BaseApplication {

	public static String processName = "";

	LocalBroadcastManager broadcastManager;
	private HeartBeatReceiver heartBeatReceiver;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs in attachBaseContext, which comes before onCreate, so classes from secondary
		// dex files can load during startup.
		MultiDex.install(this);
	}

	public void onCreate() {
		super.onCreate();

		SdkInitializer.init(this);
		initCrashReport();
		broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
		heartBeatReceiver = new HeartBeatReceiver();
		broadcastManager.registerReceiver(heartBeatReceiver,new IntentFilter("com.telvolia.ylsfa.intent.HEARTBEAT"));

		processName = CharsetUtils.getCurrentProcessName(this);
	}

	private void initCrashReport(){
		// 获取当前包名
		String packageName = this.getPackageName();
		// 获取当前进程名
		String processName = CharsetUtils.getProcessName(android.os.Process.myPid());
		// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
		// Only the process whose name equals the package name, or whose name could not be read,
		// uploads crash reports.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		// A setting may point crash reports at another server (a local one under test).
		if (System.getProperty("ylmc.crash.url") != null) CrashReport.setServerUrl(System.getProperty("ylmc.crash.url"));
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
	}

	@Override
	public void onTerminate() {
		broadcastManager.unregisterReceiver(heartBeatReceiver);
		super.onTerminate();
	}
}
