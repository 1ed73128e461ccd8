/*
 * Extension helpers on Activity for status-bar and system-UI appearance, window background,
 * display-cutout layout and storage or media permission requests. Most bar helpers check for a
 * null window and then hand off to the Window extensions in WindowKt, passing the Activity as the
 * context. The add and clear flag helpers both go through setSystemUiFlags, which rewrites only
 * the masked bits of the decor view's systemUiVisibility. The two permission helpers pick a
 * permission set based on the SDK level and pass their three callbacks straight to
 * checkPermissions.
 */
@file:JvmName("ActivityKt")

package com.syvonix.lib.applet.modules.ext

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.permission.checkPermissions

/**
 * JvmOverloads lets Java callers leave out hideNavigationIfFullscreen; drawSystemBarBackgrounds
 * keeps its Window-side default of true.
 */
@JvmOverloads
internal fun Activity.updateStatusBar(uiConfig: FinAppConfig.UIConfig?, frontColor: Int?, backgroundColor: Int?, hideNavigationIfFullscreen: Boolean = false) {
    window?.updateStatusBar(this, uiConfig, frontColor, backgroundColor, hideNavigationIfFullscreen = hideNavigationIfFullscreen)
}

/**
 * This replaces the whole systemUiVisibility with FULLSCREEN alone, so every other bit set before,
 * such as a light status bar, is dropped; showStatusBar below resets all bits to 0.
 */
internal inline fun Activity.hideStatusBar() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

internal inline fun Activity.showStatusBar() {
    window.decorView.systemUiVisibility = 0
}

internal inline val Activity.isFinishingOrDestroyed get(): Boolean = isFinishing || isDestroyed

/**
 * True when either the window layout flag or the decor view's UI flag requests fullscreen; a
 * missing window counts as not fullscreen.
 */
internal inline val Activity.isFullScreenOn get(): Boolean {
    val hasFlag = { flags: Int, flag: Int -> (flags and flag) == flag }
    return window?.let {
        hasFlag(it.attributes.flags, WindowManager.LayoutParams.FLAG_FULLSCREEN) ||
                hasFlag(it.decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_FULLSCREEN)
    } ?: false
}

/**
 * Both the window drawable and the decor view's own background are cleared, so neither one paints
 * behind the content.
 */
internal inline fun Activity.setWindowBackgroundTransparent() {
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.decorView.background = null
}

internal fun Activity.setStatusBarTransparent(frontColor: Int?, backgroundColor: Int?) {
    window?.setStatusBarTransparent(frontColor, backgroundColor)
}

internal fun Activity.fullScreenOnBySystemUiFlags(frontColor: Int? = null, backgroundColor: Int? = null, hideNavigation: Boolean = false) {
    window?.fullScreenOnBySystemUiFlags(frontColor, backgroundColor, hideNavigation)
}

internal inline fun Activity.addSystemUiFlags(flags: Int) {
    setSystemUiFlags(flags, flags)
}

internal inline fun Activity.clearSystemUiFlags(flags: Int) {
    setSystemUiFlags(0, flags)
}

/**
 * Only the bits in from change and all others are kept. Example: current 1010, from 0110, flags
 * 0100 gives (1010 and not 0110) = 1000, or (0100 and 0110) = 0100, result 1100.
 */
internal fun Activity.setSystemUiFlags(flags: Int, from: Int) {
    window?.decorView?.let {
        it.systemUiVisibility = (it.systemUiVisibility and from.inv()) or (flags and from)
    }
}

/**
 * The cutout mode field only exists from API 28. The changed attributes are assigned back to the
 * window so that it applies them.
 */
internal inline fun Activity.enableDisplayCutout() {
    if (Build.VERSION.SDK_INT < 28) return
    window?.let { window ->
        val attributes = window.attributes
        attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
    }
}

internal fun Activity.withWriteStoragePermissionsCompat(
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onDisabledRequest: () -> Unit
) {
    // Below Android R the write-storage permission is requested; from R on, onGranted runs at once
    // and no check is made.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        checkPermissions(
            this,
            *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            onGranted = onGranted,
            onDenied = onDenied,
            onDisabledRequest = onDisabledRequest
        )
    } else {
        onGranted()
    }
}

internal fun Activity.withReadMediaPermission(
    sourceType: Int,
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onDisabledRequest: () -> Unit
) {
    // sourceType 含有值为2的标志位时需要读取图片
    val selectImage = (sourceType and 2) == 2

    // From API 33 only READ_MEDIA_IMAGES is asked for, and only when bit 2 is set. Example:
    // sourceType 3 adds it, while sourceType 1 leaves the array empty. Below 33,
    // READ_EXTERNAL_STORAGE is asked for whatever sourceType is.
    checkPermissions(
        this,
        *mutableListOf<String>().also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (selectImage) {
                    it.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            } else {
                it.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }.toTypedArray(),
        onGranted = onGranted,
        onDenied = onDenied,
        onDisabledRequest = onDisabledRequest
    )
}
