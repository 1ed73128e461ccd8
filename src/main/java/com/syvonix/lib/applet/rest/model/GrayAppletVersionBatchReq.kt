/*
 * Builds the batch gray-release version request, which can be signed by either scheme.
 */
package com.syvonix.lib.applet.rest.model

/** Asks the store for the versions several applets have for this user (gray release). */
class GrayAppletVersionBatchReq(
    val appList: List<GrayAppletVersionBatchReqListItem>,
    val exp: Exp
) : SignedReq() {
    /**
     * Adds one appId entry per item, in list order; configs are never signed, and an empty list
     * signs nothing here.
     */
    override fun signParams(): List<String> = appList.map { "appId=${it.appId}" }

    /** The second signing scheme (as GrayAppletVersionReq's): the timestamp and uuid are signed too. */
    fun generateSignV2(sdkSecret: String, cryptType: String?) {
        // Example: apps a and b sign appId=a, appId=b, then the timestamp and uuid entries; a null
        // uuid signs as "uuid=".
        sign = com.syvonix.lib.applet.network.ApiSigner.sign(
            sdkSecret, cryptType, signParams() + listOf("timestamp=$timestamp", "uuid=${uuid.orEmpty()}")
        )
    }
}

/** One applet of a batch request, with the host's key/values. */
class GrayAppletVersionBatchReqListItem(val appId: String, val configs: List<GrayAppletVersionConfig>?)
