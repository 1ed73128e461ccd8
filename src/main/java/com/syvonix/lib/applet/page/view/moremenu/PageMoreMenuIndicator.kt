/*
 * Draws a horizontal row of round dots, one per page, centred in the view. The dot at the current
 * page index uses the select colour and every other dot uses the unselect colour. Radius, spacing
 * and both colours are read from XML attributes once, at construction. Callers then push the page
 * count and the current index through the two setters, and each setter invalidates so that onDraw
 * repaints the row.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syvonix.lib.applet.R

class PageMoreMenuIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * These fallbacks apply when a styled attribute is absent; the radius and space are used
     * directly as pixel values.
     */
    private companion object Defaults {
        const val DEFAULT_RADIUS = 12.0f
        const val DEFAULT_SPACE = 30.0f
        const val DEFAULT_SELECT_COLOR = Color.BLUE
        const val DEFAULT_UNSELECT_COLOR = Color.GRAY
    }

    /**
     * The index is not range-checked: an index outside 0 until pageCount simply leaves every dot
     * unselected.
     */
    private var pageIndex = 0
    private var pageCount = 0
    private var dotRadius = 30.0f
    private var dotSpace = 30.0f
    private var selectColor = Color.BLUE
    private var unselectColor = Color.GRAY

    private val selectPaint = Paint()
    private val unselectPaint = Paint()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageMoreMenuIndicator)
        this.dotRadius = typedArray.getDimension(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_radius,
            Defaults.DEFAULT_RADIUS
        )
        this.dotSpace = typedArray.getDimension(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_space,
            Defaults.DEFAULT_SPACE
        )
        this.selectColor = typedArray.getColor(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_select_color,
            Defaults.DEFAULT_SELECT_COLOR
        )
        this.unselectColor = typedArray.getColor(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_unselect_color,
            Defaults.DEFAULT_UNSELECT_COLOR
        )
        // The TypedArray is recycled only after all four values are read, and it must not be
        // touched after this call.
        typedArray.recycle()

        // The paints get their colours only here, so the colours are fixed once construction ends.
        selectPaint.color = selectColor
        unselectPaint.color = unselectColor
    }

    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
        invalidate()
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
        invalidate()
    }

    /**
     * Width is the spec size whatever its mode, and height is exactly one dot diameter; a radius
     * of 12 gives a height of 24.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        val height = dotRadius * 2
        setMeasuredDimension(width, height.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn for fewer than two pages.
        if (canvas == null || pageCount < 2) {
            return
        }
        val dotWidth = dotRadius * 2
        // Width 300, radius 12, space 30 and count 3 give 72 of dots plus 60 of gaps, so start =
        // (300 - 132) / 2 = 84 and dots sit at 84, 138 and 192.
        val startLeft = (width - (dotWidth * pageCount + dotSpace * (pageCount - 1))) / 2
        for (index in 0 until pageCount) {
            val left = startLeft + (dotSpace + dotWidth) * index
            canvas.drawOval(
                left, height / 2f - dotRadius, left + dotWidth, height / 2f + dotRadius,
                if (index == pageIndex) selectPaint else unselectPaint
            )
        }
    }
}
