/*
 * A factory with no state of its own: each call builds a new LivePlayerEmbeddedClient for one tag
 * and passes the page, the tag's parameters and the engine's widget through unchanged.
 */
package com.syvonix.lib.applet.page.components.video.embed

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.video.LivePlayerEmbeddedClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/** Makes the same-layer widgets of a page's live players (the live-video-player tag). */
class LivePlayerEmbeddedClientsManager {
    fun createLivePlayerEmbeddedClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget) =
        LivePlayerEmbeddedClient(pageCore, params, widget)
}
