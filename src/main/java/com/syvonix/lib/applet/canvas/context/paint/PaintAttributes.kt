/*
 * Lists the style values a canvas context reads and writes. Colours are packed ARGB ints, and
 * align, baseline, cap and join are canvas keywords as text.
 */
package com.syvonix.lib.applet.canvas.context.paint

/** The drawing style of a 2d canvas context, as the mini-program sets it. */
interface PaintAttributes {
    var fillStyle: Int
    var strokeStyle: Int
    var lineWidth: Float
    var fontSize: Float
    var globalAlpha: Float
    var textAlign: String
    var textBaseline: String
    var lineCap: String
    var lineJoin: String
}
