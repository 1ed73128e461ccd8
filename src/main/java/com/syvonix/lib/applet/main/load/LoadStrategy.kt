/*
 * The load paths a launch can take, each a separate entry point: normal, encrypted, their
 * fallbacks and retries, direct, cancel and reset.
 */
package com.syvonix.lib.applet.main.load

/** How a launch loads its applet: plain or encrypted, from the cache or the store, and again. */
interface LoadStrategy {
    fun loadNormal()
    fun loadCrypt()
    fun loadCryptFallback()
    fun cancelLoad()
    fun loadNormalFallback()
    fun loadDirect()
    fun loadNormalRetry()
    fun loadCryptRetry()
    fun resetLoadState()
}
