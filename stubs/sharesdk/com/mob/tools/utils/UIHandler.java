package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/* Stand-in for MobTools' UIHandler (ships with ShareSDK; no registry serves it): runs the callback on the main thread. */
public class UIHandler {

	public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
		return new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.handleMessage(msg);
			}
		});
	}
}
