/*
 * Turns JSON drawing commands into DrawStep objects and replays them onto an Android Canvas. parse
 * looks up each command's "method" in a merged map of paint, path and canvas factories, and wraps
 * unknown names in a step that only logs. performDraw either appends the new steps to the cached
 * ones or replaces them, putting a size step in front on replacement. It then runs onPrepare on
 * each new step and asks the view to render. onDraw runs the pending steps between a save and
 * restoreToCount, then keeps them as a backup, so a frame with no new commands repeats the last
 * picture. Image export, getImageData and putImageData reuse the same steps and the x/y scale
 * written while drawing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.path.ArcPath
import com.syvonix.lib.applet.graphics.context.ContextAttributes
import com.syvonix.lib.applet.modules.ext.dp2px
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.TaskChain
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Stack
import kotlin.math.min
import org.json.JSONArray

/**
 * iCanvas supplies the dp size, the Android Context, the backing bitmap and the renderer call that
 * invalidate uses.
 */
class Canvas2DContext(override val iCanvas: ICanvas) : ICanvasContext {
    /**
     * Save count taken at the start of each onDraw; putImageData restores to clipSaveCount only
     * when that save sits above this base.
     */
    private var initSaveCount: Int = 0

    /**
     * Chooses which path the thePath helpers hand to a step: clipPath when true, thePath
     * otherwise.
     */
    internal var isClipping = false
    private var lastPaint: MyPaint? = null
    /**
     * Last step named "setSize" seen among new steps; later replacing draws put it first instead
     * of building a SizeInit step.
     */
    private var workingSizeStep: DrawStep? = null
    /**
     * Reset to 1 in onPreDraw and set by the size step to pixels per drawing unit; for a canvas
     * 1080 px wide and 360 dp wide, xScale becomes 3.
     */
    internal var xScale: Float = 1f
    internal var yScale: Float = 1f

    /**
     * Its saveCountStack and lastState can only be read or written while onDraw runs.
     */
    private val onDrawStates = OnDrawStates()

    private val thePath = ArcPath()
    internal val clipPath = ArcPath()

    internal var clipSaveCount = -1

    private val paintFactoryMap by lazy {
        createPaintFactoryMap(this)
    }

    private val pathFactoryMap by lazy {
        createPathFactoryMap(this)
    }

    private val canvasFactoryMap by lazy {
        createCanvasFactoryMap(this)
    }

    /**
     * Built on first use from the three lazy maps; putAll runs in order, so a name in the canvas
     * map overrides the same name in the path or paint map.
     */
    private val actionFactoryMap: HashMap<String, OnDrawActionFactory> by lazy {
        hashMapOf<String, OnDrawActionFactory>().apply {
            putAll(paintFactoryMap)
            putAll(pathFactoryMap)
            putAll(canvasFactoryMap)
        }
    }

    /**
     * Paint that newStep(action) gives every step; onPreDraw resets it at the start of each frame.
     */
    private val defaultPaint = MyPaint()

    /**
     * Steps waiting for the next onDraw; onDraw empties it after drawing them.
     */
    private val allSteps = arrayListOf<DrawStep>()
    /**
     * Last non-empty step list; reserve draws append to it and an empty replacing draw redraws it.
     */
    private val cachedSteps = arrayListOf<DrawStep>()
    /**
     * Steps from the last frame that drew something; onDraw replays them when allSteps is empty.
     */
    private val backupSteps = arrayListOf<DrawStep>()
    internal val savedPaints = Stack<MyPaint>()

    /**
     * Moves the first byte of each 4-byte group to the end, so [A,R,G,B] becomes [R,G,B,A]; an
     * empty array gives an empty array.
     */
    private fun argb2rgba(argb: ByteArray): ByteArray {
        if (argb.size % 4 != 0) {
            throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        }
        val rgba = ByteArray(argb.size)
        var i = 0
        while (i < rgba.size) {
            val a = argb[i]
            val r = argb[i + 1]
            val g = argb[i + 2]
            val b = argb[i + 3]
            rgba[i] = r
            rgba[i + 1] = g
            rgba[i + 2] = b
            rgba[i + 3] = a
            i += 4
        }
        return rgba
    }

