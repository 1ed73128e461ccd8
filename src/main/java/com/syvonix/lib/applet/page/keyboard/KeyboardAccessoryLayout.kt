package com.syvonix.lib.applet.page.keyboard

import android.content.Context
import android.widget.FrameLayout

/** The layer of a page's keyboard accessories, over the page. */
class KeyboardAccessoryLayout(context: Context) : FrameLayout(context)
