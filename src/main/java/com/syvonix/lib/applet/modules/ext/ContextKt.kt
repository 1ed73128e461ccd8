/*
 * Extension helpers on Context for unit conversion, device type, night mode and text direction,
 * status bar and navigation bar values, window size, permissions, toasts, receiver registration
 * and main-thread dispatch. Device type is read from UiModeManager once and cached at file level,
 * and the car, television, tablet and phone checks all build on that cached value. The status bar
 * height compares the context's density with the system density and falls back in stages to a
 * minimum. Strings and screen orientation are read through applet-specific objects when they are
 * available.
 */
@file:JvmName("ContextKt")

package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * Copies the configuration before calling creator and writes the copy back afterwards, so changes
 * creator makes to resources.configuration do not last. Passing null metrics leaves the display
 * metrics as they are.
 */
inline fun <T> Context.createWithConfigurationRestore(creator: (Context) -> T): T {
    val oldOverrideConfiguration = Configuration(resources.configuration)
    val result = creator.invoke(this)
    resources.updateConfiguration(oldOverrideConfiguration, null)
    return result
}

/**
 * Truncates rather than rounds. For example, 1.5 dp at density 2.75 gives 4.125 and returns 4.
 */
fun Context.dp2pixels(dp: Number): Int = this.dp2pixelsF(dp).toInt()

fun Context.dp2Px(dp: Number): Int = dp2pixels(dp)

fun Context.dp2pixelsF(dp: Number): Float = resources.displayMetrics.density * dp.toFloat()

/**
 * 获取环境的 Debug 帮助信息。
 */
val Context.configNightModeName: String
    get() = "ctx(${this.hashCode()})-${resources.configuration.configNightModeName}"

val Configuration.configNightModeName: String
    get() = ThemeModeUtil.getNightModeString(uiMode)

val Context.density: Float
    get() = resources.displayMetrics.density

/**
 * Stays null until the first getDeviceType call. After that, the mode type read from that first
 * context is returned for every context.
 */
private var deviceTypeInternal: Int? = null

fun getDeviceType(context: Context): Int {
    if (deviceTypeInternal == null) {
        val uiMode: Any = context.getSystemService(Context.UI_MODE_SERVICE)
        deviceTypeInternal = (uiMode as UiModeManager).currentModeType
    }
    return deviceTypeInternal!!
}

fun Context.getLocalResString(
    resId: Int,
    vararg formatArgs: Any
): String {
    return try {
        var context: Context = this
        // A non-Activity context is swapped for the applet activity when one exists, so the string
        // is resolved through that activity's resources. Any exception is logged and gives an
        // empty string.
        if (context !is Activity) {
            FinAppEnv.appletActivity?.let { context = it }
        }
        context.getString(resId, *formatArgs)
    } catch (e: Exception) {
        FLog.d("getLocalResString", "getLocalResString exception, ${e.message}")
        ""
    }

}

/** The same, for callers that pass the context first. */
@JvmName("getLocalResStringOf")
fun getLocalResString(context: Context, resId: Int, vararg formatArgs: Any): String =
    context.getLocalResString(resId, *formatArgs)

/**
 * 获取系统导航栏模式
 */
val Context.navBarInteractionMode: Int
    get() {
        val resourceId: Int = resources.getIdentifier(
            "config_navBarInteractionMode",
            "integer",
            "android"
        )
        // getIdentifier returns 0 when the resource does not exist, and this then reports 0, the
        // same value as the three-button mode.
        return if (resourceId > 0) {
            //虚拟导航栏模式结果：0为3个虚拟按键，1为2个，2为手势
            resources.getInteger(resourceId)
        } else {
            0
        }
    }

/**
 * 获取状态栏高度，取值过小时依次回退到系统值和默认值
 *
 * @return 状态栏高度
 */
fun Context.getStatusBarHeightInPixel(): Int {
    // If the status_bar_height resource is missing, the height is 0.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        var result: Int = resources.getDimensionPixelSize(resourceId)
        // 系统资源中的状态栏高度
        val standardHeight = Resources.getSystem().getDimensionPixelSize(resourceId)

        // 获取当前屏幕密度
        val displayMetrics = this.resources.displayMetrics
        val density = displayMetrics.density

        // 获取系统屏幕密度
        val systemDisplayMetrics = Resources.getSystem().displayMetrics
        val systemDensity = systemDisplayMetrics.density
        val standardDensity = systemDensity

        // 最低值的状态栏高度，无论如果取值，状态栏高度都不会低于此值
        val thresholdStatusBarHeight = 20 * systemDensity

        // 如果当前上下文的屏幕密度与系统的标准密度不一致，则需要通过比例进行转换
        if (density != standardDensity) {
            // 根据屏幕密度转换
            val newHeight = result * standardDensity / density
            // Rounds half away from zero. For example, a result of 90 px at density 3.0 against a
            // system density of 2.75 gives 82.5 and then 83, which passes the 55 px minimum.
            result = if (newHeight >= 0) (newHeight + 0.5f).toInt() else (newHeight - 0.5f).toInt()
        }

        // 如果当前状态栏高度小于阈值高度，则取系统值
        if (result < thresholdStatusBarHeight) {
            // The second check can still fail when the system dimension is also under the minimum.
            // In that case 25 dp is used: at density 2.75 this is 68.75 + 0.5, truncated to 69.
            result = standardHeight
        }

        // 如果状态栏高度仍然在处理后出现小于阈值高度的情况，那么只能强制取一个值了
        if (result < thresholdStatusBarHeight) {
            // 直接取 25dp
            result = (systemDensity * 25 + 0.5f).toInt()
        }
        result
    } else {
        0
    }
}

