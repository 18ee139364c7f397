package com.telvolia.ylmc.common;

import android.os.Environment;

import java.io.File;

public class LogDirectory {

	private static String logDirectory;

	public static String getLogDirectory() {
		// Cached once external storage is mounted. If storage is later removed, the cached path does not change.
		if (logDirectory == null) {
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				logDirectory = android.os.Environment.getExternalStorageDirectory().toString() + File.separator + "定位日志文件" + File.separator;
			} else {
				// When external storage is not mounted, fall back to the app's temporary directory, uncached.
				// The path always ends with a separator.
				return System.getProperty("java.io.tmpdir") + File.separator + "定位日志文件" + File.separator;
			}
		}
		return logDirectory;
	}
}
