/*
 * pay starts a new thread on every call because PayTask.payV2 blocks until the payment finishes,
 * then sends the result map to the handler. The handler decides which thread reads the result; one
 * bound to the main looper lets the screen update its views directly.
 */
package com.fenvinia.news.utils.aliPay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed Alipay order: the payment SDK runs off the main thread and its result map is sent
 * to the handler as message 1 (the screen's SDK_PAY_FLAG).
 */
public class AlipayUtil {
    private static final int SDK_PAY_FLAG = 1;
    private final Activity activity;
    private final Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            PayTask task = new PayTask(activity);
            // true asks the SDK to show its loading indicator while the payment runs.
            Map<String, String> result = task.payV2(orderInfo, true);
            // Message.obtain reuses a pooled message instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }
}
