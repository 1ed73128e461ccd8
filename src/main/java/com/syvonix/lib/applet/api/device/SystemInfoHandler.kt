/*
 * Reads system services, resources, configuration and permission state on every call and packs the
 * values into JSON for the applet's info APIs. Nothing is cached, so each answer reflects the
 * moment of the call. Pixel values pass through px2dp, which divides by the display density and
 * rounds. getSystemInfo merges four of the objects into one and turns any exception into a null
 * answer.
 */
package com.syvonix.lib.applet.api.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.WebSettings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject
import java.util.Locale

/**
 * The device, app and window facts the applet asks for (getSystemInfo and friends). Sizes are in
 * CSS pixels (dp), as the applet lays out in them.
 */
class SystemInfoHandler(private val host: Host) {

    /**
     * A getter, so every use reads the host's current activity rather than one captured at
     * construction.
     */
    private val context: Context get() = host.activity

    private fun density(): Float = context.resources.displayMetrics.density

    /**
     * Rounds to the nearest dp: with density 2.75, 1080 px is 392.7 and becomes 393.
     */
    private fun px2dp(px: Int): Int = Math.round(px / density())

    /**
     * The first supported ABI is the device's preferred one, or an empty string if the list is
     * empty; benchmarkLevel is fixed at -1.
     */
    fun getDeviceInfo(): JSONObject {
        return JSONObject()
            .put("brand", Build.BRAND)
            .put("model", Build.MODEL)
            .put("system", "Android " + Build.VERSION.RELEASE)
            .put("platform", "android")
            .put("abi", Build.SUPPORTED_ABIS.firstOrNull().orEmpty())
            .put("benchmarkLevel", -1)
    }

    fun getWindowInfo(): JSONObject {
        val metrics = context.resources.displayMetrics
        val statusBarHeight = px2dp(statusBarHeightPx())
        val root = host.activity.window?.decorView
        // The decor view's size is used once it has been laid out. Before layout its width and
        // height are 0, so the display metrics stand in.
        val windowWidth = if (root != null && root.width > 0) px2dp(root.width) else px2dp(metrics.widthPixels)
        val windowHeight = if (root != null && root.height > 0) px2dp(root.height) else px2dp(metrics.heightPixels)
        val screenWidth = px2dp(metrics.widthPixels)
        val screenHeight = px2dp(metrics.heightPixels)
        // The safe area is the screen below the status bar: screenHeight 780 with statusBarHeight
        // 24 gives top 24 and height 756, while bottom stays at 780.
        return JSONObject()
            .put("pixelRatio", metrics.density.toDouble())
            .put("screenWidth", screenWidth)
            .put("screenHeight", screenHeight)
            .put("windowWidth", windowWidth)
            .put("windowHeight", windowHeight)
            .put("statusBarHeight", statusBarHeight)
            .put("screenTop", 0)
            .put(
                "safeArea", JSONObject()
                    .put("left", 0)
                    .put("right", screenWidth)
                    .put("top", statusBarHeight)
                    .put("bottom", screenHeight)
                    .put("width", screenWidth)
                    .put("height", screenHeight - statusBarHeight)
            )
    }

    fun getAppBaseInfo(): JSONObject {
        val info = host.finAppInfo
        // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED give "light".
        val dark = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        // fontSizeSetting is 16 times the font scale, rounded: a scale of 1.15 gives 18.4, so 18.
        // version is the app's versionName.
        return JSONObject()
            .put("SDKVersion", info.frameworkVersion.orEmpty())
            .put("version", appVersionName())
            .put("language", Locale.getDefault().toLanguageTag())
            .put("enableDebug", host.finAppConfig.isDebugMode)
            .put("theme", if (dark) "dark" else "light")
            .put("fontSizeSetting", Math.round(16 * context.resources.configuration.fontScale))
            .put("host", JSONObject().put("appId", info.appId.orEmpty()))
    }

    fun getSystemSetting(): JSONObject {
        val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // The adapter is null on devices without Bluetooth, and a SecurityException from it is
        // caught; both cases read as false.
        val bluetooth = try {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        } catch (e: SecurityException) {
            false
        }
        val orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        return JSONObject()
            .put("bluetoothEnabled", bluetooth)
            .put("locationEnabled", location?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                location?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true)
            .put("wifiEnabled", wifi?.isWifiEnabled == true)
            .put("deviceOrientation", orientation)
    }

    /**
     * Each entry checks a single runtime permission; album access uses READ_EXTERNAL_STORAGE
     * alone. Notifications follow the app's notification switch, not a permission.
     */
    fun getAppAuthorizeSetting(): JSONObject {
        return JSONObject()
            .put("albumAuthorized", authorized(Manifest.permission.READ_EXTERNAL_STORAGE))
            .put("bluetoothAuthorized", authorized(Manifest.permission.BLUETOOTH))
            .put("cameraAuthorized", authorized(Manifest.permission.CAMERA))
            .put("locationAuthorized", authorized(Manifest.permission.ACCESS_FINE_LOCATION))
            .put("microphoneAuthorized", authorized(Manifest.permission.RECORD_AUDIO))
            .put(
                "notificationAuthorized",
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "authorized" else "denied"
            )
    }

    /** getSystemInfo: the device, window, app and setting facts in one object. */
    fun getSystemInfo(): JSONObject? {
        return try {
            val result = JSONObject()
            // The parts are merged in order, so a key found in more than one part keeps the later
            // part's value.
            listOf(getDeviceInfo(), getWindowInfo(), getAppBaseInfo(), getSystemSetting()).forEach { part ->
                part.keys().forEach { key -> result.put(key, part.get(key)) }
            }
            result.put("fontSizeSetting", Math.round(16 * context.resources.configuration.fontScale))
        } catch (e: Exception) {
            // Any failure while building is printed and answered as null, never as a partial
            // object.
            e.printStackTrace()
            null
        }
    }

    /** The user agent of the pages' WebView. */
    fun getRendererUserAgent(): JSONObject? {
        return try {
            // getDefaultUserAgent can throw, for instance when the device has no usable WebView;
            // the caller then gets null.
            JSONObject().put("userAgent", WebSettings.getDefaultUserAgent(context))
        } catch (e: Exception) {
            null
        }
    }

    private fun statusBarHeightPx(): Int {
        // Looks up the framework's status_bar_height dimension by name. An absent resource gives
        // id 0 and a height of 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun authorized(permission: String): String =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            "authorized"
        } else {
            "denied"
        }

    /**
     * NameNotFoundException and a null versionName both give an empty version.
     */
    private fun appVersionName(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
