/*
 * Answers a single bridge action, getSystemInformation, with one JSON object that mixes live
 * values from android.os.Build and a device identifier with fixed literal fields. It extends
 * CordovaPlugin directly, so the CallbackContext arrives as a parameter and there is no
 * capability-flag check.
 */
package com.eldero.android.jssdklib.device;

import android.os.Build;
import android.provider.Settings;

import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.PhoneUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.UtilsInit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Any other action returns false, which Cordova treats as an unrecognized action.
        boolean result = false;
        if ("getSystemInformation".equals(action)) {
            result = true;
            getDeviceInfo(callbackContext);
        }
        return result;
    }

    private void getDeviceInfo(CallbackContext callbackContext) {
        String uuid = deviceUUID();
        JSONObject jo = new JSONObject();
        // Most fields are constants. Only the two id fields and the system, model, brand and type
        // fields are computed, and deviceUUID runs twice, so userId and uuid each go through the
        // IMEI-then-ANDROID_ID lookup.
        try {
            jo.put("userId", uuid);
            jo.put("siteName", "南京市");
            jo.put("distinctId", "");
            jo.put("channelId", "YOUR_CHANNEL_ID");
            jo.put("province", "未知");
            jo.put("siteId", "YOUR_SITE_ID");
            jo.put("uuid", deviceUUID());
            jo.put("networkType", "wifi");
            jo.put("systemVersion", systemVersion());
            jo.put("deviceModel", deviceModel());
            jo.put("deviceBrand", deviceBrand());
            jo.put("deviceType", deviceType());
            jo.put("appName", "未知");
            jo.put("appVersion", "1.0.0");
            callbackContext.success(jo);
        } catch (JSONException e) {
            // If a put fails, the fallback overwrites a few fields and still replies with success.
            // The inner catch also replies with success and the partly filled object, so both
            // error paths end in success.
            try {
                jo.put("deviceModel", "unKnown");
                jo.put("deviceBrand", "unKnown");
                jo.put("appVersion", "1.0.0");
                callbackContext.success(jo);
            } catch (JSONException e1) {
                callbackContext.success(jo);
            }
        }
    }

    /**
     * 获取设备唯一标识
     */
    private String deviceUUID() {
        String deviceId = PhoneUtils.getPhoneIMEI();
        // The IMEI from PhoneUtils is preferred. When it is empty, Settings.Secure.ANDROID_ID from
        // the app's content resolver is used instead.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 网络类型
     */
    private String networkType() {
        return NetworkUtils.getNetworkType();
    }

    /**
     * 系统版本
     */
    public String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public String deviceModel() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String deviceBrand() {
        return Build.BRAND;
    }


    /**
     * 设备类型
     */
    public String deviceType() {
        return "android";
    }
}
