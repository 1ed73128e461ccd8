/*
 * Shows a titled list dialog of choices and passes the index of the tapped item to a callback the
 * caller supplies.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ResChooseUtil {
	
	public interface CallBack{
		public void doSomeThing(int which);
	}
	
	public static void resourceChoose(Activity instance,String dialogTitle, CharSequence[] items,final CallBack callback) {
		AlertDialog dialog = new AlertDialog.Builder(instance)
		.setTitle(dialogTitle)
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the zero-based position of the tapped entry in items.
				callback.doSomeThing(which);
			}
		}).create();
		dialog.show();
	}

	public static void aaa(){
	}
}
