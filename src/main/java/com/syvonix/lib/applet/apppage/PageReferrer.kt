package com.syvonix.lib.applet.apppage

/** The page a page was opened from (its path and web view), as the route reports it. */
class PageReferrer(val path: String?, val webViewId: Int)
