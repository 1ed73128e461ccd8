package com.syvonix.lib.applet.webview

/**
 * A copy of a web view's hit test result: the type of what was hit and its extra (url, text...).
 */
class HitTestResultImpl(val type: Int, val extra: String?)
