package com.syvonix.lib.applet.main

import android.content.Intent

/** The applet an SDK screen was opened for (its EXTRA_APP_ID). */
fun Intent.getAppId(): String? = getStringExtra(FinAppHomeActivity.EXTRA_APP_ID)

/** The same, for callers that pass the intent. */
@JvmName("getAppIdOf")
fun getAppId(intent: Intent): String? = intent.getAppId()
