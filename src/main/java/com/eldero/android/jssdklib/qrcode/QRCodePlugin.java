/*
 * Scans a QR code for Cordova JavaScript: execute handles getQRCode, which starts CaptureActivity
 * at once when the camera permission is held, or requests it first and starts the scan from the
 * permission callback. The scanned text is read from the SCAN_RESULT extra and sent through
 * mCallbackContext, a field of the base class.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class QRCodePlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {

        // With the flag off the call gets a toast and true, so no callback reaches the JS side.
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        if ("getQRCode".equals(action)) {
            getQRCode();
            return true;
        }

        return false;
    }

    private void getQRCode() {
        if (cordova.hasPermission(Manifest.permission.CAMERA)) {
            intentQRCode();
        } else {
            cordova.requestPermission(this, 1, Manifest.permission.CAMERA);
        }
    }

    private void intentQRCode() {
        Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK sends a result; a scan closed any other way returns nothing to JS.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            mCallbackContext.success(result);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // Code 1 is the one used in getQRCode; the && short-circuit keeps grantResults[0] from
        // being read for other codes. A denial only shows a toast and sends no callback.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            intentQRCode();
        } else {
            ToastUtils.showShort("无法获取权限");
        }
    }
}
