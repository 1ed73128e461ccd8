package com.syvonix.lib.applet.textinput

import android.content.Context
import android.widget.FrameLayout

/** The layer of a page's native editors, over its web view; it moves with the page while the keyboard is up. */
class TextEditorsLayout(context: Context) : FrameLayout(context)
