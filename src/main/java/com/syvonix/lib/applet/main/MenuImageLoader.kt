/*
 * Starts a bitmap load of each menu item image through the ImageLoader bound to the applet's
 * activity. Nothing is done with the result or a failure here.
 */
package com.syvonix.lib.applet.main

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.imageloader.ImageLoaderCallback

/** Fetches the images of the applet's more-menu items ahead, so that the menu shows them at once. */
internal class MenuImageLoader(private val finContext: FinContext) {

    /**
     * Each call starts an independent load; calling twice with the same URL loads it twice from
     * here.
     */
    fun add(url: String) {
        ImageLoader.get(finContext.activity).load(url, object : ImageLoaderCallback<Bitmap> {
            override fun onLoadSuccess(r: Bitmap) {
            }

            override fun onLoadFailure() {
            }
        })
    }
}
