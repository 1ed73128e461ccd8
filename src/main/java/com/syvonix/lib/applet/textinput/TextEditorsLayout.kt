/*
 * A frame layout that hosts a page's native editor views and records whether they are embedded;
 * setEmbedded is the only public way to change that flag.
 */
package com.syvonix.lib.applet.textinput

import android.content.Context
import android.widget.FrameLayout

/** The layer of a page's native editors, over its web view; it moves with the page while the keyboard is up. */
class TextEditorsLayout(context: Context) : FrameLayout(context) {

    /** Whether its editors are same-layer ones: they draw into the X5 web view's surfaces, not on this layer. */
    var isEmbedded = false
        private set

    fun setEmbedded(embedded: Boolean) {
        isEmbedded = embedded
    }
}
