/*
 * Runs the SingleReportTask when the config cache becomes ready, but only if the cache marks
 * reporting as allowed.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.report.model.ReportConfigCache

internal class SingleReportConfigListener(private val task: SingleReportTask) : ReportConfigManager.ReportConfigCallback {
    override fun onCacheReady(reportConfigCache: ReportConfigCache) {
        if (reportConfigCache.reportable) {
            task()
        }
    }
}
