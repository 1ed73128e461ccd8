/*
 * Shows a cover as an image in a GifImageView that fills the container's content view. Every
 * parameter update loads the cover's url through ImageLoader, passing the host's app info for the
 * referer. Relative paths are first resolved to local files of the host app. Callbacks switch to
 * the UI thread with runOnUi. A bitmap with real dimensions sizes the image view to its pixel size
 * and is reported to the CoverImageView through onImageSizeChanged. Load failure or a zero-sized
 * bitmap clears the image, stops animation and reports 0 by 0.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import android.widget.FrameLayout

import com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library.GifImageView
import com.syvonix.lib.applet.modules.ext.runOnUi
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.imageloader.ImageLoaderCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.PathUtil

/**
 * The same CoverImageView acts as both the cover container and the cover view.
 */
class CoverImageAdapter(context: Context, private val coverImage: CoverImageView) : CoverAdapter(context, coverImage, coverImage) {

    /**
     * Created on first use, which is attachContent.
     */
    private val imageView by lazy { GifImageView(context) }

    override fun attachContent(contentView: FrameLayout) {
        contentView.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun applyCoverParams(coverParams: CoverParams) {
        // With a null url nothing changes, so an earlier image stays shown.
        coverContainer.coverParams.url?.let { url ->
            val host = coverImage.host
            // Network URLs, already resolved paths, and any URL when there is no host are used as
            // given; anything else is resolved against the host app's local files.
            val imageSrc = if (host == null || URLUtil.isNetworkUrl(url) || PathUtil.isResolvedPath(url)) {
                url
            } else {
                host.appConfig.getLocalFileAbsolutePath(context, url)
            }
            // 加载封面图的回调
            ImageLoader.get(context).loadWithReferer(imageSrc, host?.finAppInfo, object : ImageLoaderCallback<Bitmap> {
                override fun onLoadSuccess(r: Bitmap) {
                    runOnUi(context) {
                        val sourceWidth: Int = r.width
                        val sourceHeight: Int = r.height
                        // A bitmap with a zero dimension is treated the same way as a failed load.
                        if (sourceWidth > 0 && sourceHeight > 0) {
                            // The size is the raw bitmap size in pixels, with no dp conversion.
                            setImageSize(sourceWidth, sourceHeight)
                            imageView.setImageBitmap(r)
                            coverImage.onImageSizeChanged(sourceWidth, sourceHeight)
                        } else {
                            setImageSize(0, 0)
                            imageView.setImageBitmap(null)
                            imageView.stopAnimation()
                            coverImage.onImageSizeChanged(0, 0)
                        }
                    }
                }

                override fun onLoadFailure() {
                    showLoadFailure(imageSrc)
                }
            })
        }
    }

    /**
     * The params are changed in place and need imageView to have been added by attachContent,
     * since that is where its layout params are set.
     */
    private fun setImageSize(width: Int, height: Int) {
        val layoutParams = imageView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }

    private fun showLoadFailure(msg: String?) {
        FLog.d(TAG, "onLoadFailure $msg")
        runOnUi(context) {
            setImageSize(0, 0)
            imageView.setImageBitmap(null)
            imageView.stopAnimation()
            coverImage.onImageSizeChanged(0, 0)
        }
    }

    companion object {

        private const val TAG = "CoverImageAdapter"

    }

}
