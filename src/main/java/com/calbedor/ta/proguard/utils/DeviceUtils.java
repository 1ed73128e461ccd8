/*
 * Static helpers that read device facts: whether an su binary exists, the IMEI, screen size in
 * pixels, the current locale and a user-visible device name. Each method catches its own
 * exceptions and returns a neutral value: false, an empty string, 0, the default locale, or
 * whatever name had been read so far.
 */
package com.calbedor.ta.proguard.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

/**
 * 获取设备硬件信息相关的工具类
 */

public class DeviceUtils {

    /**
     * 判断Android设备是否被Root
     */
    public static boolean isRooted() {
        boolean rooted = false;
        try {
            //测试/system/bin
            File su = new File("/system/bin/su");
            // Only these two fixed paths are checked. Both branches return directly, so the final
            // return is reached only through the catch.
            if (su.exists()) {
                return true;
            } else {
                //测试/system/xbin
                su = new File("/system/xbin/su");
                if (su.exists()) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            Logger.w("an exception threw when check device if rooted", e);
        }
        return rooted;
    }

    /**
     * 获取设备IMEI，需要开放ReadPhoneState权限
     */
    public static String getImei(Context context) {
        String imei = "";

        try {
            // Without READ_PHONE_STATE the lookup is skipped and "" is returned.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Logger.w("an exception threw when get IMEI", e);
        }
        return imei;
    }


    /**
     * 获取设备的显示宽度
     */
    public static final int getDisplayWidth() {
        int width = 0;
        try {
            // Resources.getSystem() needs no Context, so this can be called without one.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            width = dm.widthPixels;
        } catch (Exception e) {
            Logger.w("an exception threw when get display width", e);
        }
        return width;
    }

    /**
     * 获取设备的显示高度
     */
    public static final int getDisplayHeight() {
        int height = 0;
        try {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            height = dm.heightPixels;
        } catch (Exception e) {
            Logger.w("an exception threw when get display height", e);
        }
        return height;
    }

    @SuppressLint("NewApi")
    public static Locale getCurrentLocale(Context context) {
        // Read before the try, so a failure below still returns the JVM default locale.
        Locale default_ = Locale.getDefault();
        try {
            // From N on, the configuration holds a list of locales and the first one is the user's
            // top choice. Older versions expose a single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0);
            } else {
                return context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            Logger.w("getCurrentLocale(Context context)", e);
        }
        return default_;
    }


    /**
     * 获取设备名称
     */
    public static final String getDeviceName(Context context) {
        String deviceName = "";
        try {
            deviceName = Settings.System.getString(context.getContentResolver(), "device_name");
            // An unset or empty name falls back to the Bluetooth adapter's name. If there is no
            // adapter, the resulting exception is caught and the value read first is returned.
            if (TextUtils.isEmpty(deviceName)) {
                return BluetoothAdapter.getDefaultAdapter().getName();
            }
        } catch (Exception e) {
            return deviceName;
        }
        return deviceName;
    }

}
