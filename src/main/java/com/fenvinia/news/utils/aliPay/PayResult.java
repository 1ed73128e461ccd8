/*
 * Copies the three known keys out of the SDK's raw map into fields and ignores any other key. A
 * missing key, or a null map, leaves the matching fields null, so callers must expect null from
 * every getter.
 */
package com.fenvinia.news.utils.aliPay;

import java.util.Map;

/** The result of an Alipay payment, as the payment SDK hands it back (resultStatus, result, memo). */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly and case-sensitively; a Map cannot hold a key twice, so each
        // field is set at most once.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
