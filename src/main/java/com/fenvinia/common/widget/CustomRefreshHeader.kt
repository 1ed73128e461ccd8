/*
 * A pull-to-refresh header for SmartRefreshLayout that plays an APNG animation while the user
 * drags and while refreshing. The layout drives it through onMoving, onReleased, onStartAnimator
 * and onFinish. The isAnimationStarted flag stops startAnimationIfNeeded from rebuilding the
 * drawable on every move event, and stopAnimation clears it. Because onReleased clears the flag
 * without stopping, the following onStartAnimator builds and starts a fresh drawable. Its other
 * header callbacks do nothing or return false.
 */
package com.fenvinia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.fenvinia.common.R

/**
 * 自定义下拉刷新头部
 */
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Assigned in init from the inflated layout, so it is ready before any refresh callback.
     */
    lateinit var imageView: ImageView
    private var isAnimationStarted = false
    var refreshDrawable: APNGDrawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_refresh_header, this, true)
        imageView = findViewById(R.id.iv_animate)
    }

    /**
     * 未启动时加载并启动刷新动画
     */
    private fun startAnimationIfNeeded() {
        // Each start builds a new drawable from the raw resource and replaces the one in the image
        // view; the old one is not stopped here.
        if (!isAnimationStarted) {
            refreshDrawable =
                APNGDrawable(ResourceStreamLoader(context, R.raw.ic_refresh_animate))
            imageView.setImageDrawable(refreshDrawable)
            refreshDrawable?.start()
            isAnimationStarted = true
        }
    }

    /**
     * 停止动画
     */
    private fun stopAnimation() {
        refreshDrawable?.stop()
        isAnimationStarted = false
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    /**
     * 在滑动时调用，如果正在拖动且进度大于0，则启动动画
     */
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Move events with zero progress or without a finger drag, such as the header springing
        // back, do not start the animation.
        if (isDragging && percent > 0) {
            startAnimationIfNeeded()
        }
    }

    /**
     * 在释放刷新时调用，重置动画启动标记
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
       // The drawable shown during the drag keeps running; only the flag is reset.
       isAnimationStarted = false
    }

    /**
     * 在开始动画时调用，确保动画已启动
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startAnimationIfNeeded()
    }

    /**
     * 当刷新完成时调用，返回结束动画时长
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        stopAnimation()
        // The layout uses this value in milliseconds as the finish animation duration before
        // closing the header.
        return 100
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // No-op
    }

    /**
     * Returning false means the header starts no auto-open itself.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        // No-op
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // The header ignores sideways drags, so onHorizontalDrag receives nothing to act on.
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // No-op
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // No-op
    }
}
