package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly crash reporting (a host service; not served by a registry):
 * initialisation only logs, nothing is uploaded.
 */
public class CrashReport {
	/**
	 * Only logs; Bugly starts crash capture here.
	 */
	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		android.util.Log.i("CrashReport", "crash reporting stand-in, appId=" + appId);
	}
}
