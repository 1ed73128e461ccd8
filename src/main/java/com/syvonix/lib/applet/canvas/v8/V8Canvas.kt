/*
 * Declares only the id by which a canvas of the V8 runtime is known.
 */
package com.syvonix.lib.applet.canvas.v8

/** A canvas of the game engine's V8 runtime, known by its id once the mini-program gives it one. */
interface V8Canvas {
    val canvasId: String
}
