/*
 * Links a drawing context back to its canvas, its kind and its creation attributes. Work comes in
 * two ways: page drawing actions through drawActions, whose default does nothing unless an
 * implementation overrides it, and a mini game's V8 runtime through initV8Runtime.
 */
package com.syvonix.lib.applet.page.components.canvas

import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.graphics.context.ContextAttributes
import org.json.JSONArray

/** The drawing context of an [ICanvas], as a canvas's getContext(type) gives it. */
interface ICanvasContext {

    val iCanvas: ICanvas

    val canvasType: Type

    val contextAttributes: ContextAttributes

    /** Binds the context to a mini game's JS runtime. */
    fun initV8Runtime(v8: V8)

    fun isContextLost(): Boolean

    /** Draws the page's drawing actions ({"method", "data"}), on top of the last picture when [reserve]. */
    fun drawActions(actions: JSONArray, reserve: Boolean) {
    }

    enum class Type {
        TWO_D,
        WEBGL
    }
}
