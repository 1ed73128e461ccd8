/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk:alipaysdk, not on Maven Central): a host
 * payment service. This build has no Alipay cashier, so every payment ends as "4000" (the order
 * was not paid) with a memo saying so; nothing is charged and no VIP is granted.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments and shows nothing; the real payV2 opens Alipay's cashier.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build");
        return result;
    }
}