    /**
     * Adapts a lambda to OnDrawActionFactory, so factory map entries can be written as plain
     * blocks.
     */
    internal fun factory(block: (actionName: String, params: JSONArray) -> DrawStep): OnDrawActionFactory {
        return object : OnDrawActionFactory {
            override fun create(actionName: String, params: JSONArray): DrawStep {
                return block(actionName, params)
            }
        }
    }

    /**
     * Linear scan on step names; an empty list gives false.
     */
    internal fun List<DrawStep>.hasAction(actionName: String): Boolean {
        for (step in this) {
            if (step.name == actionName) {
                return true
            }
        }
        return false
    }

    private fun lastPaint(): MyPaint {
        return defaultPaint
    }

    /**
     * Runs onCreate at once, so creation work such as building a CreateExtraAction's extra object
     * happens when the step is made, not when it is drawn.
     */
    private fun newStep(paint: MyPaint, action: OnDrawAction): DrawStep {
        val result = DrawStepWrapper(action, paint)
        result.onCreate()
        lastPaint = paint
        return result
    }

    /**
     * The helpers below override only the phases they are given and leave the others to
     * OnDrawActionAdapter.
     */
    private fun onCreateOnly(onCreate: MyPaint.() -> Unit): DrawStep {
        return newStep(
            object : OnDrawActionAdapter() {

                override fun onCreate(paint: MyPaint) {
                    paint.onCreate()
                }

            }
        )
    }

    internal fun onDrawOnly(onDraw: Canvas.(MyPaint) -> Unit): DrawStep {
        return newStep(
            object : OnDrawActionAdapter() {

                override fun onDraw(canvas: Canvas, paint: MyPaint) {
                    canvas.onDraw(paint)
                }

            }
        )
    }

    private fun onPostDraw() {
        onDrawStates.isDrawing = false
    }

    /**
     * Scales go back to 1 so a frame with no size step draws unscaled; isDrawing opens
     * OnDrawStates for the frame.
     */
    private fun onPreDraw() {
        xScale = 1f
        yScale = 1f
        defaultPaint.reset()
        onDrawStates.isDrawing = true
    }

    private fun onPrepareAndDraw(onCreate: MyPaint.() -> Unit, onDraw: Canvas.(MyPaint) -> Unit): DrawStep {
        return newStep(
            object : OnDrawActionAdapter() {

                override fun onCreate(paint: MyPaint) {
                    paint.onCreate()
                }

                override fun onDraw(canvas: Canvas, paint: MyPaint) {
                    canvas.onDraw(paint)
                }
            }
        )
    }

    private fun onPrepareOnly(onPrepare: MyPaint.() -> Unit): DrawStep {
        return newStep(
            object : OnDrawActionAdapter() {

                override fun onPrepare(paint: MyPaint) {
                    paint.onPrepare()
                }

            }
        )
    }

    /**
     * Each element must be an object with a "method" string and a "data" array, otherwise org.json
     * throws JSONException; every step is created, and so has run onCreate, before this returns.
     */
    internal fun parse(actions: JSONArray): List<DrawStep> {
        val actualSize = actions.length()
        val steps = ArrayList<DrawStep>(actualSize)
        var step: DrawStep
        for (i in 0 until actualSize) {
            val action = actions.getJSONObject(i)
            val actionName = action.getString("method")
            val params = action.getJSONArray("data")
            step = actionFactoryMap[actionName]?.create(actionName, params)
                ?: newStep(UnsupportedAction(actionName, params))

            steps.add(step)
        }

        return steps
    }

    /**
     * With reserve, new steps are appended to the cached ones, for example [SizeInit, fillRect]
     * plus [strokeRect] gives [SizeInit, fillRect, strokeRect]. Without reserve, an empty list
     * redraws the cache and a non-empty one replaces it.
     */
    private fun performDraw(newSteps: List<DrawStep>, reserve: Boolean) {
        allSteps.clear()
        if (reserve) {
            allSteps.addAll(cachedSteps)
            allSteps.addAll(newSteps)
        } else {
            if (newSteps.isEmpty()) {
                allSteps.addAll(cachedSteps)
            } else {
                allSteps.addAll(newSteps)
                val workingSizeStep = workingSizeStep
                if (workingSizeStep == null) {
                    // Scales the canvas so that the drawing coordinates map onto the view's dp size.
                    newStep(
                        object : SizeChangeAction() {

                            override fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF) {
                                // A canvas of 1080 by 1920 px with a size of 360 by 640 dp gives
                                // xScale and yScale of 3.
                                xScale = canvas.width / size.width
                                yScale = canvas.height / size.height
                                canvas.scale(
                                    xScale,
                                    yScale
                                )
                            }

                            override fun onPrepare(paint: MyPaint, size: SizeF) {
                                // The size is the view's size in dp (a view 1080 px wide at
                                // density 3 gives 360).
                                size.setSize(
                                    iCanvas.widthDp,
                                    iCanvas.heightDp
                                )
                            }

                        }
                    ).apply {
                        name = "SizeInit"

                        // Index 0 makes the scale apply before every drawing step; onPrepare is
                        // called here because SizeInit is not in newSteps, which the loop below
                        // prepares.
                        allSteps.add(0, this)
                        onPrepare()
                    }
                } else {
                    // Reuses the step that last carried "setSize" as the frame's size step.
                    allSteps.add(0, workingSizeStep)
                }
            }
        }

