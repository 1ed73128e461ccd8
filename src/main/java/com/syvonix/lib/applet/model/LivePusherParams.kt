package com.syvonix.lib.applet.model

/** The attributes of the page's LivePusher component, by name, as the page sets them. */
class LivePusherParams : HashMap<String, Any?>()
