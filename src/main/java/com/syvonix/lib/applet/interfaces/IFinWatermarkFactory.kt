/*
 * Must return a non-null view. params are the layout params to build it for, finAppInfo identifies
 * the applet, and extra may be null.
 */
package com.syvonix.lib.applet.interfaces

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * The host app's maker of the watermark laid over applets (its class is named in the SDK config's
 * watermarkFactoryClass and needs a public no-argument constructor).
 */
interface IFinWatermarkFactory {
    fun createWatermarkView(
        activity: Activity,
        params: ViewGroup.LayoutParams,
        finAppInfo: FinAppInfo,
        extra: Map<String, Any>?
    ): View
}
