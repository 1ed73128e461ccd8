/*
 * Runs a face-verification flow from the identity check to the final result and reports through a
 * JsRealFaceListener. First, name and ID card are exchanged for a user code through CloudWalkApi.
 * startLiveNew then records the token, listener and Activity, checks the camera permission, may
 * load the user's profile, registers a local broadcast receiver and launches CloudWalkActivity.
 * The receiver reads the face result from preferences, may raise a personal user's real-name
 * level, and ends by uploading a random number whose acceptance decides success. Because the class
 * is a process-wide singleton, all these steps share its fields, and a new flow overwrites the
 * previous one's state.
 */
package com.eldero.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.eldero.android.JMASRequest;
import com.eldero.android.cloudwalk.CloudWalkActivity;
import com.eldero.android.cloudwalk.CloudWalkApi;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**人脸认证sdk
 *
 */
public class CloudWalk {
    /**
     * 人脸结果结果消息通道
     */
    public static final String CLOUD_WALK_ACTION = "action.broadcast.face.auth";
    /**
     * These values are filled by getFaceUserInfo from the findUserByToken reply; userType and
     * authlevel later decide whether requestLevel raises the real-name level.
     */
    private String realName = "";
    private String idCard = "";
    private String phone = "";
    private String authlevel = "";
    private String userType = "";

    private JsRealFaceListener faceListener;
    private Activity mActivity;
    private FaceBroadcastReceiver receiver;
    /**
     * userToken is the user code given to startLiveNew and is returned to the listener on success.
     * isUserCode is true when the flow began in requestUserCode, which skips the profile lookup
     * and the level raise; it is reset on success or failure.
     */
    private String userToken = "";
    private boolean isUserCode = false;
    private final CloudWalkApi cloudWalkApi = new CloudWalkApi();

    /**
     * The instance is created when getInstance first loads this holder class, which the JVM does
     * once and thread-safely.
     */
    private static class SingletionInternalClassHolder {
        private static final CloudWalk instance = new CloudWalk();
    }

    private CloudWalk() {
    }

    public static CloudWalk getInstance() {
        return SingletionInternalClassHolder.instance;
    }

    /**
     * 人脸认证
     *
     * @param act       页面
     * @param appSecret 网关编号
     * @param authName  用户名
     * @param authCard  身份证号
     * @param authType  授权类型
     * @param authMob   手机号
     * @param listener  回调
     */
    public void startLiveMultiType(Activity act, String appSecret, String authName, String authCard, String authType, String authMob, JsRealFaceListener listener) {
        // && binds tighter than ||, so the request goes ahead when all three values are non-empty
        // or whenever listener is null. The error callback below is therefore reached only with a
        // non-null listener, and the mobile number is never required.
        if (!StringUtils.isEmpty(authName) &&
                !StringUtils.isEmpty(authCard) &&
                !StringUtils.isEmpty(authType) || listener == null) {
            requestUserCode(act, appSecret, authName, authCard, authType, authMob, listener);
            return;
        }
        listener.realFaceResult("用户参数不可为空", false, "", "", "");
    }

    /**
     * 授权类型固定为1
     *
     * @param act      页面
     * @param secret   网关编号
     * @param realName 用户名
     * @param idCard   身份证号
     * @param authMob  手机号
     * @param authType 授权类型（未使用）
     * @param listener 回调
     */
    public void startLiveNew(Activity act, String secret, String realName, String idCard, String authMob, String authType, JsRealFaceListener listener) {
        // Same precedence as above, checking name and ID card only; the authType argument is
        // ignored and "1" is always sent.
        if (!StringUtils.isEmpty(realName) &&
                !StringUtils.isEmpty(idCard) || listener == null) {
            requestUserCode(act, secret, realName, idCard, "1", authMob, listener);
            return;
        }
        listener.realFaceResult("用户参数不可为空", false, "", "", "");
    }

