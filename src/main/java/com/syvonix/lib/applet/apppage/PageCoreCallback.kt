/*
 * Gives a page the calls its PageCore makes to it. Implementers must handle page events and their
 * completion, while bridge, custom, visibility and orientation events have empty default bodies,
 * so an implementation overrides only the ones it needs.
 */
package com.syvonix.lib.applet.apppage

/**
 * What a page ([Page]) hears from its [PageCore]: the page script's events and the core's own
 * (a <web-view> inserted or removed, pull-down refresh switched), and when they are done.
 */
interface PageCoreCallback {

    /**
     * This method is abstract, so every implementation must handle it; the web view ids arrive
     * here as one string, unlike the IntArray of onVisibilityEvent.
     */
    fun onCorePageEvent(pageCore: PageCore, event: String?, data: String?, webViewIds: String?)

    fun onCorePageEventDone(pageCore: PageCore, event: String?, data: String?, extra: String?)

    /** An event the page core handled for the page (insertHTMLWebView, removeHTMLWebView...). */
    fun onPageBridgeEvent(page: PageCore, event: String?, data: String?, callbackId: String?) {
    }

    /** A "custom_event_..." of the page script (DOMContentLoaded, PAGE_EVENT...). */
    fun onCustomEvent(page: PageCore, event: String?, data: String?, callbackId: String?) {
    }

    /** A page of [webViewIds] was shown or hidden (custom_event_pageonshow / pageonhide). */
    fun onVisibilityEvent(event: String?, data: String?, webViewIds: IntArray?) {
    }

    /** The screen turned to [orientation]. */
    fun onScrollChanged(orientation: Int) {
    }
}
