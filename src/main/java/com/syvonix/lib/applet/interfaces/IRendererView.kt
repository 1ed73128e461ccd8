/*
 * setSurface starts rendering into the given surface, and destroySurface names the surface being
 * released.
 */
package com.syvonix.lib.applet.interfaces

import android.view.Surface

/** A host app's live player/pusher view that can render into a surface the X5 web view hands over (same-layer). */
interface IRendererView {
    fun setSurface(surface: Surface)
    fun destroySurface(surface: Surface)
}
