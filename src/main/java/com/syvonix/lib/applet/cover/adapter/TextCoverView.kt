/*
 * A text cover: a CoverLayout drawn by a CoverViewAdapter. It is attached to its parent during
 * construction, and its taps go to callback.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/** A cover-view: a box with the page's text (its label), placed in [parent] as it is made. */
internal class TextCoverView(
    context: Context,
    parent: FrameLayout,
    coverParams: CoverParams,
    pageCore: PageCore?,
    private val callback: Cover.CoverCallback?
) : CoverLayout<CoverViewAdapter>(context) {

    /**
     * The adapter is given this view both as its view and as its Cover. It is declared above init
     * so that it is set before attach runs.
     */
    private val adapter = CoverViewAdapter(context, this, this)

    init {
        attach(parent, coverParams, pageCore)
    }

    override fun getCoverAdapter(): CoverViewAdapter = adapter

    override fun getCallback(): Cover.CoverCallback? = callback
}
