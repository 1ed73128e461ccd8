/*
 * Creates, updates, removes and animates native cover views in response to bridge calls, each of
 * which carries a JSON parameter string and a callback id. Gson parses the parameters, and the
 * target or parent view is then looked up by tag in the scroll layout, the fixed layout, the extra
 * parent frames and, when it is full screen, the player window. Every handled request reports its
 * outcome through PageCore.invokeCallback as an ok or fail string. Tap, scroll and image-load
 * notifications from the covers come back into this class and are sent to the page as JSON events.
 * The list of extra parent frames is the only mutable state, and addOtherParent can grow it at any
 * time.
 */
package com.syvonix.lib.applet.cover.adapter

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.PlayerWindow
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.AnimateParams
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.components.coverview.model.FinalStyle
import com.syvonix.lib.applet.page.components.coverview.model.RemoveParams
import com.syvonix.lib.applet.R
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * The two CoversLayout instances are searched before any other container. When touchEnabled is
 * false, covers get no tap or scroll callbacks. When onReady is given, it replaces the image-load
 * event.
 */
class CoversManager(
    private val host: Host?,
    private val bridge: PageCore?,
    private val scrollCoversLayout: CoversLayout,
    private val fixedCoversLayout: CoversLayout,
    otherParents: List<FrameLayout>,
    private val touchEnabled: Boolean = true,
    private val onReady: (() -> Unit)? = null
) : CoverOperations {

    companion object {
        private const val TAG = "CoversManager"
    }

    /**
     * Copying the list into a new ArrayList lets addOtherParent append frames without changing the
     * caller's list.
     */
    private val otherParents = ArrayList(otherParents)

    /**
     * The context comes from the scroll layout. It is used to build covers, to convert dp values,
     * and is cast to Activity to find the player window. If it is not an Activity, every
     * player-window lookup yields null.
     */
    private val context: Context by lazy {
        scrollCoversLayout.context
    }

    /**
     * One Gson instance is created on first use and reused for all three parameter types.
     */
    private val gSon: Gson by lazy {
        Gson()
    }

    override fun insertTextView(param: String?, callbackId: String?) {
        // The lambda receives the parent that insertCover picked and builds the text cover there.
        // The tap callback is passed only when touch is enabled.
        insertCover(param, callbackId, "insertTextView") { parent, coverParams ->
            TextCoverView(
                context, parent, coverParams, bridge,
                if (touchEnabled) {
                    object : Cover.CoverCallback {
                        override fun onCoverTap(cover: Cover<*>, event: MotionEvent) {
                            this@CoversManager.onCoverTap(cover, event)
                        }
                    }
                } else {
                    null
                }
            )
        }
    }

    override fun insertImageView(param: String?, callbackId: String?) {
        // Besides the optional tap callback, image covers always get a load listener, even when
        // touch is disabled, so load events and onReady still fire.
        insertCover(param, callbackId, "insertImageView") { parent, coverParams ->
            CoverImageView(
                context, host, parent, coverParams, bridge,
                if (touchEnabled) {
                    object : Cover.CoverCallback {
                        override fun onCoverTap(cover: Cover<*>, event: MotionEvent) {
                            this@CoversManager.onCoverTap(cover, event)
                        }
                    }
                } else {
                    null
                },
                object : CoverImageView.ImageCoverListener {
                    override fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int) {
                        this@CoversManager.onCoverImageLoad(coverImage, width, height)
                    }
                }
            )
        }
    }

    override fun insertScrollView(param: String?, callbackId: String?) {
        // A single listener handles both scroll and tap for scroll covers. Unlike the other two
        // cover types, no bridge is passed to the constructor.
        insertCover(param, callbackId, "insertScrollView") { parent, coverParams ->
            ScrollCoverView(
                context, parent, coverParams,
                if (touchEnabled) {
                    object : ScrollCoverView.ScrollCoverListener {
                        override fun onCoverScroll(cover: Cover<*>, event: MotionEvent) {
                            this@CoversManager.onCoverScroll(cover, event)
                        }

                        override fun onCoverTap(cover: Cover<*>, event: MotionEvent) {
                            this@CoversManager.onCoverTap(cover, event)
                        }
                    }
                } else {
                    null
                }
            )
        }
    }

    /**
     * The three remove variants differ only in the method name that is echoed in the callback
     * result.
     */
    override fun removeTextView(param: String?, callbackId: String?) =
        removeCover(param, callbackId, "removeTextView")

    override fun removeImageView(param: String?, callbackId: String?) =
        removeCover(param, callbackId, "removeImageView")

    override fun removeScrollView(param: String?, callbackId: String?) =
        removeCover(param, callbackId, "removeScrollView")

    /**
     * The three update variants differ only in the reported method name. All of them share the
     * same lookup and apply path.
     */
    override fun updateTextView(param: String?, callbackId: String?) =
        updateCover(param, callbackId, "updateTextView")

    override fun updateImageView(param: String?, callbackId: String?) =
        updateCover(param, callbackId, "updateImageView")

    override fun updateScrollView(param: String?, callbackId: String?) =
        updateCover(param, callbackId, "updateScrollView")

    /**
     * The view is looked up in the scroll layout, then the fixed layout, then findCoverView, and
     * the first match wins. If the same viewId exists in both layouts, the one in the scroll
     * layout is updated.
     */
    override fun updateCover(param: String?, callbackId: String?, methodName: String) {
        FLog.d(TAG, "$methodName : $param, $callbackId")
        if (param.isNullOrBlank()) {
            notifyFailure(callbackId, methodName)
            return
        }
        // A parse exception and a null parse result both end as a failure callback, so malformed
        // JSON never reaches the lookup.
        val coverParams: CoverParams? = try {
            gSon.fromJson(param, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (coverParams == null) {
            notifyFailure(callbackId, methodName)
            return
        }

        val viewId = coverParams.viewId
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (view == null) {
            view = findCoverView(viewId)
        }
        if (view == null) {
            notifyFailure(callbackId, methodName)
            return
        }
        // A view whose tag matches but which is not a Cover is rejected rather than updated.
        if (view !is Cover<*>) {
            notifyFailure(callbackId, methodName)
            return
        }
        view.applyCoverParams(coverParams)
        notifySuccess(callbackId, methodName)
    }

    /**
     * insertCover never adds a view to a container itself. It only picks the FrameLayout and hands
     * it to the constructor lambda, whose return value is discarded.
     */
    override fun insertCover(
        param: String?, callbackId: String?, methodName: String,
        constructor: (parent: FrameLayout, coverParams: CoverParams) -> Unit
    ) {
        FLog.d(TAG, "insert $methodName : $param, $callbackId")
        if (param.isNullOrBlank()) {
            FLog.d(TAG, "$methodName : fail with NullOrBlank")
            notifyFailure(callbackId, methodName)
            return
        }
        val coverParams: CoverParams? = try {
            gSon.fromJson(param, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "$methodName : fail with ${e.message}")
            null
        }
        if (coverParams == null) {
            notifyFailure(callbackId, methodName)
            return
        }
        val activity = context as? Activity
        // This is null when the context is not an Activity, when the id is not found, or when the
        // view there is not a PlayerWindow.
        val playerWindow = activity?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindow
        val parentId = coverParams.parentId
        // With a parentId, the parent must already exist. It is searched in the scroll layout, the
        // fixed layout, and then the other parents or the full-screen player window.
        if (!parentId.isNullOrBlank()) {
            var parent = scrollCoversLayout.findViewWithTag<FrameLayout>(parentId)
            if (parent == null) {
                parent = fixedCoversLayout.findViewWithTag(parentId)
            }
            if (parent == null) {
                val parentView = findCoverView(parentId)
                // A match from findCoverView is accepted only if it is a FrameLayout. Any other
                // view type leaves parent null and leads to failure.
                if (parentView != null && parentView is FrameLayout) {
                    parent = parentView
                }
            }
            if (parent == null) {
                FLog.d(TAG, "$methodName : fail with null parent cover view")
                notifyFailure(callbackId, methodName)
                return
            }
            // A child of a video player is redirected into the player window's cover container
            // while it is full screen. For example, parentId "video1" tagging a VideoPlayerView
            // during full screen puts the new cover in getCoverContainer() rather than in the
            // player view.
            val insertView: FrameLayout =
                if (playerWindow != null && playerWindow.isFullScreen() && parent is VideoPlayerView) {
                    playerWindow.getCoverContainer()
                } else {
                    parent
                }
            constructor(insertView, coverParams)
        } else {
            // While the player window is in full screen, covers are placed inside it
            if (playerWindow != null && playerWindow.isFullScreen()) {
                constructor(playerWindow, coverParams)
            } else {
                // Only fixed == true selects the fixed layout. Both null and false place the cover
                // in the scroll layout.
                if (coverParams.fixed == true) {
                    constructor(fixedCoversLayout, coverParams)
                } else {
                    constructor(scrollCoversLayout, coverParams)
                }
            }
        }

        // Success is reported once the constructor returns. Nothing checks whether the view ended
        // up attached.
        notifySuccess(callbackId, methodName)
    }

    override fun removeCover(param: String?, callbackId: String?, methodName: String) {
        FLog.d(TAG, "$methodName : $param, $callbackId")
        if (param.isNullOrBlank()) {
            notifyFailure(callbackId, methodName)
            return
        }
        val removeParams: RemoveParams? = try {
            gSon.fromJson(param, RemoveParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (removeParams == null) {
            notifyFailure(callbackId, methodName)
            return
        }

        val viewId = removeParams.viewId

        // The removal lookup checks the scroll layout, then the fixed layout, then the player
        // window, then findCoverView.
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }

        val activity = context as? Activity
        val playerWindow = activity?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindow
        // While the player window is full screen, its lookup result replaces whatever the two
        // layouts returned, including with null, before findCoverView runs.
        if (playerWindow != null && playerWindow.isFullScreen()) {
            view = playerWindow.findViewWithTag(viewId)
        }

        if (view == null) {
            view = findCoverView(viewId)
        }
        if (view == null) {
            notifyFailure(callbackId, methodName)
            return
        }
        if (view !is Cover<*>) {
            notifyFailure(callbackId, methodName)
            return
        }
        // The cover is detached from whatever ViewGroup currently holds it, which may be a layout,
        // another cover or the player container. If it has no ViewGroup parent, nothing is removed
        // but success is still reported.
        val parentView = view.parent
        val parent = (if (parentView is ViewGroup) parentView else null)
        parent?.removeView(view)
        notifySuccess(callbackId, methodName)
    }

    /**
     * Other parents are checked in insertion order, each matching by its own tag or by any
     * descendant's tag, and the first hit stops the loop. The full-screen player window is
     * searched only when none of them matches.
     */
    private fun findCoverView(viewId: String?): View? {
        var target: View? = null
        for (other in otherParents) {
            target = if (other.tag == viewId) other else other.findViewWithTag(viewId)
            if (target != null) {
                break
            }
        }
        if (target == null) {
            val activity = context as? Activity
            val playerWindow = activity?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindow
            if (playerWindow != null && playerWindow.isFullScreen()) {
                target = playerWindow.findViewWithTag(viewId)
            }
        }
        return target
    }

    /**
     * Frames added here are searched after earlier ones. Adding the same frame twice only means it
     * is checked twice.
     */
    fun addOtherParent(viewGroup: FrameLayout) {
        this.otherParents.add(viewGroup)
    }

    /**
     * The request fails when finalStyle is missing, even if viewId is valid. The view lookup
     * follows the same order as updateCover.
     */
    override fun animateCover(param: String?, callbackId: String?) {
        FLog.d(TAG, "animateCoverView : $param, $callbackId")
        if (param.isNullOrBlank()) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val animateParams: AnimateParams? = try {
            gSon.fromJson(param, AnimateParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (animateParams == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val finalStyle: FinalStyle? = animateParams.finalStyle
        if (finalStyle == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val viewId = animateParams.viewId
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (view == null) {
            view = findCoverView(viewId)
        }
        if (view == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        if (view !is Cover<*>) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val left: Float
        val top: Float
        // A non-null offsetTop selects the offsetLeft/offsetTop pair, even when its value is 0,
        // and left/top are then ignored. Missing values become zero before the dp-to-pixel
        // conversion.
        if (finalStyle.offsetTop != null) {
            left = DimenUtils.dpToPx(context, DimensionUtils.orZero(finalStyle.offsetLeft).toFloat()).toFloat()
            top = DimenUtils.dpToPx(context, DimensionUtils.orZero(finalStyle.offsetTop).toFloat()).toFloat()
        } else {
            left = DimenUtils.dpToPx(context, DimensionUtils.orZero(finalStyle.left).toFloat()).toFloat()
            top = DimenUtils.dpToPx(context, DimensionUtils.orZero(finalStyle.top).toFloat()).toFloat()
        }
        // ViewPropertyAnimator durations are in milliseconds, so a duration of 300 runs for 0.3 s.
        val animator = view.animate().setDuration(animateParams.duration.toLong())
        // Each property is animated only when its target differs from the current value. Missing
        // values default to rotate 0, opacity 1 and scale 1. For example, a finalStyle without
        // opacity on a view at alpha 0.5 animates alpha back to 1.
        val rotate = DimensionUtils.orZero(finalStyle.rotate).toFloat()
        if (view.rotation != rotate) {
            animator.rotation(rotate)
        }
        val opacity = DimensionUtils.orDefault(finalStyle.opacity, 1f).toFloat()
        if (view.alpha != opacity) {
            animator.alpha(opacity)
        }
        val scaleX = DimensionUtils.orDefault(finalStyle.scaleX, 1f).toFloat()
        if (view.scaleX != scaleX) {
            animator.scaleX(scaleX)
        }
        val scaleY = DimensionUtils.orDefault(finalStyle.scaleY, 1f).toFloat()
        if (view.scaleY != scaleY) {
            animator.scaleY(scaleY)
        }
        // The computed left and top become translation targets in pixels, not layout positions.
        if (view.translationX != left) {
            animator.translationX(left)
        }
        if (view.translationY != top) {
            animator.translationY(top)
        }
        // The start and end actions both receive the same resolved scale, position and style
        // values. The animator runs the start action as the animation begins, and runs the end
        // action only if it finishes without being cancelled.
        animator.withStartAction(
            CoverStartAction(
                scaleX,
                scaleY,
                finalStyle,
                view,
                left,
                top
            )
        )
        animator.withEndAction(
            CoverEndAction(
                scaleX,
                scaleY,
                finalStyle,
                view,
                left,
                top
            )
        )
        animator.start()
        // Success is reported as soon as the animation starts, not when it ends.
        notifySuccess(callbackId, "animateCoverView")
    }

    /**
     * With no bridge, both success and failure results are silently dropped.
     */
    override fun notifySuccess(callbackId: String?, methodName: String) {
        bridge?.invokeCallback(callbackId, apiOkString(methodName))
    }

    override fun notifyFailure(callbackId: String?, methodName: String) {
        bridge?.invokeCallback(callbackId, apiFailString(methodName))
    }

    /**
     * The event carries a single touch with identifier 0. clientX/clientY are taken from
     * event.x/y, which are relative to the cover view, and pageX/pageY from the raw screen
     * coordinates. Image covers send a different event name from other covers.
     */
    override fun onCoverTap(cover: Cover<*>, event: MotionEvent) {
        if (bridge != null) {
            val coverParams = cover.coverParams
            val viewId = coverParams.viewId
            FLog.d(TAG, "onCoverViewTapEvent $viewId $coverParams ${event.actionIndex}")
            val touchObj = JSONArray()
                .put(
                    JSONObject()
                        .put("clientX", event.x)
                        .put("clientY", event.y)
                        .put("pageX", event.rawX)
                        .put("pageY", event.rawY)
                        .put("force", event.pressure)
                        .put("identifier", 0)
                )
            val detail = JSONObject()
                .put("viewId", viewId)
                .put("touches", touchObj)

            bridge.sendEvent(
                if (cover is CoverImageView) {
                    "custom_event_onCoverImageTapEvent"
                } else {
                    "custom_event_onCoverViewTapEvent"
                }, detail.toString()
            )
        }
    }

    /**
     * Only ScrollCoverView sends a scroll event. Its scrollTop is the view's scrollY in pixels.
     */
    override fun onCoverScroll(cover: Cover<*>, event: MotionEvent) {
        if (bridge != null) {
            val viewId = cover.coverParams.viewId
            FLog.d(TAG, "onCoverViewScrollEvent $viewId ${event.actionIndex}")
            if (cover is ScrollCoverView) {
                val detail = JSONObject()
                    .put("viewId", viewId)
                    .put("scrollTop", cover.scrollY)
                bridge.sendEvent("custom_event_onCoverViewScrollEvent", detail.toString())
            }
        }
    }

    /**
     * When onReady is set, it runs on every image load, and no load event is sent to the page. In
     * that case width and height are ignored.
     */
    override fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int) {
        if (onReady != null) {
            onReady.invoke()
        } else if (bridge != null) {
            val viewId = coverImage.coverParams.viewId
            FLog.d(TAG, "onCoverImageViewLoad $viewId, $width, $height")
            val detail = JSONObject()
                .put("viewId", viewId)
                .put("width", width)
                .put("height", height)
            bridge.sendEvent("custom_event_onCoverImageViewLoad", detail.toString())
        }
    }
}
