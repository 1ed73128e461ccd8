/*
 * Reports a device id change to the server. run() collects the mpId and uuid from GlobalImmutable
 * and an OS label from AndroidSDKVersionMap, logs them, and calls IApi.sendDeviceId. A response
 * that is not successful is thrown as an exception, so both kinds of failure go through the same
 * catch, which stores this instance in the static failed slot. The new id is kept in a static
 * field that SendWMDeviceIdRunnable reads later.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

public class SendDeviceIdRunnable implements Runnable {

    /**
     * 最后执行失败的Runnable，如果最后执行成功，这个字段会为null。
     */
    public static volatile SendDeviceIdRunnable sCachedFailedSendDeviceIdRunnable;
    /**
     * Static, so each new instance overwrites it and the value outlives the instance.
     * SendWMDeviceIdRunnable passes it along as the current device id.
     */
    public static String mDeviceId;
    private String mOldDeviceId;

    public SendDeviceIdRunnable(String oldDeviceId, String newDeviceId) {
        mOldDeviceId = oldDeviceId;
        mDeviceId = newDeviceId;
    }

    @Override
    public void run() {
        try {
            // Cleared first so that a successful run leaves it null. The catch below puts this
            // instance back when any step fails.
            sCachedFailedSendDeviceIdRunnable = null;
            IApi api = GlobalFactory.getApi();
            GlobalImmutable globalImmutable = GlobalImmutable.get();
            long mpId = globalImmutable.mpId();
            String sv = "2.1.3";
            String os = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            String uuid = globalImmutable.uuid();
            printfLog(mpId, mOldDeviceId, mDeviceId, uuid, os, sv);

            Response response = api.sendDeviceId(mpId, uuid, os, sv, mOldDeviceId, mDeviceId);
            printfLog(response.toString());
            if (!response.isSuccessful()) {
                // Turns an HTTP failure into an exception so that it reaches the same caching and
                // logging as a thrown error.
                throw new Exception("response code:" + response.code());
            }
        } catch (Exception e) {
            sCachedFailedSendDeviceIdRunnable = this;
            Logger.w("catch exception when send device id.", e);
        }
    }

    private void printfLog(long mpId, String oldDeviceId, String newDeviceId, String wmDeviceId, String os, String sv) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:{mpId: %d, oldDeviceId:%s, deviceId:%s, uuid:%s, os:%s, sv:%s}", mpId, oldDeviceId, newDeviceId, wmDeviceId, os, sv));
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:%s", response));
    }
}
