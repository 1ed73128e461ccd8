package com.syvonix.lib.applet.page.view

/** The colours a page's navigation bar shows: its text and its background. */
class NavStyle(val textColor: Int, val backgroundColor: Int)
