/*
 * Watches the accelerometer while the app is in the foreground and, after a burst of strong
 * readings, asks the server to put this device into debug mode. Configuration sets mDebugable, and
 * lifecycle events then register the listener on startup or resume and unregister it on suspend.
 * onSensorChanged counts readings to decide when to call sendSelfDebugRequest. A successful server
 * reply sets mInSelfDebug, which blocks further requests until disabled() clears it. All sensor
 * work goes through the context from GlobalImmutable, so that context must be ready before
 * construction.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.proguard.http.HttpClient;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.DeviceUtils;
import com.calbedor.ta.proguard.utils.Logger;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class SelfDebugManager implements SensorEventListener, LifecycleEventListener, OnConfigureChangedListener {
    // APP【debug】功能使用到的常量字段
    /**
     * APP当前是否支持【debug】功能
     */
    private boolean mDebugable;
    /**
     * 当前APP是否处于调试中
     */
    private boolean mInSelfDebug;
    /**
     * 连续摇晃APP设备的次数
     */
    private int mShakeCount = 0;
    /**
     * 最后一次摇晃APP设备的时间
     */
    private long mLastShakeTimeStamp = 0;

    /**
     * Runs the same path as a later configuration change, so a null or non-debuggable configure
     * unregisters the listener straight away; TAService calls GlobalFactory.init before building
     * this object.
     */
    public SelfDebugManager(TAConfigure configure) {
        // 传递初始设置信息
        onConfigureChanged(configure);
    }

    /**
     * Unregisters from the accelerometer and clears mInSelfDebug, so the next shake burst can send
     * a new request; does nothing to the sensor on a device with no sensor service or
     * accelerometer.
     */
    private void disabled() {
        SensorManager sensorManager = (SensorManager) GlobalImmutable.get().context().
                getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometerSensor != null) {
                sensorManager.unregisterListener(this, accelerometerSensor);
            }
        }
        mInSelfDebug = false;
    }

    /**
     * Registers at the UI sampling rate; like disabled(), it skips devices without a sensor
     * service or accelerometer.
     */
    private void enabled() {
        SensorManager sensorManager = (SensorManager) GlobalImmutable.get().context().
                getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometerSensor != null) {
                sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void sendSelfDebugRequest() {
        // 通知服务器，当前设备请求进入调试
        GlobalImmutable immutable = GlobalImmutable.get();
        String deviceModel = Build.MODEL;
        String deviceName = DeviceUtils.getDeviceName(immutable.context());
        Logger.i("send self debug request. model: " + deviceModel + " name: " + deviceName);

        GlobalFactory.getApi().selfDebug(immutable.mpId(), immutable.uuid(),
                deviceModel, deviceName, new HttpClient.Callback() {
                    @Override
                    public void onFailed(Exception e) {
                        Logger.w("send self debug request error.", e);
                    }

                    @Override
                    public void onResponse(HttpURLConnection conn, Response response) throws Exception {
                        Logger.i("response for request of self debug. = " + response.toString());
                        // Only an HTTP success whose JSON has body.code equal to 0 counts; a
                        // missing body, another code or a failed request leaves mInSelfDebug
                        // false, so shaking can try again.
                        if (response.isSuccessful()) {
                            JSONObject object = new JSONObject(response.toString());
                            JSONObject bodyObject = object.optJSONObject("body");
                            if (bodyObject != null && bodyObject.optInt("code") == 0) {
                                mInSelfDebug = true;
                            }
                        }
                    }
                });
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        // A null configure counts as not debuggable.
        mDebugable = configure != null && configure.debugable();
        if (!mDebugable) {
            // 当操作过程中修改为不支持调试时，自动关闭与调试相关的功能
            disabled();
        }
    }

    @Override
    public void onEvent(TRSAppEvent both) {
        // APP不支持【debug】功能时，不需要进行如下处理
        if (!mDebugable) {
            return;
        }

        String eventName = both.type();
        if (eventName.equals("bas_startup") ||
                eventName.equals("bas_resume")) {
            enabled();
        } else if (eventName.equals("bas_suspend")) {
            disabled();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            int factor = 17;
            // A reading counts when any one axis exceeds 17 in magnitude, and a gap over 1000 ms
            // since the previous counted reading restarts the count; e.g. counted readings at 0,
            // 300, 600, 900 and 1200 ms give counts 0, 1, 2, 3, 4, so the fifth sends the request.
            if (Math.abs(x) > factor || Math.abs(y) > factor || Math.abs(z) > factor) {
                long nowTimeStamp = System.currentTimeMillis();
                if (nowTimeStamp - mLastShakeTimeStamp > 1000) {
                    mShakeCount = 0;
                } else {
                    ++mShakeCount;
                }
                mLastShakeTimeStamp = nowTimeStamp;
                // The count is reset before sending, so a failed request needs another full burst;
                // while mInSelfDebug is true no request goes out at all.
                if (mShakeCount >= 4 && !mInSelfDebug) {
                    mShakeCount = 0;
                    sendSelfDebugRequest();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
