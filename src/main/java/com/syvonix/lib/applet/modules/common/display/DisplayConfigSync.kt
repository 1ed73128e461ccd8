/*
 * Brings a Resources object's density, densityDpi and screen size in dp into line with the system
 * Resources, and sets its font scale and locale. setupConfig compares each value with
 * Resources.getSystem() and logs each kind of difference once. The file-level flags keep a
 * difference from being logged again until reset() clears them. When the density auto-fix setting
 * is on, it copies the system values over. Unless resetLocale is true, it also sets fontScale to
 * 1.0 and applies LocaleUtil's locale, and any change ends in a single updateConfiguration call.
 */
package com.syvonix.lib.applet.modules.common.display

import android.content.res.Resources
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.LocaleUtil

private val systemResources: Resources = Resources.getSystem()

// 记录各项差异是否已输出过日志
private var densityChanged: Boolean = false
private var densityDpiChanged: Boolean = false
private var screenWidthChanged: Boolean = false
private var screenHeightChanged: Boolean = false

/**
 * Clears all four flags so the next setupConfig call logs any differences again.
 */
fun reset() {
    densityChanged = false
    densityDpiChanged = false
    screenWidthChanged = false
    screenHeightChanged = false
}

fun Resources.setupConfig(resetLocale: Boolean) {
    val srcDisplayMetrics = this.displayMetrics
    val srcConfig = this.configuration
    val refDisplayMetrics = systemResources.displayMetrics
    val refConfig = systemResources.configuration
    val density: Float = srcDisplayMetrics.density
    val densityDpi: Int = srcDisplayMetrics.densityDpi
    val screenWidthDp: Int = srcConfig.screenWidthDp
    val screenHeightDp: Int = srcConfig.screenHeightDp
    val refDensity: Float = refDisplayMetrics.density
    val refDensityDpi: Int = refDisplayMetrics.densityDpi
    val refScreenWidthDp: Int = refConfig.screenWidthDp
    val refScreenHeightDp: Int = refConfig.screenHeightDp

    var diffString = ""
    // Only newly found differences are collected, so a later call with the same mismatch adds
    // nothing and logs nothing.
    if (!isDensityChanged() && density != refDensity) {
        setDensityChanged(true)
        diffString += "\ndensity:$density system:$refDensity"
    }
    if (!isDensityDpiChanged() && densityDpi != refDensityDpi) {
        setDensityDpiChanged(true)
        diffString += "\ndensityDpi:$densityDpi system:$refDensityDpi"
    }
    if (!isScreenWidthChanged() && screenWidthDp != refScreenWidthDp) {
        setScreenWidthChanged(true)
        diffString += "\nscreenWidthDp:$screenWidthDp system:$refScreenWidthDp"
    }
    if (!isScreenHeightChanged() && screenHeightDp != refScreenHeightDp) {
        setScreenHeightChanged(true)
        diffString += "\nscreenHeightDp:$screenHeightDp system:$refScreenHeightDp"
    }
    if (diffString.isNotEmpty()) {
        FLog.d("Resources", "diff density $diffString")
    }

    var updateConfig = false
    // The FinAppClient config decides first. If it is null, the FinAppEnv config is used once
    // FinAppEnv is initialised. Otherwise the else branch gives false, so nothing is fixed.
    if (FinAppClient.getFinAppConfig()?.isAutoFixDensity
            ?: if (FinAppEnv.isInit) FinAppEnv.getFinAppConfig().isAutoFixDensity else null == true
    ) {
        // Example: with an app density of 3.0 and a system density of 2.75, density is set to 2.75
        // and updateConfig becomes true.
        if (density != refDensity) {
            srcDisplayMetrics.density = refDensity
            updateConfig = true
        }
        if (densityDpi != refDensityDpi) {
            srcDisplayMetrics.densityDpi = refDensityDpi
            updateConfig = true
        }
        if (screenWidthDp != refScreenWidthDp) {
            srcConfig.screenWidthDp = refScreenWidthDp
            updateConfig = true
        }
        if (screenHeightDp != refScreenHeightDp) {
            srcConfig.screenHeightDp = refScreenHeightDp
            updateConfig = true
        }
    }
    if (!resetLocale) {
        // 将 fontScale 校正为 1.0
        if (srcConfig.fontScale != 1.0f) {
            srcConfig.fontScale = 1.0f
            updateConfig = true
        }
        val localeToSet = LocaleUtil.getLocale()
        // Returning here is enough. The same srcConfig and srcDisplayMetrics already carry any
        // density or size fixes from above, so this one update applies them all.
        if (srcConfig.locale != localeToSet) {
            LocaleUtil.setLocale(srcConfig, localeToSet)
            this.updateConfiguration(srcConfig, srcDisplayMetrics)
            return
        }
    }

    if (updateConfig) {
        this.updateConfiguration(srcConfig, srcDisplayMetrics)
    }
}

fun isDensityChanged(): Boolean = densityChanged
fun setDensityChanged(value: Boolean) {
    densityChanged = value
}

fun isDensityDpiChanged(): Boolean = densityDpiChanged
fun setDensityDpiChanged(value: Boolean) {
    densityDpiChanged = value
}

fun isScreenWidthChanged(): Boolean = screenWidthChanged
fun setScreenWidthChanged(value: Boolean) {
    screenWidthChanged = value
}

fun isScreenHeightChanged(): Boolean = screenHeightChanged
fun setScreenHeightChanged(value: Boolean) {
    screenHeightChanged = value
}
