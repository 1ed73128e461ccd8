package com.syvonix.lib.applet.widget

import android.content.Context
import android.widget.FrameLayout

/** A layer of the page that holds native views (canvases, native components) over the page's web view. */
open class ContainerView(context: Context) : FrameLayout(context)
