/*
 * Wraps a com.tencent.smtt client-certificate request as an Android ClientCertRequest, so handlers
 * written against the platform type can answer it. Every getter, and the cancel, ignore and
 * proceed calls, go straight to the wrapped request.
 */
package com.syvonix.lib.applet.webview

import android.webkit.ClientCertRequest

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

internal class ClientCertRequestForwarder(
        private val request: com.tencent.smtt.export.external.interfaces.ClientCertRequest
): ClientCertRequest() {

    override fun cancel() {
        request.cancel()
    }

    override fun getHost(): String {
        return request.host
    }

    override fun getKeyTypes(): Array<String>? {
        return request.keyTypes
    }

    override fun getPort(): Int {
        return request.port
    }

    override fun getPrincipals(): Array<Principal>? {
        return request.principals
    }

    override fun ignore() {
        request.ignore()
    }

    /**
     * The key and chain are handed over unchanged, nulls included.
     */
    override fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
        request.proceed(privateKey, chain);
    }
}
