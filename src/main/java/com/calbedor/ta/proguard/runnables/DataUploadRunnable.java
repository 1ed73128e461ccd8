/*
 * Drains stored records to the server in batches of up to 20: each pass fetches records from
 * IDataStorage, parses each stored string into a JSON object, posts the array and removes those
 * ids only when the server answers 200 with body ok. After the loop it reruns any cached failed
 * device-id or user-account send on this same thread.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.IDataStorage;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataUploadRunnable implements Runnable {
    /**
     * Serves as both the batch size and the limit on passes.
     */
    private static final int MAX_ITEMS_IN_PACKAGE = 20;

    @Override
    public void run() {
        Logger.i("MUJING data start upload.");
        IDataStorage dataStorage = GlobalFactory.getDataStorage();
        int failedTime = 0;
        int sendTime = 0;
        //最多传20次,且失败次数不超过3次
        while (failedTime < 3 && sendTime < MAX_ITEMS_IN_PACKAGE) {
            try {
                IDataStorage.Data[] data = dataStorage.getData(MAX_ITEMS_IN_PACKAGE);
                if (data == null || data.length == 0) {
                    break;
                }
                JSONArray array = new JSONArray();
                long[] ids = new long[data.length];
                for (int i = 0; i < data.length; i++) {
                    // A stored string that is not valid JSON throws here, failing the whole pass
                    // and counting as one failure.
                    array.put(new JSONObject(data[i].data()));
                    ids[i] = data[i].id();
                }
                String content = array.toString();
                printfLog(data.length, content);
                Response response = GlobalFactory.getApi().uploadData(content);
                // A rejected response is not an exception, so it does not add to failedTime; only
                // thrown exceptions do.
                if (response.isSuccessful() && "ok".equals(response.body().string())) {
                    dataStorage.remove(ids);
                }
                printfLog(response.toString());
            } catch (Exception e) {
                Logger.w("MUJING data upload error.", e);
                failedTime++;
            } finally {
                sendTime++;
            }
        }
        Logger.i("MUJING data upload finished.");
        // These cached runnables run inline after every upload run, whether or not the uploads
        // succeeded.
        if (SendDeviceIdRunnable.sCachedFailedSendDeviceIdRunnable != null) {
            SendDeviceIdRunnable.sCachedFailedSendDeviceIdRunnable.run();
        }
        if (UserAccountChangedRunnable.sCachedFailedUserAccountChangedRunnable != null) {
            UserAccountChangedRunnable.sCachedFailedUserAccountChangedRunnable.run();
        }
    }

    private void printfLog(int count, String content) {
        Logger.iForDeveloper(
                Utils.formatString("ConstructMessage: {count:%d, data:%s}", count, content)
        );
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(
                Utils.formatString("ConstructMessage: %s", response)
        );
    }
}
