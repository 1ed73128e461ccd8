/*
 * Signs a key request over appId plus whichever of userId and encryptUserId are non-null.
 */
package com.syvonix.lib.applet.rest.model

/**
 * Asks the store for the latest crypto key of a user of an applet: the plain userId, or only the
 * encrypted one when the store wants user ids encrypted.
 */
class UserCryptoKeyReq(val appId: String, val userId: String?, val encryptUserId: String?) : SignedReq() {
    /**
     * A null id is left out rather than signed as empty. For example, userId "u1" with no
     * encrypted id signs only appId and userId.
     */
    override fun signParams(): List<String> =
        listOfNotNull("appId=$appId", userId?.let { "userId=$it" }, encryptUserId?.let { "encryptUserId=$it" })
}
