/*
 * Holds the canvas parameters the page sends. It keeps the new-canvas flag as raw text and turns
 * it into a Boolean through isNewCanvasSupported.
 */
package com.syvonix.lib.applet.model

import com.google.gson.annotations.SerializedName

/** The page's insertCanvas / updateCanvas / removeCanvas parameters. */
class CanvasParams(
    val canvasId: String? = null,
    /** "2d" or "webgl". */
    val type: String? = null,
    val position: Position = Position(),
    /** Whether the page's framework draws this canvas in the new (X5 embedded) way. */
    @SerializedName("isNewCanvasSupported")
    private val newCanvasSupported: String? = null
) {

    /**
     * Only the exact strings "true" and "supported" count. Null, "false", "TRUE" or any other text
     * all give false.
     */
    fun isNewCanvasSupported(): Boolean = newCanvasSupported == "true" || newCanvasSupported == "supported"

    /** Where the canvas sits on the page, in dp. */
    class Position(
        val left: Float? = null,
        val top: Float? = null,
        val width: Float? = null,
        val height: Float? = null
    )
}
