package com.syvonix.lib.applet.page.components.embed.xcomponent

/** The attributes of a page's x-component: its id for the service and the page, and its size. */
class XComponentParams(
    val xComponentId: String = "",
    val id: String = "",
    val style: Style = Style()
) {
    class Style(val width: String? = null, val height: String? = null)
}
