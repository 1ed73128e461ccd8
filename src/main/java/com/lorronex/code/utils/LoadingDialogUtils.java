/*
 * A process-wide singleton holding at most one spinner Dialog. showLoading closes any current
 * dialog before making a new one for the given context, and dismiss closes it and drops the
 * reference.
 */
package com.lorronex.code.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the app: a spinner over the page while a request runs.
 */
public class LoadingDialogUtils {
    private static final LoadingDialogUtils INSTANCE = new LoadingDialogUtils();
    private Dialog dialog;

    private LoadingDialogUtils() {
    }

    public static LoadingDialogUtils getInstance() {
        return INSTANCE;
    }

    public void showLoading(Context context) {
        if (context == null) return;
        // A finishing or destroyed Activity cannot show a window, so nothing is done for it.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back can close it; a later dismiss then finds it not showing and only drops the
        // reference.
        dialog.setCancelable(true);
        // A transparent window background leaves only the spinner visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the page of the dialog is already gone
            }
            // Cleared even when dismiss threw, so the next call starts fresh.
            dialog = null;
        }
    }
}
