/*
 * A canvas view that exposes itself to a V8 runtime. injectGlobals stores the runtime and installs
 * the global canvas and console objects, and createBinding describes the view to scripts with its
 * id, type and viewport size. When a script writes the style's width or height, the view is
 * resized. The canvas joins the activity's CanvasRegistry on attach and again once it gets an id.
 * injectGlobals must run before v8 or myBinding is read.
 */
package com.syvonix.lib.applet.canvas.v8

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.BaseCanvasView
import com.syvonix.lib.applet.canvas.style.CanvasStyle
import com.syvonix.lib.applet.canvas.v8.binding.V8Bindable
import com.syvonix.lib.applet.canvas.v8.binding.annotation.V8Binding
import com.syvonix.lib.applet.canvas.v8.bridge.V8Bridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.getHost
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.MutableSizeF

class V8WebCanvasView : BaseCanvasView, V8Canvas, V8Bindable {

    constructor(context: Context) : super(context)

    private lateinit var v8inner: V8

    val v8: V8
        get() = v8inner

    @field:V8Binding(binding = true)
    private val style = ObservableStyle { obj, key ->
        when (key) {
            "width" -> {
                // Only the changed dimension comes from the style; the other keeps the view's
                // current pixel size.
                applySize(obj.widthInPx(context), height)
            }
            "height" -> {
                applySize(width, obj.heightInPx(context))
            }
        }
    }

    override fun getStyle(): CanvasStyle = observableStyle

    private val observableStyle: ObservableStyle
        get() = style

    override var canvasId = ""
        set(value) {
            // An id can be set only once. Going from empty to "a" registers the canvas, but any
            // later assignment throws, even one with the same value.
            if (field.isNotEmpty()) {
                throw IllegalArgumentException("Changing canvas id is not allowed")
            }

            field = value
            CanvasRegistry.getInstance(context.getHost() as FinAppHomeActivity).putCanvas(this)
        }

    /**
     * Computed on first read and then kept, so the viewport keeps the size the view had at that
     * moment, even after applySize.
     */
    private val viewportLazy = lazy {
        MutableSizeF(
            width.pxToDp(context),
            height.pxToDp(context)
        )
    }

    private val viewport: MutableSizeF
        get() = viewportLazy.value

    private lateinit var canvasContext: V8CanvasContext

    val bitmap: Bitmap
        get() = canvasContext.getBitmap()

    override fun getBindingId(): String = super<V8Bindable>.getBindingId()

    override fun getCareForFieldKeys(): Array<String> {
        return arrayOf("width", "height")
    }

    val myBinding: V8Object
        get() = createBinding(v8)

    override fun createBinding(v8: V8): V8Object {
        val binding = super<V8Bindable>.createBinding(v8)
        val viewport = this.viewport
        val widthDp = viewport.width.toDouble()
        val heightDp = viewport.height.toDouble()
        Log.d("V8WebCanvasView", "getMyBinding apply widthDp=$widthDp heightDp=$heightDp")
        return binding.apply {
            // The id and the default type are added only when the base binding has no type. Width,
            // height and their client copies are always the viewport size.
            if (!contains("type") && canvasId.isNotEmpty()) {
                add("id", canvasId)
            }
            if (!contains("type")) {
                add("type", "canvas")
            }
            add("width", widthDp)
            add("height", heightDp)
            add("clientWidth", widthDp)
            add("clientHeight", heightDp)
        }
    }

    override fun injectGlobals(v8: V8) {
        this.v8inner = v8

        val v8Canvas = V8Object(v8).apply {
            V8Bridge.bindObject(this, this@V8WebCanvasView)
        }
        v8.add("canvas", v8Canvas)
        // Closing releases only the Java handle; the object stays reachable through the global it
        // was added to.
        v8Canvas.close()

        val console = CanvasConsole()
        val v8Console = V8Object(v8).apply {
            V8Bridge.bindObject(this, console)
        }
        v8.add("console", v8Console)
        v8Console.close()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CanvasRegistry.getInstance(context.getHost() as FinAppHomeActivity).addCanvas(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal is skipped once the host activity is destroyed, because the registry's onDestroy
        // observer empties it then.
        if (!(context.getHost() as FinAppHomeActivity).isDestroyed) {
            CanvasRegistry.getInstance(context.getHost() as FinAppHomeActivity).removeCanvas(this)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun applySize(width: Int, height: Int) {
        // The layout change is posted, so it runs from the view's message queue rather than inside
        // the style callback.
        post(object : Runnable {
            override fun run() {
                layoutParams.width = width
                layoutParams.height = height
                requestLayout()
            }
        })
    }

    /**
     * Pixels per viewport unit. For example, a 300 px wide view with a viewport 150 wide gives 2.
     */
    val pixelRatioX: Float
        get() = width / viewport.width

    val pixelRatioY: Float
        get() = height / viewport.height
}
