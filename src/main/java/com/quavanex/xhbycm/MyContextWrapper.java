/*
 * Wraps a Context so that every broadcast receiver registration is logged, with each action in its
 * filter, before being passed to the wrapped context unchanged. Unregistration is logged the same
 * way and then delegated.
 */
package com.quavanex.xhbycm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class MyContextWrapper extends ContextWrapper {
    private static final String TAG = "MyContextWrapper";

    public MyContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Log.d(TAG, "-------注册平台包名:" + receiver + "开始-------");
        printAction(filter, 0);
        Log.d(TAG, "-------注册平台包名: " + receiver + "结束-------");
        // The intent returned by the base registration is handed back untouched, so callers see
        // the same result as without the wrapper.
        return super.registerReceiver(receiver, filter);
    }
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "Unregistering receiver: " + receiver);
        super.unregisterReceiver(receiver);
    }
    // Logs each action recursively until getAction runs past the last index and throws
    private void printAction(IntentFilter filter, int i) {
        try {
            Log.d(TAG, "-------注册的广播行为: " + filter.getAction(i));
            printAction(filter, i + 1);
        } catch (Exception e) {
        }
    }
}
