/*
 * Hosts a native text field over a page web view and reports its keyboard activity as JSON events
 * to the page and service JS bridges. `setupListeners` runs first: it adds the field to its
 * layout, attaches the focus, key and text listeners, and arms a one-time focus delay. `show`,
 * `showAndFocus` and `updateInput` copy page parameters into the view and into `properties`, then
 * call `focusInput`. A focus change then shows or hides the system or custom keyboard and sends
 * show or complete events. Keyboard height changes come in through `invokeAdjustPosition`;
 * `adjustTextEditorPosition` turns the field's geometry into a translation and scroll that
 * `textEditorManager.applyOffset` applies. Subclasses supply confirm type, input type, alignment,
 * content height, parameter parsing and the text-area flag.
 */
package com.syvonix.lib.applet.textinput

import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.model.PlaceholderStyle
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.Style
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.modules.ext.dp2px
import com.syvonix.lib.applet.modules.ext.fullScreenOnBySystemUiFlags
import com.syvonix.lib.applet.modules.ext.ignoreNull
import com.syvonix.lib.applet.modules.ext.isFullScreenOn
import com.syvonix.lib.applet.modules.ext.isVisible
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.px2dp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.components.keyboard.IDKeyboard
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.ColorUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * Base for one input identified by `inputId`; that id goes into every event payload, and
 * `updateInput` ignores parameters carrying a different id.
 */
