package com.syvonix.lib.applet.modules.common

import android.os.Build

/** The Android version the device runs ("14"...), as feedback reports it. */
fun getAndroidSystemVersion(): String = Build.VERSION.RELEASE ?: ""
