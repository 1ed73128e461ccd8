/*
 * Base of the signed store bodies. A subclass names its own parameters, and generateSign appends
 * timestamp and uuid, passes everything to ApiSigner.sign with the secret and crypt type, and
 * stores the answer in sign.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.network.ApiSigner

/**
 * A store request body that carries its own signature: a uuid and timestamp, and the sign made over
 * the request's parameters (see ApiSigner).
 */
abstract class SignedReq {
    var uuid: String? = null
    /**
     * Whole seconds, fixed when the object is made; for example, 12345678 ms gives 12345.
     */
    var timestamp: Long = System.currentTimeMillis() / 1000
    var sign: String? = null

    /** The "k=v" parameters the sign covers (besides uuid and timestamp). */
    protected abstract fun signParams(): List<String>

    fun generateSign(sdkSecret: String, cryptType: String?) {
        // The subclass's parameters come first, then timestamp and uuid; a null uuid is signed as
        // "uuid=" with nothing after it.
        sign = ApiSigner.sign(sdkSecret, cryptType, signParams() + listOf("timestamp=$timestamp", "uuid=${uuid.orEmpty()}"))
    }
}
