/*
 * Hosts WebRTC video surfaces on a page and answers the page's WebRTC audio and video commands.
 * sendEvent rejects empty params, otherwise it builds a payload with EventPayloadFactory and
 * passes it with eventHandler to EventHelper.dispatchEvent. eventHandler routes by event name to
 * the insert, update and remove handlers, and each one reports ok or fail through
 * pageCore.invokeCallback. The video handlers add, resize or remove the payload's surfaceView as a
 * child of this container. A hierarchy listener makes the container visible as soon as it has a
 * child and hides it again when it is empty.
 */
package com.syvonix.lib.applet.webrtc.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.model.WebRTCVideo
import com.syvonix.lib.applet.modules.ext.dpToPx
import com.syvonix.lib.applet.modules.ext.toInt
import com.syvonix.lib.applet.rtc.event.payload.EventPayloadFactory
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.widget.ContainerView

/**
 * @suppress
 */
internal class WebRtcContainer(
    activity: FragmentActivity,
    private val pageCore: PageCore
) : ContainerView(activity) {

    /**
     * Visibility follows the children: any addition shows the container, and removing the last
     * child sets it to GONE so it takes no layout space.
     */
    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                visibility = View.VISIBLE
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (childCount < 1) {
                    visibility = View.GONE
                }
            }

        })
    }

    private val eventHandler = object : FinEventHandler {

        // Event names not listed here fall through silently, and no callback is invoked for them.
        override fun invoke(event: String, callbackId: String?, payload: Any?) {
            when (event) {
                "insertWebRTCAudio" -> {
                    insertAudio(event, callbackId, payload)
                }
                "insertWebRTCVideo" -> {
                    insertVideo(event, callbackId, payload)
                }
                "updateWebRTCAudio" -> {
                    updateAudio(event, callbackId, payload)
                }
                "updateWebRTCVideo" -> {
                    updateVideo(event, callbackId, payload)
                }
                "removeWebRTCAudio" -> {
                    removeAudio(event, callbackId, payload)
                }
                "removeWebRTCVideo" -> {
                    removeVideo(event, callbackId, payload)
                }
            }
        }

        // Audio insert, update and remove only check that a payload exists and report ok or fail;
        // none of them touches a view.
        private fun insertAudio(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                pageCore.invokeCallback(callbackId, apiOkString(event))
            }
        }

        private fun insertVideo(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                // A payload of any type other than WebRTCVideo makes this cast throw instead of
                // producing a fail callback.
                payload as WebRTCVideo
                val position = payload.params.position
                // Without a position the surface fills the container. Otherwise width, height,
                // left and top are converted from dp to px with dpToPx, and left and top become
                // margins inside this FrameLayout.
                val params =
                    if (position == null) FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ) else FrameLayout.LayoutParams(
                        dpToPx(this@WebRtcContainer.context, position.width.toFloat()),
                        dpToPx(this@WebRtcContainer.context, position.height.toFloat())
                    ).apply {
                        leftMargin = dpToPx(this@WebRtcContainer.context, position.left.toFloat())
                        topMargin = dpToPx(this@WebRtcContainer.context, position.top.toFloat())
                    }
                // Adding the child fires the hierarchy listener above, which makes the container
                // visible.
                this@WebRtcContainer.addView(payload.surfaceView, params)
                pageCore.invokeCallback(
                    callbackId,
                    apiOkString(event)
                )
            }
        }

        private fun updateAudio(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                pageCore.invokeCallback(callbackId, apiOkString(event))
            }
        }

        // Mutates the surface's existing layout params in place and requests a layout only when
        // one of the four values differs.
        private fun updateVideo(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                payload as WebRTCVideo
                payload.params.position?.let { videoPosition ->
                    val surfaceViewInModel = payload.surfaceView
                    // Relies on the FrameLayout.LayoutParams that insertVideo attached, so the
                    // view must have been inserted first.
                    val layoutParams = surfaceViewInModel.layoutParams as FrameLayout.LayoutParams
                    val currentWidth = layoutParams.width
                    val currentHeight = layoutParams.height
                    val currentX = layoutParams.leftMargin
                    val currentY = layoutParams.topMargin
                    val width = videoPosition.width.toInt(this@WebRtcContainer.context) // px
                    val height = videoPosition.height.toInt(this@WebRtcContainer.context) // px
                    val left = videoPosition.left.toInt(this@WebRtcContainer.context) // px
                    val top = videoPosition.top.toInt(this@WebRtcContainer.context) // px
                    var isChange = false
                    if (width != currentWidth) {
                        isChange = true
                        layoutParams.width = width
                    }
                    if (height != currentHeight) {
                        isChange = true
                        layoutParams.height = height
                    }
                    if (left != currentX) {
                        isChange = true
                        layoutParams.leftMargin = left
                    }
                    // Either branch ends in requestLayout whenever any field changed. For example,
                    // if only the width goes from 200 to 300, isChange is set, top is equal, and
                    // the else branch requests the layout. If nothing differs, no layout is
                    // requested.
                    if (top != currentY) {
                        layoutParams.topMargin = top
                        surfaceViewInModel.requestLayout()
                    } else if (isChange) {
                        surfaceViewInModel.requestLayout()
                    }
                }
                // Reports ok even when no position was given and nothing moved.
                pageCore.invokeCallback(callbackId, apiOkString(event))
            }
        }

        private fun removeAudio(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                pageCore.invokeCallback(callbackId, apiOkString(event))
            }
        }

        private fun removeVideo(event: String, callbackId: String?, payload: Any?) {
            if (payload == null) {
                pageCore.invokeCallback(callbackId, apiFailString(event))
            } else {
                payload as WebRTCVideo
                // Removing the last surface lets the hierarchy listener hide the container.
                this@WebRtcContainer.removeView(payload.surfaceView)
                pageCore.invokeCallback(callbackId, apiOkString(event))
            }
        }

    }

    fun sendEvent(
        event: String,
        params: String?,
        callbackId: String?
    ) {
        // Null or empty params fail at once and nothing is dispatched.
        if (params.isNullOrEmpty()) {
            pageCore.invokeCallback(callbackId, apiFailString(event))
        } else {
            // The payload is built from the same event, params and callbackId. eventHandler is the
            // object that turns it into view changes and callbacks.
            EventHelper.dispatchEvent(
                pageCore.host,
                event,
                params,
                callbackId,
                eventHandler,
                EventPayloadFactory.create(event, params, callbackId)
            )
        }
    }

}
