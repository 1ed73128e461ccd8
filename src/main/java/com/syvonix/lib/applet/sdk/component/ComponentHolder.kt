/*
 * Wraps a view holding a host container and forwards destroy and activity results to the
 * ComponentHost inside it, looking that host up by id on every call instead of keeping it.
 */
package com.syvonix.lib.applet.sdk.component

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed

class ComponentHolder(private val hostView: View, val appRunId: String?) {

    /**
     * Returns null when the container is absent or its host is not a ComponentHost, which turns
     * the host steps of both callers into no-ops.
     */
    private fun findHost(): ComponentHost? {
        return (hostView.findViewById<Host.HostContainer?>(R.id.hostContainer)
                ?.host as? ComponentHost)
    }

    fun destroy() {
        findHost()?.let { host ->
            // Leave everything in place while the hosting activity is already going away
            if (host.activity.isFinishingOrDestroyed()) {
                return
            } else {
                // prepareDestroy runs before detachHost; without a host, destroy only removes the
                // view from its parent.
                host.prepareDestroy()
                host.detachHost()
            }
        }
        (hostView.parent as? ViewGroup)?.removeView(hostView)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        findHost()?.onActivityResult(requestCode, resultCode, data)
    }

    fun getView(): View {
        return hostView;
    }
}
