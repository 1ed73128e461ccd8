/*
 * Cordova plugin that routes JavaScript actions to face-liveness checks, certify-code requests and
 * token-bearing gateway posts. execute first reloads token and userType from the cached
 * "user_info" preferences and then branches on the action name. The two liveness actions store
 * appid, certify_token, token_type and the action name in fields. They then ask for camera and
 * storage permission if needed, and start detection either at once or from
 * onRequestPermissionResult once permission arrives. The certify-code actions run
 * requestCertifyToken on Cordova's thread pool, and faceAuthBusiness posts through
 * requestJpaasWithHead and replies through the context it was handed. Liveness and certify-code
 * results go to the shared mCallbackContext, so a later execute call redirects any reply still
 * pending.
 */
package com.eldero.android.jssdklib.wiiauth;

import android.content.pm.PackageManager;

import com.eldero.android.cloudwalk.CloudWalkApi;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WiiauthPlugin extends CordovaPlugin {
    private CallbackContext mCallbackContext;
    /**
     * Filled from the cached user info at the start of every execute call; when the cache is empty
     * or unparsable the values from the previous call remain.
     */
    String token = "";
    String userType = "";

    /**
     * Liveness parameters written by execute and read later by startCloudFace, possibly after a
     * permission round trip, so they must still hold the current request's values when detection
     * starts.
     */
    private String appid = "";
    private String certify_token = "";
    private String token_type = "";
    /**
     * Name of the liveness action that started detection; startCloudFace reads it to decide
     * whether the captured image goes into the reply.
     */
    private String fromMsg = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext _callbackContext) throws JSONException {
        // Liveness and certify-code callbacks answer through this field, not through the
        // context passed in with the action.
        mCallbackContext = _callbackContext;
        // The stored value is JSON text under key "userinfo"; an empty string skips parsing, and a
        // malformed one is only printed.
        SPUtils spUtils = SPUtils.init("user_info");
        String userinfo = spUtils.getString("userinfo", "");
        if (!StringUtils.isEmpty(userinfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                token = jsonObject.optString("token", "");
                userType = jsonObject.optString("userType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("livenessFaceAuth".equals(action)) {
            // Exactly three arguments are required: appid, certify token and token type. Any other
            // count returns true without showing a toast or sending a reply.
            if (args.length() == 3) {
                appid = args.optString(0);
                certify_token = args.optString(1);
                token_type = args.optString(2);
                // An empty value only shows a toast, and no callback is sent to JavaScript in this
                // case.
                if (StringUtils.isEmpty(appid) || StringUtils.isEmpty(certify_token) || StringUtils.isEmpty(token_type)) {
                    ToastUtils.showShort("必填参数不能为空");
                } else {
                    // 开启视频
                    getSilentLiveness("livenessFaceAuth");
                }
            }
            return true;
        }

        // Same checks as livenessFaceAuth; only the action name passed on differs, and that name
        // makes startCloudFace add the image to the result.
        if ("livenessPortraitAuth".equals(action)) {
            if (args.length() == 3) {
                appid = args.optString(0);
                certify_token = args.optString(1);
                token_type = args.optString(2);
                if (StringUtils.isEmpty(appid) || StringUtils.isEmpty(certify_token) || StringUtils.isEmpty(token_type)) {
                    ToastUtils.showShort("必填参数不能为空");
                } else {
                    // 开启视频
                    getSilentLiveness("livenessPortraitAuth");
                }
            }
            return true;
        }
        if ("faceAuthBusiness".equals(action)) {
            if (args.length() >= 1) {
                try {
                    JSONObject jsonObject = args.optJSONObject(0);
                    // The first argument must be an object with string fields appId, token,
                    // interfaceId and params; getString throws if any is missing, and the catch
                    // then leaves the call without a reply.
                    requestJpaasWithHead(jsonObject.getString("appId"), jsonObject.getString("token"), jsonObject.getString("interfaceId"),
                            jsonObject.getString("params"), _callbackContext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        if ("authFaceCode".equals(action)) {
            if (args.length() == 3) {
                String name = args.optString(0);
                String cardId = args.optString(1);
                String mobile = "";
                // Three arguments must still be present, but an empty third one leaves mobile as
                // the empty string.
                if (!StringUtils.isEmpty(args.optString(2))) {
                    mobile = args.optString(2);
                }
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(cardId)) {
                    ToastUtils.showShort("必填参数不能为空");
                } else {
                    // The ID number is checked with StringUtils.isIDCard before any network work,
                    // and papertype is fixed at "1" for this action.
                    if (!StringUtils.isIDCard(cardId)) {
                        ToastUtils.showShort("身份证格式有误");
                    } else {
                        // Copied to an effectively final local so the lambda can capture it.
                        String finalMobile = mobile;
                        // Runs off the calling thread on Cordova's pool; the outcome comes back
                        // through mCallbackContext, not through a return value.
                        cordova.getThreadPool().execute(() -> requestCertifyToken(name, cardId, finalMobile, "1"));
                    }
                }
            }
            return true;
        }

        if ("authFaceCodeNew".equals(action)) {
            if (args.length() >= 1) {
                JSONObject jsonObject = args.optJSONObject(0);
                if (jsonObject != null) {
                    String name = jsonObject.optString("name", "");// 姓名
                    String cardNo = jsonObject.optString("cert_no", "");// 身份证号
                    String user_mobile = jsonObject.optString("mobile", "");// 电话号码
                    // papertype falls back to "1" when absent, and unlike authFaceCode no ID-card
                    // format check is made, whatever papertype is given.
                    String papertype = jsonObject.optString("papertype", "1");// 默认传 1 代表身份证

                    if (StringUtils.isEmpty(name) || StringUtils.isEmpty(cardNo)) {
                        ToastUtils.showShort("必填参数不能为空");
                    } else {
                        cordova.getThreadPool().execute(() -> requestCertifyToken(name, cardNo, user_mobile, papertype));
                    }
                }

            }
            return true;
        }
        // Unrecognized actions also return true, so Cordova does not report them as invalid
        // actions.
        return true;
    }

    // 携带 token 请求 jpaas 接口
    private void requestJpaasWithHead(String appId, String token, String interfaceId, String params, CallbackContext callbackContext) {
        // Posts params as form data to the gateway addressed by appId and interfaceId, with the
        // token handed to execute.
        NewHttpUtils.jpaasPost(appId, interfaceId)
                .upForms(params)
                .execute(token, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // requestCallback replies through the context passed in with this request.
                        if (callbackContext != null) {
                            requestCallback(callbackContext, true, data, "成功");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (callbackContext != null) {
                            // Failure is also delivered through success, with result false, so
                            // JavaScript must read the result field instead of relying on an error
                            // callback.
                            requestCallback(callbackContext, false, "", errorMsg);
                        }
                    }
                });
    }

    // 请求结果
    private void requestCallback(CallbackContext callbackContext, boolean result, String data, String message) {
        // Builds {result, data, message}. Non-empty data must be JSON object text: "{\"a\":1}"
        // yields {"result":true,"data":{"a":1},"message":"成功"}. If parsing fails, result is
        // already set but data and message are not.
        JSONObject jsBean = new JSONObject();
        try {
            jsBean.put("result", result);
            if (!StringUtils.isEmpty(data)) {
                jsBean.put("data", new JSONObject(data));
            } else {
                jsBean.put("data", "");
            }
            jsBean.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(jsBean);
    }


    /**
     * Called from the thread pool by both certify-code actions. The CloudWalk callback delivers
     * either the certify code or the error message to mCallbackContext.
     */
    private void requestCertifyToken(String certifyName, String certifyNo, String mobile, String papertype) {
        CloudWalk.getInstance().getUserCode(certifyName, certifyNo, mobile, papertype, new CloudWalkApi.CloudWalkUserCodeCallback() {
            @Override
            public void onSuccess(String certify_code, String s) {
                // Success is reported back to JS; onFail shows a toast and reports the error.
                mCallbackContext.success(certify_code);
            }

            @Override
            public void onFail(String msg) {
                // The toast is posted to the UI thread, since this callback is not assumed to run
                // there.
                cordova.getActivity().runOnUiThread(() -> ToastUtils.showShort(msg));
                mCallbackContext.error(msg);
            }
        });
    }


    // 检查相机与存储权限后开启活体检测
    private void getSilentLiveness(String msg) {
        // Set before the permission check so startCloudFace, which may run later from
        // onRequestPermissionResult, still knows which action started it.
        fromMsg = msg;
        CordovaInterface cordovaInterface = this.cordova;
        if (!cordovaInterface.hasPermission("android.permission.CAMERA") ||
                !cordovaInterface.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Request code 1 is the value onRequestPermissionResult tests before starting
            // detection.
            cordovaInterface.requestPermissions(this, 1,
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else {
            startCloudFace();
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // An empty result array returns with no toast and no reply.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }
        // Only the first grant result is checked, so a denied storage permission is not detected
        // here.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCloudFace();

        } else {
            // 有权限没有通过
            ToastUtils.showShort(R.string.refusing_authorization);
        }
    }

    private void startCloudFace() {
        // Runs liveness on the Cordova activity with the stored parameters. The callback always
        // answers through success with a JSON string: retcode "000000" and msg on pass, "000001"
        // with the SDK message on failure.
        CloudWalk.getInstance().startLiveNew(cordova.getActivity(), appid, certify_token, token_type, fromMsg,
                (msg, passed, userToken, code, number) -> {
                    if (passed) {// 成功
                        JSONObject jsBean = null;
                        try {
                            jsBean = new JSONObject();
                            jsBean.put("retcode", "000000");
                            jsBean.put("msg", "认证成功");
                            // Only the portrait flow returns the captured image (code).
                            if ("livenessPortraitAuth".equals(fromMsg)) {
                                jsBean.put("image", code);
                            }
                            mCallbackContext.success(jsBean.toString());
                        } catch (JSONException e) {
                            // A JSON error on the pass path is rethrown unchecked, while on the
                            // failure path it is only printed.
                            throw new RuntimeException(e);
                        }

                    } else {
                        ToastUtils.showShort(msg);
                        try {
                            JSONObject jsBean = new JSONObject();
                            jsBean.put("msg", msg);
                            jsBean.put("retcode", "000001");
                            mCallbackContext.success(jsBean.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
