/*
 * Describes an applet-info lookup sent to the store, signed through SignedReq.
 */
package com.syvonix.lib.applet.rest.model

/**
 * Asks the store for an applet by id or code (the store's address, the code, the ids of wanted
 * applets, extra key/values such as the user id, and the version type).
 */
class AppletInfoReq(
    val apiServer: String,
    val codeId: String,
    val appIds: List<String>,
    val ext: List<AppletInfoReqExt>,
    val appType: String
) : SignedReq() {
    /**
     * Only codeId and appType are signed; appIds, ext and apiServer are not covered by the
     * signature.
     */
    override fun signParams(): List<String> = listOf("codeId=$codeId", "appType=$appType")
}

/** One extra key/value of an applet-info request. */
class AppletInfoReqExt(val key: String, val value: String)
