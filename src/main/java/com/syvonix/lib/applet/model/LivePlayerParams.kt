package com.syvonix.lib.applet.model

/** The attributes of the page's LivePlayer component, by name, as the page sets them. */
class LivePlayerParams : HashMap<String, Any?>()
