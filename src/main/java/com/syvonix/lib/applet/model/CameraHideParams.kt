package com.syvonix.lib.applet.model

/** The hide state the camera manager keeps per camera id. */
class CameraHideParams(val params: String)
