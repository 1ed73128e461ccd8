/*
 * Shows short toasts from any thread by posting them to the main looper, using the Application
 * held by UtilsInit.
 */
package com.eldero.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        // Before UtilsInit.init this does nothing and shows no toast.
        if (UtilsInit.getApp() == null) {
            return;
        }
        // Toasts need a looper thread, so posting here lets calls from background threads work.
        MAIN.post(() -> Toast.makeText(UtilsInit.getApp(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(int resId) {
        if (UtilsInit.getApp() == null) {
            return;
        }
        showShort(UtilsInit.getApp().getString(resId));
    }
}
