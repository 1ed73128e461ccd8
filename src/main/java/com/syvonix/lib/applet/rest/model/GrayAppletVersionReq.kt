/*
 * Builds the single-applet gray-release request, whose V2 signature also covers its ext
 * key/values.
 */
package com.syvonix.lib.applet.rest.model

/**
 * Asks the store which version of an applet this user gets (gray release), with the host's
 * key/values.
 */
class GrayAppletVersionReq(
    val appId: String,
    val ext: List<GrayAppletVersionConfig>,
    val exp: Exp
) : SignedReq() {
    override fun signParams(): List<String> = listOf("appId=$appId")

    /** The second signing scheme: the ext key/values are signed too. */
    fun generateSignV2(sdkSecret: String, cryptType: String?) {
        // Example: ext xUserId=42 adds "xUserId=42", and a null value signs as "null". Call this
        // only after the fields are final, since sign reflects their values at call time.
        sign = com.syvonix.lib.applet.network.ApiSigner.sign(
            sdkSecret, cryptType,
            signParams() + ext.map { "${it.key}=${it.value}" } + listOf("timestamp=$timestamp", "uuid=${uuid.orEmpty()}")
        )
    }
}
