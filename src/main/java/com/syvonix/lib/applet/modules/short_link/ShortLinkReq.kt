package com.syvonix.lib.applet.modules.short_link

import com.syvonix.lib.applet.rest.model.SignedReq

/** Asks the store for a short link to [originLink]. */
class ShortLinkReq(val originLink: String) : SignedReq() {
    override fun signParams(): List<String> = listOf("originLink=$originLink")
}
