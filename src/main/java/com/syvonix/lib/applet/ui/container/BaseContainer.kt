package com.syvonix.lib.applet.ui.container

import android.content.Context
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.syvonix.lib.applet.ui.swipeback.SwipeBackController
import com.syvonix.lib.applet.ui.swipeback.callback.SwipeBackCallback

/**
 * The view of one screen of an applet (a page) inside its host: its visibility steps (load, hide,
 * resume), the back action, and the swipe-back gesture that its page can take for itself.
 */
abstract class BaseContainer(context: Context) : RelativeLayout(context) {

    private var swipeBackController: SwipeBackController? = null
    private var swipeBackCallback: SwipeBackCallback? = null
    private var inTransition = false

    /** A path was loaded into the container ([openType]: appLaunch, navigateTo, ...). */
    protected open fun onPageLoad(path: String, openType: String) {
    }

    /** The container leaves the screen for the page at [targetPath]. */
    open fun onHide(targetPath: String?) {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    /** Whether the container took the back action itself. */
    open fun onBackPressed(): Boolean = false

    /** Whether a back action may leave this container now. */
    open fun canGoBack(): Boolean = true

    fun isInTransition(): Boolean = inTransition

    fun setInTransition(inTransition: Boolean) {
        this.inTransition = inTransition
    }

    fun setSwipeBackInterceptCallback(callback: SwipeBackCallback?) {
        swipeBackCallback = callback
    }

    fun attachSwipeBack(controller: SwipeBackController?) {
        swipeBackController = controller
    }

    fun detachSwipeBack(controller: SwipeBackController?) {
        if (swipeBackController === controller) {
            swipeBackController = null
        }
    }

    /** The swipe-back gesture ended: the page takes it, else the container goes back. */
    fun onSwipeBack() {
        val callback = swipeBackCallback
        if (callback != null && callback.shouldInterceptSwipeBack()) {
            callback.onInterceptSwipeBack()
            return
        }
        if (canGoBack() && !onBackPressed()) {
            (context as? android.app.Activity)?.onBackPressed()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeBackController?.onInterceptTouchEvent(ev) == true || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        swipeBackController?.onTouchEvent(event) == true || super.onTouchEvent(event)
}
