/*
 * Builds and sends the SDK's HTTP requests: event uploads, device-ID and account reports, and the
 * shake-triggered debug request, all to paths under one base URL. Each method fills a form or text
 * body, optionally Base64-encodes the values through decodeBase64 and marks the request with the
 * x-ta-sdk-data-type header, then posts through the shared HttpClient from GlobalFactory.
 * selfDebug is the only call that takes a callback; the rest return the Response and let
 * exceptions propagate. sendCorrelationWithOther, sendDeviceId and updateWMDeviceId share one
 * endpoint and differ only in the fields sent.
 */
package com.calbedor.ta.proguard;

import android.text.TextUtils;
import android.util.Base64;

import com.calbedor.ta.proguard.http.HttpClient;
import com.calbedor.ta.proguard.http.RequestBody;
import com.calbedor.ta.proguard.http.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * TA SDK的网络API
 */
public class TaAPI implements IApi {
    /**
     * 请求的URI基本URL
     */
    private String mBaseUrl;
    /**
     * When true, request values are Base64-encoded and the encrypted-data header is added.
     */
    private boolean encryptEnable;

    /**
     * Appends '/' only when missing: "base" becomes "base/", while "base/" is kept; an empty
     * string stays empty, since lastIndexOf returns -1 and length - 1 is also -1.
     */
    public TaAPI(String baseUrl, boolean encryptEnable) {
        // 格式化URL，在最后加上'/'字符
        mBaseUrl = baseUrl + (baseUrl.lastIndexOf("/") == baseUrl.length() - 1 ? "" : "/");
        this.encryptEnable = encryptEnable;
    }


    /**
     * 开启加密时，将数据编码为Base64
     */
    private String decodeBase64(String data) {
        // Returns the input unchanged when encryption is off or the input is null or empty;
        // otherwise encodes its bytes in the platform default charset with Base64.DEFAULT, which
        // wraps long output with line breaks and ends with a newline.
        if (!encryptEnable) {
            return data;
        }
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    @Override
    public void selfDebug(long mpId, String wmDeviceId, String deviceModel,
                          String deviceName, HttpClient.Callback callback) {
        // Posts without waiting; the outcome arrives through the callback instead of a return
        // value.
        String url = mBaseUrl + "tadebug/appShakeData";

        RequestBody body = new RequestBody.FormBuilder()
                .add("mpId", decodeBase64("" + mpId))
                .add("wmDeviceId", decodeBase64(wmDeviceId))
                .add("deviceModel", decodeBase64(deviceModel))
                .add("deviceName", decodeBase64(deviceName))
                .build();

        // Sized for the one optional header; this request carries no timestamp header, unlike the
        // other form requests.
        Map<String, String> headers = new HashMap<>(1);
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }

        GlobalFactory.getHttpClient().post(url, headers, body, callback);
    }

    @Override
    public Response sendCorrelationWithOther(long mpId, String wmDeviceId, String deviceId,
                                             String machineCode, String osVersion, String sdkVersion,
                                             Map<String, String> deviceIdMap) throws Exception {
        String url = mBaseUrl + "openapi/appDeviceId";


        // A null or empty map is sent as "{}", so the field is always present.
        String deviceIdJSON = (deviceIdMap == null || deviceIdMap.isEmpty()) ? "{}" : new JSONObject(deviceIdMap).toString();
        RequestBody body = new RequestBody.FormBuilder()
                .add("mpId", decodeBase64("" + mpId))
                .add("wmDeviceId", decodeBase64(wmDeviceId))
                .add("deviceId", decodeBase64(deviceId))
                .add("osVersion", decodeBase64(osVersion))
                .add("sdkVersion", decodeBase64(sdkVersion))
                .add("machineCode", decodeBase64(machineCode))
                .add("deviceIdJSON", decodeBase64(deviceIdJSON))
                .build();

        Map<String, String> headers = new HashMap<>(2);
        // Current time in milliseconds as a decimal string.
        headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }
        return GlobalFactory.getHttpClient().post(url, headers, body);
    }

    @Override
    public Response sendDeviceId(long mpId, String wmDeviceId, String osVersion,
                                 String sdkVersion, String oldDeviceId, String newDeviceId) throws Exception {
        String url = mBaseUrl + "openapi/appDeviceId";

        // Same endpoint as sendCorrelationWithOther; this body carries oldDeviceId instead of
        // machineCode and deviceIdJSON.
        RequestBody body = new RequestBody.FormBuilder()
                .add("mpId", decodeBase64("" + mpId))
                .add("wmDeviceId", decodeBase64(wmDeviceId))
                .add("deviceId", decodeBase64(newDeviceId))
                .add("oldDeviceId", decodeBase64(oldDeviceId))
                .add("osVersion", decodeBase64(osVersion))
                .add("sdkVersion", decodeBase64(sdkVersion))
                .build();

        Map<String, String> headers = new HashMap<>(2);
        headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }

        return GlobalFactory.getHttpClient().post(url, headers, body);
    }

    @Override
    public Response updateWMDeviceId(long mpId, String oldWMDeviceId,
                                     String osVersion, String sdkVersion, String deviceId,
                                     String newWMDeviceId, String machineCode) throws Exception {
        String url = mBaseUrl + "openapi/appDeviceId";

        // oldDeviceId is always the raw empty string and is never encoded, while deviceIdJSON is a
        // fixed "{}" encoded like the other values; the old WM ID goes under oldWmDeviceId and the
        // new one under wmDeviceId.
        RequestBody body = new RequestBody.FormBuilder()
                .add("mpId", decodeBase64("" + mpId))
                .add("oldWmDeviceId", decodeBase64(oldWMDeviceId))
                .add("deviceId", decodeBase64(deviceId))
                .add("oldDeviceId", "")
                .add("osVersion", decodeBase64(osVersion))
                .add("sdkVersion", decodeBase64(sdkVersion))
                .add("wmDeviceId", decodeBase64(newWMDeviceId))
                .add("machineCode", decodeBase64(machineCode))
                .add("deviceIdJSON", decodeBase64("{}"))
                .build();

        Map<String, String> headers = new HashMap<>(2);
        headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }
        return GlobalFactory.getHttpClient().post(url, headers, body);
    }

    @Override
    public Response uploadData(String data) throws Exception {
        Map<String, String> headers = new HashMap<>(1);
        // The app key comes from GlobalImmutable; here the whole payload, not single fields, is
        // encoded and sent as text/json.
        headers.put("TAAPPKEY", GlobalImmutable.get().appKey());
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }

        return GlobalFactory.getHttpClient().post(mBaseUrl + "ta", headers, RequestBody.create("text/json", decodeBase64(data)));
    }

    @Override
    public Response userAccountChanged(long mpId, String wmDeviceId, String accountUID,
                                       String userName, String extraInfo) throws Exception {
        String url = mBaseUrl + "openapi/appLoginUserInfo";

        // accountUID is sent under the field name uidstr.
        RequestBody body = new RequestBody.FormBuilder()
                .add("mpId", decodeBase64("" + mpId))
                .add("wmDeviceId", decodeBase64(wmDeviceId))
                .add("uidstr", decodeBase64(accountUID))
                .add("userName", decodeBase64(userName))
                .add("extraInfo", decodeBase64(extraInfo))
                .build();

        Map<String, String> headers = new HashMap<>(2);
        headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
        if (encryptEnable) {
            headers.put("x-ta-sdk-data-type", "encrypted");
        }
        return GlobalFactory.getHttpClient().post(url, headers, body);
    }

}
