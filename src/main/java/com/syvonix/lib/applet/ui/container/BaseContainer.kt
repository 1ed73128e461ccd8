/*
 * The base view for one applet page, which subclasses fill through hooks for load, hide, pause and
 * resume. A SwipeBackController attached to it sees every touch first through the intercept and
 * touch overrides. When a swipe completes, onSwipeBack lets the page's callback take it, then the
 * container's own back handling, and only then the activity's back action.
 */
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
    /**
     * Set and cleared from outside through setInTransition; resetPage also clears it.
     */
    private var inTransition = false

    /** Set as the container is closed (its animations then leave the status bar alone). */
    @JvmField
    var closing = false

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

    /** Loads [path] into the container (the page stack calls it as it opens or shows the page). */
    fun dispatchPageLoad(path: String, openType: String) = onPageLoad(path, openType)

    /** Whether the container is the top one of its stack. */
    open fun isTopPage(): Boolean = false

    /** The view that fills the container. */
    fun setContentView(view: android.view.View) {
        // Re-adding the current child does nothing; a view owned by another parent is detached
        // first, since a view can have only one parent.
        if (view.parent !== this) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** Turns the swipe-back gesture on or off. */
    fun setEnableGesture(enabled: Boolean) {
        // Has no effect until a controller is attached.
        swipeBackController?.enabled = enabled
    }

    /** Undoes what a swipe that was not finished left behind (the page shown again in place). */
    protected fun resetPage() {
        inTransition = false
        translationX = 0f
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
        // The identity check stops a stale controller from clearing the one that is attached now.
        if (swipeBackController === controller) {
            swipeBackController = null
        }
    }

    /** The swipe-back gesture ended: the page takes it, else the container goes back. */
    fun onSwipeBack() {
        val callback = swipeBackCallback
        // The page's callback has the first say: when it intercepts, the container's back logic
        // does not run.
        if (callback != null && callback.shouldInterceptSwipeBack()) {
            callback.onInterceptSwipeBack()
            return
        }
        // The activity's back runs only when going back is allowed and the container did not
        // consume it; a context that is not an Activity does nothing.
        if (canGoBack() && !onBackPressed()) {
            (context as? android.app.Activity)?.onBackPressed()
        }
    }

    /**
     * Once the controller reports a drag, it takes the touch stream away from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeBackController?.onInterceptTouchEvent(ev) == true || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        swipeBackController?.onTouchEvent(event) == true || super.onTouchEvent(event)
}
