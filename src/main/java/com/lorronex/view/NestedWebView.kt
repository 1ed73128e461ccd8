/*
 * WebView that decides, for each gesture, whether its parent may intercept touches: on down it
 * blocks interception, and once movement passes the system touch slop it hands horizontal drags to
 * the parent and keeps vertical ones. onInterceptTouchEvent and onTouchEvent run the same
 * direction test and share lastX, lastY and isDragging, so whichever sees the move first fixes the
 * direction for the rest of the gesture. overScrollBy also releases the parent when the content is
 * at its top or bottom edge and the scroll pushes past it. Up and cancel reset the flag and
 * release the parent.
 */
package com.lorronex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView
import kotlin.math.abs

class NestedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    private var lastX = 0f
    private var lastY = 0f
    private var isDragging = false // 是否正在拖动的标志
    /**
     * Minimum travel in pixels before a move counts as a drag; smaller movements leave the
     * direction undecided.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop // 滑动阈值

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始位置
                lastX = e.x
                lastY = e.y
                isDragging = false
                // 初始状态禁止父容器拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Distances are measured from the down position rather than the previous move,
                // because lastX and lastY are set only on down.
                val deltaX = abs(e.x - lastX) // 横向移动距离
                val deltaY = abs(e.y - lastY) // 纵向移动距离

                if (!isDragging) { // 如果尚未开始拖动
                    // Example with a slop of 8: moving 20 px sideways and 5 px down picks
                    // horizontal, while 3 px by 2 px decides nothing yet; equal distances past the
                    // slop match neither branch here.
                    when {
                        // 横向滑动大于阈值，认为是横滑
                        deltaX > touchSlop && deltaX > deltaY -> {
                            // 允许父容器拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                            isDragging = true
                            return false // 不拦截事件
                        }
                        // 纵向滑动大于阈值，认为是竖滑
                        deltaY > touchSlop && deltaY > deltaX -> {
                            // 禁止父容器拦截
                            parent.requestDisallowInterceptTouchEvent(true)
                            isDragging = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 重置状态
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e) // 调用父类处理
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始位置，禁止父容器拦截
                lastX = event.x
                lastY = event.y
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // 如果已经确定拖动方向，直接交给父类处理
                    return super.onTouchEvent(event)
                }
                val deltaX = abs(event.x - lastX)
                val deltaY = abs(event.y - lastY)
                // Unlike the intercept check, a tie (deltaX equal to deltaY past the slop) falls
                // to the else branch and is treated as vertical.
                if (deltaX > touchSlop || deltaY > touchSlop) { // 超过滑动阈值
                    when {
                        // 横向滑动，允许父容器拦截
                        deltaX > deltaY -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                            isDragging = true
                            return false // 不处理事件
                        }
                        // 竖向滑动，禁止父容器拦截
                        else -> {
                            parent.requestDisallowInterceptTouchEvent(true)
                            isDragging = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 重置状态
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event) // 调用父类处理
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
    ): Boolean {
        val canScrollUp = scrollY > 0 // 是否可以向上滚动
        // The bottom is reached when scrollY equals the content height minus the view height; for
        // example, a range of 3000 and a height of 1000 give a limit of 2000.
        val canScrollDown = scrollY < computeVerticalScrollRange() - height // 是否可以向下滚动

        // A negative deltaY scrolls toward the top, so at scrollY 0 a further upward scroll lets
        // the parent take over.
        if (!canScrollUp && deltaY < 0) {
            // 如果已经到达顶部且用户试图向上滑动，则允许父容器拦截
            parent.requestDisallowInterceptTouchEvent(false)
        } else if (!canScrollDown && deltaY > 0) {
            // 如果已经到达底部且用户试图向下滑动，则允许父容器拦截
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }
}
