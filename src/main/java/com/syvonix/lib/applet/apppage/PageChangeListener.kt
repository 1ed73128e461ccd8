/*
 * Tracks which page is visible by checking the host's current page on every layout change of the
 * view it listens to. When that page differs from the last one seen, the old page is hidden and
 * reported first, and then the new page is shown and reported. currentPage is the only state kept
 * between callbacks. It also hands the outgoing page's path and query to the incoming page as its
 * referrer.
 */
package com.syvonix.lib.applet.apppage

import android.view.View

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.extractPath
import com.syvonix.lib.applet.modules.ext.normalizePath
import com.syvonix.lib.applet.modules.log.FLog

class PageChangeListener(private val host: Host) : View.OnLayoutChangeListener {
    private var currentPage: PageCore? = null

    /**
     * Returns true only when both pages are non-null and share both path and web view id, so a
     * null currentPage never blocks a report.
     */
    private fun isSamePage(first: PageCore?, second: PageCore?): Boolean {
        if (first == null && second == null) {
            return false
        }
        if (first == null) {
            return false
        }
        if (second == null) {
            return false
        }
        return first.path == second.path && first.pageWebView.viewId == second.pageWebView.viewId
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val pageCore = host.pageContainer()?.currentPage()?.pageCore
        if (pageCore == null) {
            FLog.d(TAG, "onLayoutChange pageCore is null")
            return
        }
        FLog.d(TAG, "onLayoutChange pageCore pageId : ${pageCore.pageWebView.viewId} & pagePath : ${pageCore.path}")

        // Layout changes can fire many times for one page, and this guard keeps the show event
        // from being recorded again.
        if (isSamePage(currentPage, pageCore)) {
            FLog.d(TAG, "onLayoutChange isSamePage")
            return
        }
        val referrer = PageReferrer()
        // On the first change currentPage is null, so no hide is reported and the referrer stays
        // empty. The outgoing page's closeType takes the incoming page's openType.
        currentPage?.also {
            it.closeType = pageCore.openType
            referrer.setQuery(it.page.getQuery(it.path))
            referrer.setPath(it.path)
            reportPageHide(it)
        }
        // Replaced only after reportPageHide, so the old page is always closed out before the new
        // one is shown.
        currentPage = pageCore
        pageCore.page?.referrer = referrer
        reportPageShow(pageCore)
    }

    private fun reportPageShow(pageCore: PageCore) {
        val pageId = pageCore.pageWebView.viewId
        val pagePath = pageCore.path
        FLog.d(TAG, "onPageShow pageId : $pageId & pagePath : $pagePath")
        pageCore.onShow()
        host.finAppInfo.run {
            // A null appId is sent as an empty string, and the path is passed through extractPath
            // and then normalizePath before recording.
            eventRecorder.recordPageShow(appId ?: "", appVersion, sequence, isGrayVersion, frameworkVersion, groupId,
                    host.storeConfig().apiServer, pageId.toString(), pagePath.extractPath().normalizePath(),
                    System.currentTimeMillis(), from)
        }
    }

    private fun reportPageHide(pageCore: PageCore) {
        val pageId = pageCore.pageWebView.viewId
        val pagePath = pageCore.path
        FLog.d(TAG, "onPageHide pageId : $pageId & pagePath : $pagePath")
        pageCore.onHide()
        host.finAppInfo.run {
            // Milliseconds since startShowTimestamp; for example, 1000 and a current time of 4500
            // give 3500.
            val showDuration = System.currentTimeMillis() - pageCore.startShowTimestamp
            eventRecorder.recordPageHide(appId ?: "", appVersion, sequence, isGrayVersion, frameworkVersion, groupId,
                    host.storeConfig().apiServer, pageId.toString(), pagePath.extractPath().normalizePath(),
                    System.currentTimeMillis(), showDuration, from)
        }
    }

    companion object {
        private const val TAG = "OnPageChangeListener"
    }
}
