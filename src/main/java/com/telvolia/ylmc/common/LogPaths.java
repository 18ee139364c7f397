/*
 * Builds two paths once, when the class loads, from the external storage root and the Txt string
 * resource; the log file path is the directory path plus ".log".
 */
package com.telvolia.ylmc.common;

import com.telvolia.ylmc.R;

/**
 * 配置信息的集合
 */
public class LogPaths {
	public final static String logFilePath = android.os.Environment.getExternalStorageDirectory() + "/" + com.telvolia.mcsappframework.BaseApplication.getInstance().getResources().getString(R.string.Txt)
			+ ".log";
	public final static String appDirectoryPath = android.os.Environment.getExternalStorageDirectory() + "/" + com.telvolia.mcsappframework.BaseApplication.getInstance().getResources().getString(R.string.Txt);
}
