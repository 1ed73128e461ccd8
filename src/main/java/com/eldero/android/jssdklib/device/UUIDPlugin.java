/*
 * Returns the phone's IMEI for getUUID and asks for READ_PHONE_STATE first when it is not held. In
 * that case the answer comes from onRequestPermissionResult instead of from execute. The call is
 * gated on the device capability flag like the other device plugins.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.PhoneUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class UUIDPlugin extends BaseCordovaPlugin{
    @Override
    protected boolean execute(String action, JSONArray args) {
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getUUID".equals(action)){
            getPhoneIMEI();
            return true;
        }

        return false;
    }

    private void getPhoneIMEI(){
        if(cordova.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            mCallbackContext.success(PhoneUtils.getPhoneIMEI());
        }else{
            cordova.requestPermission(this, 1, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // A denied or unrelated request still resolves as success, with the literal "defaultIMEI"
        // in place of an IMEI. Callers must therefore compare against that string instead of
        // expecting an error. An empty grantResults array throws here.
        if(requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mCallbackContext.success(PhoneUtils.getPhoneIMEI());
        }else{
            mCallbackContext.success("defaultIMEI");
        }
    }
}
