/*
 * Returns the first entry of Build.SUPPORTED_ABIS; both method names give the same result.
 */
package com.syvonix.lib.applet.utils

import android.os.Build

/** The device's main ABI ("arm64-v8a", "armeabi-v7a", "x86_64"...). */
object CpuArchUtil {

    @JvmStatic
    fun getCPUArch(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()

    @JvmStatic
    fun getCpuArch(): String = getCPUArch()
}
