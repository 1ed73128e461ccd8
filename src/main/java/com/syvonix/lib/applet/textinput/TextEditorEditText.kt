/*
 * An EditText that either draws itself normally or, when embedded, hides its own window pixels and
 * paints into a canvas that a DrawCallback host lends it. When embedded and unfocused, ordinary
 * touch dispatch is refused. The host must then feed gestures through onEmbeddedTouchEvent, which
 * decides per gesture whether the editor or its parent owns it. Focus changes toggle handle
 * visibility and push a fresh render to the host, and detaching drops the callback. The page
 * tracks editing progress through the mark methods, moving state from IDLE through PRE_SHOW and
 * SHOW to COMPLETE.
 */
package com.syvonix.lib.applet.textinput

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.InputFilter
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.modules.ext.runOnContext
import com.syvonix.lib.applet.modules.log.FLog
import kotlin.math.abs

/**
 * The private constructor is reached only through the secondary constructor, which fills the
 * lateinit pageCore and type before use.
 */
class TextEditorEditText private constructor(context: Context) : BaseEditText(context) {
    /**
     * 是否正在使用自定义键盘
     */
    var customKeyboard: Boolean = false
        private set
    private var embedded: Boolean = false
    private var callback: DrawCallback? = null
    /**
     * Null until a move passes the touch slop; then true means the editor claims the gesture and
     * false leaves it to the parent. Each ACTION_DOWN resets it.
     */
    private var embeddedTouchResult: Boolean? = null
    /**
     * Stays null until the first ACTION_DOWN, so moves arriving before any down skip the scroll
     * check.
     */
    private var downX: Float? = null
    private var downY: Float? = null

