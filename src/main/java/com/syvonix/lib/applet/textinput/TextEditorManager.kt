/*
 * Keeps the page's native inputs and text areas in two maps keyed by inputId. An editor is created
 * the first time an id is shown and is reused after that. Show, update and remove requests arrive
 * as JSON strings; they are parsed for their inputId and routed to the matching editor, and
 * failures go back through pageCore.sendCallback when a callback id is given. The editor set
 * through setCurrentEditor receives keyboard, orientation, selection, back-press and
 * service-driven value changes. Keyboard height events arrive only between onResume and onPause,
 * and the shift applied to the web view and the editor layer is tracked here so it can be undone
 * when the keyboard closes.
 */
package com.syvonix.lib.applet.textinput

import android.app.Activity
import android.util.LongSparseArray
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.model.ShowInputParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import org.json.JSONException
import org.json.JSONObject

class TextEditorManager(
    private val activity: Activity,
    private val pageCore: PageCore,
    private val textEditorsLayout: TextEditorsLayout
) : TextEditorController {

    /**
     * Created on first use; LongSparseArray keeps keys sorted ascending, which focusNext relies on
     * to step through inputs in id order.
     */
    private val inputs: LongSparseArray<InputEditor> by lazy {
        LongSparseArray<InputEditor>()
    }
    private val textAreas: LongSparseArray<TextAreaEditor> by lazy {
        LongSparseArray<TextAreaEditor>()
    }
    /**
     * Set by editors through setCurrentEditor and cleared when that editor is removed or the
     * manager is destroyed.
     */
    private var currentEditor: TextEditor? = null

    /**
     * Absolute translation last applied to both the editor layer and the web view's inner view; it
     * is reset to 0 when the keyboard closes with no editor editing.
     */
    private var translationY: Float = 0F
    /**
     * Running total of vertical scroll applied through applyOffset, kept so the same amount can be
     * scrolled back later.
     */
    private var scrollOffset: Int = 0

    override fun getScrollOffset() = scrollOffset
    fun getTranslationY() = translationY
    override fun getTextEditorsLayout() = textEditorsLayout

    override fun getCurrentInputId(): Long {
        // Returns -1 when no editor is current.
        return currentEditor?.editText?.inputId ?: -1L
    }

    /**
     * The API name passed on only labels failure callbacks; both update entry points share one
     * path per editor kind.
     */
    override fun updateNativeInput(params: String?, callbackId: String?) {
        updateInputInternal("updateNativeInput", params, callbackId)
    }

    override fun updateInput(params: String?, callbackId: String?) {
        updateInputInternal("updateInput", params, callbackId)
    }

    override fun updateNativeTextArea(params: String?, callbackId: String?) {
        updateTextAreaInternal("updateNativeTextArea", params, callbackId)
    }

    override fun updateTextAreaInput(params: String?, callbackId: String?) {
        updateTextAreaInternal("textarea_updateInput", params, callbackId)
    }

    override fun onDestroy() {
        // The keyboard listener is removed before the maps are cleared, so no height event reaches
        // editors that are being dropped.
        pageCore.keyboardHeightProvider.removeListener(this)
        inputs.clear()
        textAreas.clear()
        currentEditor = null
    }

    override fun onPause() {
        pageCore.keyboardHeightProvider.removeListener(this)
    }

    override fun onResume() {
        // Pairs with onPause: keyboard height events are received only while the page is resumed.
        pageCore.keyboardHeightProvider.addListener(this)
    }

    override fun showInput(params: String?, callbackId: String?) {
        val showInputParams = parseInputParams(params)

        val inputId: Long? = showInputParams?.inputId
        if (inputId == null) {
            // A missing, blank or unparsable params string leaves inputId null, and the caller
            // gets a showKeyboard failure.
            sendFailure("showKeyboard", callbackId)
            return
        }
        // Reuses the editor already registered for this id; otherwise creates a multi-line one
        // (unlike getOrCreateInput) and stores it before showing.
        val inputEditor = inputs.get(inputId) ?: InputEditor(
            pageCore, textEditorsLayout, TextEditorEditText.InputType.INPUT, inputId, singleLine = false
        ).also {
            inputs.put(inputId, it)
        }

        inputEditor.show(showInputParams)
        // The success reply is {"inputId": id} and is sent only when a callback id was given.
        if (!callbackId.isNullOrBlank()) {
            val json = JSONObject()
            try {
                json.put("inputId", inputId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            pageCore.sendCallback(callbackId, json.toString())
        }
    }

    /**
     * Returns null for null or blank text and for JSON that Gson rejects; the exception is
     * printed, not reported.
     */
    private fun parseInputParams(params: String?): ShowInputParams? {
        var showInputParams: ShowInputParams? = null
        if (!params.isNullOrBlank()) {
            try {
                showInputParams = gSon.fromJson(params, ShowInputParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return showInputParams
    }

    override fun showTextArea(params: String?, callbackId: String?) {
        val showTextAreaParams = parseTextAreaParams(params)

        val inputId = showTextAreaParams?.inputId
        if (inputId == null) {
            sendFailure("textarea_showKeyboard", callbackId)
            return
        }
        val textAreaEditor = textAreas.get(inputId) ?: TextAreaEditor(
            pageCore, textEditorsLayout, TextEditorEditText.InputType.TEXTAREA, inputId, singleLine = false
        ).also {
            textAreas.put(inputId, it)
        }
        textAreaEditor.show(showTextAreaParams)
        if (!callbackId.isNullOrBlank()) {
            val json = JSONObject()
            try {
                json.put("inputId", inputId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            pageCore.sendCallback(callbackId, json.toString())
        }
    }

    private fun parseTextAreaParams(params: String?): ShowTextAreaParams? {
        var showTextAreaParams: ShowTextAreaParams? = null
        // Only null or empty text is skipped here, so a whitespace-only string is still handed to
        // Gson.
        if (!params.isNullOrEmpty()) {
            try {
                showTextAreaParams =
                    gSon.fromJson(params, ShowTextAreaParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return showTextAreaParams
    }

    override fun refreshTextArea() {
        // Only a text area as the current editor is refreshed; with an input or no editor this
        // does nothing.
        val textArea = currentEditor as? TextAreaEditor
        textArea?.dispatchKeyboardConfirm()
    }

    override fun removeTextArea(params: String?, callbackId: String?) {
        if (params.isNullOrBlank()) {
            sendFailure("removeNativeTextArea", callbackId)
            return
        }
        var inputId: Long? = null
        try {
            val json = JSONObject(params)
            // optLong yields 0 when the key is absent or not numeric, so such a request looks up
            // id 0 rather than failing at this step.
            inputId = json.optLong("inputId")
        } catch (e: Exception) {
            e.printStackTrace()
            sendFailure("removeNativeTextArea", callbackId)
        }
        // inputId stays null only when the JSON could not be parsed, and that failure was already
        // sent above.
        if (inputId == null) {
            return
        }
        val textArea = textAreas.get(inputId)
        if (textArea == null) {
            sendFailure("removeNativeTextArea", callbackId)
            return
        }

        // View removal is posted to the UI thread, while the map entry and the current editor are
        // dropped at once on the calling thread.
        activity.runOnUiThread {
            textEditorsLayout.removeView(textArea.editText)
        }

        textAreas.remove(inputId)

        // Clearing the reference keeps keyboard, selection and back-press handling from reaching a
        // removed editor.
        if (currentEditor == textArea) {
            currentEditor = null
        }
    }

    override fun setCurrentEditor(textEditor: TextEditor) {
        currentEditor = textEditor
    }

    override fun removeNativeInput(params: String?, callbackId: String?) {
        if (params.isNullOrBlank()) {
            sendFailure("removeNativeInput", callbackId)
            return
        }
        // Same steps as removeTextArea, run against the inputs map with removeNativeInput as the
        // failure name.
        var inputId: Long? = null
        try {
            val json = JSONObject(params)
            inputId = json.optLong("inputId")
        } catch (e: Exception) {
            e.printStackTrace()
            sendFailure("removeNativeInput", callbackId)
        }
        if (inputId == null) {
            return
        }
        val input = inputs.get(inputId)
        if (input == null) {
            sendFailure("removeNativeInput", callbackId)
            return
        }

        activity.runOnUiThread {
            textEditorsLayout.removeView(input.editText)
        }

        inputs.remove(inputId)

        if (currentEditor == input) {
            currentEditor = null
        }
    }

    /**
     * Unlike showInput, a newly created editor here is single-line and is shown and focused at
     * once; an existing editor is returned as it is, and null comes back when the params give no
     * inputId.
     */
    override fun getOrCreateInput(params: String?): TextEditorEditText? {
        val showInputParams = parseInputParams(params)
        val inputId: Long? = showInputParams?.inputId
        if (inputId != null) {
            var inputEditor = inputs.get(inputId)
            if (inputEditor == null) {
                inputEditor = InputEditor(
                    pageCore,
                    textEditorsLayout,
                    TextEditorEditText.InputType.INPUT,
                    inputId,
                    singleLine = true
                ).also {
                    inputs.put(inputId, it)
                    it.showAndFocus(showInputParams)
                }
            }
            return inputEditor.editText
        }
        return null
    }

    override fun getOrCreateTextArea(params: String?): TextEditorEditText? {
        val showTextAreaParams = parseTextAreaParams(params)
        val inputId: Long? = showTextAreaParams?.inputId
        if (inputId != null) {
            // Same get-or-create steps as getOrCreateInput, for the text-area map.
            var textAreaEditor = textAreas.get(inputId)
            if (textAreaEditor == null) {
                textAreaEditor = TextAreaEditor(
                    pageCore,
                    textEditorsLayout,
                    TextEditorEditText.InputType.TEXTAREA,
                    inputId,
                    singleLine = true
                ).also {
                    textAreas.put(inputId, it)
                    it.showAndFocus(showTextAreaParams)
                }
            }
            return textAreaEditor.editText
        }
        return null
    }

    private fun sendFailure(api: String, callbackId: String?) {
        // Without a callback id no reply is sent, so failures of calls that give none are not
        // reported.
        if (!api.isNullOrBlank() && !callbackId.isNullOrBlank()) {
            pageCore.sendCallback(callbackId, apiFailString(api))
        }
    }

    // Dispatches to the current editor only while its view is editing; otherwise runs the fallback.
    private fun runOnCurrentEditor(
        onEditor: (TextEditor) -> Unit,
        onNoEditor: (() -> Unit)? = null
    ) {
        val currentEditor = this.currentEditor
        if (currentEditor == null || currentEditor.editText?.isEditing() != true) {
            onNoEditor?.invoke()
        } else {
            onEditor.invoke(currentEditor)
        }
    }

    override fun onOrientationChanged(rotation: Int, orientation: Int) {
        FLog.d("TextEditorManager", "onOrientationChanged $rotation, $orientation")
        // Repositions the editing editor with its own keyboard height after a 20 ms delay; with
        // nothing editing, the rotation is ignored.
        runOnCurrentEditor(
            { editor -> editor.adjustTextEditorPositionDelayed(editor.getKeyboardHeight(), 20L) }
        )
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int, isLandscape: Boolean) {
        FLog.d(
            "TextEditorManager",
            "onKeyboardHeightChanged $height, $orientation, $isLandscape"
        )
        // While an editor is editing, it repositions itself for the new height.
        runOnCurrentEditor(
            { editor -> editor.invokeAdjustPosition(height) },
            {
                // With no editor editing, a zero height means the keyboard closed, so any shift
                // left behind is undone; a null argument leaves that value untouched.
                if (height == 0) {
                    FLog.d(
                        "TextEditorManager",
                        "onKeyboardHeightChanged adjustByTranslationY:$translationY adjustByScrollYBy:$scrollOffset"
                    )
                    // Example: translationY -300 and scrollOffset 120 give applyOffset(0F, -120),
                    // which resets both views' translation and scrolls back 120, bringing the
                    // total to 0.
                    applyOffset(
                        translationY = if (translationY != 0F) 0F else null,
                        scrollOffset = if (scrollOffset != 0) -scrollOffset else null
                    )
                }
            }
        )
    }

    override fun applyOffset(translationY: Float?, scrollOffset: Int?) {
        // The web view's inner view must exist here; the !! throws otherwise.
        val innerView = pageCore.pageWebView.innerView!!
        // translationY is absolute: the editor layer and the inner view are set to the same value
        // so they stay aligned.
        if (translationY != null) {
            textEditorsLayout.translationY = translationY
            innerView.translationY = translationY
            this.setTranslationY(translationY)
        }
        // scrollOffset is relative: both views scroll by it and the running total grows, so 0 then
        // +120 stores 120, and a later -120 stores 0.
        if (scrollOffset != null) {
            textEditorsLayout.scrollBy(0, scrollOffset)
            innerView.scrollBy(0, scrollOffset)
            this.setScrollOffset(this.getScrollOffset() + scrollOffset)
        }
    }

    override fun getSelection(): Pair<Int, Int>? {
        val textEditorView = currentEditor?.editText
        // No selection is reported unless the current editor's view has focus.
        if (textEditorView == null || !textEditorView.hasFocus()) {
            return null
        }
        return textEditorView.selectionStart to textEditorView.selectionEnd
    }

    override fun handleBackPress() {
        val textEditorView = currentEditor?.editText
        if (textEditorView != null) {
            // While the editor's view is in its pre-show state, nothing is hidden.
            if (textEditorView.isPreShow()) {
                return
            }

            // Hides whichever keyboard the editor uses: the host's custom keyboard or the system
            // soft input.
            if (textEditorView.isCustomKeyboard()) {
                pageCore.host.getIdKeyboard().hideKeyboard()
            } else {
                ActivityUtils.hideSoftInput(activity)
            }
        }
    }

    /** Focuses the input after the current one (inputs in inputId order). */
    fun focusNext() {
        // With no current editor the id is -1, so the first input with a non-negative id gets
        // focus; from the last input, nothing happens.
        val id = getCurrentInputId()
        for (i in 0 until inputs.size()) {
            if (inputs.keyAt(i) > id) {
                inputs.valueAt(i).editText.requestFocus()
                return
            }
        }
    }

    /** Ends the current editing (the focus goes, and the keyboard with it unless held). */
    fun hideSoftInput() {
        currentEditor?.editText?.clearFocus()
    }

    fun getSelectionRange() = getSelection()

    /** The service's value and cursor for the current editor (KeyboardApi's updateInput). */
    fun updateInput(value: String, cursor: Int, keyCode: Int) = updateNativeInput(value, cursor, cursor, -1, -1)

    /** The service's value and selection for the current editor; the page is not echoed the value. */
    fun updateNativeInput(value: String, selectionStart: Int, selectionEnd: Int, compositionStart: Int, compositionEnd: Int) {
        // Does nothing without a current editor; both selection ends are clamped to
        // 0..value.length, so a cursor of 99 on a 5-character value lands at 5.
        val editor = currentEditor ?: return
        editor.updateInputValue(value)
        editor.editText.setSelection(selectionStart.coerceIn(0, value.length), selectionEnd.coerceIn(0, value.length))
    }

    /**
     * Called by applyOffset with the new total; setting it directly changes what a later keyboard
     * close scrolls back.
     */
    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun setTranslationY(translationY: Float) {
        this.translationY = translationY
    }

    private fun updateInputInternal(nativeApi: String, params: String?, callbackId: String?) {
        if (params.isNullOrBlank()) {
            sendFailure(nativeApi, callbackId)
            return
        }

        // Parsed only to learn inputId; the editor is then handed the raw params string.
        var updateInputParams: UpdateParams? = null
        try {
            updateInputParams = gSon.fromJson(params, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            sendFailure(nativeApi, callbackId)
        }
        // A parse error has already sent its failure; a null parse result also ends here.
        if (updateInputParams == null) {
            return
        }
        val inputId = updateInputParams.inputId

        // The id must belong to a shown input; text areas live in the other map and are not found
        // here.
        val inputEditor = inputs.get(inputId)
        if (inputEditor == null) {
            sendFailure(nativeApi, callbackId)
            return
        }
        inputEditor.updateInput(params, callbackId)
    }

    private fun updateTextAreaInternal(
        nativeApi: String,
        params: String?,
        callbackId: String?
    ) {
        if (params.isNullOrBlank()) {
            sendFailure(nativeApi, callbackId)
            return
        }

        // Mirrors updateInputInternal, but parses UpdateTextAreaParams and looks in the text-area
        // map.
        var updateInputParams: UpdateParams? = null
        try {
            updateInputParams = gSon.fromJson(params, UpdateTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            sendFailure(nativeApi, callbackId)
        }
        if (updateInputParams == null) {
            return
        }
        val inputId = updateInputParams.inputId

        val textAreaEditor = textAreas.get(inputId)
        if (textAreaEditor == null) {
            sendFailure(nativeApi, callbackId)
            return
        }
        textAreaEditor.updateInput(params, callbackId)
    }

    /** The layer the editors live in; same-layer (X5) inputs mark it embedded. */
    val editorHost: TextEditorsLayout
        get() = textEditorsLayout
}
