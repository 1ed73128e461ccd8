package com.umeng.update;

import android.content.Context;

/* Stand-in for Umeng's UmengUpdateAgent (a host update service; its jar was never on a registry): no update check is made. */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
