/*
 * Adapts an X5 geolocation permission callback to Android's GeolocationPermissions.Callback;
 * origin, allow and retain are passed on unchanged.
 */
package com.syvonix.lib.applet.webview

internal class GeolocationCallbackForwarder(
        private val callback: com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
): android.webkit.GeolocationPermissions.Callback {

    override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
        callback.invoke(origin, allow, retain)
    }
}
