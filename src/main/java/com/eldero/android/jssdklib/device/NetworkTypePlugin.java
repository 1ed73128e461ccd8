/*
 * Sends NetworkUtils.getNetworkType() to the caller for the getNetworkType action, behind the same
 * capability-flag gate as the other device plugins. Other actions return false.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;

public class NetworkTypePlugin extends BaseCordovaPlugin{
    @Override
    protected boolean execute(String action, JSONArray args) {
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getNetworkType".equals(action)){
            getNetworkType();
            return true;
        }


        return false;
    }

    private void getNetworkType(){
        String networkType = NetworkUtils.getNetworkType();
        // "unknown" and "none" only add a warning toast; the same string is still sent as a
        // success result.
        if ("unknown".equals(networkType) || "none".equals(networkType)){
            ToastUtils.showShort("当前无网络连接！");
        }
        mCallbackContext.success(networkType);
    }
}
