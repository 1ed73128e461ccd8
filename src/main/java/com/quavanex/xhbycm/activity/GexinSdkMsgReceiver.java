/*
 * Each broadcast with a byte-array "payload" extra starts the ReceiveGeTuiData service, carrying
 * the payload as a string with isFromGeTui set; broadcasts without extras or payload are dropped.
 */
package com.quavanex.xhbycm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the Getui push SDK's message broadcasts: the payload of a pushed message (JSON, see
 * ReceiveGeTuiData) is handed to ReceiveGeTuiData, which opens the screen it names.
 */
public class GexinSdkMsgReceiver extends BroadcastReceiver {

	/** Push server address from the app configuration; the splash screen sets it. */
	public static String androidPushServer;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		byte[] payload = bundle.getByteArray("payload");
		if (payload == null) {
			return;
		}
		Intent service = new Intent(context, ReceiveGeTuiData.class);
		// new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
		service.putExtra("getuiData", new String(payload));
		service.putExtra("isFromGeTui", true);
		context.startService(service);
	}
}
