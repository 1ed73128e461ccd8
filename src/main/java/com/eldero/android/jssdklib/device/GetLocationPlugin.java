/*
 * Obtains one location fix and replies with either the position or its distance to a point the
 * caller gives. execute stores the mode in type and poi and creates a fresh AMapLocationUtils
 * bound to handler, along with a fresh Timer. getLocation then either starts locating or requests
 * permissions, and in the second case onRequestPermissionResult starts locating once access is
 * granted. The handler stops locating and replies for both message 456 and message 123, and
 * onDestroy releases the locator and the timer.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationPlugin extends BaseCordovaPlugin{

    /**
     * Replaced on every execute call, so the handler and onDestroy act on the locator that the
     * latest call created.
     */
    private AMapLocationUtils getLocationUtil;

    private Timer mTimer;

    /**
     * Formats to two decimals and keeps at least one integer digit; for example, 0.5 becomes
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * type is "0" for getLocation and "1" for getDistance. poi holds the target as
     * "latitude,longitude" text and is used only in distance mode.
     */
    private String type,poi;
    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        getLocationUtil = new AMapLocationUtils(handler);
        mTimer = new Timer();
        if ("getLocation".equals(action)){
            type = "0";
            poi = "";
            getLocation();
        }else if("getDistance".equals(action)){
            type = "1";
            poi = args.getString(0);
            getLocation();
        }

        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void getLocation(){
        // Both location permissions must be held. If either one is missing, both are requested
        // under request code 1, and locating waits for the permission callback.
        if(!cordova.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || !cordova.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            cordova.requestPermissions(this, 1, perms);
        }else{
            getLocationUtil.startLocation();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 456:
                    // Stopping the locator and cancelling the timer before replying keeps a
                    // scheduled task from posting 123 afterward.
                    getLocationUtil.stopLocation();
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    Bundle data = msg.getData();
                    JSONObject jo = new JSONObject();
                    try {
                        // Missing keys default to 0 for the coordinates and to "" for the text
                        // fields.
                        jo.put("latitude", data.getDouble("latitude", 0));
                        jo.put("longitude", data.getDouble("longitude", 0));
                        jo.put("detailAddress", data.getString("addrStr", ""));
                        jo.put("cityName", data.getString("city", ""));
                        if ("".equals(data.getString("city", ""))){

                        }
                        jo.put("region", data.getString("district", ""));
                        PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, jo);
                        if("0".equals(type)){
                            mCallbackContext.sendPluginResult(mPlugin);
                        }else{
                            double llatitude = data.getDouble("latitude", 0);
                            double llongitude = data.getDouble("longitude", 0);
                            double slatitude, slongtitude;
                            try {
                                // poi must be "lat,lng"; for example, "32.06,118.79" parses to
                                // 32.06 and 118.79. A missing comma or non-numeric text throws a
                                // RuntimeException, which is answered with an error, and break
                                // then leaves the switch.
                                String[] strings = poi.split(",");
                                slatitude = Double.parseDouble(strings[0]);
                                slongtitude = Double.parseDouble(strings[1]);
                            } catch (RuntimeException e) {
                                mCallbackContext.error("坐标参数错误");
                                break;
                            }
                            // The target point is passed first and the current fix second. The
                            // result is formatted with df and given a "km" suffix; for example,
                            // 1.2345 becomes "1.23km".
                            double compusedistance = getLocationUtil.compusedistance(slatitude, slongtitude, llatitude,llongitude);
                            String format = df.format(compusedistance) + "km";
                            mCallbackContext.success(format);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 123:
                    getLocationUtil.stopLocation();
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mCallbackContext.error("定位超时");
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // Locating starts only when the request code is 1 and the first result, coarse location,
        // is granted. Any other outcome shows a toast and fails the pending call.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocationUtil.startLocation();
        }else{
            ToastUtils.showShort("无法获取权限");
            mCallbackContext.error("无法获取权限");
        }
    }

    /**
     * 设置定时器
     */
    private void setTimerTask() {
        // Posts message 123 once after 5000 ms, and the handler answers it with a timeout error.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 123;
                handler.sendMessage(msg);
            }
        }, 5000);
    }
}
