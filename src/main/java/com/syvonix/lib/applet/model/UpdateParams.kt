/*
 * Every field except inputId is nullable, and null means the page left that field as it was. Input
 * updates add no fields, while textarea updates add autoHeight and showConfirmBar.
 */
package com.syvonix.lib.applet.model

/** The page's update of a native input or textarea: only the given fields change. */
open class UpdateParams {
    /**
     * Not nullable, unlike the rest, so an update that gives no inputId targets id 0.
     */
    val inputId: Long = 0
    val adjustPosition: Boolean? = null
    val placeholder: String? = null
    val placeholderStyle: PlaceholderStyle? = null
    val holdKeyboard: Boolean? = null
    val confirmHold: Boolean? = null
    val confirmType: String? = null
    val style: Style? = null
    val value: String? = null
    val cursor: Int? = null
    val selectionStart: Int? = null
    val selectionEnd: Int? = null
    val data: String? = null
    val maxLength: Int? = null
    val disabled: Boolean? = null
    val focus: Boolean? = null
}

/**
 * Adds no fields to UpdateParams.
 */
class UpdateInputParams : UpdateParams()

/**
 * Its extra fields follow the same rule, where null leaves the value unchanged.
 */
class UpdateTextAreaParams : UpdateParams() {
    val autoHeight: Boolean? = null
    val showConfirmBar: Boolean? = null
}
