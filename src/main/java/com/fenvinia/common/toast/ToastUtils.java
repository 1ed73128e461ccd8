/*
 * Static toast helpers that all funnel into show. show builds the toast with the application
 * context and runs it on the main thread, either directly or through a Handler post.
 */
package com.fenvinia.common.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.fenvinia.common.base.BaseApplication;

/**
 * Toasts of the app, shown on the main thread from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(int resId) {
        // The string is resolved on the calling thread before show runs.
        show(BaseApplication.getInstance().getString(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    /** A toast of the points the user earned, in the middle of the screen. */
    public static void showPintToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    private static void show(CharSequence text, int duration, boolean center) {
        // Null or empty text shows nothing, so callers can pass strings that may be missing.
        if (text == null || text.length() == 0) return;
        Runnable r = () -> {
            Toast toast = Toast.makeText(BaseApplication.getInstance(), text, duration);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        // On the main thread the toast shows at once; otherwise it is queued and appears after the
        // caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
