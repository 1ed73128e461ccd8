package com.syvonix.lib.applet.model

/** The attributes of the page's Camera component, by name, as the page sets them. */
class CameraParams : HashMap<String, Any?>()
