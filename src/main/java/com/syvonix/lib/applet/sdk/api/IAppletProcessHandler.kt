package com.syvonix.lib.applet.sdk.api

import android.content.Context

/** The host app's hooks in the applet process. */
interface IAppletProcessHandler {

    /** The capsule's "more" button was tapped: true when the host handled it (no menu opens). */
    fun onNavigationBarMoreButtonClicked(context: Context, appId: String): Boolean
}