        // When nothing is cached and no steps came in, nothing is prepared or rendered.
        if (allSteps.isNotEmpty()) {
            cachedSteps.clear()
            cachedSteps.addAll(allSteps)

            // Only new steps are prepared; cached ones were prepared when they first arrived. A
            // new "setSize" step is picked up here and used from the next replacing draw on.
            var step: DrawStep?
            for (newStep in newSteps) {
                step = newStep
                step.onPrepare()
                if ("setSize" == step.name) {
                    workingSizeStep = step
                }
            }
            // Only asks for a render; the steps run later in onDraw.
            invalidate()
        }
    }

    /**
     * Inverse of argb2rgba: [R,G,B,A] becomes [A,R,G,B], the big-endian byte order of an Android
     * 0xAARRGGBB color int.
     */
    private fun rgba2argb(rgba: ByteArray): ByteArray {
        if (rgba.size % 4 != 0) {
            throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        }
        val argb = ByteArray(rgba.size)
        var i = 0
        while (i < argb.size) {
            val r = rgba[i]
            val g = rgba[i + 1]
            val b = rgba[i + 2]
            val a = rgba[i + 3]
            argb[i] = a
            argb[i + 1] = r
            argb[i + 2] = g
            argb[i + 3] = b
            i += 4
        }
        return argb
    }

    /**
     * The path is chosen when the step is made, because newStep runs onCreate, so isClipping at
     * parse time decides, not at draw time.
     */
    internal fun thePath(onDraw: Canvas.(MyPaint, ArcPath) -> Unit): DrawStep {
        return CreateExtraAction.builder<ArcPath> {
            if (isClipping) clipPath else thePath
        }.onDraw(onDraw).createStep(this)
    }

    /**
     * getPixels gives 0xAARRGGBB ints and a ByteBuffer is big-endian by default, so pixel
     * 0x80FF0000 is stored as 80 FF 00 00 and comes out as FF 00 00 80.
     */
    fun bitmap2RgbaBytes(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val bytes = ByteBuffer.allocate(pixels.size * 4)
            .also { it.asIntBuffer().put(pixels) }
            .array()
        return argb2rgba(bytes)
    }

    /**
     * Renders the steps into a new bitmap of the view's pixel size, crops the requested region,
     * scales it to the destination size and writes it to a file in tempDir, reporting through the
     * callbacks.
     */
    fun canvasToTempFilePath(
        tempDir: File,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        destWidth: Int,
        destHeight: Int,
        fileType: String,
        quality: Float,
        onSuccess: (File) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // "jpg" selects JPEG; any other fileType gives PNG.
        val format = {
            if (fileType == "jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        }

        val scaleX = width * xScale
        val scaleY = height * yScale

        // The region is in drawing units; with x 10, width 100 and xScale 3, the crop starts at 30
        // px and is 300 px wide.
        val cropX = (x * xScale).toInt()
        val cropY = (y * yScale).toInt()

        val cropWidth = scaleX.toInt()
        val cropHeight = scaleY.toInt()

        // -1 means keep the cropped size.
        val destWidth = if (destWidth == -1) cropWidth else destWidth
        val destHeight = if (destHeight == -1) cropHeight else destHeight

        // quality runs 0 to 1 and is clamped to 0..100, so 0.92 gives 92 and 1.5 gives 100.
        val compress = (quality * 100).let {
            when {
                it < 0 -> 0
                it > 100 -> 100
                else -> it
            }
        }.toInt()
        val bitmap = Bitmap.createBitmap(
            iCanvas.widthDp.dp2px(context),
            iCanvas.heightDp.dp2px(context),
            Bitmap.Config.ARGB_8888
        )
        val bitmapCanvas = Canvas(bitmap)
        bitmapCanvas.save()
        // Same rules as a view frame: pending steps are drawn and moved to backupSteps, or the
        // backup is replayed; nothing is drawn when MainHandler is unavailable.
        onDraw(bitmapCanvas)
        bitmapCanvas.restore()
        // Cropping, scaling and writing run inside the TaskChain task; the file or the error goes
        // to onSuccess or onFail.
        TaskChain.create {
            val cropped = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight)
            val scaled = Bitmap.createScaledBitmap(cropped, destWidth, destHeight, true)
            // The file name is tmp_, the current time in milliseconds and fileType (a tmp_ name is what finfile:// maps to the temp dir).
            val file = File(tempDir, "tmp_${System.currentTimeMillis()}.$fileType")
            FileOutputStream(file).use {
                scaled.compress(format(), compress, it)
            }
            file
        }.doOnSuccess { file: File ->
            onSuccess(file)
        }.doOnError { throwable: Throwable ->
            onFail(throwable)
        }.execute()
    }

    override val canvasType: ICanvasContext.Type
        get() = ICanvasContext.Type.TWO_D

    val context: Context
        get() = iCanvas.context

    override val contextAttributes: ContextAttributes
        get() = ContextAttributes()

    /**
     * x, y, width and height are in the scaled space; the source bitmap is shrunk by the scale
     * first so they index it directly, and width and height are cut so the region stays inside
     * the shrunk bitmap.
     */
    fun getImageData(x: Int, y: Int, width: Int, height: Int): ImageData {
        val canvasWidth = iCanvas.widthDp.dp2px(context)
        val canvasHeight = iCanvas.heightDp.dp2px(context)
        val src = iCanvas.bitmap
        val scaled = Bitmap.createScaledBitmap(
            src,
            (src.width / xScale).toInt(),
            (src.height / yScale).toInt(),
            true
        )
        // With scaled width 360, x 300 and width 100, w is min(360 - 300, 100) = 60; an x at or
        // past the edge makes w zero or negative and createBitmap throws.
        val w = min(min(canvasWidth, scaled.width) - x, width)
        val h = min(min(canvasHeight, scaled.height) - y, height)
        val dst = Bitmap.createBitmap(scaled, x, y, w, h)
        val bytes = bitmap2RgbaBytes(dst)
        src.recycle()
        scaled.recycle()
        dst.recycle()
        return ImageData(bytes, dst.width, dst.height)
    }

    override fun initV8Runtime(v8: V8) {
    }

    override fun isContextLost(): Boolean {
        return false
    }

    fun invalidate() {
        iCanvas.renderer()
    }

    /**
     * Measures with defaultPaint, so the result follows whatever font settings that paint has.
     */
    fun measureText(text: String): Float {
        return lastPaint().measureText(text)
    }

    fun newDrawEvent(actions: JSONArray, reserve: Boolean) {
        performDraw(parse(actions), reserve)
    }

    override fun drawActions(actions: JSONArray, reserve: Boolean) = newDrawEvent(actions, reserve)

    /**
     * Runs on every view render and on export; an empty allSteps with an empty backup draws
     * nothing.
     */
    fun onDraw(canvas: Canvas) {
        if (!MainHandler.isAvailable()) {
            return
        }

        onPreDraw()

        // restoreToCount below drops every save, scale or clip the steps left open, including the
        // size step's scale.
        initSaveCount = canvas.save()

        if (allSteps.isNotEmpty()) {
            allSteps.forEach {
                it.onDraw(canvas)
            }
            // Moving the drawn steps to the backup empties allSteps, so the next frame without new
            // commands replays them.
            backupSteps.clear()
            backupSteps.addAll(allSteps)
            allSteps.clear()
        } else if (backupSteps.isNotEmpty()) {
            backupSteps.forEach {
                it.onDraw(canvas)
            }
        }

        canvas.restoreToCount(initSaveCount)
        onPostDraw()
    }

    fun onSizeChanged(width: Int, height: Int) {
    }

    /**
     * Draws an RGBA pixel block on top of the current picture at (x, y), limited to the dirty
     * rectangle.
     */
    fun putImageData(
        rgbaBytes: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        x: Float,
        y: Float,
        dirtyX: Int,
        dirtyY: Int,
        dirtyWidth: Int,
        dirtyHeight: Int
    ) {
        // The dirty rectangle is cut at the image's right and bottom edges: for a 100 px wide
        // image, dirtyX 80 and dirtyWidth 40 give a right edge of 100 and w of 20.
        val srcRect = android.graphics.Rect(
            dirtyX,
            dirtyY,
            min(dirtyX + dirtyWidth, imageWidth),
            min(dirtyY + dirtyHeight, imageHeight)
        )
        val w = min(dirtyX + dirtyWidth, imageWidth) - dirtyX
        val h = min(dirtyY + dirtyHeight, imageHeight) - dirtyY
        // The destination is the source rectangle moved by (x, y), so the pixels keep their size.
        val dstRect = android.graphics.RectF(x + dirtyX, y + dirtyY, x + dirtyX + w, y + dirtyY + h)
        performDraw(
            listOf(
                CreateExtraAction.builder<Bitmap> {
                    // The bitmap is built once, when the step is created, and is reused by every
                    // replay until recycled.
                    val data = rgba2argb(rgbaBytes)
                    val buffer = ByteBuffer.wrap(data)
                        .order(ByteOrder.BIG_ENDIAN)
                        .asIntBuffer()
                    val pixels = IntArray(rgbaBytes.size / 4)
                    buffer.get(pixels)
                    Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
                        .apply {
                            setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight)
                        }
                }.onDraw { paint, bitmap ->
                    if (clipSaveCount > initSaveCount) {
                        restoreToCount(clipSaveCount)
                    }
                    drawBitmap(bitmap, srcRect, dstRect, paint.toImagePaint())
                }.onRecycle { bitmap ->
                    bitmap.recycle()
                }.createStep(this)
            ),
            true
        )
    }

    /**
     * A step held in more than one list gets onRecycle more than once; CreateExtraAction tolerates
     * that because it clears its extra after the first call.
     */
    fun release() {
        backupSteps.forEach {
            it.onRecycle()
        }
        cachedSteps.forEach {
            it.onRecycle()
        }
        allSteps.forEach {
            it.onRecycle()
        }
        savedPaints.clear()
    }

    /**
     * Every step made this way shares defaultPaint.
     */
    internal fun newStep(action: OnDrawAction): DrawStep {
        return newStep(lastPaint(), action)
    }

    /**
     * Pairs the current path with params, so the draw block gets both; the path is chosen at
     * creation as in the single-argument form.
     */
    private fun <T> thePath(params: T, onDraw: Canvas.(MyPaint, ArcPath, T) -> Unit): DrawStep {
        return CreateExtraAction.builder<Pair<ArcPath, T>> {
            val path = if (isClipping) clipPath else thePath
            path to params
        }.onDraw { paint, extra ->
            val (path, extraParam) = extra
            onDraw(paint, path, extraParam)
        }.createStep(this)
    }

    /**
     * onCreate runs once when the step is made, and its result is reused on every replay.
     */
    private fun <T> thePath(onCreate: () -> T, onDraw: Canvas.(MyPaint, ArcPath, T) -> Unit): DrawStep {
        return CreateExtraAction.builder<Pair<ArcPath, T>> {
            val path = if (isClipping) clipPath else thePath
            path to onCreate()
        }.onDraw { paint, extra ->
            val (path, extraParam) = extra
            onDraw(paint, path, extraParam)
        }.createStep(this)
    }

    /**
     * Binds an action to its paint and forwards each phase; name is empty until set, as SizeInit
     * does.
     */
    private class DrawStepWrapper(
        private val action: OnDrawAction,
        val paint: MyPaint
    ) : DrawStep {
        override var name: String = ""

        override fun onCreate() {
            action.onCreate(paint)
        }

        override fun onDraw(canvas: Canvas) {
            action.onDraw(canvas, paint)
        }

        override fun onPrepare() {
            action.onPrepare(paint)
        }

        override fun onRecycle() {
            action.onRecycle()
        }
    }

    /**
     * onPrepare fills the shared size and onDraw reads it, so onPrepare must run first; until then
     * the size stays 0 by 0.
     */
    private abstract class SizeChangeAction : OnDrawAction {
        private var size = SizeF(0f, 0f)

        final override fun onDraw(canvas: Canvas, paint: MyPaint) {
            onDraw(canvas, paint, size)
        }

        final override fun onPrepare(paint: MyPaint) {
            onPrepare(paint, size)
        }

        override fun onCreate(paint: MyPaint) {
        }

        abstract fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF)

        abstract fun onPrepare(paint: MyPaint, size: SizeF)

        override fun onRecycle() {
        }
    }

    /**
     * Makes its extra object once in onCreate and passes it to later phases; onDraw or onPrepare
     * before onCreate or after onRecycle throws NullPointerException through the !! checks.
     */
    private abstract class CreateExtraAction<T : Any> : OnDrawAction {
        private var t: T? = null

        final override fun onCreate(paint: MyPaint) {
            t = onCreateExtra()
            onCreate(paint, t!!)
        }

        final override fun onDraw(canvas: Canvas, paint: MyPaint) {
            val extra = t!!
            onDraw(canvas, paint, extra)
        }

        final override fun onPrepare(paint: MyPaint) {
            val extra = t!!
            onPrepare(paint, extra)
        }

        /**
         * Safe to call twice: the second call finds t null and skips the recycle block.
         */
        final override fun onRecycle() {
            t?.let {
                onRecycle(it)
            }
            t = null
        }

        abstract fun onCreateExtra(): T

        open fun onCreate(paint: MyPaint, t: T) {
        }

        open fun onDraw(canvas: Canvas, paint: MyPaint, t: T) {
        }

        open fun onPrepare(paint: MyPaint, t: T) {
        }

        open fun onRecycle(t: T) {
        }

        /**
         * The built action reads and clears this builder's fields, so each builder serves one
         * action.
         */
        class Builder<T : Any>(extraCreatorBlock: () -> T) {
            private var extraCreator: (() -> T)? = extraCreatorBlock
            private var t: T? = null
            private var onCreate: ((MyPaint, T) -> Unit)? = null
            private var onDraw: (Canvas.(MyPaint, T) -> Unit)? = null
            private var onPrepare: ((MyPaint, T) -> Unit)? = null
            private var onRecycle: ((T) -> Unit)? = null

            fun onCreate(block: (MyPaint, T) -> Unit): Builder<T> {
                onCreate = block
                return this
            }

            fun onDraw(block: Canvas.(MyPaint, T) -> Unit): Builder<T> {
                onDraw = block
                return this
            }

            fun onPrepare(block: (MyPaint, T) -> Unit): Builder<T> {
                onPrepare = block
                return this
            }

            fun onRecycle(block: (T) -> Unit): Builder<T> {
                onRecycle = block
                return this
            }

            /**
             * onCreate and onPrepare callbacks run once and are then dropped; onDraw stays until
             * recycle, and the extra creator is dropped after its first use.
             */
            fun build(): CreateExtraAction<T> {
                return object : CreateExtraAction<T>() {
                    override fun onCreate(paint: MyPaint, t: T) {
                        onCreate?.invoke(paint, t)
                        onCreate = null
                    }

                    override fun onCreateExtra(): T {
                        val creator = extraCreator!!
                        return creator().also {
                            extraCreator = null
                        }
                    }

                    override fun onDraw(canvas: Canvas, paint: MyPaint, t: T) {
                        onDraw?.invoke(canvas, paint, t)
                    }

                    override fun onPrepare(paint: MyPaint, t: T) {
                        onPrepare?.invoke(paint, t)
                        onPrepare = null
                    }

                    override fun onRecycle(t: T) {
                        onDraw = null
                        onRecycle?.invoke(t)
                        onRecycle = null
                    }
                }
            }

            /**
             * newStep runs onCreate at once, so the extra object exists as soon as this returns.
             */
            fun createStep(context: Canvas2DContext): DrawStep {
                return context.newStep(build())
            }
        }

        companion object {
            fun <T : Any> builder(extraCreatorBlock: () -> T) = Builder<T>(extraCreatorBlock)
        }
    }

    /**
     * Logs in every phase and draws nothing.
     */
    private class UnsupportedAction(
        private val method: String,
        private val data: JSONArray
    ) : OnDrawActionAdapter() {

        override fun onCreate(paint: MyPaint) {
            FLog.e("Canvas2DContext", "onCreate - Not supported action(method=$method, data=$data)")
        }

        override fun onDraw(canvas: Canvas, paint: MyPaint) {
            FLog.e("Canvas2DContext", "onDraw - Not supported action(method=$method, data=$data)")
        }

        override fun onPrepare(paint: MyPaint) {
            FLog.e("Canvas2DContext", "onPrepare - Not supported action(method=$method, data=$data)")
        }

        override fun onRecycle() {
            FLog.e("Canvas2DContext", "onRecycle - Not supported action(method=$method, data=$data)")
        }
    }

    private data class To(
        val x: Float,
        val y: Float
    )

    private data class BezierCurveTo(
        val cp1x: Float,
        val cp1y: Float,
        val cp2x: Float,
        val cp2y: Float,
        val x: Float,
        val y: Float
    )

    private data class QuadraticCurveTo(
        val cpx: Float,
        val cpy: Float,
        val x: Float,
        val y: Float
    )

    private data class ArcTo(
        val x1: Float,
        val y1: Float,
        val x2: Float,
        val y2: Float,
        val radius: Float
    )

    private data class ShadowLayer(
        val radius: Float,
        val dx: Float,
        val dy: Float,
        val shadowColor: Int
    )

    private data class Transform(
        val scaleX: Float,
        val scaleY: Float,
        val skewX: Float,
        val skewY: Float,
        val translateX: Float,
        val translateY: Float,
        val matrix: Matrix
    )

    /**
     * Transform values from which the two matrices below are built.
     */
    private class State(
        val scaleX: Float,
        val scaleY: Float,
        val skewX: Float,
        val skewY: Float,
        val translateX: Float,
        val translateY: Float
    ) {

        /**
         * Rebuilt on each read into one reused Matrix, so a matrix a caller holds is overwritten
         * by the next read.
         */
        val matrix: Matrix = Matrix()
            get() {
                field.reset()
                field.postScale(scaleX, scaleY)
                field.postSkew(skewX, skewY)
                field.postTranslate(translateX, translateY)
                return field
            }

        /**
         * Scale 1/s, negated skew and translation -t/s: scale 2 with translate 10 gives scale 0.5
         * and translate -5; a zero scale gives infinite values.
         */
        val balanceMatrix: Matrix = Matrix()
            get() {
                field.reset()
                field.postScale(1 / scaleX, 1 / scaleY)
                field.postSkew(-skewX, -skewY)
                field.postTranslate(-translateX / scaleX, -translateY / scaleY)
                return field
            }
    }

    /**
     * bytes hold RGBA rows, four bytes per pixel.
     */
    class ImageData(
        val bytes: ByteArray,
        val width: Int,
        val height: Int
    )

    private data class Text(
        val text: String,
        val x: Float,
        val y: Float,
        val maxWidth: Float
    )

    private class SizeF(var width: Float, var height: Float) {

        fun setSize(width: Float, height: Float) {
            this.width = width
            this.height = height
        }
    }

    /**
     * Converts x, y, width and height to left, top, right and bottom.
     */
    private class Rect(x: Float, y: Float, width: Float, height: Float) {
        val rect = RectF(x, y, x + width, y + height)
    }

    /**
     * Bounding square of the circle: center (50, 50) with radius 10 gives (40, 40, 60, 60).
     */
    internal class Arc(x: Float, y: Float, radius: Float, val startDegrees: Float, val sweepDegrees: Float) {
        val rect = RectF(x - radius, y - radius, x + radius, y + radius)
    }

    private class OnDrawStates {

        var isDrawing = false

        private val saveCountStackReal = Stack<Int>()
        val saveCountStack: Stack<Int>
            get() {
                checkState()
                return saveCountStackReal
            }

        var lastState: State? = null
            get() {
                checkState()
                return field
            }
            set(value) {
                checkState()
                field = value
            }

        /**
         * Throws IllegalStateException when used outside onPreDraw and onPostDraw.
         */
        private fun checkState() {
            if (!isDrawing) {
                throw IllegalStateException(
                    "All fields are only accessible during drawing. " +
                            "Set isDrawing field before use fields."
                )
            }
        }

    }

    companion object {
        private const val TAG = "Canvas2DContext"

        /**
         * Accepted names for line caps, line joins and text alignment.
         */
        internal val LINE_CAPS = arrayOf("butt", "round", "square")
        internal val LINE_JOINS = arrayOf("miter", "round", "bevel")
        internal val TEXT_ALIGNS = arrayOf("start", "end", "left", "center", "right")

    }
}
