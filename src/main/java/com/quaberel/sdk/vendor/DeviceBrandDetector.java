/*
 * Classifies the device into a CoreConsts.Device code and caches it in a static field.
 * getDeviceType tries, in order, a brand-plus-firmware-version check, a check for a service in a
 * fixed package, and a brand substring check confirmed by resolving a fixed service action,
 * stopping at the first match. The two helper checks catch every Throwable and answer false, so a
 * failed lookup just moves on to the next test. Package lookups go through SdkRuntime.context.
 */
package com.quaberel.sdk.vendor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quaberel.sdk.core.CoreConsts;
import com.quaberel.sdk.core.SdkRuntime;

import java.lang.reflect.Method;

/**设备品牌*/
public final class DeviceBrandDetector {
    
    public static final String SMARTISAN_BRAND = "Smartisan".toLowerCase();
    
    
    /**缓存结果*/
    private static int cachedDeviceType = CoreConsts.Device.NONE.code;
    
    
    public static int getDeviceType() {
        if (cachedDeviceType == CoreConsts.Device.NONE.code) {
            if (isSmartisan()) {//锤子手机
                cachedDeviceType = CoreConsts.Device.SMARTISAN.code;
            } else if (isHisense()) {//海信手机
                cachedDeviceType = CoreConsts.Device.HISENSE.code;
            } else {
                // Reached only when both earlier checks fail; toLowerCase makes the substring
                // match case-insensitive.
                String brand = android.os.Build.BRAND.toLowerCase();
                if (!TextUtils.isEmpty(brand)) {
                    if (brand.contains("sony")) {//索尼手机
                        Intent intent = new Intent("com.sonymobile.action.service.DEVICE_SDK_INFO");
                        // The brand alone is not enough: the type is set only if the fixed service
                        // action resolves to a service.
                        ResolveInfo resolveInfo = SdkRuntime.context.getPackageManager().resolveService(intent, PackageManager.GET_SIGNATURES);
                        if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                            cachedDeviceType = CoreConsts.Device.SONY.code;
                        }
                    }
                }
            }
        }
        return cachedDeviceType;
    }


    /**判断是否为锤子7.2.0以上*/
    private static boolean isSmartisan() {
        try {
            String brand = Build.BRAND;
            // Any other brand returns false before reflection is attempted.
            if (!TextUtils.equals(SMARTISAN_BRAND, brand.toLowerCase()))
                return false;
            // SystemProperties is reached by reflection; the default "unknown" fails the digit
            // pattern below and yields false.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method methodGet = clazz.getMethod("get", String.class, String.class);
            methodGet.setAccessible(true);
            String version = (String)methodGet.invoke(null, "ro.smartisan.version", "unknown");
            // Only the part before the first hyphen counts, e.g. "7.3.1-abc" becomes "7.3.1".
            String internalVersion = version.split("-")[0].trim();
            String targetVersion = "7.2.0";
            // The pattern accepts only digits separated by dots; an empty string also matches, and
            // parseInt then throws, which the catch turns into false.
            if (!internalVersion.matches("([0-9]+)?((\\.[0-9]+)*)?")) {
                return false;
            }
            if (!targetVersion.matches("([0-9]+)?((\\.[0-9]+)*)?")) {
                return false;
            }
            int diffRet = 0; // diffRet: 0:equal, 1:internalVersion > targetVersion; -1:internalVersion < targetVersion;
            String[] internalParts = internalVersion.split("\\.");
            String[] targetParts = targetVersion.split("\\.");
            // Parts are compared as numbers over the shared length: "7.10" against "7.2.0"
            // compares 7 with 7, then 10 with 2, giving 1.
            int minLength = internalParts.length < targetParts.length ? internalParts.length : targetParts.length;
            for (int i = 0; i < minLength; i++) {
                int x = Integer.parseInt(internalParts[i]);
                int y = Integer.parseInt(targetParts[i]);
                if (x > y) {
                    diffRet = 1;
                    break;
                }
                if (x < y) {
                    diffRet = -1;
                    break;
                }
            }
            if (internalParts.length > targetParts.length && diffRet == 0) {
                diffRet = 0;
                for (int i = targetParts.length; i < internalParts.length; i++) {
                    if (Integer.parseInt(internalParts[i]) > 0) {
                        diffRet = 1;
                    }
                }
            } else if (internalParts.length < targetParts.length && diffRet == 0) {
                diffRet = 0;
                for (int i = internalParts.length; i < targetParts.length; i++) {
                    if (Integer.parseInt(targetParts[i]) > 0) {
                        diffRet = -1;
                    }
                }
            }
            // Equal or newer returns true, so exactly 7.2.0 qualifies.
            if (diffRet < 0) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }
    
    /**海信*/
    private static boolean isHisense() {
        try {
            // Depends only on whether some service in the fixed package resolves; the brand string
            // is not consulted.
            PackageManager pm = SdkRuntime.context.getPackageManager();
            Intent intent = new Intent();
            intent.setPackage("com.hmct.push");
            ResolveInfo serviceInfo = pm.resolveService(intent, PackageManager.GET_SIGNATURES);
            if (serviceInfo != null)
                return true;
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }

}
