package com.fenvinia.news.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 键盘工具类
 */
class KeyBoardUtil(activity: Activity, var keyboardVisibilityListener: ((Boolean) -> Unit)?) {
    private val contentView: View
    var height = 0
    /**
     * The keyboard counts as visible when the bottom of the visible window frame lies above the
     * screen height; the value is recomputed on every global layout pass.
     */
    var isVisibility = getScreenHeight(activity) > getWindowContentHeight(activity)

    companion object {
        fun hideKeyboard(context: Activity?) {
            val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // This throws if the activity is null, because the cast on the line above fails on a
            // null service.
            inputMethodManager.hideSoftInputFromWindow(context!!.window.decorView.windowToken, 0)
        }

        fun showSoftInput(view: View?, context: Context) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    init {
        contentView = activity.window.decorView
        // The listener is never removed, so it lives as long as the decor view and holds this
        // object and the activity.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            // The listener is called with the new state before the field is updated.
            val isVisibility = getScreenHeight(activity) > getWindowContentHeight(activity)
            keyboardVisibilityListener?.invoke(isVisibility)
            this.isVisibility = isVisibility
        }
    }

    /**
     * 获取屏幕高度
     */
    private fun getScreenHeight(context: Context?): Int {
        // A null context throws here.
        val dm = context!!.resources.displayMetrics
        // 屏幕高度
        return dm.heightPixels
    }

    /**
     * 获取Activity的窗口高
     */
    private fun getWindowContentHeight(activity: Activity?): Int {
        // A null activity gives 0, which makes isVisibility true.
        if (activity == null) return 0
        val rect = Rect()
        // 获取当前窗口的顶级视图
        // 这个方法将调整保存在传递的矩形。
        // 目的是是屏幕的可见部分，它不包括在状态栏和其他屏幕装饰。
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // On a 2400px screen with a 900px keyboard, the frame is about 1500px tall.
        // The bottom edge is used so the status bar above the frame is not counted as missing.
        return rect.bottom
    }
}
