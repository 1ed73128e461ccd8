/*
 * Gates every bridge call on Constant.GOT_DEVICE_PLUGIN: when the flag is off it shows a toast and
 * reports the call as handled, otherwise it returns false without running any action. After the
 * base class sees a permission result, any denied entry in grantResults triggers a single toast
 * and stops the scan.
 */
package com.eldero.android.jssdklib.communication;

import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class CommunicationPlugin extends BaseCordovaPlugin{

    private String phonenum="";

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {

        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showShort("无法获取权限");
                return;
            }
        }
    }
}