abstract class TextEditor(
    val pageCore: PageCore,
    private val textEditorsLayout: TextEditorsLayout,
    private val inputType: TextEditorEditText.InputType,
    private val inputId: Long,
    private val singleLine: Boolean
    ) {

    val activity: FragmentActivity = pageCore.host.activity

    /**
     * Built on first access inside a themed context, so the style resource applies to this view
     * only; the view joins the layout only when `setupListeners` runs.
     */
    internal val editText by lazy {
        val themedActivity = ContextThemeWrapper(activity, R.style.FinAppletTextAreaStyle)
        TextEditorEditText(themedActivity, pageCore, inputId, inputType, isSingleLine)
    }

    /** The editor's view, under the name the subclasses use. */
    internal val textEditorView get() = editText

    /**
     * Looked up on the host at each access, so it always returns whatever custom keyboard the host
     * currently holds.
     */
    val keyboard: IDKeyboard get() = pageCore.host.getIdKeyboard()

    /**
     * 是否自动调整位置
     */
    private var adjustPosition = true

    /**
     * Set by `setupListeners` so that the first `focusInput` call waits 300 ms before focusing;
     * `focusInput` clears it at once, and later calls focus immediately.
     */
    private var focusPending = false

    /**
     * Assigned only in `applyStyle`; `adjustTextEditorPosition` reads it, so positioning before
     * any show or style update throws `UninitializedPropertyAccessException`.
     */
    lateinit var mStyle: Style

    val gSon: Gson by lazy { Gson() }
    /**
     * The no-argument `Handler` binds to the looper of the thread that first touches this
     * property; delayed repositioning runs there.
     */
    private val handler by lazy { Handler() }
    private val textEditorWatcher by lazy { TextEditorWatcher(this) }

    /**
     * Holds the last key pressed down, or -1; `sendKeyboardValue` reads it to add keyCode 8 after
     * a delete and then resets it.
     */
    private var pendingKeyCode: Int = -1

    /**
     * Holds the state last applied by show or update: cursor, selection, hold flags, placeholder
     * and caller data.
     */
    val properties by lazy { Properties() }

    private val textEditorManager: TextEditorManager
        get() = pageCore.textEditorManager

    /**
     * Must run once before showing, because `applyStyle` casts the view's layout params to
     * `FrameLayout.LayoutParams`, which only exist after the `addView` here.
     */
    open fun setupListeners() {
        textEditorsLayout.addView(editText, FrameLayout.LayoutParams(-1, -1))
        editText.isVerticalScrollBarEnabled = false
        editText.setPadding(0, 0, 0, 0)
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                onFocusChanged(hasFocus)
            }
        }
        editText.addTextChangedListener(textEditorWatcher)
        // Returns false so the view still handles every key itself. A delete on empty text or with
        // the caret at 0 changes no text, so the watcher sees nothing; the value is therefore sent
        // directly with the delete flag.
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                pendingKeyCode = keyCode
                if (pendingKeyCode == KeyEvent.KEYCODE_DEL) {
                    val value = editText.text
                    // 处理删除键
                    if (value.isEmpty() || editText.selectionStart == 0) {
                        sendKeyboardValue(value.toString(), true)
                    }
                }
            }
            false
        }
        // With a positive max length, reaching it sends the value at once; with maxLength 5,
        // typing "abcde" sends "abcde". A length of 0 or less means no limit and sends nothing
        // here.
        editText.setTextChangeListener(object : BaseEditText.Listeners.TextChangeListener {
            override fun onTextChanged(charSequence: CharSequence, start: Int) {
                val maxLength = editText.maxLength
                if (maxLength <= 0) {
                    return
                }
                val value = editText.text
                if (value != null && value.length >= maxLength) {
                    sendKeyboardValue(value.toString(), false)
                }
            }
        })
        focusPending = true
    }

    val isSingleLine: Boolean
        get() = singleLine

    /**
     * Sends `{inputId, value, cursor}` only to the page bridge, unlike `sendKeyboardValue`, which
     * also notifies the service bridge.
     */
    fun notifyKeyboardConfirm() {
        val obj = JSONObject()
        var value = ""
        try {
            value = editText.text.toString()
            obj.put("inputId", editText.inputId)
            obj.put("value", value)
            obj.put("cursor", editText.selectionStart)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        sendToCurrentPage(EVENT_ON_KEYBOARD_CONFIRM, obj.toString())
    }

    /**
     * Views without an input id are ignored. Gaining focus makes this the current editor, marks it
     * pre-shown, resumes the watcher, binds the custom keyboard if one is used, shows the right
     * keyboard, and reports a show if a height is already known. Losing focus hides the keyboard
     * unless it is held, sends completion, pauses the watcher and hides the view.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        val inputId = editText.inputId
        val hasInputId = editText.hasInputId()
        FLog.d(TAG, "onFocusChange ${inputId}, $hasInputId, $hasFocus")
        if (!hasInputId) {
            return
        }
        if (hasFocus) {
            textEditorManager.setCurrentEditor(this)
            editText.markPreShow()
            textEditorWatcher.resume()
            //自定义键盘
            if (editText.isCustomKeyboard()) {
                keyboard.setEditText(editText)
            }

            // `setHoldKeyboard` forwards to `pageCore` only while focused, so a hold value stored
            // earlier by `applyShowParams` reaches `pageCore` only here.
            setHoldKeyboard(properties.holdKeyboard)

            syncKeyboardVisibility()

            // A nonzero height now means the keyboard is already open, for example when focus
            // moves between editors; otherwise the show is reported when `invokeAdjustPosition`
            // later receives a positive height.
            val height = getKeyboardHeight()
            if (height > 0) {
                notifyKeyboardShow(height)
                adjustTextEditorPositionDelayed(height, 20L)
            }
        } else {
            if (!properties.holdKeyboard) {
                hideKeyboard()
            }

            notifyKeyboardComplete()

            textEditorWatcher.pause()
            // The view stays hidden while unfocused; `focusInput` sets it visible again before
            // requesting focus.
            editText.visibility = View.GONE
        }
    }

    /**
     * Called from `applyShowParams` after the enabled state and typeface are set and before
     * confirm type, style and text are applied.
     */
    abstract fun onShow(showParams: ShowParams)

    private fun applyTextColor(hexColor: String) {
        editText.setTextColor(parseTextColor(hexColor))
    }

    /**
     * With focus, the selection comes from `selectionStart`/`selectionEnd` clamped to the text
     * length, and start -1 falls back to the cursor. For length 10: (3,20) selects 3..10, (15,4)
     * and (-5,4) put the caret at 4, and (-5,-1) puts it at the end. Without focus only the cursor
     * is used.
     */
    private fun applySelection(focus: Boolean) {
        val cursor = properties.cursor
        val selectionStart = properties.selectionStart
        val selectionEnd = properties.selectionEnd
        val valueLength = editText.length()
        if (focus) {
            if (selectionStart < -1) {
                if (selectionEnd < -1) {
                    editText.setSelection(valueLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(valueLength)
                } else if (selectionEnd > valueLength) {
                    editText.setSelection(valueLength)
                } else {
                    editText.setSelection(selectionEnd)
                }
            } else if (selectionStart < 0) {
                applayCursor(cursor)
            } else if (selectionStart > valueLength) {
                if (selectionEnd < -1) {
                    editText.setSelection(valueLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(valueLength)
                } else if (selectionEnd > valueLength) {
                    editText.setSelection(valueLength)
                } else {
                    editText.setSelection(selectionEnd)
                }
            } else {
                if (selectionEnd < -1) {
                    editText.setSelection(selectionStart, valueLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(selectionStart, valueLength)
                } else if (selectionEnd > valueLength) {
                    editText.setSelection(selectionStart, valueLength)
                } else {
                    editText.setSelection(selectionStart, selectionEnd)
                }
            }
        } else {
            applayCursor(cursor)
        }
    }

    /**
     * A negative cursor or one past the end puts the caret at the end; for length 5, cursor 7
     * gives 5 and cursor 2 gives 2.
     */
    private fun applayCursor(cursor: Int) {
        val valueLength = editText.length()
        if (cursor < -1) {
            editText.setSelection(valueLength)
        } else if (cursor < 0) {
            editText.setSelection(valueLength)
        } else if (cursor > valueLength) {
            editText.setSelection(valueLength)
        } else {
            editText.setSelection(cursor)
        }
    }

    /**
     * 显示并获取焦点，focus 为 true 时应用选区，否则应用光标位置
     */
    fun show(showParams: ShowParams) {
        applyShowParams(showParams)
        focusInput(showParams.focus)
    }

    /**
     * The show flag makes this fire once per focus session. `pageCore` gets the raw pixel height,
     * while the page events get the height with extensions in dp; for example 800 px plus a 100 px
     * accessory at density 2 gives 450.
     */
    private fun notifyKeyboardShow(height: Int) {
        if (editText.isShow()) {
            return
        }
        editText.markShow()
        val inputId = editText.inputId
        val cursor = editText.selectionStart
        val value = editText.text?.toString().ignoreNull()
        pageCore.onKeyboardShow(inputId, height, isTextArea())
        val totalHeight = computeExtensionHeight(height)
        val totalHeightToDp = activity.px2dp(totalHeight).toInt()

        notifyKeyboardHeightChange(inputId, totalHeightToDp, cursor, value)

        sendKeyboardEvent(EVENT_ON_KEYBOARD_SHOW, inputId, totalHeightToDp)
    }

    /**
     * On API 29 and later, with the system in dark mode and app dark mode enabled, pure black (a
     * `#` then up to two characters then six zeros, such as `#000000` or `#80000000`) is shown as
     * white; every other color is parsed as given.
     */
    private fun parseTextColor(hexColor: String): Int {

        return if (Build.VERSION.SDK_INT >= 29) {
            val systemTheme = ThemeModeUtil.getCurrentThemeMode(activity)
            val isDark = systemTheme == "dark"
            val support = pageCore.host.appConfig.darkMode

            val regex = "^#\\w{0,2}0{6}$".toRegex()
            if (isDark && support && hexColor.matches(regex)) {
                ColorUtil.parseColor("#FFFFFF")
            } else {
                ColorUtil.parseColor(hexColor)
            }
        } else {
            ColorUtil.parseColor(hexColor)
        }

    }

    /**
     * A custom keyboard counts only while visible, otherwise 0; the system keyboard height comes
     * from the page's height provider.
     */
    fun getKeyboardHeight(): Int {
        return if (editText.isCustomKeyboard()) {
            if (keyboard.getVisibility() == View.VISIBLE) keyboard.keyboardHeight
            else 0
        } else {
            pageCore.keyboardHeightProvider.getKeyboardHeight()
        }
    }

    /**
     * 显示，focus 为 true 时获取焦点
     */
    fun showAndFocus(showParams: ShowParams) {
        applyShowParams(showParams)
        if (showParams.focus) {
            focusInput(true)
        }
    }

    /**
     * The text is set before the cursor and selection are stored, so a later `applySelection`
     * clamps against the new length. Null cursor and selection fields are stored as -1, meaning
     * "end of text".
     */
    open fun applyShowParams(showParams: ShowParams) {
        prepareWindowForInput()
        setEnabledState(showParams.disabled)
        adjustPosition = showParams.adjustPosition
        editText.typeface = Typeface.SANS_SERIF
        onShow(showParams)
        setConfirmType(showParams.confirmType)
        applyStyle(showParams.style)
        editText.setMaxLength(showParams.maxLength)
        setPlaceholder(showParams.placeholder, showParams.placeholderStyle)
        editText.setText(showParams.defaultValue)
        properties.apply {
            confirmHold = showParams.confirmHold
            holdKeyboard = showParams.holdKeyboard
            cursor = showParams.cursor ?: -1
            selectionStart = showParams.selectionStart ?: -1
            selectionEnd = showParams.selectionEnd ?: -1
            data = showParams.data
        }
    }

    /**
     * `SOFT_INPUT_ADJUST_NOTHING` stops the window from resizing or panning for the keyboard; the
     * page is moved by hand through `adjustTextEditorPosition` instead. Fullscreen system UI flags
     * are reapplied when fullscreen is on.
     */
    private fun prepareWindowForInput() {
        pageCore.onPrepareInput()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (activity.isFullScreenOn) {
            activity.fullScreenOnBySystemUiFlags()
        }
    }

    protected fun setScrollBarVisible(show: Boolean) {
        editText.setVerticalScrollBarEnabled(show)
    }

    /**
     * Dp values become pixels, and each margin or size is written only when it differs, so an
     * unchanged style triggers no relayout. A geometry change on a focused field repositions the
     * page 20 ms later with the current keyboard height.
     */
    private fun applyStyle(style: Style) {
        this.mStyle = style
        applyTextColor(style.color)
        editText.background = null
        setTextAlign(style.textAlign)
        editText.textSize = style.fontSize
        var layoutParams = editText.layoutParams as FrameLayout.LayoutParams
        var requestLayout = false
        var invalidate = false
        var value = activity.dp2px(style.left)
        if (layoutParams.leftMargin != value) {
            requestLayout = true
            layoutParams.leftMargin = value
        }
        // 存在 offsetTop 时以 offsetTop 定位，否则以 top 定位
        value = activity.dp2px(style.offsetTop ?: style.top)
        if (layoutParams.topMargin != value) {
            requestLayout = true
            layoutParams.topMargin = value
        }
        value = activity.dp2px(style.width)
        if (layoutParams.width != value) {
            requestLayout = true
            layoutParams.width = value
        }
        value = activity.dp2px(style.height)
        if (layoutParams.height != value) {
            requestLayout = true
            layoutParams.height = value
        }
        val maxHeight = style.maxHeight
        if (maxHeight != null && maxHeight > 0) {
            value = activity.dp2px(maxHeight)
            if (editText.maxHeight != value) {
                requestLayout = true
                invalidate = true
                editText.maxHeight = value
            }
        }
        // When maxHeight changed, the explicit `requestLayout` is skipped and the maxHeight setter
        // is left to handle layout.
        if (requestLayout) {
            if (!invalidate) {
                editText.requestLayout()
            }
            if (editText.hasFocus()) {
                adjustTextEditorPositionDelayed(getKeyboardHeight(), 20L)
            }
        }
    }

    private fun setEnabledState(disabled: Boolean) {
        val enabled = !disabled
        editText.isEnabled = enabled
        editText.isClickable = enabled
        editText.isLongClickable = enabled
    }

    /**
     * Called on show and whenever an update carries a confirm type.
     */
    abstract fun setConfirmType(confirmType: String?)

    /**
     * The value is always stored, but reaches `pageCore` only while this field has focus;
     * `onFocusChanged` resends it on focus gain.
     */
    private fun setHoldKeyboard(holdKeyboard: Boolean) {
        properties.holdKeyboard = holdKeyboard
        if (editText.hasFocus()) {
            pageCore.setHoldKeyboard(holdKeyboard)
        }
    }

    abstract fun setInputType(
        textEditorView: TextEditorEditText,
        password: Boolean? = null,
        inputType: String? = null
    )

    /**
     * A height of 0 gives 0. An accessory height takes precedence; without one, a text area adds
     * its confirm bar height and any other input reports the bare keyboard height. For example,
     * keyboard 700 with no accessory on a text area with a 90 px bar gives 790.
     */
    private fun computeExtensionHeight(height: Int): Int {
        var totalHeight = 0
        if (height > 0) {
            totalHeight = height
            var extensionsHeight = pageCore.keyboardAccessoryManager.getKeyboardAccessoryHeight().orZero()
            // 如果没有添加同层渲染组件，读取textAreaConfirmBar
            if (extensionsHeight <= 0) {
                // 判断是否是textarea
                if (isTextArea()) {
                    extensionsHeight =
                        pageCore.textAreaConfirmBarManager.keyboardHeight.orZero()
                } else {
                    return totalHeight
                }
            }
            totalHeight += extensionsHeight
        }
        return totalHeight
    }

    /**
     * Chooses whether the text-area confirm bar counts as part of the keyboard area when heights
     * are computed and the page is positioned.
     */
    abstract fun isTextArea(): Boolean

    /**
     * On the first call after setup, focus and selection run 300 ms later, with focus first;
     * otherwise the selection is applied and then focus is requested immediately. The flag is
     * cleared before the delay ends, so a second call within 300 ms takes the immediate path.
     */
    private fun focusInput(focus: Boolean) {
        editText.visibility = View.VISIBLE
        if (focusPending) {
            editText.postDelayed({
                editText.requestFocus()
                applySelection(focus)
            }, 300)
            focusPending = false
        } else {
            applySelection(focus)
            editText.requestFocus()
        }
    }

    /**
     * 根据键盘高度，动态调节当前输入框的位置，防止被键盘或者覆盖部分文字
     */
    private fun adjustTextEditorPosition(height: Int) {
        // 调整输入框的位置
        // keyboardExtensionHeight：全屏键盘同层渲染键盘扩展部分高度（工具栏容器或者textarea的confirm bar）
        fun adjust(keyboardExtensionHeight: Int) {
            // 获取根 view 高度
            val rootViewHeight = pageCore.host.getRootLayout().height
            // 获取pageWebView可视区域左上角的屏幕Y坐标
            val pageWebViewLocation = IntArray(2)
            // Screen Y of the web view's top, measured against the root layout's height as a
            // shared vertical reference.
            pageWebView.getLocationOnScreen(pageWebViewLocation)
            val pagWebViewTopToRootViewTop = pageWebViewLocation[1]
            val inputContentHeight = getInputContentHeight()
            // 输入框在可视区域内的位置
            var inputTopToPageWebViewTop: Int
            // With offsetTop the field sits in page-content coordinates, so the web view scroll is
            // subtracted to get its visible position; without it, `top` is already a position
            // within the web view.
            val offsetTop = mStyle.offsetTop
            if (offsetTop != null) {
                val scrollY = pageWebViewInnerView.scrollY
                inputTopToPageWebViewTop = activity.dp2px(offsetTop) - scrollY
                // pageWebView 顶部到根 view 底部的距离
                val pageWebViewTopToRootViewBottom = rootViewHeight - pagWebViewTopToRootViewTop
                val inputBottomToPageWebViewTop = inputTopToPageWebViewTop + inputContentHeight
                // The field is entirely above the visible area. The page scrolls back by
                // `distance`, or to the top if less scroll is available, and the field's top is
                // recomputed to match.
                if (inputBottomToPageWebViewTop < 0) {
                    // 输入框位于可视区域上方，向上滚动页面
                    val distance = -inputBottomToPageWebViewTop + pageWebViewTopToRootViewBottom
                    if (scrollY < distance) {
                        pageWebViewInnerView.scrollBy(0, -scrollY)
                        inputTopToPageWebViewTop += scrollY
                    } else {
                        pageWebViewInnerView.scrollBy(0, -distance)
                        inputTopToPageWebViewTop = pageWebViewTopToRootViewBottom - inputContentHeight
                    }
                } else if (inputTopToPageWebViewTop <= pageWebViewTopToRootViewBottom) {
                    // The field is at least partly within the visible area, so nothing is
                    // scrolled; only the case is logged.
                    if (inputBottomToPageWebViewTop > pageWebViewTopToRootViewBottom) {
                        FLog.d(TAG, "inputBottomToPageWebViewTop > pageWebViewTopToRootViewBottom")
                    } else {
                        FLog.d(TAG, "inputBottomToPageWebViewTop <= pageWebViewTopToRootViewBottom")
                    }
                } else {
                    // 输入框位于可视区域下方，向下滚动页面
                    pageWebViewInnerView.scrollBy(0, inputBottomToPageWebViewTop - pageWebViewTopToRootViewBottom)
                    // After scrolling down, the field's bottom lines up with the bottom of the
                    // area between the web view top and the root bottom.
                    inputTopToPageWebViewTop = pageWebViewTopToRootViewBottom - inputContentHeight
                }
            } else {
                inputTopToPageWebViewTop = activity.dp2px(mStyle.top)
            }
            val pageWebViewInnerViewHeight = pageWebViewInnerView.height
            // 光标与键盘的间距
            val cursorSpacing = activity.dp2px(mStyle.marginBottom).toFloat()
            // The requested gap below the field is limited to the room left inside the web view;
            // 30 px of room with a 50 px margin gives 30, and a field overflowing the web view
            // gives 0.
            val cursorSpacingToKeyboardArea = Math.max(
                0f, Math.min(
                    (pageWebViewInnerViewHeight - inputTopToPageWebViewTop - inputContentHeight).toFloat(),
                    cursorSpacing
                )
            )
            val keyboardHeightWithExtension = height + keyboardExtensionHeight
            // Trace: root 2000, web view top 100, field top 1500 in the web view, height 100. The
            // bottom gap is 2000-1600-100=300; keyboard 800 plus spacing 20 gives 820, so
            // `pushUpDistance` is 520.
            val keyboardAreaHeight = keyboardHeightWithExtension + cursorSpacingToKeyboardArea
            // 输入框顶部到屏幕的距离
            val inputTopToRootViewTop = (inputTopToPageWebViewTop + pagWebViewTopToRootViewTop).toFloat()
            // 输入框下部到根 view 底部的距离
            val inputBottomToRootViewBottom = rootViewHeight - inputTopToRootViewTop - inputContentHeight
            // pushUpDistance > 0 说明输入框被键盘遮挡
            val pushUpDistance = Math.max(
                keyboardAreaHeight - inputBottomToRootViewBottom,
                0f
            )
            val pageWebViewBottomToRootViewBottom =
                rootViewHeight - pagWebViewTopToRootViewTop - pageWebViewInnerViewHeight
            // Translation is capped at the part of the keyboard that exceeds the gap below the web
            // view; keyboard 800 with a 150 px gap gives 650, and anything beyond that must come
            // from scrolling.
            val maxTranslationY =
                Math.max(keyboardHeightWithExtension - pageWebViewBottomToRootViewBottom, 0).toFloat()
            adjustPageTranslation(pushUpDistance, maxTranslationY)
            FLog.d(
                TAG,
                "pageWebViewLocationYOnScreen: $pagWebViewTopToRootViewTop" +
                        "\npagWebViewTopToRootViewTop: $pagWebViewTopToRootViewTop" +
                        "\npageWebViewBottomToRootViewBottom: $pageWebViewBottomToRootViewBottom" +
                        "\npageWebViewInnerViewHeight: $pageWebViewInnerViewHeight" +
                        "\ninputTopToPageWebViewTop: $inputTopToPageWebViewTop" +
                        "\ninputTopToRootViewTop: $inputTopToRootViewTop" +
                        "\ninputContentHeight: $inputContentHeight" +
                        "\ninputBottomToRootViewBottom: $inputBottomToRootViewBottom" +
                        "\ncursorSpacing: $cursorSpacing" +
                        "\ncursorSpacingToKeyboardArea: $cursorSpacingToKeyboardArea" +
                        "\nheight: $height" +
                        "\nkeyboardExtensionHeight: $keyboardExtensionHeight" +
                        "\nkeyboardAreaHeight: $keyboardAreaHeight" +
                        "\nmaxTranslationY: $maxTranslationY" +
                        "\npushUpDistance: $pushUpDistance"
            )
        }

        // A zero height leads to a reset through `adjustPageTranslation(0, 0)`, which undoes the
        // offset only if the keyboard really reads 0.
        if (height > 0) {
            // An extension layout registered for this input id takes precedence over the text-area
            // confirm bar when measuring the extra height above the keyboard.
            val tongcengExtension = pageCore.getKeyboardExtensionLayout(editText.inputId)
            if (tongcengExtension != null && tongcengExtension.isVisible()) {
                val keyboardExtensionHeight = tongcengExtension.height
                adjust(keyboardExtensionHeight)
            } else {
                // textarea 的确认栏跟随键盘
                if (isTextArea()) {
                    val keyboardExtensionHeight = pageCore.textAreaConfirmBar.height
                    adjust(keyboardExtensionHeight)
                } else {
                    adjust(keyboardExtensionHeight = 0)
                }
            }
        } else {
            adjustPageTranslation(0f, 0f)
        }
    }

    /**
     * The `!!` throws `NullPointerException` if the web view has no inner view.
     */
    private val pageWebViewInnerView: View
        get() = pageWebView.getInnerView()!!

    private val pageWebView: PageWebView
        get() = pageCore.pageWebView

    abstract fun setTextAlign(textAlign: String?)

    /**
     * Gives the field's height in pixels; every positioning step above uses it as the field's
     * bottom offset from its top.
     */
    abstract fun getInputContentHeight(): Int

    /**
     * Unparseable parameters return null with no effect. A different input id returns null after
     * only the window preparation. Present fields apply in a fixed order: style before value,
     * value before cursor and selection, and focus last, so a focus request selects against the
     * updated text.
     */
    open fun updateInput(params: String?, callbackId: String?): UpdateParams? {
        FLog.d(TAG, "update ${params}, $callbackId")
        val updateParams = parseUpdateParams(params)
        if (updateParams != null) {
            prepareWindowForInput()
            val inputId = updateParams.inputId
            if (editText.inputId != inputId) {
                return null
            }
            updateParams.adjustPosition?.let { adjustPosition = it }

            val placeholder = updateParams.placeholder
            val placeholderStyle = updateParams.placeholderStyle
            // Only a style that differs reapplies the stored text with it. Same text with a
            // differing non-null style reapplies it. New text uses the new style or falls back to
            // the stored one; stored "Name" with style S updated by {placeholder:"Email"} gives
            // ("Email", S).
            if (placeholder != null || placeholderStyle != null) {
                if (placeholder == null) {
                    if (placeholderStyle != properties.placeholderStyle) {
                        val pholder = properties.placeholder
                        pholder?.apply {
                            setPlaceholder(this, placeholderStyle)
                        }
                    }
                } else {
                    if (placeholder == properties.placeholder) {
                        if (placeholderStyle != null && placeholderStyle != properties.placeholderStyle) {
                            setPlaceholder(placeholder, placeholderStyle)
                        }
                    } else {
                        setPlaceholder(placeholder, placeholderStyle ?: properties.placeholderStyle)
                    }
                }
            }
            updateParams.holdKeyboard?.apply {
                setHoldKeyboard(this)
            }
            updateParams.confirmHold?.apply {
                properties.confirmHold = this
            }
            updateParams.confirmType?.apply {
                setConfirmType(this)
            }
            updateParams.style?.apply {
                applyStyle(this)
            }
            updateParams.value?.apply {
                updateInputValue(this)
            }

            // Cursor and selection are only stored here; they take effect when `applySelection`
            // next runs from `focusInput`, for example from a focus request in the same update.
            updateParams.cursor?.apply {
                properties.cursor = this.toInt()
            }
            updateParams.selectionStart?.apply {
                properties.selectionStart = this.toInt()
            }
            updateParams.selectionEnd?.apply {
                properties.selectionEnd = this.toInt()
            }
            updateParams.data?.apply {
                properties.data = this
            }
            updateParams.maxLength?.apply {
                editText.setMaxLength(toInt())
            }
            updateParams.disabled?.apply {
                setEnabledState(this)
            }
            // Clearing focus runs the loss branch of `onFocusChanged`: it hides the keyboard
            // unless held, sends completion and hides the view.
            updateParams.focus?.apply {
                if (this) {
                    focusInput(true)
                } else {
                    editText.clearFocus()
                }
            }
        }
        return updateParams
    }

    /**
     * The raw text and style are stored for later update comparisons. A styled hint gets its color
     * through `parseTextColor`, so the dark-mode swap applies, plus bold when fontWeight is "bold"
     * and a size in dip. Without a style the plain text is used and the hint color is left
     * unchanged.
     */
    private fun setPlaceholder(placeholder: String, style: PlaceholderStyle?) {
        properties.apply {
            this.placeholder = placeholder
            placeholderStyle = style
        }

        editText.hint = if (style != null) {
            editText.setHintTextColor(parseTextColor(style.color))
            val spannableString = SpannableString(placeholder)
            if (style.fontWeight == "bold") {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableString.setSpan(
                AbsoluteSizeSpan(style.fontSize.toInt(), true),
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString
        } else placeholder
    }

    /**
     * Equal text returns early. Otherwise the watcher is paused across the clear and append, so
     * the programmatic replacement is not reported back as typed input.
     */
    fun updateInputValue(value: String) {
        if (editText.text?.toString() == value) {
            FLog.d(TAG, "updateInputValue equals")
            return
        }
        textEditorWatcher.pause()
        editText.text.clear()
        editText.append(value)
        textEditorWatcher.resume()
    }

    /**
     * Handles a new keyboard height for this field. A positive height while unfocused returns
     * early. A zero height while focused means the keyboard closed: a hidden custom keyboard
     * clears focus at once, while the system keyboard is checked again after 500 ms and focus is
     * cleared only if the height is still 0.
     */
    fun invokeAdjustPosition(height: Int) {
        val inputId = editText.inputId
        val hasInputId = editText.hasInputId()
        val isShow = editText.hasFocus()
        FLog.d(
            TAG,
            "onKeyboardHeightChanged $inputId, $hasInputId, $isShow, $height"
        )
        if (!hasInputId) {
            return
        }
        if (height > 0) {
            if (!isShow) {
                return
            }
            notifyKeyboardShow(height)
        } else {
            if (isShow) {
                if (editText.isCustomKeyboard()) {
                    if (keyboard.getVisibility() != View.VISIBLE) {
                        editText.clearFocus()
                    }
                } else {
                    editText.postDelayed({
                        if (getKeyboardHeight() == 0) {
                            editText.clearFocus()
                        }
                    }, 500L)
                }
            }
        }

        // Every path that gets here, including height 0, schedules repositioning 20 ms later.
        adjustTextEditorPositionDelayed(height, 20L)
    }

    /**
     * Runs only if a show or pre-show was marked; the pre-show mark set on focus gain makes
     * completion fire even when no keyboard height ever arrived. It sends a zero-height change and
     * a completion event with cursor and value, then informs `pageCore`.
     */
    private fun notifyKeyboardComplete() {
        if (!editText.isShow() && !editText.isPreShow()) {
            return
        }
        editText.markComplete()
        val inputId = editText.inputId
        val cursor = editText.selectionStart
        val value = editText.text?.toString().ignoreNull()
        notifyKeyboardHeightChange(inputId, 0, cursor, value)

        sendKeyboardEvent(EVENT_ON_KEYBOARD_COMPLETE, inputId, 0, cursor, value)

        pageCore.onKeyboardHide()
        pageCore.onKeyboardComplete(editText.inputId)
    }

    /**
     * A delay below 1, including the default -1, runs synchronously; otherwise the call is posted
     * on `handler`.
     */
    fun adjustTextEditorPositionDelayed(height: Int, delay: Long = -1) {
        if (delay < 1) {
            adjustTextEditorPosition(height)
        } else {
            handler.postDelayed({
                adjustTextEditorPosition(height)
            }, delay)
        }
    }


    /**
     * Does nothing when a push is needed but `adjustPosition` is off. Overflow beyond the cap is
     * scrolled, limited by the content left below the view: push 520 with max 400 and 60 px left
     * gives `applyOffset(-400, 60)`. A zero push with the keyboard still up leaves the offset;
     * with it down, translation resets and the stored scroll is undone.
     */
    private fun adjustPageTranslation(
        pushUpDistance: Float,
        maxTranslationY: Float
    ) {
        if (pushUpDistance > 0) {
            if (!adjustPosition) {
                return
            }
            val overflow = pushUpDistance - maxTranslationY
            if (overflow > 0) {
                // 超出最大平移量的部分通过滚动页面补足
                val scrollY = Math.min(
                    overflow,
                    pageWebView.getContentHeight() * pageWebView.getScale() - pageWebViewInnerView.height - pageWebViewInnerView.scrollY
                ).toInt()
                textEditorManager.applyOffset(-maxTranslationY, scrollY)
            } else {
                textEditorManager.applyOffset(-pushUpDistance, null)
            }
        } else if (getKeyboardHeight() > 0) {
            return
        } else {
            // 键盘已收起，页面复位
            textEditorManager.applyOffset(0f, -textEditorManager.getScrollOffset())
        }
    }

    /**
     * keyCode 2 moves focus to the next editor through the manager. Any other code runs the
     * zero-height path immediately, sends the current value, and repositions for the current
     * keyboard height after 200 ms plus 20 ms.
     */
    fun handleConfirm(keyCode: Int) {
        if (keyCode == 2) {
            textEditorManager.focusNext()
        } else {
            adjustTextEditorPosition(height = 0)
            val value = editText.text?.toString().ignoreNull()
            sendKeyboardValue(value, false)
            pageCore.postDelayed({
                adjustTextEditorPositionDelayed(getKeyboardHeight(), 20L)
            }, 200)
        }
    }

    private fun notifyKeyboardHeightChange(
        inputId: Long,
        height: Int,
        cursor: Int,
        value: String
    ) {
        sendKeyboardEvent(
            EVENT_ON_KEYBOARD_HEIGHT_CHANGE,
            inputId,
            height,
            cursor,
            value
        )
    }

    /**
     * `putOpt` skips null values, so show events carry only inputId and height, while
     * height-change and completion events also carry cursor and value.
     */
    private fun sendKeyboardEvent(
        eventName: String,
        inputId: Long,
        height: Int,
        cursor: Int? = null,
        value: String? = null
    ) {
        val obj = JSONObject()
        try {
            obj.put("inputId", inputId)
            obj.put("height", height)
            obj.putOpt("cursor", cursor)
            obj.putOpt("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val argument = obj.toString()
        FLog.d(TAG, "$eventName : $argument")
        sendToCurrentPage(eventName, argument)
    }

    /**
     * keyCode 8 is added when called for a delete, or when the last key down was DEL;
     * `pendingKeyCode` is reset on every call. A null `data` is left out, since org.json removes a
     * key put with null.
     */
    fun sendKeyboardValue(value: String, isDelete: Boolean) {
        val obj = JSONObject()
        try {
            obj.put("inputId", editText.inputId)
            obj.put("value", value)
            obj.put("cursor", editText.selectionStart)
            obj.put("isTongceng", false)
            obj.put("data", properties.data)
            // 退格键
            if (isDelete) {
                obj.put("keyCode", 8)
            } else if (pendingKeyCode == KeyEvent.KEYCODE_DEL) {
                obj.put("keyCode", 8)
            }
            pendingKeyCode = -1
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val arg = obj.toString()

        // The same payload goes to the service bridge, tagged with this web view's id, and to the
        // page bridge.
        sendToJSBridge(EVENT_SET_KEYBOARD_VALUE, arg, null)
        sendToCurrentPage(EVENT_SET_KEYBOARD_VALUE, arg)
    }

    fun sendToCurrentPage(eventName: String, arg: String) {
        FLog.d(TAG, "sendToCurrentPage $eventName, $arg")
        pageCore.sendToPageJSBridge(eventName, arg)
    }

    fun sendToJSBridge(
        eventName: String,
        arg: String,
        callback: ValueCallback<String>?
    ) {
        pageCore.host.sendToServiceJSBridge(eventName, arg, pageWebView.getViewId(), callback)
    }

    /**
     * Repositioning is scheduled here only when the height already reads 0; otherwise nothing is
     * repositioned at this point.
     */
    private fun hideKeyboard() {
        if (editText.isCustomKeyboard()) {
            keyboard.hideKeyboard()
        } else {
            ActivityUtils.hideSoftInput(activity, editText)
        }
        if (getKeyboardHeight() == 0) {
            adjustTextEditorPositionDelayed(0, 20)
        }
    }

    /**
     * 待扩展，子类实现各自的参数转换
     */
    abstract fun parseUpdateParams(params: String?): UpdateParams?

    private fun syncKeyboardVisibility() {
        if (editText.isCustomKeyboard()) {
            keyboard.showKeyboard()
        } else {
            keyboard.hideKeyboard()
            ActivityUtils.showSoftInput(editText)
        }
    }

    abstract fun onClose()

    /**
     * Event names sent over the page and service bridges, each carrying a JSON string argument.
     */
    companion object {
        private const val TAG = "TextEditor"

        private const val EVENT_ON_KEYBOARD_HEIGHT_CHANGE = "custom_event_onkeyboardheightchange"
        private const val EVENT_ON_KEYBOARD_SHOW = "custom_event_onKeyboardShow"
        private const val EVENT_ON_KEYBOARD_COMPLETE = "custom_event_onKeyboardComplete"
        private const val EVENT_ON_KEYBOARD_CONFIRM = "custom_event_onKeyboardConfirm"
        private const val EVENT_SET_KEYBOARD_VALUE = "custom_event_setKeyboardValue"
    }
}
