/*
 * Wraps a Dialog that is built in steps. builder() must be called first, because every other
 * method uses the dialog it creates. setView then places the content at the bottom at full width,
 * and show and dismiss act on that dialog.
 */
package com.quavanex.xhbycm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that slides up from the bottom of the screen with the given content view.
 */
public class BottomDialog {

	private final Context context;
	private Dialog dialog;

	public BottomDialog(Context context) {
		this.context = context;
	}

	public BottomDialog builder() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return this;
	}

	public BottomDialog setView(View view) {
		dialog.setContentView(view);
		// The window is configured after setContentView. If there is no window, the dialog keeps
		// its default placement.
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return this;
	}

	public BottomDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
