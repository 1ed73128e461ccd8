/*
 * Shows toasts through one static Toast shared across calls, so a new message replaces the current
 * text instead of queuing another toast.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 显示，复用同一个 Toast
 */
public class ToastUtils {
	private static Toast toast;
	public static void toastShow(Context context, int id) {
		if (toast == null) {
			toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		} else {
			toast.setText(id);
		}
		toast.show();
	}
	
	/**
	 * Duration is set only when the shared toast is first created; later calls keep that toast's
	 * original duration.
	 */
	public static void toastShowLong(Context context, int id) {
		if (toast == null) {
			toast = Toast.makeText(context, id, Toast.LENGTH_LONG);
		} else {
			toast.setText(id);
		}
		toast.show();
	}

	public static void toastShow(Context context, String str) {
		if (toast == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}
}
