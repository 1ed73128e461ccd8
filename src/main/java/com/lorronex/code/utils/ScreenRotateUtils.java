/*
 * A singleton on the application context registers one accelerometer listener between start and
 * stop. Each reading becomes an angle in 0..359 that is passed to the listener, unless
 * setSenor(false) has paused readings or no listener is set. The static orientationDirection holds
 * the x value of the last reading that got through.
 */
package com.lorronex.code.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

/**
 * Follows the device's tilt through the accelerometer, for a video page that turns to full
 * screen when the phone is turned. orientationChange gets the angle (0 = upright, 90 / 270 =
 * landscape); orientationDirection is the x acceleration (its sign tells left from right).
 */
public class ScreenRotateUtils {
    private static ScreenRotateUtils instance;
    public static float orientationDirection;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private OrientationChangeListener listener;
    private boolean isOpenSensor = true;
    private final Context context;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Paused or listener-less readings also leave orientationDirection unchanged.
            if (!isOpenSensor || listener == null) return;
            float x = event.values[0], y = event.values[1];
            orientationDirection = x;
            // atan2(x, y) measures the tilt from upright: x 0 and y 9.8 give 0, x 9.8 and y 0 give
            // 90, and x 0 and y -9.8 give 180.
            int orientation = (int) Math.round(Math.toDegrees(Math.atan2(x, y)));
            // Negative angles are moved into 0..359: x -9.8 and y 0 give -90, which becomes 270.
            if (orientation < 0) orientation += 360;
            listener.orientationChange(orientation);
        }

        @Override
        public void onAccuracyChanged(Sensor s, int accuracy) {
        }
    };

    private ScreenRotateUtils(Context context) {
        // Only the application context is kept, so the singleton does not hold on to a page.
        this.context = context.getApplicationContext();
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or an accelerometer, the sensor stays null and start does
        // nothing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized ScreenRotateUtils getInstance(Context context) {
        // The first caller's context creates the instance; later contexts are ignored.
        if (instance == null) instance = new ScreenRotateUtils(context);
        return instance;
    }

    /** Whether the system's auto-rotate setting is on. */
    public boolean getEffectSysSetting() {
        // Reads the system auto-rotate setting; when it is missing, the default 0 counts as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public void setSenor(boolean open) {
        // Pausing only skips readings; the sensor stays registered until stop.
        isOpenSensor = open;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    public void start(Activity activity) {
        if (sensorManager != null && sensor != null) {
            // SENSOR_DELAY_UI asks for a reading rate suited to UI updates.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(sensorListener);
    }

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }
}
