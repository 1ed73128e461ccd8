/*
 * Does the same adaptation as PermissionRequestAdapter: it puts an X5 permission request behind
 * Android's PermissionRequest API. Grant and deny act directly on the wrapped request, and origin
 * and resources are read from it.
 */
package com.syvonix.lib.applet.webview

import android.net.Uri

internal class PermissionRequestAdapterAlt(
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
