/*
 * Requests one applet version; all three fields are signed, with sequence as its decimal text.
 */
package com.syvonix.lib.applet.rest.model

/** Asks the store for one version (sequence) of an applet for a user. */
class AppletInfoVersionReq(
    val appId: String,
    val sequence: Int,
    val userId: String
) : SignedReq() {
    override fun signParams(): List<String> = listOf("appId=$appId", "sequence=$sequence", "userId=$userId")
}
