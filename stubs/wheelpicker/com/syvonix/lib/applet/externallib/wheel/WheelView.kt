/* Stand-in for the wheel picker library the applet SDK carries relocated under externallib.wheel: a
   working wheel that draws its items around the selected one and moves the selection by dragging. */
package com.syvonix.lib.applet.externallib.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener
import kotlin.math.roundToInt

open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var data: List<Any?> = emptyList()
    private var normalTextColor = Color.GRAY
    private var selectedTextColor = Color.BLACK
    private var dividerColor = Color.LTGRAY
    private var dragStartY = 0f
    private var dragStartPosition = 0

    var textFormatter: ValueFormatter? = null
    var isAutoFitTextSize = false
    var isCurved = false
    var showDivider = false
    var visibleItems = 5
        set(value) { field = value; requestLayout() }
    var dividerHeight = 1f
    var lineSpacing = 0f
    var onItemSelectedListener: OnItemSelectedListener? = null

    /** In sp. */
    var textSize = 16f
        set(value) { field = value; requestLayout() }

    var selectedPosition = 0
        private set

    val selectedItem: Any?
        get() = data.getOrNull(selectedPosition)

    val itemCount: Int
        get() = data.size

    fun setData(list: List<*>) {
        data = list.toList()
        selectedPosition = selectedPosition.coerceIn(0, (data.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun getData(): List<Any?> = data

    fun setSelectedItemPosition(position: Int) = select(position, false)

    fun setNormalTextColor(color: Int) { normalTextColor = color; invalidate() }

    fun setNormalTextColorRes(res: Int) = setNormalTextColor(context.resources.getColor(res))

    fun setSelectedTextColorRes(res: Int) { selectedTextColor = context.resources.getColor(res); invalidate() }

    fun setDividerColorRes(res: Int) { dividerColor = context.resources.getColor(res); invalidate() }

    fun formatItem(item: Any?): String = textFormatter?.format(item) ?: item?.toString().orEmpty()

    private fun textPx(): Float = textSize * resources.displayMetrics.scaledDensity

    private fun rowHeight(): Float = textPx() + lineSpacing * resources.displayMetrics.density

    private fun select(position: Int, notify: Boolean) {
        if (data.isEmpty()) {
            selectedPosition = 0
            return
        }
        val target = position.coerceIn(0, data.size - 1)
        val changed = target != selectedPosition
        selectedPosition = target
        invalidate()
        if (notify && changed) onItemSelectedListener?.onItemSelected(this, target, data[target])
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (rowHeight() * visibleItems).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val row = rowHeight()
        val centerY = height / 2f
        paint.textSize = textPx()
        for (offset in -(visibleItems / 2)..(visibleItems / 2)) {
            val item = data.getOrNull(selectedPosition + offset) ?: continue
            paint.color = if (offset == 0) selectedTextColor else normalTextColor
            val y = centerY + offset * row - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(formatItem(item), width / 2f, y, paint)
        }
        if (showDivider) {
            paint.color = dividerColor
            paint.strokeWidth = dividerHeight * resources.displayMetrics.density
            canvas.drawLine(0f, centerY - row / 2, width.toFloat(), centerY - row / 2, paint)
            canvas.drawLine(0f, centerY + row / 2, width.toFloat(), centerY + row / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = event.y
                dragStartPosition = selectedPosition
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val rows = ((dragStartY - event.y) / rowHeight()).roundToInt()
                select(dragStartPosition + rows, event.actionMasked == MotionEvent.ACTION_UP)
            }
        }
        return true
    }
}
