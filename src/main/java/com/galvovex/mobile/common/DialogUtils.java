/*
 * Builds and shows an AlertDialog with a title, a message, a confirm button and a cancel button
 * from the given Activity. Only confirm reaches the caller, through DialogCallBack.
 */
package com.galvovex.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class DialogUtils {

	/** 用户点了“确认” */
	public interface DialogCallBack {
		public void callBack();
	}

	/** 标题、内容、“确认”（调用 callBack）和“取消”两个按钮 */
	public static void dialogBuilder(Activity instance, String title, String message, final DialogCallBack callBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissed before callBack runs, so whatever the callback does happens with the
				// dialog already gone.
				dialog.dismiss();
				callBack.callBack();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; the caller is not told.
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