    var inputId: Long = -1
        private set
    private var state: EditorState = EditorState.IDLE
    /**
     * -1 means no limit was set; setMaxLength stores any value but installs a filter only when it
     * is positive.
     */
    var maxLength: Int = -1
        private set
    /**
     * Cleared once a move passes the slop, so performLongClick swallows a long-press that happens
     * during a drag.
     */
    private var longClickEnabled = true
    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }

    var textEditorInputType: String? = null

    private fun getTouchSlop() = touchSlopLazy.value

    /**
     * Shifts the borrowed canvas by minus the scroll offset, clears it to transparent, then calls
     * super.draw. This bypasses the overridden draw, which in embedded mode would call back here.
     * A null canvas is skipped.
     */
    private fun renderToCallback() {
        callback?.draw {
            it ?: return@draw

            it.translate(-scrollX.toFloat(), -scrollY.toFloat())
            it.drawColor(0, PorterDuff.Mode.CLEAR)
            super.draw(it)
        }
    }

    /**
     * Only an empty editor that is still scrolled gets its scrollY reset to 0, after 200 ms.
     */
    private fun resetScrollDelayed() {
        if (length() > 0) return

        if (scrollY == 0) {
            return
        }

        postDelayed({
            scrollY = 0
        }, 200)
    }

    private fun hideSelectHandles() {
        if (!embedded) {
            return
        }

        // The handle and cursor drawable getters exist from API 29, so older versions keep their
        // handles visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textSelectHandle?.alpha = 0
            textSelectHandleLeft?.alpha = 0
            textSelectHandleRight?.alpha = 0
            textCursorDrawable?.alpha = 0
        }
    }

    private fun showSelectHandles() {
        if (!embedded) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textSelectHandle?.alpha = 255
            textSelectHandleLeft?.alpha = 255
            textSelectHandleRight?.alpha = 255
            textCursorDrawable?.alpha = 255
        }
    }

    /**
     * Passing false does not restore alpha; only true changes it.
     */
    private fun setEmbedded(value: Boolean) {
        if (value) {
            alpha = 0.0f
        }
        embedded = value
    }

    fun isPreShow(): Boolean {
        return state == EditorState.PRE_SHOW
    }

    fun isShow(): Boolean {
        return state == EditorState.SHOW
    }

    fun markPreShow() {
        state = EditorState.PRE_SHOW
    }

    fun markShow() {
        state = EditorState.SHOW
    }

    fun markComplete() {
        state = EditorState.COMPLETE
    }

    /**
     * Returning false here means touches reach an unfocused embedded editor only through
     * onEmbeddedTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (embedded && !hasFocus()) {
            false
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    constructor(
        context: Context,
        pageCore: PageCore,
        inputId: Long,
        type: InputType,
        embedded: Boolean
    ) : this(context) {
        this.pageCore = pageCore
        this.inputId = inputId
        this.type = type
        setEmbedded(embedded)
    }

    lateinit var pageCore: PageCore
    lateinit var type: InputType

    /**
     * An embedded editor ignores the requested visibility and stays VISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        if (embedded) {
            super.setVisibility(VISIBLE)
        } else {
            super.setVisibility(visibility)
        }
    }

    fun isCustomKeyboard(): Boolean = customKeyboard

    /** Focused for the page: pre-shown or shown, not yet complete. */
    fun isEditing(): Boolean = isPreShow() || isShow()

    fun hasInputId(): Boolean {
        return inputId != -1L
    }

    fun setCallback(callback: DrawCallback?) {
        FLog.d(TAG, "setCallback $callback")
        this.callback = callback
    }

    /**
     * 设置自定义键盘状态
     * @param customKeyboard 是否正在使用自定义键盘
     */
    fun setCustomKeyboard(customKeyboard: Boolean) {
        this.customKeyboard = customKeyboard;
    }

    override fun draw(canvas: Canvas?) {
        FLog.d(TAG, "draw $canvas")

        if (!embedded) {
            super.draw(canvas)
            return
        }
        renderToCallback()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        if (type == InputType.INPUT) {
            return super.onCreateInputConnection(outAttrs)
        }

        val inputConnection = super.onCreateInputConnection(outAttrs)

        // multi-line editors keep the IME enter action
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return inputConnection
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        resetScrollDelayed()
    }

    /**
     * 转发 touch 事件，让基类 TextView 处理
     */
    private fun forwardTouchEvent(event: MotionEvent) {
        // Calls onTouchEvent directly, bypassing the embedded check in dispatchTouchEvent.
        runOnContext(context) {
            onTouchEvent(event)
        }
    }

    /*
     * 规则:
     * 1. 如果编辑器有焦点, 将事件传递给 TextView
     * 2. 否则就模拟 TextView 的事件拦截处理
     * 3. scroll 模拟未做上下左右全检查, 仅轴向检查
     */
    fun onEmbeddedTouchEvent(event: MotionEvent): Boolean {
        val act = event.action
        FLog.d(TAG, "onEmbeddedTouchEvent $act")

        // Once focused, every action is forwarded and claimed, whatever its direction.
        if (hasFocus()) {
            forwardTouchEvent(event)
            return true
        }

        when (act) {
            MotionEvent.ACTION_DOWN -> {
                this.downX = event.x
                this.downY = event.y
                embeddedTouchResult = null
                longClickEnabled = true
                forwardTouchEvent(event)
            }

            MotionEvent.ACTION_UP -> {
                if (embeddedTouchResult == null) {
                    // Up returns true unless a move decided false, so a tap or an editor-claimed
                    // drag counts as handled.
                    forwardTouchEvent(event) // always catch quick tap
                }
                return embeddedTouchResult != false
            }

            MotionEvent.ACTION_MOVE -> {
                val check: (value: Boolean) -> Unit = { v ->
                    if (embeddedTouchResult == null) {
                        embeddedTouchResult = v
                    }

                    // can disable long click here
                    longClickEnabled = false
                }

                val downX = this.downX
                val downY = this.downY
                if (downX != null && downY != null) {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    // The larger magnitude picks the axis, and ties go vertical. With a slop of 8,
                    // a move of dx=20, dy=5 asks canScrollHorizontally(-1). If the editor can
                    // scroll back toward its start, it claims the gesture. With dx=6 no decision
                    // is made, the result stays null and false is returned.
                    if (abs(dx) > abs(dy)) {
                        if (dx > getTouchSlop()) {
                            check(canScrollHorizontally(-1))
                        } else if (dx < -getTouchSlop()) {
                            check(canScrollHorizontally(1))
                        }
                    } else {
                        if (dy > getTouchSlop()) {
                            check(canScrollVertically(-1))
                        } else if (dy < -getTouchSlop()) {
                            check(canScrollVertically(1))
                        }
                    }
                }
                // Only the first decision sticks, but every later move past the slop still
                // disables long click; claimed moves keep being forwarded.
                if (embeddedTouchResult == true) {
                    forwardTouchEvent(event)
                }
                return embeddedTouchResult == true
            }
        }

        // Other actions, such as ACTION_CANCEL, are neither forwarded nor claimed.
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideSelectHandles()
    }

    override fun performLongClick(): Boolean {
        return if (longClickEnabled) {
            super.performLongClick()
        } else {
            true
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        FLog.d(TAG, "onFocusChanged $focused")

        if (focused) {
            showSelectHandles()
        } else if (embedded) {
            hideSelectHandles()
            renderToCallback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FLog.d(TAG, "onDetachedFromWindow")
        // After detach, the host receives no more draw requests.
        setCallback(null)
    }

    /**
     * 设置最大输入长度
     * @param maxLength 最大输入长度
     */
    fun setMaxLength(maxLength: Int) {
        if (maxLength > 0) {
            // A positive limit replaces the whole filters array, and a non-positive one leaves
            // existing filters untouched.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        this.maxLength = maxLength
    }

    /**
     * The host runs the given lambda with its canvas, which may be null.
     */
    interface DrawCallback {
        fun draw(draw: (canvas: Canvas?) -> Unit)
    }

    enum class EditorState {
        IDLE,
        PRE_SHOW,
        SHOW,
        COMPLETE
    }

    enum class InputType {
        INPUT, TEXTAREA
    }

    companion object {
        private const val TAG = "TextEditorEditText"
    }
}
