/*
 * Builder wraps AlertDialog.Builder and passes string resource ids straight to it. Each setter
 * returns the builder, so calls can be chained.
 */
package com.quavanex.xhbycm.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框: a message with confirm and cancel buttons.
 */
public class CustomDialog {

	public static class Builder {
		private final AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public Builder setMessage(int messageId) {
			builder.setMessage(messageId);
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		/**
		 * Creates the dialog without showing it; the caller shows the returned dialog.
		 */
		public AlertDialog create() {
			return builder.create();
		}
	}
}
