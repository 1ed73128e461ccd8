/*
 * Works out the usable screen size in pixels from a measured content view. It falls back to the
 * display metrics when the measured size is 0, for example before layout or when there is no
 * content view. The Host variants return the fixed size set in the float window settings when
 * float mode is on.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.main.host.Host

fun Activity.appScreenWidth(): Int = (findViewById<View>(android.R.id.content)?.measuredWidth ?: 0).let { width ->
        if (width == 0) resources.displayMetrics.widthPixels else width
}

fun Activity.appScreenHeight(): Int = (findViewById<View>(android.R.id.content)?.measuredHeight ?: 0).let { height ->
    if (height == 0) resources.displayMetrics.heightPixels else height
}

fun Host.floatAppScreenWidth(): Int {
    val floatMode = finAppConfig.uiConfig?.floatWindowConfig
    return if (floatMode != null && floatMode.floatMode) {
        floatMode.width
    } else {
        // The content layout's padding is subtracted, so a measured width of 1080 with 20 px
        // padding on each side gives 1040.
        val width = getContentLayout().measuredWidth - getContentLayout().paddingLeft - getContentLayout().paddingRight
        if (width == 0) activity.resources.displayMetrics.widthPixels else width
    }
}

fun Host.floatAppScreenHeight(): Int {
    val floatMode = finAppConfig.uiConfig?.floatWindowConfig
    return if (floatMode != null && floatMode.floatMode) {
        floatMode.height
    } else {
        val height = getContentLayout().measuredHeight - getContentLayout().paddingTop - getContentLayout().paddingBottom
        if (height == 0) activity.resources.displayMetrics.heightPixels else height
    }
}
