/*
 * Builds slide effects in two ways. TranslateAnimation objects, which the caller starts on a view,
 * move only its drawing by its own height. A ValueAnimator instead changes the real top margin on
 * every frame, so the surrounding layout moves too. Both margin helpers share animateTopMargin and
 * start at once.
 */
package com.syvonix.lib.applet.utils.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** The slide animations of the tab bar: in from or out to below, or by the top margin of a view. */
object AnimationUtil {

    /**
     * Y goes from one full own height below to the resting place, so the view rises into place.
     */
    @JvmStatic
    fun createShowAnimation(duration: Long): TranslateAnimation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply { this.duration = duration }

    /**
     * Y goes from the resting place to one own height below; a view Animation without fillAfter
     * draws the view back in place when it ends unless the view is hidden.
     */
    @JvmStatic
    fun createHideAnimation(duration: Long): TranslateAnimation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply { this.duration = duration }

    /** Moves [view]'s top margin from [fromTopMargin] to 0. */
    @JvmStatic
    fun animateTopMarginShow(view: View, fromTopMargin: Int, duration: Long, listener: Animator.AnimatorListener?) =
        animateTopMargin(view, fromTopMargin, 0, duration, listener)

    /** Moves [view]'s top margin from 0 to [toTopMargin]. */
    @JvmStatic
    fun animateTopMarginHide(view: View, toTopMargin: Int, duration: Long, listener: Animator.AnimatorListener?) =
        animateTopMargin(view, 0, toTopMargin, duration, listener)

    private fun animateTopMargin(view: View, from: Int, to: Int, duration: Long, listener: Animator.AnimatorListener?) {
        // Example: from 200 to 0 with duration 300 lowers the margin from 200 to 0 over 300 ms.
        // ValueAnimator needs a thread with a Looper, normally the UI thread.
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                // Layout params without margins make every frame a no-op, though the listener
                // still hears start and end.
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@addUpdateListener
                params.topMargin = it.animatedValue as Int
                // Assigning layoutParams back requests a new layout; changing the field alone
                // would not move the view.
                view.layoutParams = params
            }
            listener?.let { addListener(it) }
            start()
        }
    }
}
