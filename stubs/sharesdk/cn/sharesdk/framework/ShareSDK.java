package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK (a host share service, served by no registry): no share is sent. */
public class ShareSDK {
	public static void initSDK(Context context) {
		android.util.Log.i("ShareSDK", "share stand-in initialised");
	}

	public static Platform getPlatform(String name) {
		return new Platform(null, name);
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
