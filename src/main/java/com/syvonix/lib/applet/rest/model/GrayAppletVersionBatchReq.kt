package com.syvonix.lib.applet.rest.model

/** Asks the store for the versions several applets have for this user (gray release). */
class GrayAppletVersionBatchReq(
    val appList: List<GrayAppletVersionBatchReqListItem>,
    val exp: Exp
) : SignedReq() {
    override fun signParams(): List<String> = appList.map { "appId=${it.appId}" }
}

/** One applet of a batch request, with the host's key/values. */
class GrayAppletVersionBatchReqListItem(val appId: String, val configs: List<GrayAppletVersionConfig>?)
