package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's PushManager (a host push service that no registry serves):
 * the calls succeed and no push is delivered.
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing here, while Getui's initialize starts its push service.
	 */
	public void initialize(Context context) {
	}

	public void turnOnPush(Context context) {
	}

	public void stopService(Context context) {
	}
}
