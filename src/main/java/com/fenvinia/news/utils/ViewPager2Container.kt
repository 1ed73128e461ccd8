/*
 * A RelativeLayout that wraps a ViewPager2 and decides, gesture by gesture, whether ancestor
 * scroll containers may take the touch stream. After inflation it locates the first direct child
 * that is a ViewPager2 and throws if there is none. On ACTION_DOWN it records the start point and
 * blocks parent interception. On each move it compares horizontal and vertical travel against the
 * pager's orientation and edge page to decide whether to release the gesture. It never intercepts
 * on its own behalf, because it always returns the superclass result, and acts only through the
 * parent's requestDisallowInterceptTouchEvent.
 */
package com.fenvinia.news.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * Assigned in onFinishInflate. Inflation throws if no ViewPager2 is found, so this is non-null
     * once the view is in use.
     */
    private var mViewPager2: ViewPager2? = null
    /**
     * The down-point coordinates in this view's local space, compared with ev.x and ev.y on later
     * moves.
     */
    private var startX = 0f
    private var startY = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ViewPager2) {
                mViewPager2 = childAt
                break
            }
        }
        // Only direct children are searched. A ViewPager2 nested deeper is not found, and check
        // then throws IllegalStateException.
        check(!(mViewPager2 == null)) { "The root child of ViewPager2Container must contain a ViewPager2" }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When user input is disabled, or the pager has zero or one page, there is nothing to
        // swipe, so handling falls back to the default and parents are never blocked.
        if (mViewPager2 == null || !mViewPager2!!.isUserInputEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        if (mViewPager2?.adapter == null || mViewPager2?.adapter!!.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Claiming the gesture on down stops parents from taking it before the drag
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x
                val endY = ev.y
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                if (mViewPager2!!.orientation == ORIENTATION_HORIZONTAL) {
                    handleHorizontalMove(disX, disY, ev)
                } else if (mViewPager2!!.orientation == ORIENTATION_VERTICAL) {
                    handleVerticalMove(disX, disY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun handleHorizontalMove(disX: Float, disY: Float, ev: MotionEvent) {
        if (disX > disY) {
            val currentItem: Int = mViewPager2?.currentItem ?: 0
            val itemCount: Int = mViewPager2?.adapter?.itemCount ?: 0
            // On the first page a rightward drag cannot move the pager, so parents get the
            // gesture; the same applies to a leftward drag on the last page. For example, with 5
            // pages on index 4, moving from x=300 to x=200 releases the gesture.
            if (currentItem == 0 && startX < ev.x) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (currentItem == itemCount - 1 && startX > ev.x) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (!isChildHandlingHorizontalScroll(ev)) {
                parent.requestDisallowInterceptTouchEvent(true)
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {
            // A mostly vertical drag on a horizontal pager is released to the parents. A tie,
            // where disX equals disY, also lands here.
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun handleVerticalMove(disX: Float, disY: Float) {
        // A vertical pager keeps the gesture only when vertical travel strictly exceeds horizontal
        // travel; ties go to the parents.
        if (disY > disX) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
    private fun isChildHandlingHorizontalScroll(ev: MotionEvent): Boolean {
        val targetView = findViewUnderTouch(ev)
        return targetView != null && targetView != mViewPager2
    }

    /**
     * Returns the first direct child, in index order, whose on-screen bounds contain the touch.
     * rawX and rawY are used because the bounds come from getLocationOnScreen.
     */
    private fun findViewUnderTouch(ev: MotionEvent): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isViewUnder(child, ev.rawX.toInt(), ev.rawY.toInt())) {
                return child
            }
        }
        return null
    }

    private fun isViewUnder(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // The left and top edges are inclusive and the right and bottom edges exclusive. For
        // example, a view at left 100 with width 50 covers x from 100 to 149.
        return x >= left && x < left + view.width && y >= top && y < top + view.height
    }
}
