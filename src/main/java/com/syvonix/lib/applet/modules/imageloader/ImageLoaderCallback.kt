/*
 * Receives the result of an image load: exactly one of the two methods is called per request, and
 * ImageLoader calls it on the main thread except for an empty address.
 */
package com.syvonix.lib.applet.modules.imageloader

/** The result of loading an image: the image, or a failure. */
interface ImageLoaderCallback<T> {
    fun onLoadSuccess(r: T)

    fun onLoadFailure()
}
