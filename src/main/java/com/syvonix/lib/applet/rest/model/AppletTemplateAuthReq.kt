package com.syvonix.lib.applet.rest.model

/** Subscribes the user to message templates of an applet. */
class AppletTemplateAuthReq(val appId: String? = null, val templateIds: List<String>? = null)
