package com.telvolia.ylmc.common;

import android.os.Environment;

import java.io.File;

public class LogDirectory {

	private static String logDirectory;

	public static String getLogDirectory() {
		// Computed once. If storage is later mounted or removed, the cached path does not change.
		if (logDirectory == null) {
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				logDirectory = android.os.Environment.getExternalStorageDirectory().toString() + File.separator + "定位日志文件" + File.separator;
			} else {
				// When external storage is not mounted, fall back to the download cache directory.
				// The path always ends with a separator.
				logDirectory = android.os.Environment.getDownloadCacheDirectory().toString() + File.separator + "定位日志文件" + File.separator;
			}
		}
		return logDirectory;
	}
}
