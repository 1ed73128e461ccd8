/*
 * Holds the params for showing a native view. style and each of its sides may be null, and
 * isSameLayer is set after construction rather than through the constructor.
 */
package com.syvonix.lib.applet.model

/** showNativeView's params: the view's id and type, its attributes, and where it sits (dp). */
class ShowNativeViewParams(
    val nativeViewId: String,
    val type: String,
    val params: Map<String, Any>?,
    val style: Style?
) {
    /**
     * Every side is nullable, so callers must handle a missing width, height, top or left.
     */
    class Style(val width: Float?, val height: Float?, val top: Float?, val left: Float?)

    /** Rendered into the X5 web view's same-layer surface rather than over the page. */
    var isSameLayer: Boolean = false
}
