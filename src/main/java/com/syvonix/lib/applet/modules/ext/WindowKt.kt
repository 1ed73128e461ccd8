/*
 * Applies the status-bar style to a Window: either immersive fullscreen or a transparent bar drawn
 * over laid-out content. updateStatusBar picks one based on orientation and UIConfig. Both paths
 * first clear the translucent bar flags and then write systemUiVisibility outright. The
 * light-status-bar bit is derived from frontColor first and from backgroundColor second. Devices
 * below Android N that match the RomChecker international-ROM check, and are not native Flyme per
 * WindowCompat, skip the light-bar handling.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.utils.ColorUtil
import com.syvonix.lib.applet.utils.RomChecker
import com.syvonix.lib.applet.utils.WindowCompat

@JvmOverloads
internal fun Window.updateStatusBar(context: Context, uiConfig: FinAppConfig.UIConfig?, frontColor: Int?,
                                    backgroundColor: Int?, drawSystemBarBackgrounds: Boolean = true, hideNavigationIfFullscreen: Boolean = false) {
    // Landscape goes fullscreen when there is no UIConfig or when it asks to hide the landscape
    // status bar; every other case gets the transparent bar.
    if (context.screenOrientation() == Configuration.ORIENTATION_LANDSCAPE && (uiConfig == null || uiConfig.isHideLandscapeStatusBar)) {
        fullScreenOnBySystemUiFlags(frontColor, backgroundColor, hideNavigationIfFullscreen)
    } else {
        setStatusBarTransparent(frontColor, backgroundColor, drawSystemBarBackgrounds)
    }
}

@JvmOverloads
internal fun Window.fullScreenOnBySystemUiFlags(frontColor: Int? = null, backgroundColor: Int? = null, hideNavigation: Boolean = false) {
    // The translucent flags are cleared first so they don't stay set alongside the layout flags
    // written below.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    decorView.systemUiVisibility = /* 状态栏吸顶 + 页面布局为全屏模式 */(
            if (hideNavigation) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            else View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN).let { flags ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || !RomChecker.isInternationalRom() || WindowCompat.isNativeFlyme(this)) {
            var isLightStatusBar: Boolean? = null
            // A dark frontColor means light bar content, so the light-status-bar bit is set;
            // frontColor wins over backgroundColor when both are given.
            frontColor?.let { isLightStatusBar = !ColorUtil.isLightColor(frontColor) }
            if (isLightStatusBar == null) {
                backgroundColor?.let { isLightStatusBar = ColorUtil.isLightColor(backgroundColor) }
            }
            if (isLightStatusBar == null) {
                // With no colours given, the light bit already on the decor view is kept. This
                // works because it is read before the new value is assigned.
                isLightStatusBar = (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            if (isLightStatusBar == true) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags
            }
        } else flags
    }
}

@JvmOverloads
internal fun Window.setStatusBarTransparent(frontColor: Int?, backgroundColor: Int?, drawSystemBarBackgrounds: Boolean = true) {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    // statusBarColor only takes effect while the window draws the system bar backgrounds.
    if (drawSystemBarBackgrounds) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    // On these older devices the bar is forced to black and all UI flags are cleared, so any
    // colour arguments are ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && RomChecker.isInternationalRom() && !WindowCompat.isNativeFlyme(this)) {
        statusBarColor = Color.BLACK
        decorView.systemUiVisibility = 0
        return
    }

    // Unlike the fullscreen path, having neither colour gives false here instead of keeping the
    // existing light bit.
    val isLightStatusBar: Boolean = frontColor?.let { !ColorUtil.isLightColor(frontColor) } ?: run {
        backgroundColor?.let { ColorUtil.isLightColor(backgroundColor) } ?: false
    }
    // Both branches make the bar transparent and lay content out under it; they differ only in the
    // light-bar bit.
    if (isLightStatusBar) {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
