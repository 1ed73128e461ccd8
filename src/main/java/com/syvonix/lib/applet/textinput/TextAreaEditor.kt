/*
 * A multi-line text editor built on TextEditor: it keeps input multi-line, shows a scroll bar
 * unless autoHeight is set, and tracks the confirm-bar flag from show and update params. Go,
 * search, send and done keyboard actions send a confirm event and hide the keyboard unless
 * confirmHold is set. Other actions also notify but return false so default handling continues.
 * onClose reports a line-change event only when the line count differs from the last report.
 * Heights in rpx scale pixels to a 750-unit screen width.
 */
package com.syvonix.lib.applet.textinput

import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.modules.ext.floatAppScreenWidth
import com.syvonix.lib.applet.modules.ext.getCursorLine
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 文本编辑框的实现
 */
internal class TextAreaEditor(
    pageCore: PageCore,
    textEditorsLayout: TextEditorsLayout,
    type: TextEditorEditText.InputType,
    id: Long,
    singleLine: Boolean,
) : TextEditor(pageCore, textEditorsLayout, type, id, singleLine) {

    /**
     * Starts at -1 so the first onClose always reports.
     */
    private var lastLineCount: Int = -1

    init {
        setupListeners()
    }

    override fun setInputType(editText: TextEditorEditText, password: Boolean?, type: String?) {
        // The password and type arguments are ignored here; only multi-line mode is forced.
        editText.isSingleLine = false
    }

    override fun applyShowParams(params: ShowParams) {
        super.applyShowParams(params)
        if (params !is ShowTextAreaParams) return
        setScrollBarVisible(!params.autoHeight)
        properties.showConfirmBar = params.showConfirmBar
    }

    override fun onShow(params: ShowParams) {
        setInputType(textEditorView)
    }

    /**
     * Content height comes from the text layout, or, when there is no layout yet, from a line
     * count times the line height. It is then capped by the view height and by maxHeight when that
     * is positive: view 300, content 500 and max 400 give 300.
     */
    override fun getInputContentHeight(): Int {
        val maxHeight = textEditorView.height
        val contentHeight = textEditorView.layout?.height ?: textEditorView.let {
            // hideKeyboard here only returns a line count, at least 1, and changes nothing.
            hideKeyboard() * it.lineHeight
        }
        val maxLayoutHeight = textEditorView.maxHeight
        return if (maxLayoutHeight > 0) {
            Math.min(maxHeight, Math.min(contentHeight, maxLayoutHeight))
        } else {
            Math.min(maxHeight, contentHeight)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        textEditorView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_DONE -> {
                    notifyKeyboardConfirm()
                    if (!properties.confirmHold) {
                        ActivityUtils.hideSoftInput(activity)
                    }
                    true
                }
                else -> {
                    // Action ids not listed above, such as NEXT or NONE, still notify, but
                    // returning false leaves the event to the default handling.
                    notifyKeyboardConfirm()
                    false
                }
            }
        }
        // 默认 confirm type 为 return，且不显示 confirm bar
        properties.confirmType = "return"
        properties.showConfirmBar = false
    }

    /**
     * 是否是[TextAreaEditor]
     */
    override fun isTextArea(): Boolean {
        // This returns the stored flag rather than a constant true.
        return properties.isTextArea
    }

    override fun onClose() {
        if (lastLineCount != textEditorView.lineCount) {
            lastLineCount = textEditorView.lineCount
            val lineHeight = textEditorView.lineHeight
            val layout = textEditorView.layout
            // Without a layout, the height is estimated as line count times line height.
            val inputHeight = layout?.height ?: (lastLineCount * lineHeight)
            // With a screen width of 1080 and an input height of 540 px, this gives 540 × 750 /
            // 1080 = 375 rpx.
            val heightRpx =
                (inputHeight * (750f / pageCore.host.floatAppScreenWidth())).toInt()
            val json = JSONObject()
            json.put("inputId", textEditorView.inputId)
            // Height and lineHeight are sent in dp, while heightRpx is derived from the pixel
            // height.
            json.put("height", DimenUtils.px2dp(activity, inputHeight).toInt())
            json.put("heightRpx", heightRpx)
            json.put("lineCount", lastLineCount)
            json.put("lineHeight", DimenUtils.px2dp(activity, lineHeight).toInt())
            sendToCurrentPage("custom_event_onTextareaLineChange", json.toString())
            FLog.d(TAG, "custom_event_onTextareaLineChange : $json")
            adjustTextEditorPositionDelayed(getKeyboardHeight())
        }
    }

    /**
     * 用于计算内容高度的行数，至少为 1
     */
    fun hideKeyboard(): Int {
        return if (textEditorView.lineCount > 1) {
            // The clamp keeps the line count at 1 or more when the cursor line is 0.
            textEditorView.getCursorLine().coerceAtLeast(1)
        } else {
            1
        }
    }

    fun dispatchKeyboardConfirm() {
        val confirmBarHeight = pageCore.textAreaConfirmBar.height
        // This sums the keyboard and confirm-bar heights in pixels, and the height field is sent
        // in pixels too, unlike lineHeight, which is in dp.
        val height = getKeyboardHeight() + confirmBarHeight
        val heightRpx =
            ((height) * (750f / pageCore.host.floatAppScreenWidth())).toInt()
        val json = JSONObject()
        try {
            json.put("inputId", textEditorView.inputId)
            json.put("height", height)
            json.put("heightRpx", heightRpx)
            json.putOpt("cursor", textEditorView.selectionStart)
            json.putOpt("value", textEditorView.text.toString())
            json.put("lineCount", textEditorView.lineCount)
            json.put(
                "lineHeight",
                DimenUtils.px2dp(activity, textEditorView.lineHeight).toInt()
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If a put failed, the event still goes out with the keys added before the failure.
        sendToCurrentPage(
            "custom_event_onKeyboardConfirm",
            json.toString()
        )
    }

    override fun parseUpdateParams(params: String?): UpdateParams? {
        // Null or empty params give null.
        if (!params.isNullOrEmpty()) {
            val textAreaParams = try {
                gSon.fromJson(params, UpdateTextAreaParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace();
                null
            }
            textAreaParams?.let {
                // A null showConfirmBar leaves the flag unchanged; the early return yields the
                // same object the final return would.
                properties.showConfirmBar = it.showConfirmBar ?: return@parseUpdateParams it
            }
            return textAreaParams
        }
        return null
    }

    override fun setTextAlign(textAlign: String?) {
        // Null or unknown values align top-start, the same as "left"; "center" centres on both
        // axes.
        textEditorView.gravity = when (textAlign) {
            "right" -> Gravity.TOP or Gravity.END
            "left" -> Gravity.TOP or Gravity.START
            "center" -> Gravity.CENTER
            else -> Gravity.TOP or Gravity.START
        }
    }

    /**
     * 更新[textEditorView]的参数，并将 inputId 通知给页面
     */
    override fun updateInput(id: String?, params: String?): UpdateTextAreaParams? {
        FLog.d(TAG, "updateTextArea $id, $params")
        // If the base result is not an UpdateTextAreaParams, this is null, no callback is sent and
        // null is returned.
        val updateParams = super.updateInput(id, params) as? UpdateTextAreaParams
        updateParams?.let {
            it.autoHeight?.let { autoHeight ->
                setScrollBarVisible(!autoHeight)
            }
            val json = JSONObject().apply {
                try {
                    put("inputId", it.inputId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The raw params string is passed along with a JSON object holding only inputId.
            pageCore.sendCallback(params, json.toString())
        }
        return updateParams
    }

    override fun setConfirmType(confirmType: String?) {
        // The stored type defaults to "return", but the IME action uses the raw argument, so null,
        // "return" and unknown values all map to IME_ACTION_NONE. For example, "next" gives
        // IME_ACTION_NEXT plus the no-fullscreen flag.
        properties.confirmType = StringUtils.valueOrDefault(confirmType, "return")
        textEditorView.imeOptions = when (confirmType) {
            "go" -> EditorInfo.IME_ACTION_GO
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            "done" -> EditorInfo.IME_ACTION_DONE
            else -> EditorInfo.IME_ACTION_NONE
        } or /*flag: 不使用全屏输入界面*/ EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    companion object {
        private const val TAG = "TextArea"
    }

}
