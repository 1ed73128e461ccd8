/*
 * Configures one single-line native input from the page's params: keyboard type, password masking,
 * alignment and the keyboard's action key. The IME's action key is routed back to the page, either
 * moving on to the next input or confirming. Updates arrive as JSON and are parsed into
 * UpdateInputParams.
 */
package com.syvonix.lib.applet.textinput

import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.model.ShowInputParams
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.ActivityUtils

/** The page's single-line input (showKeyboard). */
internal class InputEditor(
    pageCore: PageCore,
    textEditorsLayout: TextEditorsLayout,
    type: TextEditorEditText.InputType,
    id: Long,
    singleLine: Boolean,
) : TextEditor(pageCore, textEditorsLayout, type, id, singleLine) {

    init {
        setupListeners()
    }

    override fun setupListeners() {
        super.setupListeners()
        editText.setOnEditorActionListener { _, actionId, _ ->
            // "next" moves to the next input; the others confirm, and close the keyboard unless confirmHold.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handleConfirm(2)
            } else {
                notifyKeyboardConfirm()
                if (!properties.confirmHold) ActivityUtils.hideSoftInput(activity, editText)
            }
            // Returning true consumes the action, so the IME's default handling does not also run.
            true
        }
    }

    override fun onShow(showParams: ShowParams) {
        // Params that are not ShowInputParams give nulls, which mean a plain, unmasked text input
        // with the system keyboard.
        val params = showParams as? ShowInputParams
        setInputType(editText, params?.password, params?.type)
    }

    /** password: hidden text; idcard, digit and number use the SDK's own keyboard (IDKeyboard). */
    override fun setInputType(textEditorView: TextEditorEditText, password: Boolean?, inputType: String?) {
        textEditorView.textEditorInputType = inputType
        // Only these three types switch to the custom keyboard; any other value, or null, keeps
        // the system keyboard.
        textEditorView.setCustomKeyboard(inputType == "idcard" || inputType == "digit" || inputType == "number")
        // Both branches stay in the text class; password only adds the masking variation.
        textEditorView.inputType = if (password == true) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }

    override fun setTextAlign(textAlign: String?) {
        // The text is always vertically centred; an unknown or null align falls back to start.
        editText.gravity = Gravity.CENTER_VERTICAL or when (textAlign) {
            "right" -> Gravity.END
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.START
        }
    }

    override fun getInputContentHeight(): Int = editText.height

    override fun setConfirmType(confirmType: String?) {
        properties.confirmType = confirmType
        // Unknown or null types map to Done; NO_EXTRACT_UI stops the IME from taking over the full
        // screen in landscape.
        editText.imeOptions = when (confirmType) {
            "go" -> EditorInfo.IME_ACTION_GO
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            else -> EditorInfo.IME_ACTION_DONE
        } or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    override fun isTextArea(): Boolean = false

    /**
     * Malformed JSON gives null instead of throwing.
     */
    override fun parseUpdateParams(params: String?): UpdateParams? =
        try {
            gSon.fromJson(params, UpdateInputParams::class.java)
        } catch (e: Exception) {
            null
        }

    /** A single-line input has no lines to report. */
    override fun onClose() {
    }
}
