/*
 * Decides whether J2V8 can run the service layer using just two checks: the framework info carries
 * a version, and the V8 library file for the device's main ABI exists on disk.
 */
package com.syvonix.lib.applet.service.j2v8

import android.content.Context
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.CpuArchUtil
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File

/**
 * Whether the applet's service layer can run in J2V8 rather than in a web view: a base library must
 * be in place, and the V8 library for this device's CPU must have been downloaded (J2v8Downloader).
 */
internal object J2V8Checker {

    fun isJ2V8Available(context: Context, frameworkInfo: FrameworkInfo?): Boolean {
        // A null info or a null version counts as unavailable.
        if (frameworkInfo?.version.isNullOrEmpty()) {
            return false
        }
        return File(FileConstants.getV8LibPath(context, CpuArchUtil.getCpuArch())).exists()
    }
}
