package com.syvonix.lib.applet.db.entity

/**
 * The certificate that an applet's organisation pins for one domain (its requests to that domain
 * are checked against it), and whether it has expired.
 */
data class DomainCrt(
    var appId: String? = null,
    var domain: String? = null,
    var crt: String? = null,
    var expired: Boolean = false
) {
    /** A copy that can be changed without touching the stored entry. */
    fun deepCopy(): DomainCrt = copy()
}
