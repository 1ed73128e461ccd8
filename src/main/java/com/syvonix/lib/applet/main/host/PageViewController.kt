/*
 * Controls an offline web applet's single page: its more menu, title, description and the time it
 * was last shown.
 */
package com.syvonix.lib.applet.main.host

/** The page of an offline web applet (one web page, no page stack): its more menu. */
interface PageViewController {
    fun showMoreMenu()

    fun setPageTitle(title: String)

    fun setPageDescription(description: String)

    /** When the page was last shown (ms). */
    var lastLoadTime: Long
}
