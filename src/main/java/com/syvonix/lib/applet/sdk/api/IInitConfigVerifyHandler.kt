/*
 * Lets the host verify an offline SDK key against the store config.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig

/**
 * The host's verifier of an offline SDK key: given the encrypted nonce, it answers a map whose "sign"
 * the SDK compares with its own digest of the nonce.
 */
interface IInitConfigVerifyHandler {
    /**
     * The nonce may be null, and the host may return null or a map; only its "sign" entry is
     * compared.
     */
    fun verify(context: Context, finStoreConfig: FinStoreConfig, encodedNonce: String?): Map<String, Any?>?
}
