package com.syvonix.lib.applet.core.domain

import android.webkit.URLUtil
import com.syvonix.lib.applet.network.domain.DomainCheckResult

/** The check of the domains the open applet's requests and pages may reach (kept by its FinContext). */
class DomainChecker {

    /** The applet holds no domain list, so any http(s) url may be reached. */
    fun check(url: String): DomainCheckResult = DomainCheckResult(url, URLUtil.isNetworkUrl(url))

    /** The applet's page of domains of [type] ("business"...): none, as it holds no domain lists. */
    fun getDomainUrl(type: String): String? = null
}
