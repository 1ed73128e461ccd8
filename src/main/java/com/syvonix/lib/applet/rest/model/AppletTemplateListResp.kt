package com.syvonix.lib.applet.rest.model

/**
 * A store reply read through ApiService: the applet's subscribe-message templates with the user's
 * choices (the subscription settings read them).
 */
class AppletTemplateListResp(
    val list: List<TemplateInfo>? = null
)
