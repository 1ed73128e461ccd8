/*
 * Uploads a user account (uid, name and optional extras) to the server, together with the device
 * uuid and mpId from GlobalImmutable. run() returns at once for a null account. Otherwise it
 * clears the package-private failed slot, builds and logs the request, and calls
 * IApi.userAccountChanged. On an unsuccessful response or any exception it stores itself in that
 * slot and logs a warning.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public class UserAccountChangedRunnable implements Runnable {

    /**
     * Holds the instance whose last run failed. It is set back to null each time a run with a
     * non-null account reaches the try block.
     */
    static volatile UserAccountChangedRunnable sCachedFailedUserAccountChangedRunnable;
    TRSUserAccount mUserAccount;

    public UserAccountChangedRunnable(TRSUserAccount userAccount) {
        mUserAccount = userAccount;
    }

    @Override
    public void run() {
        if (mUserAccount == null) {
            return;
        }
        try {
            sCachedFailedUserAccountChangedRunnable = null;

            // Stays null when extras are null or empty, so no extras are sent rather than an empty
            // "{}". For example, a map {vip=true} is sent as the JSON text {"vip":true}.
            String extras = null;
            GlobalImmutable globalImmutable = GlobalImmutable.get();
            String wmDeviceId = globalImmutable.uuid();
            long mpId = globalImmutable.mpId();
            String uid = mUserAccount.uid();
            String name = mUserAccount.name();
            Map<String, Object> map = mUserAccount.extras();
            if (map != null && !map.isEmpty()) {
                extras = new JSONObject(map).toString();
            }

            printfLog(mpId, uid, name, extras);

            IApi api = GlobalFactory.getApi();
            Response response = api.userAccountChanged(mpId, wmDeviceId, uid, name, extras);
            printfLog(response.toString());
            if (!response.isSuccessful()) {
                throw new Exception("response code:" + response.code());
            }
        } catch (Exception e) {
            String message = "catch exception when sent user account.";
            sCachedFailedUserAccountChangedRunnable = this;
            Logger.w(message, e);
        }
    }

    private void printfLog(long mpId, String uid, String name, String extras) {
        Logger.iForDeveloper(Utils.formatString("UserAccountChanged:{mpId:%d, uid:%s, name:%s, extras:%s}", mpId, uid, name, extras));
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("UserAccountChanged:%s", response));
    }
}
