/*
 * Mutable per-editor state copied from show and update params; cursor and selection start at -1,
 * and every other field starts off or null.
 */
package com.syvonix.lib.applet.textinput

import com.syvonix.lib.applet.model.PlaceholderStyle

/** What an editor keeps of the page's show/update params. */
class Properties {
    var confirmHold = false
    var holdKeyboard = false
    var cursor = -1
    var selectionStart = -1
    var selectionEnd = -1
    var data: String? = null
    var placeholder: String? = null
    var placeholderStyle: PlaceholderStyle? = null
    var confirmType: String? = null
    var showConfirmBar = false

    /** The keyboard carries the textarea's confirm bar (its height counts with the keyboard's). */
    val isTextArea: Boolean
        get() = showConfirmBar
}
