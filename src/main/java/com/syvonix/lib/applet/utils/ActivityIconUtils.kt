/*
 * Reads the host app's label, package name and version from PackageManager, and builds a shortcut
 * id by adding a suffix to the package name.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient

/**
 * The host app's name, package and version, as the SDK reports them.
 */
object ActivityIconUtils {

    /**
     * Null when the app info or its label is missing.
     */
    @JvmStatic
    fun getAppName(context: Context): String? =
        context.applicationInfo?.loadLabel(context.packageManager)?.toString()

    @JvmStatic
    fun getPackageName(context: Context): String? = context.packageName

    @JvmStatic
    fun getVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    /** The host app's version, once the SDK is initialised. */
    @JvmStatic
    fun getAppVersion(): String? = FinAppClient.application?.let { getVersionName(it) }

    /** The id of the home-screen shortcut of the host app's applets. */
    @JvmStatic
    fun getAppShortcutId(context: Context): String = "${context.packageName}.fin_applet_shortcut"
}
