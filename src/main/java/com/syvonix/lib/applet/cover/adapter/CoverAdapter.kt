/*
 * Keeps a cover's FrameLayout placed and styled from CoverParams, leaving subclasses to supply and
 * configure the content inside it. attach stores the params, adds the cover view to its parent and
 * then calls attachContent followed by updateLayout. updateLayout merges new params into the
 * container's stored ones and works from that merged copy. It sets size and translation in pixels,
 * builds the background from the style, and applies visibility, scale, rotation, opacity and z. It
 * then hands off to the subclass's applyCoverParams and requests a layout pass only when width or
 * height changed.
 */
package com.syvonix.lib.applet.cover.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.PlayerWindow
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.OptionalTypeUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ColorUtil

abstract class CoverAdapter(
    val context: Context,
    val coverContainer: Cover<out CoverAdapter>,
    private val coverView: FrameLayout
) {

    /**
     * Called once from attach with the container's contentView, after the cover view is in its
     * parent and before the first updateLayout.
     */
    abstract fun attachContent(contentView: FrameLayout)

    /**
     * Called at the end of every updateLayout, after the generic layout and style, so
     * implementations see the final size and padding; the merged params are on
     * coverContainer.coverParams, not only in the argument.
     */
    abstract fun applyCoverParams(coverParams: CoverParams)

    fun attach(parent: FrameLayout, coverParams: CoverParams) {
        coverContainer.coverParams = coverParams
        coverView.tag = coverParams.viewId
        // A parent that is itself a Cover takes the child through addCover; any other parent gets
        // the view directly, full width and wrap-content height, until updateLayout sets a size
        // from position.
        if (parent is Cover<*>) {
            parent.addCover(coverContainer)
        } else {
            parent.addView(coverView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        attachContent(coverContainer.contentView)
        updateLayout(coverParams)
    }

    fun updateLayout(coverParams: CoverParams) {
        // Everything below reads the merged stored params (finalCoverParams), not the argument.
        coverContainer.coverParams.update(coverParams)
        // Only size changes need a layout pass; translation, scale, rotation, alpha and z take
        // effect without one.
        var requestLayout = false

        val finalCoverParams = coverContainer.coverParams
        finalCoverParams.position?.let { position ->
            val layoutParams = coverView.layoutParams as FrameLayout.LayoutParams
            // Width is scaled only for text covers whose label is empty; height is never scaled.
            val scale = (this is CoverViewAdapter && StringUtils2.isEmpty(finalCoverParams.label?.content))
            val width = DimenUtils.dpToPx(
                context, if (scale) {
                    scaleSize(OptionalTypeUtils.toFloat(position.width))
                } else {
                    OptionalTypeUtils.toFloat(position.width)
                }
            )
            val height = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.height))
            if (width != layoutParams.width) {
                layoutParams.width = width
                requestLayout = true
            }
            if (height != layoutParams.height) {
                layoutParams.height = height
                requestLayout = true
            }

            val parentContainer = coverContainer.parentCover
            // An explicit offsetTop uses offsetLeft and offsetTop directly as the translation and
            // skips all parent-relative correction.
            if (position.offsetTop != null) {
                coverView.translationX = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.offsetLeft)).toFloat()
                coverView.translationY = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.offsetTop)).toFloat()
            } else {
                if (parentContainer is Cover<*>) {
                    if (coverContainer.coverParams.inKeyboardAccessory == true) {
                        coverView.translationX = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.left)).toFloat()
                        coverView.translationY = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.top)).toFloat()
                    } else {
                        // Positions are absolute, but translation is relative to the parent cover,
                        // so the parent's left and top are subtracted: child left 50dp and parent
                        // left 20dp give a translation of 30dp in pixels.
                        val parentTop = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(parentContainer.coverParams.position?.top))
                        val parentLeft = DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(parentContainer.coverParams.position?.left))
                        coverView.translationX = (DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.left)) - parentLeft).toFloat()
                        coverView.translationY = (DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.top)) - parentTop).toFloat()
                    }
                } else {
                    // subtract the margins of the ancestors up to the web view
                    var offsetX = 0
                    var offsetY = 0
                    // The walk sums leftMargin and topMargin of each View ancestor until it
                    // reaches a FinWebView or a non-View parent, e.g. ancestor margins of 8px and
                    // 16px give an offset of 24px.
                    var parent = coverContainer.contentView.parent
                    // in full screen mode the ancestors' margins are not subtracted
                    val isFullScreenMode =
                        ((context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindow)?.isFullScreen()
                    // A null result, when the context is not an Activity or no PlayerWindow is
                    // found, is handled like not being in full screen.
                    if (isFullScreenMode != true) {
                        while (parent is View && parent !is FinWebView) {
                            val parentLayoutParams = parent.layoutParams
                            if (parentLayoutParams is ViewGroup.MarginLayoutParams) {
                                offsetX += parentLayoutParams.leftMargin
                                offsetY += parentLayoutParams.topMargin
                            }
                            parent = parent.parent
                        }
                    }
                    coverView.translationX = (DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.left)) - offsetX).toFloat()
                    coverView.translationY = (DimenUtils.dpToPx(context, OptionalTypeUtils.toFloat(position.top)) - offsetY).toFloat()
                }
            }
        }

        finalCoverParams.style?.let { style ->
            val bgColor = style.bgColor
            // A missing border color falls back to fully transparent, so the stroke is invisible.
            val borderColor = ColorUtil.parseColor(StringUtils2.orDefault(style.borderColor, "#00000000"))
            val borderWidth = OptionalTypeUtils.toFloat(style.borderWidth)
            val borderRadius = OptionalTypeUtils.toFloat(style.borderRadius)

            coverView.background = createBackground(bgColor, borderColor, borderWidth, borderRadius)

            // Outlining from the background and clipping to it keeps the content inside the
            // rounded corners.
            coverView.outlineProvider = ViewOutlineProvider.BACKGROUND
            coverView.clipToOutline = true

            style.padding?.let { padding ->
                if (padding.size > 3) {
                    coverView.setPadding(
                        OptionalTypeUtils.toPx(padding[3], context),
                        OptionalTypeUtils.toPx(padding[0], context),
                        OptionalTypeUtils.toPx(padding[1], context),
                        OptionalTypeUtils.toPx(padding[2], context)
                    )
                }
            }

            // A zero scale on either axis hides the view with GONE; any other value, including
            // null, makes it visible again.
            if (style.scaleX == 0f || style.scaleY == 0f) {
                coverView.visibility = View.GONE
            } else {
                coverView.visibility = View.VISIBLE
            }

            style.scaleX?.let {
                coverView.scaleX = it.toFloat()
            }
            style.scaleY?.let {
                coverView.scaleY = it.toFloat()
            }
            style.rotate?.let {
                coverView.rotation = it.toFloat()
            }
            style.opacity?.let {
                coverView.alpha = it.toFloat()
            }
        }

        // zIndex is truncated to a whole number before use, so 2.7 gives z 2.0.
        coverContainer.coverParams.zIndex?.let {
            coverView.z = it.toInt().toFloat()
        }

        applyCoverParams(coverParams)

        if (requestLayout) {
            coverView.requestLayout()
        }

    }

    /**
     * Builds a rounded rectangle whose corner radius is converted from dp to px and whose stroke
     * width goes through toPx.
     */
    private fun createBackground(
        bgColor: String?,
        borderColor: Int,
        borderWidth: Float,
        borderRadius: Float
    ): Drawable {
        val context = context
        val tCellFillColor = ColorUtil.parseColor(bgColor)
        val tCellCornerRadius = DimenUtils.dpToPx(context, borderRadius)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = tCellCornerRadius.toFloat()
        gradientDrawable.setStroke(OptionalTypeUtils.toPx(borderWidth, context), borderColor)
        gradientDrawable.setColor(tCellFillColor)
        return gradientDrawable
    }

    /**
     * Sizes above 100 pass through unchanged; smaller ones are multiplied by a density-derived
     * factor.
     */
    private fun scaleSize(size: Float): Float {
        return when {
            size > 100 -> size
            else -> {
                // scale sizes up to 100 by the screen density, capped at 1.04
                val originScale = (context.resources.displayMetrics.density / 2.75f) * 1.02f
                // The factor is capped only from above: density 3.0 gives about 1.113, capped to
                // 1.04 so 80 becomes 83.2, while density 2.0 gives about 0.742, so 80 becomes
                // about 59.3.
                val newScale = if (originScale - 1 > 0.04f) {
                    1.04f
                } else {
                    originScale
                }
                return newScale * size
            }
        }
    }

    companion object

}
