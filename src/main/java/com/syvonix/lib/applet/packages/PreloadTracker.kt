/*
 * Collects the outcomes of a preload rule's fetches into the caller's success and error lists plus
 * a not-found count. The outcomes may arrive from several callbacks, so every update is
 * synchronized. Each update then checks whether the three together reach totalCount.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.rest.model.Package

/**
 * Counts the packages of a preload rule as each one is fetched or fails, and reports the outcome
 * once all [totalCount] have ended.
 */
internal class PreloadTracker(
    private val manager: AppletPackageManager,
    private val successPackages: MutableList<Package>,
    private val errorPackages: MutableList<Package>,
    private val totalCount: Int,
    private val packageNames: List<String>,
    private val reporter: PreloadReporter
) {
    private var notFound = 0

    @Synchronized
    fun onSuccess(pack: Package) {
        successPackages.add(pack)
        checkDone()
    }

    @Synchronized
    fun onError(pack: Package) {
        errorPackages.add(pack)
        checkDone()
    }

    @Synchronized
    fun onNotFound(count: Int) {
        notFound += count
        checkDone()
    }

    private fun checkDone() {
        // Nothing is reported until every package has ended; e.g. totalCount 3 with one success
        // and one not-found waits for the third.
        if (successPackages.size + errorPackages.size + notFound < totalCount) {
            return
        }
        if (errorPackages.isEmpty() && notFound == 0) {
            reporter.report("success: ${packageNames.joinToString()}")
        } else {
            // Not-found packages make the rule fail but are not named in the message; only fetch
            // errors are listed.
            reporter.report("fail: ${errorPackages.joinToString { it.name.orEmpty() }}")
        }
    }
}
