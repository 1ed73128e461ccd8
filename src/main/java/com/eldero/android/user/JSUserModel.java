/*
 * Network calls for the user center: requestpiaoju trades a login token for a ticket, and
 * requestFrUserInfo fetches user data for a cached session. Both post form data through
 * NewHttpUtils.jpaasPost and turn the string response into a JSONObject before calling back,
 * mapping each error to onFail. clearJSSDKCache removes the ntbtUserInfo entry from the "jssdk_sp"
 * preferences.
 */
package com.eldero.android.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.CryptoUtils;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.TimeUtils;
import com.eldero.android.utilslibrary.UtilsInit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSUserModel {

    // 用户中心接口(生成票据)
    public void requestpiaoju(String param, RequestCallBack<JSONObject> callBack) {
        // Formatted once and used both in sign and in the time field, so the two describe the same
        // instant; the pattern yields 14 digits.
        String timeString = TimeUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
        // sign is the MD5 hex string of NEW_APPMARK, NEW_APPWORD and timeString joined with no
        // separators.
        String signData = EncryptUtils.encryptMD5ToString(Constant.NEW_APPMARK + Constant.NEW_APPWORD + timeString);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("token", param);
        bodyMap.put("proxyapp", Constant.NEW_APPMARK);
        String params = "";
        try {
            // The body {token, proxyapp} is serialized with fastjson and encrypted with
            // NEW_APPWORD as the key; the result becomes the params form field.
            params = CryptoUtils.encrypt(Constant.NEW_APPWORD, JSON.toJSONString(bodyMap));
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(-1, "请求失败");
            }
        }

        NewHttpUtils.jpaasPost(Constant.JIS_USER_APP_ID, Constant.JIS_GATEWAY_INTERFACE_ID)
                .upForms("appmark", Constant.NEW_APPMARK)
                .upForms("time", timeString)
                .upForms("sign", signData)
                .upForms("servicename", "generateTicket")
                .upForms("params", params)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callBack != null) {
                            // An empty body is a failure with an empty message, and text that is
                            // not a JSON object becomes onFail(-1, "请求失败").
                            if (StringUtils.isEmpty(data)) {
                                callBack.onFail(-1, "");
                            } else {
                                try {
                                    callBack.onSuccess(new JSONObject(data));
                                } catch (JSONException e) {
                                    callBack.onFail(-1, "请求失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            // Transport failures pass through with the original code and message.
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });

    }


    // 同步获状态-用户获取法人用户信息
    public void requestFrUserInfo(String ntbtUserInfo, RequestCallBack<JSONObject> callBack) {
        Map<String, Object> requlatemap = new HashMap<>();
        requlatemap.put("app_id", "YOUR_APP_ID");
        requlatemap.put("servicename", "findCorUserByToken");
        requlatemap.put("params", ntbtUserInfo);

        // The cached user info text is sent unchanged as params.
        NewHttpUtils.jpaasPost("jis", "findCorUserByToken")
                .upForms(requlatemap)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String errcode = jsonObject.optString("retcode", "");
                            // Only retcode "000000" leads to decryption; any other code, including
                            // a missing one read as "", fails with -1.
                            if ("000000".equals(errcode)) {
                                String basicdata = jsonObject.optString("data", "");
                                // 解密
                                String content = CryptoUtils.decrypt("YOUR_DECRYPT_KEY", basicdata);
                                JSONObject jsLoginData = new JSONObject(content);
                                // The token from the cached info is written into the decrypted
                                // data, replacing any token field it held, so the caller gets both
                                // together.
                                jsLoginData.put("token", new JSONObject(ntbtUserInfo).optString("token", ""));

                                // 成功情况
                                if (callBack != null) {
                                    callBack.onSuccess(jsLoginData);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, "请求失败");
                                }
                            }

                        } catch (Exception exception) {
                            if (callBack != null) {
                                callBack.onFail(-1, "请求失败");
                            }
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    // 清除user缓存
    public void clearJSSDKCache() {
        // Only the ntbtUserInfo key is removed; apply changes the in-memory preferences at once
        // and writes to disk asynchronously.
        SharedPreferences eldero_jssdk = UtilsInit.getApp().getSharedPreferences("jssdk_sp", Context.MODE_PRIVATE);
        eldero_jssdk.edit().remove("ntbtUserInfo").apply();
    }

}
