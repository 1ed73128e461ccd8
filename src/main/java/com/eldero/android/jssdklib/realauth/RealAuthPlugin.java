/*
 * Opens the authentication level screen for Cordova JavaScript and turns its outcome into a JSON
 * reply. execute schedules showAuth on the UI thread, showAuth starts JSFouthAuthActivity with
 * request code 1150, and onActivityResult maps the activity's result extra to a result, message
 * and level object sent through mCallbackContext from the base class.
 */
package com.eldero.android.jssdklib.realauth;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealAuthPlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {

        if (!Constant.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            // Unlike the flag checks in the other plugins this returns false, so after the toast
            // Cordova also reports the call as an invalid action.
            return false;
        }

        if ("showAuthAlert".equals(action)) {
            cordova.getActivity().runOnUiThread(this::showAuth);
            return true;
        }

        return false;
    }

    private void showAuth() {
        Intent intent = new Intent(cordova.getActivity(), JSFouthAuthActivity.class);
        intent.putExtra("type", "1");
        cordova.startActivityForResult(this, intent, 1150);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 认证页面总以 RESULT_CANCELED 返回，结果放在 "result" 中
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 1150) {
                // data can be null, for example when the activity is closed by the system, and
                // result can be null if the extra is missing. Either one is treated as a cancel.
                String result = data == null ? null : data.getStringExtra("result");
                JSONObject object = new JSONObject();
                try {
                    // A passed check is reported as level 4, since the activity starts the check
                    // only from level 3.
                    if ("true".equals(result)) {
                        object.put("result", "true");
                        object.put("msg", "用户等级提升成功");
                        object.put("authLevel", "4");
                    } else if ("false".equals(result)) {
                        object.put("result", "false");
                        object.put("errorMsg", "用户等级提升失败");
                    } else {
                        object.put("result", "false");
                        object.put("errorMsg", "用户取消等级提升");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply is sent for every 1150 result with RESULT_CANCELED, and the activity
                // uses that code on each exit it handles, so back, failure and success all reach
                // the JS callback.
                mCallbackContext.success(object.toString());
            }
        }
    }
}