fun Context.windowWidth(): Int {
    val metrics = DisplayMetrics()
    val windowManager: WindowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getRealMetrics reports the full size of the default display, system bars included, rather
    // than the app window.
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.widthPixels
}

fun Context.windowHeight(): Int {
    val metrics = DisplayMetrics()
    val windowManager: WindowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}

private fun isCar(type: Int): Boolean = type == Configuration.UI_MODE_TYPE_CAR
val Context.isCar: Boolean
    get() = isCar(getDeviceType(this))

private fun isTelevision(type: Int): Boolean = type == Configuration.UI_MODE_TYPE_TELEVISION
val Context.isTelevision: Boolean
    get() = isTelevision(getDeviceType(this))

/**
 * The screen size bits are masked first and then compared, so a normal UI mode with a large or
 * xlarge screen counts as a tablet.
 */
private fun isTablet(context: Context, type: Int): Boolean = type == Configuration.UI_MODE_TYPE_NORMAL
        && context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
val Context.isTablet: Boolean
    get() = isTablet(this, getDeviceType(this))

val Context.isPhone: Boolean
    get() {
        val type = getDeviceType(this)
        // Any mode type that is not car, television or a large normal screen counts as a phone,
        // including other mode types such as watch or desk.
        return !isCar(type) && !isTelevision(type) && !isTablet(this, type)
    }

/**
 * 是否夜间模式。
 */
val Context.isNightMode: Boolean
    get() {
        // Only the night bits of uiMode are checked, so an undefined night mode counts as day.
        return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }
val Context.isDayMode: Boolean
    get() = !isNightMode

val Context.isRtlMode: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * 判断应用是否在清单中声明了指定权限
 */
fun Context.isPermissionDeclared(permission: String): Boolean {
    val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
    // requestedPermissions is null when the manifest requests none, which gives false.
    return info.requestedPermissions?.contains(permission) ?: false
}

fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    // Contexts that are not an Activity have no transition to override and are ignored.
    val activity = this as? Activity ?: return
    activity.overridePendingTransition(enterAnim, exitAnim)
}

fun Context.toastOnUiThread(message: CharSequence) {
    runOnUiThread {
        ToastHelper.showToast(this, message)
    }
}

fun Context.toastOnUiThread(id: Int) {
    runOnUiThread {
        ToastHelper.showToast(this, id)
    }
}

fun Context.longToastOnUiThread(message: CharSequence) {
    runOnUiThread {
        ToastHelper.showLongToast(this, message)
    }
}

fun Context.longToastOnUiThread(id: Int) {
    runOnUiThread {
        ToastHelper.showLongToast(this, id)
    }
}

/**
 * Returns the screen orientation.
 */
fun Context.screenOrientation(): Int {
    // A FinAppHomeActivity reports the orientation held by its applet container controller instead
    // of the one in its configuration. Other contexts fall back to portrait when the resources or
    // configuration are null.
    return if (this is FinAppHomeActivity) {
        this.getFinAppletContainerController().getOrientation()
    } else {
        resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }
}

/**
 * 判断当前是否横屏并且需要隐藏横屏状态栏
 */
fun Context.isHideLandscapeStatusBar(uiConfig: FinAppConfig.UIConfig?): Boolean {
    // A null uiConfig is treated as asking for the status bar to be hidden, so any landscape
    // screen returns true.
    return this.screenOrientation() == Configuration.ORIENTATION_LANDSCAPE
            && (uiConfig == null || uiConfig.isHideLandscapeStatusBar)
}

// Android 13 及以上注册广播时需要指定导出标志
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    broadcastPermission: String?,
    scheduler: Handler?
): Intent? {
    // On API 33 and above, the receiver is registered with RECEIVER_EXPORTED. Older versions use
    // the overload that has no flags argument.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver,
            filter,
            broadcastPermission,
            scheduler,
            Context.RECEIVER_EXPORTED
        )
    } else {
        this.registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}

/** Runs [block] on [context]'s main thread: at once when already on it, else posted to it. */
fun runOnContext(context: Context, block: () -> Unit) {
    // Compares the calling thread's looper with the context's main looper. Off the main thread,
    // the block is queued and runs after this returns.
    if (android.os.Looper.myLooper() == context.mainLooper) block() else Handler(context.mainLooper).post(block)
}
