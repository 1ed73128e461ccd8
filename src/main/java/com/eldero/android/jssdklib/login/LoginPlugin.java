/*
 * Connects JavaScript calls from a Cordova web view to the app's login state, which is held as a
 * JSON string under the "userinfo" key of the "user_info" preferences store. execute dispatches
 * four actions. Login launches the activity named in the manifest meta-data and picks up again in
 * onActivityResult. User-info and ticket requests pass through getAppAuthorization, which may show
 * a consent dialog before handleNext answers. The ticket path reads the stored token and asks a
 * remote service for a ticket asynchronously, and the latest CallbackContext is kept in a field so
 * that activity, dialog and network results can reach the caller.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldero.android.user.JSUserModel;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {
    /**
     * Replaced on every execute call, so a second call made before an earlier flow finishes
     * receives that earlier flow's result.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before any check because onActivityResult and handleNext have no parameter for
        // the callback and answer through this field.
        mCallbackContext = callbackContext;
        // When the user component is off, only a toast is shown and true is returned, so the
        // JavaScript callback is never resolved.
        if(!Constant.GOT_USER_PLUGIN){
            // 用户组件未被开启
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        }else if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        }else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        }else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        }
        // Returning false tells Cordova the action is not handled by this plugin.
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1122 is the request code passed in loginMyApp. Even with an OK result the reply is "not
        // logged in" unless userinfo is now stored; if it is, the flow goes straight on to a
        // ticket request.
        if (requestCode==1122&&resultCode==Activity.RESULT_OK){
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if(TextUtils.isEmpty(userinfo)){
                mCallbackContext.success("未登录");
            }else{
                getUserTicket(mCallbackContext);
            }
        }else if (requestCode==1122){
            mCallbackContext.success("未登录");
        }
    }
    private void loginMyApp(CallbackContext callbackContext){
        CordovaInterface cordovaInterface = cordova;
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // An existing stored user answers success at once without opening any screen.
        if(!TextUtils.isEmpty(userinfo)){
            callbackContext.success("已登录");
        }else{
            Intent intent = new Intent();
            String loginClassMame = "";
            try {
                ApplicationInfo appInfo = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // A null metaData or a missing key leaves loginClassMame null, while
                // NameNotFoundException leaves it empty; both reach the not-logged-in reply below.
                loginClassMame = appInfo.metaData == null ? null : appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if(!"".equals(loginClassMame) && loginClassMame!=null){
                // The class is looked up inside this app's own package.
                ComponentName component = new ComponentName(cordova.getActivity().getPackageName(), loginClassMame);
                intent.setComponent(component);
            }else{
                callbackContext.success("未登录");
                return;
            }
            // Passing this plugin as the receiver routes the result back to onActivityResult with
            // the same request code.
            cordovaInterface.startActivityForResult(this, intent, 1122);
        }
    }
    //注销
    private void logoutMyApp(CallbackContext callbackContext){
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("暂无用户登录信息");
        }else{
            // Reached only when userinfo is present; with no stored user nothing is cleared and a
            // different message is returned.
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");

        }
    }
    private void getUserInfo(CallbackContext callbackContext){
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else{
           // The reply comes later through mCallbackContext, once consent is settled, not through
           // the callbackContext parameter.
           getAppAuthorization("getUserInfo",userinfo);
        }
    }
    private void getUserTicket(CallbackContext callbackContext){
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else{
            getAppAuthorization("getTicket",userinfo);
        }
    }

    /**
     * Reads the token from the stored userinfo, for example {"token":"abc"} gives "abc".
     * Unparsable JSON leaves the token empty, but the request is still sent. An empty stored
     * string sends nothing and never answers the callback.
     */
    public void getTicket(CallbackContext callbackContext) {
        SPUtils spUtils = SPUtils.init("user_info");
        String userinfoStr = spUtils.getString("userinfo","");
        String token = "";
        if(userinfoStr != null && !"".equals(userinfoStr)){
            JSONObject userinfo = null;
            try {
                userinfo = new JSONObject(userinfoStr);
                token = userinfo.optString("token","");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new JSUserModel().requestpiaoju(token, new RequestCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // Only the retcode "000000" counts as success. The data field is then
                        // parsed again as JSON, and the caller receives a JSON string holding
                        // result "true" and the ticket. Any other code passes the whole response
                        // to error.
                        if(result.optString("retcode").equals("000000")){
                            String dataStr = result.optString("data");
                            // A data value that is not a JSON object string falls into the catch
                            // below, and no callback is made.
                            JSONObject data = new JSONObject(dataStr);
                            if(callbackContext!=null){
                                Map<String,String> extParams = new HashMap<>();
                                extParams.put("result","true");
                                extParams.put("ticket",data.optString("ticket",""));
                                callbackContext.success(JSON.toJSONString(extParams));
                            }
                        }else if(callbackContext!=null){
                            callbackContext.error(result.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int i, String msg) {
                    ToastUtils.showShort("请求票据接口失败");
                    if(callbackContext!=null){
                        callbackContext.error(msg);
                    }
                }
            });
        }
    }
    /**
     * Each top-level value is turned into text by String.valueOf, so nested objects become their
     * JSON text. A parse failure of the whole string returns an empty map.
     */
    private Map<String,String> jsonObject2Map(String jsonObject){
        Map<String,String> keyValue = new HashMap<>();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            Iterator<String> iterator = jsonObject1.keys();
            while(iterator.hasNext()){
                try {
                    String key = iterator.next();
                    String value = String.valueOf(jsonObject1.get(key));
                    keyValue.put(key,value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyValue;
    }
    /**
     * 权限授权提示
     */
    private void getAppAuthorization(String actionType,String userinfoStr) {
        //判断是否需要弹窗提示
        boolean authorization = SPUtils.init().getBoolean(SPUtils.init().getString("uuid", "") + "authUser", false);
        if (!authorization) {
            // Refusing finishes the hosting activity without answering the callback. Accepting
            // saves the flag first, so later calls skip the dialog, and then continues.
            JmDialog.Builder builder = new JmDialog.Builder(cordova.getActivity());
            builder.setTitle("授权提示").setMessage("应用需要获取您的账号信息")
                    .setNegativeButton("拒绝授权", (dialog, which, extraInfo) -> {
                        //拒绝授权则关闭页面
                        cordova.getActivity().finish();
                    }).setPositiveButton("确定授权", (dialog, which, extraInfo) -> {
                        //存储授权信息
                        SPUtils.init().putBoolean(SPUtils.init().getString("uuid", "") + "authUser", true);
                        handleNext(userinfoStr,actionType);
                    }).create().show();
        } else {
            handleNext(userinfoStr,actionType);
        }
    }
    /**
     * Action types other than these two are ignored without any reply.
     */
    private void handleNext(String userinfoStr, String actionType) {
        if(actionType.equals("getUserInfo")){
            // The stored JSON string is returned unchanged as the success value.
            mCallbackContext.success(userinfoStr);
        }else if(actionType.equals("getTicket")){
            getTicket(mCallbackContext);
        }
    }
}
