/*
 * Declares the show params as vals with defaults for gson to fill in. Inputs and textareas add
 * their own fields in subclasses. Style and PlaceholderStyle describe the editor's layout and its
 * placeholder text.
 */
package com.syvonix.lib.applet.model

/** The page's show params of a native input (showKeyboard) or textarea (insertTextArea), read by gson. */
open class ShowParams {
    /**
     * Nullable here, unlike UpdateParams.inputId, which is not nullable and defaults to 0.
     */
    val inputId: Long? = null
    val focus: Boolean = false
    val disabled: Boolean = false
    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    val adjustPosition: Boolean = true
    val confirmType: String? = null
    val style: Style = Style()
    /**
     * Stays -1 when the page sets no maxLength.
     */
    val maxLength: Int = -1
    val placeholder: String = ""
    val placeholderStyle: PlaceholderStyle? = null
    val defaultValue: String = ""
    val confirmHold: Boolean = false
    val holdKeyboard: Boolean = false
    /**
     * cursor and the selection bounds stay null when the page sets none.
     */
    val cursor: Int? = null
    val selectionStart: Int? = null
    val selectionEnd: Int? = null
    val data: String? = null
}

/**
 * Adds the fields only a native input reads: password defaults to false and type to null.
 */
class ShowInputParams : ShowParams() {
    val password: Boolean = false
    val type: String? = null
}

/**
 * Adds the fields only a textarea reads: autoHeight defaults to false and showConfirmBar to true.
 */
class ShowTextAreaParams : ShowParams() {
    val autoHeight: Boolean = false
    val showConfirmBar: Boolean = true
}

/** Where an editor sits in the page and how its text looks (dp). */
class Style {
    /**
     * Black text, left alignment unset, size 16 and a zero-size frame at 0,0 unless the page says
     * otherwise.
     */
    val color: String = "#000000"
    val textAlign: String? = null
    val fontSize: Float = 16f
    val left: Float = 0f
    val top: Float = 0f
    val width: Float = 0f
    val height: Float = 0f
    /**
     * offsetTop and maxHeight stay null when the page gives none, unlike the other sizes, which
     * default to 0.
     */
    val offsetTop: Float? = null
    val maxHeight: Float? = null
    val marginBottom: Float = 0f
}

/**
 * A data class, so two equal styles compare equal; the default is color #999999 at font size 16
 * with no weight.
 */
data class PlaceholderStyle(val color: String = "#999999", val fontSize: Float = 16f, val fontWeight: String? = null)
