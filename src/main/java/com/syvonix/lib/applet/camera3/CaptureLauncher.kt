/*
 * Builds a camera capture request with chained setters, then starts the capture screen for a
 * result. Each setter writes into the CameraConfig instance for the activity and returns the
 * launcher. launch either starts the capture at once or defers it to a callback, depending on
 * EasyCameraActivity.c().
 */
package com.syvonix.lib.applet.camera3

import android.app.Activity
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.main.createEasyCameraIntent
import com.syvonix.lib.applet.modules.camera.capture.config.CameraConfig

class CaptureLauncher(private val activity: Activity) {
    private val config = CameraConfig.getInstance(activity)

    fun setCaptureType(captureType: String): CaptureLauncher {
        config.captureType = captureType
        return this
    }

    fun setMaxCount(count: Int): CaptureLauncher {
        config.maxCount = count
        return this
    }

    fun setCompress(compress: Boolean): CaptureLauncher {
        config.compress = compress
        return this
    }

    fun setStoredDirPath(storedDirPath: String): CaptureLauncher {
        config.storedDirPath = storedDirPath
        return this
    }

    fun launch(appId: String, requestCode: Int) {
        // When c() is true, capture starts only once the callback's a() runs; otherwise an empty
        // callback is registered and capture starts immediately.
        if (EasyCameraActivity.c()) {
            EasyCameraActivity.a(object : EasyCameraActivity.d {
                override fun a() {
                    startCapture(appId, requestCode)
                }
            })
        } else {
            EasyCameraActivity.a(EasyCameraActivity.d { })
            startCapture(appId, requestCode)
        }
    }

    private fun startCapture(appId: String, requestCode: Int) {
        // The config is attached before the intent is built, and the result returns to the
        // activity's onActivityResult under requestCode.
        config.attach(activity)
        val intent = activity.createEasyCameraIntent(appId)
        activity.startActivityForResult(intent, requestCode)
    }
}
