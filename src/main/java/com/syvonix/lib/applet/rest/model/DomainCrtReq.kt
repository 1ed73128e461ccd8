/*
 * Carries the certificate-sync request with the held certificates' hashes and expiry, plus the
 * per-domain reply items.
 */
package com.syvonix.lib.applet.rest.model

/**
 * Asks the store for the certificates of an applet's organisation, telling it which ones are held
 * already (by domain: the hash of the held certificate and whether it expired), so that it answers
 * with what changed.
 */
class DomainCrtReq(val appId: String, val domainCrts: Map<String, ValidateDomainCrtValue>?) : SignedReq() {
    /**
     * Only appId is signed; the held-certificate map is sent but not signed.
     */
    override fun signParams(): List<String> = listOf("appId=$appId")
}

/** A certificate held for a domain, as the store checks it: its hash and whether it expired. */
data class ValidateDomainCrtValue(val hash: String, val expired: Boolean)

/** The store's answer: the certificates by domain (a blank certificate means: drop the held one). */
data class DomainCrtListResp(val domains: List<DomainCrtItem>? = null)

/**
 * Every field may be absent in the reply, so readers get nulls rather than defaults.
 */
data class DomainCrtItem(val domain: String? = null, val crt: String? = null, val expired: Boolean? = null)
