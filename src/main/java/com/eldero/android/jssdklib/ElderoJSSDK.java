/*
 * Prepares the SDK at app start. It records privacy consent for the location client, initializes
 * the utility layer, stores the decode URL and channel ID in Constant, and starts analytics. It
 * then sets the shared CordovaWebViewImpl.isvalid flag in one of two ways: directly to true, or
 * from an asynchronous server check whose callbacks write the flag later. Until that callback
 * runs, the flag keeps whatever value it already had.
 */
package com.eldero.android.jssdklib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocationClient;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.JmubaUtils;
import com.eldero.android.utils.httputils.CheckValidService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.UtilsInit;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElderoJSSDK {

    /**
     * 初始化SDK插件，传参为解码地址
     * @param context  初始化上下文
     * @param jssdkHttpUrl   解码地址
     * @param jmubaChannelId 渠道ID
     */
    public static void initJSSDK(Context context, String jssdkHttpUrl, String jmubaChannelId){
        // Passing null for key and secret makes the five-argument overload read both from the
        // manifest meta-data when the app check runs.
        initJSSDK(context,null,null,jssdkHttpUrl,jmubaChannelId);
    }

    public static void initJSSDK(Context context, String jssdkHttpUrl){
        // Same as the overload above, with an empty string stored as the channel ID.
        initJSSDK(context,null,null,jssdkHttpUrl, "");
    }

    /**
     * 初始化SDK插件，传参为解码地址，以及appkey appsecret
     * @param context  初始化上下文
     * @param appKey  appkey，为空时从meta-data读取
     * @param appSecret appsecret，为空时从meta-data读取
     * @param jssdkHttpUrl  解码地址
     * @param jmubaChannelId 渠道ID
     */
    public static void initJSSDK(Context context, String appKey, String appSecret, String jssdkHttpUrl, String jmubaChannelId){
        // Marks the location client's privacy notice as shown and consent as given, using the
        // passed context.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        UtilsInit.init(context);
        Constant.JSSDK_HTTP_URL = jssdkHttpUrl;
        Constant.JMUBA_CHANNEL_ID = jmubaChannelId;
        // initUrl runs only after both Constant fields are assigned, so it sees the values just
        // stored.
        Constant.initUrl();

        // The application object comes from UtilsInit, which is why this follows UtilsInit.init.
        JmubaUtils.preInitAnalytics(UtilsInit.getApp());
        JmubaUtils.initAnalytics();


        String appPackage = context.getPackageName();
        // The app check runs only when APP_CHECK is on and the package is not
        // com.eldero.android.toolsjssdk; otherwise the web view is marked valid at once.
        if (!"com.eldero.android.toolsjssdk".equals(appPackage) && Constant.APP_CHECK) {
            try {
                // Reads this app's own manifest meta-data; it is used only for a key or secret
                // passed as empty or null.
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                String newAppKey = "";
                String newAppSecret = "";
                // Example: initJSSDK(ctx, url, channel) passes null, so the key comes from
                // meta-data HANWEBJSSDK_APPKEY; a non-empty appKey is used as given.
                if("".equals(appKey) || appKey == null){
                    newAppKey = appInfo.metaData.getString("HANWEBJSSDK_APPKEY");
                }else{
                    newAppKey = appKey;
                }

                if("".equals(appSecret) || appSecret == null){
                    newAppSecret = appInfo.metaData.getString("HANWEBJSSDK_APPSECRET");
                }else {
                    newAppSecret = appSecret;
                }

                // Mode 3 is sent as isDevMode; the request is asynchronous, so initJSSDK returns
                // before isvalid changes.
                checkAppValid(newAppKey,newAppSecret,appPackage,3);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }
        }else{
            CordovaWebViewImpl.isvalid = true;
        }

    }

    /**
     * 是否校验该款app有正版使用权限
     *
     * @param appKey   appkey
     * @param appSecrity  appsecret
     * @param appPackage  应用包名
     * @param isDevMode   校验模式
     */
    private static void checkAppValid(String appKey, String appSecrity, String appPackage, int isDevMode) {
        // The token is the MD5 string of the millisecond timestamp joined to a fixed salt; both
        // the timestamp and the token go in the request.
        long cursystem = System.currentTimeMillis();
        String token = EncryptUtils.encryptMD5ToString(cursystem + "YOUR_SIGN_SALT");

        // Builds the Retrofit call from CheckValidService, using the check URL held in
        // Constant.JSSDK_CHECK_APP.
        Call<String> call = RetrofitWrapper.intance
                .cerate(CheckValidService.class)
                .check(Constant.JSSDK_CHECK_APP,appKey,appSecrity,appPackage,isDevMode,
                        "YOUR_APP_ID",String.valueOf(cursystem),token);
        // enqueue runs the request in the background; on this path, only the callbacks below write
        // isvalid.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String resul = response.body();

                // A missing or empty body counts as invalid; Retrofit's body() is null for non-2xx
                // responses.
                if(resul == null || "".equals(resul)){
                    CordovaWebViewImpl.isvalid = false;
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(resul);
                    // Only the string "true" in field isvalid validates; a missing field defaults
                    // to "false", and a JSON boolean true also reads as "true" through optString.
                    CordovaWebViewImpl.isvalid = "true".equals(obj.optString("isvalid", "false"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    CordovaWebViewImpl.isvalid = false;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure marks the app invalid.
                CordovaWebViewImpl.isvalid = false;
            }
        });
    }
}
