/*
 * Singleton that opens the login and user-center web pages through JSLoginActivity and turns their
 * results into FrLoginCallback calls. toLogin takes the token from the returned ntbtUserInfo JSON
 * and asks JSUserModel.requestpiaoju for a ticket. It then hands the caller a small object with
 * result, ticket and userType. Every failure on that path arrives as loginSuccess(null), not
 * loginCancel. toUserCenter reduces success to an empty object and passes cancel through.
 * refreshJSUserStatus checks the cached user info and, for userType 2, fetches fresh data, logging
 * out and clearing the cache when that fetch fails.
 */
package com.eldero.android.user;

import android.app.Activity;

import com.eldero.android.jssdklib.login.JSLoginActivity;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSLoginUtils {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees a single instance even with concurrent first calls.
     */
    private static class SingletionInternalClassHolder {
        private static final JSLoginUtils instance = new JSLoginUtils();
    }

    private JSLoginUtils() {
    }

    public static JSLoginUtils getInstance() {
        return SingletionInternalClassHolder.instance;
    }


    // 一体化登录
    public void toLogin(Activity activity, FrLoginCallback frLoginCallback) {
        // Opens the login URL with flag "1"; the anonymous callback adapts the page's raw result
        // before the caller sees it.
        JSLoginActivity.intentActivityCallBack(activity, Constant.JSZW_FR_LOGIN_URL, "1", new FrLoginCallback() {
            @Override
            public void loginSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        // ntbtUserInfo is JSON text nested inside the result, so it is parsed a
                        // second time; a missing key gives "", new JSONObject("") throws, and the
                        // catch below reports loginSuccess(null).
                        String ntbtUserInfo = jsonObject.optString("ntbtUserInfo", "");
                        JSONObject jsUserInfo = new JSONObject(ntbtUserInfo);
                        String token = jsUserInfo.optString("token", "");

                        // Without a token no ticket can be requested, so the caller gets
                        // loginSuccess(null).
                        if (!StringUtils.isEmpty(token)) {
                            JSUserModel jsUserModel = new JSUserModel();
                            jsUserModel.requestpiaoju(token, new RequestCallBack<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    try {
                                        String retcode = data.optString("retcode");
                                        // A retcode other than "000000" reports failure
                                        // to the caller.
                                        if (retcode.equals("000000")) {
                                            // The ticket sits inside data, which is itself JSON
                                            // text and parsed again. For example,
                                            // {"retcode":"000000","data":"{\"ticket\":\"T1\"}"}
                                            // yields
                                            // {"result":"true","ticket":"T1","userType":"2"},
                                            // where result is a string, not a boolean.
                                            String data11 = data.optString("data");
                                            JSONObject jsonObject1 = new JSONObject(data11);
                                            if (frLoginCallback != null) {
                                                JSONObject jsUserInfo = new JSONObject();
                                                jsUserInfo.put("result", "true");
                                                jsUserInfo.put("ticket", jsonObject1.optString("ticket", ""));
                                                jsUserInfo.put("userType", "2");
                                                frLoginCallback.loginSuccess(jsUserInfo);
                                            }
                                        } else {
                                            if (frLoginCallback != null) {
                                                frLoginCallback.loginSuccess(null);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        if (frLoginCallback != null) {
                                            frLoginCallback.loginSuccess(null);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {
                                    if (frLoginCallback != null) {
                                        // Network failure is reported the same way as a bad
                                        // response, so the caller cannot tell the two apart.
                                        frLoginCallback.loginSuccess(null);
                                    }
                                }
                            });
                        } else {
                            if (frLoginCallback != null) {
                                frLoginCallback.loginSuccess(null);
                            }
                        }

                    } catch (JSONException e) {
                        if (frLoginCallback != null) {
                            frLoginCallback.loginSuccess(null);
                        }
                        // The caller is told of the failure.
                    }
                } else {
                    if (frLoginCallback != null) {
                        frLoginCallback.loginSuccess(null);
                    }
                }
            }

            @Override
            public void loginCancel() {
                if (frLoginCallback != null) {
                    frLoginCallback.loginCancel();
                }
            }
        });
    }

    // 用户中心进入
    public void toUserCenter(Activity activity, FrLoginCallback frLoginCallback) {
        // Opens the user center with an empty flag; whatever the page returns, the caller receives
        // an empty JSONObject, never the page's data.
        JSLoginActivity.intentActivityCallBack(activity, Constant.JSZW_FR_USERCENTER_URL, "", new FrLoginCallback() {
            @Override
            public void loginSuccess(JSONObject jsonObject) {
                if (frLoginCallback != null) {
                    frLoginCallback.loginSuccess(new JSONObject());
                }
            }

            @Override
            public void loginCancel() {
                if (frLoginCallback != null) {
                    frLoginCallback.loginCancel();
                }
            }
        });
    }


    /**
     * 获取最新的用户信息(处理缓存的用户失效处理)
     */
    public void refreshJSUserStatus(RequestCallBack<JSONObject> callBack) {
        SPUtils spUtils = SPUtils.init("user_info");
        // Reads the same cached "userinfo" entry that the plugin reads.
        String ntbtUserInfo = spUtils.getString("userinfo");
        if (!StringUtils.isEmpty(ntbtUserInfo)) {
            try {
                // optInt defaults to 0 and also accepts a numeric string, so both 2 and "2" reach
                // the request, while a missing or other value is rejected.
                int userType = new JSONObject(ntbtUserInfo).optInt("userType", 0);
                if (userType == 2) {
                    JSUserModel jsUserModel = new JSUserModel();
                    // The whole cached JSON text is sent as the request params.
                    jsUserModel.requestFrUserInfo(ntbtUserInfo, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // The session is ended and the cache cleared before the caller's
                            // onFail runs, so this cleanup is already done when the caller reacts.
                            ElderoJSSDKUtil.LoginOut();
                            jsUserModel.clearJSSDKCache();
                            // 用户信息失效，请重新登录
                            if (callBack != null) {
                                callBack.onFail(-1, "用户信息失效，请重新登录");
                            }

                        }
                    });
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, "当前非法人登录用户");
                    }
                }
            } catch (JSONException e) {
                // Unparsable cached JSON is rethrown unchecked instead of being reported through
                // callBack.
                throw new RuntimeException(e);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(-1, "用户未登录");
            }
        }
    }

}
