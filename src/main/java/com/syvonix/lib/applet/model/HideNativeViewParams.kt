package com.syvonix.lib.applet.model

/** hideNativeView's params: the view to take off the page. */
class HideNativeViewParams(val nativeViewId: String)
