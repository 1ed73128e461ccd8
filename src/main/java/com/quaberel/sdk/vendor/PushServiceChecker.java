/*
 * Two PackageManager lookups that catch every Throwable: one finds the service for a fixed push
 * action and stores its package and class name in SdkRuntime, the other reads the host app's
 * label.
 */
package com.quaberel.sdk.vendor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quaberel.sdk.core.SdkRuntime;

public final class PushServiceChecker {
    
    
    /**判断个推服务是否存在，并存储包名与全名*/
    public static boolean isPushServiceAvailable(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent intent = new Intent("com.getui.vendor.action.push");
            ResolveInfo resolveInfo = manager.resolveService(intent, PackageManager.GET_SIGNATURES);
            // The SdkRuntime fields are written only on a match; otherwise they keep whatever they
            // held before.
            if (resolveInfo != null) {
                SdkRuntime.packageName = resolveInfo.serviceInfo.packageName;
                SdkRuntime.serviceName = resolveInfo.serviceInfo.name;
                return true;
            }
        } catch (Throwable t) {
            
        }
        return false;
    }
    
    
    /**获取宿主app名称*/
    public static String getAppLabel(Context context) {
        String appLabel = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            // labelRes is resolved through the app's own resources; if it is 0 or the lookup
            // throws, the empty string is returned.
            appLabel = context.getResources().getString(applicationInfo.labelRes);
        } catch (Throwable t) {
        
        }
        return appLabel;
    }

}
