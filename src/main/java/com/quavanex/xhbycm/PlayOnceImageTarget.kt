/*
 * Glide calls onResourceReady once the drawable is decoded. The target then caps APNG and GIF
 * animations at a single loop and starts them before putting the drawable on the ImageView it was
 * built with. Any other drawable goes onto the view unchanged.
 */
package com.quavanex.xhbycm

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.gif.GifDrawable

/**
 * Glide target that plays an APNG or GIF exactly once and then shows the drawable. Other drawables
 * are set without starting anything.
 */
class PlayOnceImageTarget(private val iv:ImageView) : CustomTarget<Drawable>(){
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when(resource){
            is APNGDrawable->{
                // The limit is set before start, so the very first run already counts toward the
                // limit of one.
                resource.setLoopLimit(1)
                resource.start()
            }
            is GifDrawable->{
                resource.setLoopLimit(1)
                resource.start()
            }
        }
        iv.setImageDrawable(resource)
    }

    /**
     * Nothing to release, because the drawable stays on the ImageView after the request is
     * cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
