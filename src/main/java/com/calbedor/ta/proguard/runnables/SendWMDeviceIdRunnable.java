/*
 * Sends a replacement WM device id to the server through IApi.updateWMDeviceId. The request also
 * carries the uuid currently in GlobalImmutable as the old id, and the id last stored in
 * SendDeviceIdRunnable.mDeviceId. After a successful response it runs the optional Action
 * callback. A failed response or any exception instead stores this instance in the static failed
 * slot, which is cleared at the start of each run.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.TAController;
import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

public class SendWMDeviceIdRunnable implements Runnable {

    /**
     * 最后执行失败的Runnable，如果最后执行成功，这个字段会为null。
     */
    public static volatile SendWMDeviceIdRunnable sCachedFailedSendDeviceIdRunnable;
    private String mNewWMDeviceId;
    /**
     * May be null, in which case no callback runs. The callback is called on this thread, inside
     * the try, only after success, so an exception it throws also marks this runnable as failed.
     */
    private TAController.Action action;

    public SendWMDeviceIdRunnable(String newWMDeviceId, TAController.Action action) {
        mNewWMDeviceId = newWMDeviceId;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            sCachedFailedSendDeviceIdRunnable = null;
            IApi api = GlobalFactory.getApi();
            GlobalImmutable globalImmutable = GlobalImmutable.get();
            long mpId = globalImmutable.mpId();
            String sv = "2.1.3";
            String os = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            // This is the id being replaced. In IDUtils, GlobalImmutable's uuid is switched to the
            // new id only in the callback that runs after this call succeeds.
            String oldWmId = globalImmutable.uuid();
            printfLog(mpId, mNewWMDeviceId, oldWmId, os, sv);

            Response response = api.updateWMDeviceId(mpId, oldWmId, os, sv, SendDeviceIdRunnable.mDeviceId, mNewWMDeviceId, "imei---imei");
            printfLog(response.toString());
            if (!response.isSuccessful()) {
                throw new Exception("response code:" + response.code());
            }

            if (action != null) {
                action.call();
            }


        } catch (Exception e) {
            sCachedFailedSendDeviceIdRunnable = this;
            Logger.w("catch exception when send device id.", e);
        }
    }

    private void printfLog(long mpId, String newWMDeviceId, String oldWMDeviceId, String os, String sv) {
        Logger.iForDeveloper(Utils.formatString("updateWMDeviceId:{mpId: %d, newWMDeviceID:%s, wmDeviceId:%s, uuid:%s, os:%s, sv:%s}", mpId, newWMDeviceId, oldWMDeviceId, oldWMDeviceId, os, sv));
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:%s", response));
    }
}
