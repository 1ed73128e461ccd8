package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.widget.FrameLayout

/** A layer of the page's covers: the one in the page's web view scrolls with it, the other stays fixed over the page. */
class CoversLayout(context: Context) : FrameLayout(context)
