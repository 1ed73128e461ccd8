/*
 * Shows a cover as text in a TextView that fills the container's content view. On each update the
 * label is applied to the TextView: content, wrapping, ellipsis, font size, letter spacing,
 * alignment, color, weight and line height. The requested line height is clamped by maxLineHeight.
 * That limit is the cover's height minus padding, divided by the number of lines the text takes at
 * the cover's width, so all lines fit in the box. Nothing is changed when the params carry no
 * label.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.syvonix.lib.applet.modules.ext.OptionalTypeUtils
import com.syvonix.lib.applet.modules.ext.getTextLineCount
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.ColorUtil

internal class CoverViewAdapter(context: Context, iCover: Cover<CoverViewAdapter>, coverView: FrameLayout) :
    CoverAdapter(context, iCover, coverView) {

    private val textView by lazy { TextView(context) }
    /**
     * Returns null when there is no position, either side is under 1px, the text has no lines or
     * the result is negative; e.g. height 100px, padding 10px top and bottom and 2 lines give
     * 40px.
     */
    private val maxLineHeight: Int?
        get() {
            val position = coverContainer.coverParams.position
            if (position != null) {
                val width = OptionalTypeUtils.toPx(OptionalTypeUtils.toFloat(position.width), context)
                val height = OptionalTypeUtils.toPx(OptionalTypeUtils.toFloat(position.height), context)
                if (width < 1 || height < 1) {
                    return null
                }
                val paddingTop = textView.paddingTop
                val paddingBottom = textView.paddingBottom
                val lineCount = textView.getTextLineCount(width)
                FLog.d(TAG, "getMaxLineHeight lineCount: ${lineCount}")
                if (lineCount < 1) {
                    return null
                } else {
                    val finalLineHeight = (height - paddingTop - paddingBottom) / lineCount
                    if (finalLineHeight < 0) {
                        return null
                    }
                    return finalLineHeight
                }
            } else {
                return null
            }
        }

    override fun attachContent(contentView: FrameLayout) {
        contentView.addView(textView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun applyCoverParams(coverParams: CoverParams) {
        // With font padding off, the text's height comes from font metrics and line spacing alone,
        // which the line-height arithmetic below relies on.
        textView.includeFontPadding = false
        val label = coverContainer.coverParams.label

        if (label != null) {
            textView.text = label.content ?: ""
            // Only "nowrap" limits the text to one line; any other value allows unlimited lines.
            if (label.whiteSpace == "nowrap") {
                textView.isSingleLine = true
                textView.maxLines = 1
            } else {
                textView.isSingleLine = false
                textView.maxLines = Int.MAX_VALUE
            }
            if ("ellipsis" == label.lineBreak) {
                textView.ellipsize = TextUtils.TruncateAt.END
            } else {
                textView.ellipsize = null
            }
            // The setter takes sp while the getter returns px, so letterSpacing divided by the px
            // size gives the em fraction letterSpacing expects, e.g. 2 over 40px gives 0.05.
            textView.textSize = OptionalTypeUtils.toFloat(label.fontSize)
            // The check avoids dividing by zero when no font size was given.
            if (textView.textSize > 0) {
                textView.letterSpacing = OptionalTypeUtils.toFloat(label.letterSpacing) / textView.textSize
            }
            // Unknown or missing alignment falls back to START; the same gravity is applied inside
            // the TextView and to its placement within the content view.
            val gravity = parseTextAlign(label.textAlign)
            textView.gravity = gravity
            val tvLayoutParams = textView.layoutParams as FrameLayout.LayoutParams
            tvLayoutParams.gravity = gravity

            textView.setTextColor(ColorUtil.parseColor(label.color))
            textView.typeface = if (label.fontWeight == "bold") {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            // Runs last so the font metrics reflect the size and typeface set above.
            setLineHeight(label.lineHeight)
        }
    }

    private fun parseTextAlign(align: String?): Int {
        return when (align) {
            "left" -> Gravity.START
            "center" -> Gravity.CENTER
            "right" -> Gravity.END
            else -> Gravity.START
        }
    }

    private fun setLineHeight(lineHeight: Double?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, fallback fonts no longer enlarge lines, keeping line height under the
            // control of the spacing set below.
            textView.setFallbackLineSpacing(false)
        }

        val spacingExtra = textView.lineSpacingExtra
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        val fontHeight = textView.paint.getFontMetricsInt(null)

        var newlineHeight = OptionalTypeUtils.toInt(lineHeight?.let {
            OptionalTypeUtils.toPx(it, context)
        })
        val maxLineHeight = OptionalTypeUtils.toInt(this.maxLineHeight, newlineHeight)
        // The requested height never exceeds the height that still fits every line in the cover.
        if (newlineHeight > maxLineHeight) {
            newlineHeight = maxLineHeight
        }

        FLog.d(TAG, "newlineHeight: $newlineHeight, maxLineHeight: $maxLineHeight spacingExtra: $spacingExtra, lineSpacingMultiplier: $lineSpacingMultiplier, fontHeight: $fontHeight")

        // Extra spacing is the target minus font height times multiplier, e.g. target 40, font
        // height 30 and multiplier 1 add 10; when the result is not positive, the current spacing
        // is left as it is.
        var lineSpacingAmount = newlineHeight - fontHeight * lineSpacingMultiplier
        if (lineSpacingAmount > 0) {
            FLog.d(TAG, "setLineSpacing add: $lineSpacingAmount, lineSpacingMultiplier: $lineSpacingMultiplier")
            textView.setLineSpacing(lineSpacingAmount, lineSpacingMultiplier)
        }
    }

    companion object {

        private const val TAG = "CoverViewAdapter"

    }

}
