package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the old Umeng analytics SDK (com.mobclick.android, a host service never published
 * to a registry): events and page times are only logged, nothing is uploaded.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId) {
		android.util.Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		android.util.Log.d(TAG, "event " + eventId + " " + label);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onError(Context context) {
	}
}
