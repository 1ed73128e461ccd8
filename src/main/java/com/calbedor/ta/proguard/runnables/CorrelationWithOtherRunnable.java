/*
 * Sends one correlation request that ties the app's mpId and uuid to the given device id, IMEI and
 * extra id map, together with the Android version name and a fixed SDK version string. The request
 * fields and the response text are logged for developers, and any failure is logged as a warning
 * without a retry.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public class CorrelationWithOtherRunnable implements Runnable {
    private String mDeviceId;
    private String mImei;
    private Map<String, String> mIdMap;

    public CorrelationWithOtherRunnable(String deviceId, String imei, Map<String, String> idMap) {
        mDeviceId = deviceId;
        mImei = imei;
        mIdMap = idMap;
    }

    @Override
    public void run() {
        try {
            IApi api = GlobalFactory.getApi();
            GlobalImmutable immutable = GlobalImmutable.get();
            long mpId = immutable.mpId();
            // Turns the running API level into the version name sent as ov.
            String ov = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            String uuid = immutable.uuid();
            // The SDK version sent is a fixed literal.
            String sv = "2.1.3";
            printfLog(mpId, uuid, mDeviceId, mImei, ov, sv);
            // The response's toString reads its body, so the logged text holds both status code
            // and body.
            printfLog(api.sendCorrelationWithOther(mpId, uuid, mDeviceId, mImei, ov, sv, mIdMap).toString());
        } catch (Exception e) {
            Logger.w("catch exception when send device id.", e);
        }
    }

    /**
     * The IMEI is logged under the label mc.
     */
    private void printfLog(long mpId, String uuid, String deviceId, String mc, String ov, String sv) {
        Logger.iForDeveloper(
                Utils.formatString("CorrelationsWithOthers:{mpId:%d, uuid:%s, deviceId:%s, mc:%s, ov:%s, sv:%s}"
                        , mpId, uuid, deviceId, mc, ov, sv)
        );
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(
                Utils.formatString("CorrelationsWithOthers Response:%s", response)
        );
    }
}
