package com.calbedor.ta.proguard;

import com.calbedor.ta.proguard.http.HttpClient;
import com.calbedor.ta.proguard.http.Response;

import java.util.Map;

/**
 * The requests sent to the TA server.
 */
public interface IApi {
    /**
     * Report the device ID.
     * @param deviceId The id of a platform SDK or the id from a platform.
     * @param platform The platform's name.
     */
    Response sendDeviceId(long mpId, String appKey, String privateDeviceId,
                          String channel, String deviceId, String platform) throws Exception;

    /**
     * Report user information.
     */
    Response userAccountChanged(long mpId, String appKey, String privateDeviceId,
                                String channel, String uid) throws Exception;

    /**
     * Report uploadable data.
     * @param json The data which is json string.
     */
    Response uploadData(String json) throws Exception;

    /**
     * Self debug SDK interface, which is executed asynchronously; the result is passed to the callback.
     */
    void selfDebug(long mpId, String appKey, String privateDeviceId,
                   String json, HttpClient.Callback callback);

    /**
     * Links this device to the keys of other systems.
     */
    Response sendCorrelationWithOther(long mpId, String appKey, String privateDeviceId,
                                      String channel, String correlationKey,
                                      String alternateKey,
                                      Map<String, String> crossCorrelations) throws Exception;

    /**
     * Sends both the old and the new WM device ID, so the server can replace one with the other.
     */
    Response updateWMDeviceId(long mpId, String appKey, String validDeviceId,
                              String channel, String platform,
                              String oldWmDeviceId, String newWmDeviceId) throws Exception;
}
