/*
 * Hosts a draggable "vConsole" button over an optional full-size console web view. ViewDragHelper
 * captures only the button and writes each move back as left and bottom margins, so the spot
 * survives later layout passes. Offsets set through setOffsets bound the drag and are applied in a
 * posted step after layout, while updateBtnLayout snaps the button back to the bottom-end corner.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.page.view.webview.FinFileWebViewClient
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ViewUtils

class VConsoleContainer(private val host: Host) : FrameLayout(host.activity!!) {

    /**
     * The button may overhang each edge of the container by this much.
     */
    private val edgeInset = DimenUtils.dp2px(this, 10.5F)
    internal var vConsoleBtnMarginBottom = DimenUtils.dp2px(this, 15)
    var vConsoleWebView: FinWebView? = null
    private var offsetX = 0
    private var offsetY = 0

    val vConsoleBtn = TextView(context).apply {
        visibility = INVISIBLE
        setBackgroundResource(R.drawable.fin_applet_btn_console)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextColor(Color.WHITE)
        text = "vConsole"
    }

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == vConsoleBtn
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (changedView == vConsoleBtn) {
                val layoutParams = vConsoleBtn.layoutParams as LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.leftMargin = vConsoleBtn.left
                // Gravity becomes bottom so these margins reproduce the dragged spot.
                layoutParams.bottomMargin = height - vConsoleBtn.bottom
            }
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // Any positive range lets the helper's touch-slop check accept a drag on that axis.
            return 1
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return 1
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val min = -edgeInset + offsetX
            // The top is held at or below offsetX minus the inset, and the bottom stays above the
            // container's bottom by at least the larger of offsetY minus the inset and the default
            // bottom margin.
            val max = height - child.height - (offsetY - edgeInset).coerceAtLeast(vConsoleBtnMarginBottom)
            return top.coerceAtMost(max).coerceAtLeast(min)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceAtMost(width - child.width + edgeInset).coerceAtLeast(-edgeInset)
        }
    })

    init {
        val layoutParams = LayoutParams(
            DimenUtils.dp2px(this, 106),
            DimenUtils.dp2px(this, 48)
        )
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = vConsoleBtnMarginBottom
        addView(vConsoleBtn, layoutParams)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // In component mode, a down event asks the parent found by ViewUtils.findParent not to
        // intercept, so the rest of the gesture reaches this view.
        if (host.isComponent() && ev?.action == MotionEvent.ACTION_DOWN) {
            ViewUtils.findParent(this)?.requestDisallowInterceptTouchEvent(true)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return false
    }

    fun createWebView(): FinWebView {
        val webView = ConsoleWebView(context, host.finAppConfig, host.finAppInfo).apply {
            visibility = GONE
            this.getWebView()?.setBackgroundColor(Color.TRANSPARENT)
        }
        vConsoleWebView = webView
        webView.setWebViewClient(FinFileWebViewClient(host, null))
        // Index 0 draws the console beneath the button.
        addView(webView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return vConsoleWebView!!
    }

    fun updateBtnLayout() {
        val layoutParams = vConsoleBtn.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // With offsetY at 100 px and an inset of 30 px, the margin is 70 px unless the default
        // margin is larger.
        layoutParams.bottomMargin = (offsetY - edgeInset).coerceAtLeast(vConsoleBtnMarginBottom)
        vConsoleBtn.layoutParams = layoutParams
    }

    fun setOffsets(offsetX: Int, offsetY: Int, updateBottom: Boolean) {
        this.offsetX = offsetX
        this.offsetY = offsetY
        if (updateBottom) {
            post {
                val parentHeight = height
                // Posted so sizes are read after layout; nothing happens while the container has
                // no height.
                if (parentHeight == 0) return@post
                val layoutParams = vConsoleBtn.layoutParams as LayoutParams
                // Uses the offsets passed to this call; a bottom margin beyond this limit is
                // pulled down to it, but never below the default margin.
                val max = (parentHeight - offsetX - vConsoleBtn.height + edgeInset)
                if (layoutParams.bottomMargin > max) {
                    layoutParams.bottomMargin = max.coerceAtLeast(vConsoleBtnMarginBottom)
                    vConsoleBtn.layoutParams = layoutParams
                }
                // If the button's bottom still passes this limit less offsetY, the margin is reset
                // from offsetY alone.
                if (vConsoleBtn.bottom > max - offsetY) {
                    layoutParams.bottomMargin = (this.offsetY - edgeInset).coerceAtLeast(vConsoleBtnMarginBottom)
                    vConsoleBtn.layoutParams = layoutParams
                }

                val webView = vConsoleWebView
                // The button is shown only while no console web view is visible.
                if (webView == null || webView.visibility != VISIBLE) {
                    vConsoleBtn.visibility = VISIBLE
                }
            }
        }
    }

    private class ConsoleWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        finAppInfo: FinAppInfo?
    ) : FinWebView(context, finAppConfig, false, finAppInfo) {
        override fun tag(): String {
            return "VConsoleWebView"
        }
    }
}
