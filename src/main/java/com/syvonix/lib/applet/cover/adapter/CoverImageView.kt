/*
 * A cover that shows an image, built on CoverLayout and drawn by a CoverImageAdapter. It is
 * attached to its parent during construction. onImageSizeChanged passes each reported image size
 * on to the listener, so the page can learn how large the picture turned out.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/** A cover-image: the picture at the page's url (a file of the applet or a network address), placed in [parent] as it is made. */
class CoverImageView(
    context: Context,
    val host: Host?,
    parent: FrameLayout,
    coverParams: CoverParams,
    pageCore: PageCore?,
    private val callback: Cover.CoverCallback?,
    private val listener: ImageCoverListener
) : CoverLayout<CoverImageAdapter>(context) {

    /**
     * This property is declared above init, and Kotlin runs initializers in declaration order, so
     * the adapter already exists when attach runs.
     */
    private val adapter = CoverImageAdapter(context, this)

    /**
     * Runs while the object is being constructed, so the cover sits in the parent as soon as its
     * constructor returns.
     */
    init {
        attach(parent, coverParams, pageCore)
    }

    override fun getCoverAdapter(): CoverImageAdapter = adapter

    override fun getCallback(): Cover.CoverCallback? = callback

    /** The picture came in at this size (0 x 0 when it could not be loaded). */
    fun onImageSizeChanged(width: Int, height: Int) = listener.onCoverImageLoad(this, width, height)

    /**
     * Implemented by the page's cover controller. CoverOperations declares the same
     * onCoverImageLoad signature.
     */
    interface ImageCoverListener {
        fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int)
    }
}
