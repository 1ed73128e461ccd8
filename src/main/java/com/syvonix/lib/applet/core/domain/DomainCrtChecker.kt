/*
 * Keeps an organisation's pinned certificates and finds the one for a host name. setDomainCrts
 * replaces the whole list, and findDomainCrt scans whichever list was set last.
 */
package com.syvonix.lib.applet.core.domain

import com.syvonix.lib.applet.db.entity.DomainCrt

/** The certificates the applet's organisation pins, looked up by domain. */
class DomainCrtChecker {

    /**
     * The list reference is swapped whole on each set, and volatile lets a lookup on another
     * thread see the latest list.
     */
    @Volatile
    private var domainCrts: List<DomainCrt> = emptyList()

    /**
     * A null list is stored as empty, so a later lookup finds nothing instead of failing.
     */
    fun setDomainCrts(domainCrts: List<DomainCrt>?) {
        this.domainCrts = domainCrts.orEmpty()
    }

    /** The pinned certificate of [hostname] (a domain entry may carry a scheme or port). */
    fun findDomainCrt(hostname: String?): DomainCrt? {
        if (hostname.isNullOrEmpty()) {
            return null
        }
        return domainCrts.firstOrNull {
            val domain = it.domain.orEmpty().substringAfter("://").substringBefore('/').substringBefore(':')
            domain.equals(hostname, ignoreCase = true)
        }
    }
}
