/* Stand-in for the GIF view library (felipecsl GifImageView) that the applet SDK carries relocated under
   externallib.felipecsl: the view contract its GifImageView implements. */
package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

interface GifView {
    fun startAnimation()

    fun stopAnimation()

    fun getGifWidth(): Int

    fun getGifHeight(): Int

    fun setGif(data: ByteArray)
}
