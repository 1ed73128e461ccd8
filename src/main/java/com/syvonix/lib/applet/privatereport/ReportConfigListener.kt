/*
 * Runs the ReportDelayTask when the config cache becomes ready, but only if the cache marks
 * reporting as allowed.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.report.model.ReportConfigCache

internal class ReportConfigListener(
        private val task: ReportDelayTask
) : ReportConfigManager.ReportConfigCallback {

    override fun onCacheReady(reportConfigCache: ReportConfigCache) {
        if (reportConfigCache.reportable) {
            task()
        }
    }
}
