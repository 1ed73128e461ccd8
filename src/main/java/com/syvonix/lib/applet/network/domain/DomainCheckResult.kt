/*
 * Pairs a checked URL with its verdict, which is read through isLegal.
 */
package com.syvonix.lib.applet.network.domain

/** The answer of the domain check of [url]: whether the applet may reach it. */
class DomainCheckResult(val url: String, private val legal: Boolean) {

    fun isLegal(): Boolean = legal
}