    /**
     * 获取userCode后开始人脸认证
     */
    private void requestUserCode(Activity act, String secret, String authName, String authCard, String authType, String authMob, JsRealFaceListener listener) {
        getUserCode(authName, authCard, authMob, authType, new CloudWalkApi.CloudWalkUserCodeCallback() {
            @Override
            public void onSuccess(String token, String userCode) {
                // Set before startLiveNew so that it skips the profile lookup, and later so that
                // requestLevel skips the level raise.
                isUserCode = true;
                // The returned userCode, not the token, drives the rest of the flow, always with
                // type "3".
                startLiveNew(act, secret, userCode, "3", "native", listener);
            }

            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.realFaceResult(msg, false, "", "", "");
                }
            }
        });
    }

    /**
     * 获取userCode，构建userToken，用于后续接口使用
     *
     * @param act       页面
     * @param secret    网关编号
     * @param userCode  token
     * @param AuthType  授权类型
     * @param listener  回调
     */
    public void startLiveNew(Activity act, final String secret, String userCode, final String AuthType, JsRealFaceListener listener) {
        startLiveNew(act, secret, userCode, AuthType, "native", listener);
    }

    /**
     * 获取userCode，构建userToken，用于后续接口使用
     *
     * @param secret   网关编号
     * @param userCode token
     * @param type     认证类型
     * @param from     移动来源，目前写"native"
     */
    public void startLiveNew(Activity act, final String secret, String userCode, final String type, String from) {
        // This overload passes a null listener, so its result reaches no callback.
        startLiveNew(act, secret, userCode, type, from, null);
    }

    /**
     * 获取userCode，构建userToken，用于后续接口使用
     *
     * @param act      页面
     * @param secret   网关编号
     * @param userCode token
     * @param type     认证类型
     * @param from     移动来源，目前写"native"
     * @param listener 回调
     */
    public void startLiveNew(Activity act, final String secret, String userCode, final String type, String from, JsRealFaceListener listener) {
        // These are stored before the permission check so that the receiver and result callbacks
        // of this flow can reach them.
        userToken = userCode;
        faceListener = listener;
        mActivity = act;
        List<String> permissions = null;
        // Only CAMERA is checked; the list allows more permissions to be added. Activity's
        // checkSelfPermission and requestPermissions need API 23.
        if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (permissions == null) {
                permissions = new ArrayList<>();
            }
            permissions.add(Manifest.permission.CAMERA);
        }
        if (permissions == null) {
            if (isUserCode) {
                startLiveNext(secret, userCode, type);
            } else {
                getFaceUserInfo(secret, userCode, type);
            }
        } else {
            String[] param = new String[permissions.size()];
            permissions.toArray(param);
            // After the request, this method returns without starting verification and does not
            // resume here when permission is granted.
            mActivity.requestPermissions(param, 0);
        }
    }

    /**
     * 查用户信息，主要查身份证和真实姓名和用户类型
     */
    private void getFaceUserInfo(String secret, String userCode, String AuthType) {
        // The stored type defaults to 1, a personal user, and is kept as a string for the
        // comparisons below and in requestLevel.
        userType = SPUtils.init("user_info").getInt("type", 1) + "";
        //  定义字段
        String time = getTime();
        // The sign is the MD5 of appmark, app word and the 14-digit timestamp; requestLevel uses
        // the same scheme.
        String signSrc = Constant.NEW_APPMARK + Constant.NEW_APPWORD + time;
        String sign = EncryptUtils.encryptMD5ToString(signSrc);
        Map map = new HashMap();
        map.put("token", userCode);
        String params = JSON.toJSONString(map);

        if (userType.equals("1")) {//个人用户
            NewHttpUtils
                    .jpaasPost(Constant.JIS_USER_APP_ID, Constant.JIS_GATEWAY_INTERFACE_ID)
                    .upForms("appmark", Constant.NEW_APPMARK)
                    .upForms("time", time)
                    .upForms("sign", sign)
                    .upForms("servicename", "findUserByToken")
                    .upForms("params", params)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String d) {
                            try {
                                JSONObject jsonObject = new JSONObject(d);
                                String messageCode = jsonObject.optString("retcode", "");
                                // Only retcode 000000 carries data, which is decrypted with
                                // NEW_APPWORD and parsed. Otherwise the profile fields keep their
                                // earlier values.
                                if (messageCode.equals("000000")) {
                                    String data = jsonObject.optString("data", "");
                                    String decryptData = CryptoUtils.decrypt(Constant.NEW_APPWORD, data);
                                    JSONObject object = new JSONObject(decryptData);
                                    realName = object.optString("name", "");
                                    idCard = object.optString("cardid", "");
                                    phone = object.optString("mobile", "");
                                    authlevel = object.optString("authlevel", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Verification continues after a success, a parse error or a network
                            // failure alike, so the profile lookup never blocks the face step.
                            startLiveNext(secret, userCode, AuthType);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            startLiveNext(secret, userCode, AuthType);
                        }
                    });

        } else if (userType.equals("2")) {//个体工商户

            // Business users skip the lookup. Any type other than 1 or 2 ends the flow here
            // without calling the listener.
            startLiveNext(secret, userCode, AuthType);
        }

    }

    private void startLiveNext(String secret, String userCode, String AuthType) {
        int sdk = Build.VERSION.SDK_INT;
        // API 27 is Android 8.1, as the message below says; older devices fail at once without
        // launching the activity.
        if (sdk >= 27) {
            // The receiver is registered before the activity starts, so its result broadcast is
            // not missed.
            registerBroadcastReceiver();
            // Type "2" reaches the activity as "4", and every other type passes unchanged; for
            // example, "3" stays "3".
            String from = "2".equals(AuthType) ? "4" : AuthType;
            CloudWalkActivity.intentActivity(mActivity, userCode, from, secret);
        } else {
            String message = "当前设备系统版本过低，请升级到8.1以上版本";
            faceAuthFail(message);
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        if (mActivity != null) {
            receiver = new FaceBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(CLOUD_WALK_ACTION);
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 反注册广播接收器
     */
    private void unregisterBroadcastReceiver() {
        if (receiver != null && mActivity != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
            // Nulling the receiver makes a second call do nothing.
            receiver = null;
        }
    }

    /**
     * 失败回调
     *
     * @param message 提示语
     */
    private void faceAuthFail(String message) {
        // Reset so that a later flow not started through requestUserCode goes through the profile
        // and level steps again.
        isUserCode = false;
        if (faceListener != null) {
            faceListener.realFaceResult(message, false, "", "", "");
        }
    }

    /**
     * 人脸认证结果回调
     */
    private void faceAuthSuccess(String code) {
        // Passing the face step is not yet success: the listener hears the outcome only when the
        // upload completes.
        uploadParameters(getRandomString(), code);
    }

    private void requestLevel(String userCode, String code) {
        // Flows started by requestUserCode skip the level raise and go straight to the upload.
        if (isUserCode) {
            isUserCode = false;
            faceAuthSuccess(code);
            return;
        }
        //个人用户认证级别为3时，先提升实名认证级别到4
        if ("1".equals(userType)) {
            // Only a personal user at level 3 is raised to 4. Levels 4 and 5, an empty value and
            // any other value go straight to success.
            if (!"4".equals(authlevel) && !"5".equals(authlevel)) {
                if (!StringUtils.isEmpty(authlevel) && "3".equals(authlevel)) {
                    SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    String time = sim.format(date);
                    String sign = EncryptUtils.encryptMD5ToString(Constant.NEW_APPMARK + Constant.NEW_APPWORD + time);
                    Map map = new HashMap();
                    map.put("token", userCode);
                    map.put("name", realName);
                    map.put("paperstype", "1");
                    map.put("papersnumber", idCard);
                    map.put("level", "4");
                    String params = null;
                    try {
                        // If encryption throws, params stays null and the request is still sent.
                        params = CryptoUtils.encrypt(Constant.NEW_APPWORD, JSON.toJSONString(map));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NewHttpUtils.jpaasPost(Constant.JIS_USER_APP_ID, Constant.JIS_APP_LOGIN_INTERFACE_ID)
                            .upForms("appmark", Constant.NEW_APPMARK)
                            .upForms("time", time)
                            .upForms("sign", sign)
                            .upForms("servicename", "realNameAuth")
                            .upForms("params", params)
                            .execute(new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String o) {
                                    // Success is reported whether the level raise succeeds or
                                    // fails, and the reply body is not read.
                                    faceAuthSuccess(code);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    faceAuthSuccess(code);
                                }
                            });
                } else {
                    faceAuthSuccess(code);
                }
            } else {
                faceAuthSuccess(code);
            }
        } else {
            faceAuthSuccess(code);
        }
    }

    /**
     * 人脸认证获取token
     */
    public void requestCertifyToken(String userName, String userIdcard, String userMobile, String AuthType, RequestCallBack<String> callBack) {
        // Name and ID card are required. Code 300 is used both here and for getUserCode failures.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(userIdcard)) {
            if (callBack != null) {
                callBack.onFail(300, "必填参数不可为空");
            }
            return;
        }
        getUserCode(userName, userIdcard, userMobile, AuthType, new CloudWalkApi.CloudWalkUserCodeCallback() {
            @Override
            public void onSuccess(String token, String userCode) {
                if (callBack != null) {
                    // Only the token is passed on; the user code is dropped.
                    callBack.onSuccess(token);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callBack != null) {
                    callBack.onFail(300, msg);
                }
            }
        });
    }

    /**
     * 生成12位随机字符串（大小写字母）
     *
     * @return
     */
    private static String getRandomString() {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            // nextInt(52) returns 0 to 51, so every letter of base can be picked with equal
            // chance.
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /*
     * 上传参数
     */
    private void uploadParameters(String number, String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("randomnum", number);
        JMASRequest.createSigh("khdzyjk", "setverification", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String d) {
                if (!StringUtils.isEmpty(d)) {
                    try {
                        JSONObject json = new JSONObject(d);
                        String mCode = json.optString("code");
                        // Only code "0" saves the number under faceCode and reports success with
                        // the user token, the face image code and that number.
                        if (mCode.equals("0")) {//成功
                            SPUtils.init("cloudWalk").putString("faceCode", number);
                            if (faceListener != null) {
                                faceListener.realFaceResult("认证成功", true, userToken, code, number);
                            }
                        } else {
                            // A non-zero code, an empty or unparsable body and a network failure
                            // all report the same failure with empty values.
                            if (faceListener != null) {
                                faceListener.realFaceResult("认证失败", false, "", "", "");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (faceListener != null) {
                            faceListener.realFaceResult("认证失败", false, "", "", "");
                        }
                    }
                } else {
                    if (faceListener != null) {
                        faceListener.realFaceResult("认证失败", false, "", "", "");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (faceListener != null) {
                    faceListener.realFaceResult("认证失败", false, "", "", "");
                }
            }
        });
    }

    /**
     * 获取人脸状态
     *
     * @param authMob  认证的手机号
     * @param authCard 认证的身份证号
     */
    public void queryFaceStatus(String authMob, String authCard, RequestCallBack<String> callBack) {
        cloudWalkApi.queryFaceStatus(authMob, authCard, callBack);
    }

    /**
     * 清除用户人脸状态，重新校验，通过用户code清除
     */
    public void clearFaceStatus(String userCode) {
        // A null callback is passed, so the write-off result is not reported back.
        cloudWalkApi.requestWriteOffFaceAuth(userCode, null);
    }

    public void clearFaceStatus(String userCode, RequestCallBack<JSONObject> callBack) {
        cloudWalkApi.requestWriteOffFaceAuth(userCode, callBack);
    }

    /**
     * 获取code
     *
     * @param userName 真实姓名
     * @param idCard   身份证号
     * @param mobile   手机号
     * @param type     “1”两要素检验    “2” 三要素检验
     */
    public void getUserCode(String userName, String idCard, String mobile, String type, CloudWalkApi.CloudWalkUserCodeCallback callback) {
        // Level 0 is passed as the minimum level.
        getUserCode(userName, idCard, mobile, type, 0, callback);
    }

    /**
     * 获取code
     *
     * @param userName 真实姓名
     * @param idCard   身份证号
     * @param mobile   手机号
     * @param type     “1”两要素检验    “2” 三要素检验
     * @param level    最低等级
     */
    public void getUserCode(String userName, String idCard, String mobile, String type, int level, CloudWalkApi.CloudWalkUserCodeCallback callback) {
        cloudWalkApi.getUserCode(userName, idCard, mobile, type, level, callback);
    }

    private class FaceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A missing extra counts as failure.
            boolean result = intent.getBooleanExtra("result", false);
            String message = "认证失败";
            if (result) {//成功
                // The stored value is a JSON object whose faceResult field is itself a JSON
                // string; the faceImage inside it is the code passed on.
                String faceResult = SPUtils.init("jssdk_sp").getString("faceResult", "");
                try {
                    JSONObject jsonObject = new JSONObject(faceResult);
                    String faceResult1 = jsonObject.optString("faceResult", "");
                    if (!StringUtils.isEmpty(faceResult1)) {
                        JSONObject object = new JSONObject(faceResult1);
                        String code = object.optString("faceImage", "");
                        if (!StringUtils.isEmpty(code)) {
                            requestLevel(userToken, code);
                        } else {
                            // A result without an image falls back to its own message or to the
                            // default failure text.
                            String msg = object.optString("message", message);
                            faceAuthFail(msg);
                        }
                    } else {
                        faceAuthFail(message);
                    }
                } catch (JSONException e) {
                    faceAuthFail(message);
                }
            } else {
                message = intent.getStringExtra("message");
                if (StringUtils.isEmpty(message)) {
                    message = "认证失败";
                }
                faceAuthFail(message);
            }
            // Always cleared and unregistered, whatever the outcome, so the next flow cannot read
            // a stale result and each launch handles one broadcast.
            SPUtils.init("jssdk_sp").putString("faceResult", "");
            unregisterBroadcastReceiver();
        }
    }

    private String getTime() {
        // Produces 14 digits, from year to seconds, in the device's local time, which feeds the
        // sign.
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return sim.format(date);
    }
}
