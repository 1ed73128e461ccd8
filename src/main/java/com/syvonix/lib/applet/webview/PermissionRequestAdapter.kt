/*
 * Exposes an X5 permission request as an Android PermissionRequest. Grant, deny, origin and the
 * requested resources all act on the wrapped request, and granting passes the caller's resource
 * list straight through.
 */
package com.syvonix.lib.applet.webview

import android.net.Uri

internal class PermissionRequestAdapter(
        private val request: com.tencent.smtt.export.external.interfaces.PermissionRequest
): android.webkit.PermissionRequest() {

    override fun deny() {
        request.deny()
    }

    override fun getOrigin(): Uri {
        return request.origin
    }

    override fun getResources(): Array<String> {
        return request.resources
    }

    override fun grant(resources: Array<out String>) {
        request.grant(resources)
    }
}
