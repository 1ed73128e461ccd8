/*
 * Parses a CSS-like font text into a typeface style, a px size and a family, then gives an Android
 * Typeface with that text size. Parts that are missing fall back to 10 px sans-serif.
 */
package com.syvonix.lib.applet.canvas.context.font

import android.content.Context
import android.graphics.Typeface

/** A CSS font declaration of the canvas ("italic bold 16px serif"): style, size in px, family. */
class CanvasFont private constructor(private val style: Int, private val size: Float, private val family: String) {

    /** The typeface and text size that draw this font. */
    class Resolved(val typeface: Typeface, val textSize: Float)

    /**
     * Typeface.create picks the family by name and applies the parsed style.
     */
    fun resolve(context: Context): Resolved = Resolved(Typeface.create(family, style), size)

    companion object {
        private const val DEFAULT_SIZE = 10f

        fun parse(font: String): CanvasFont {
            val parts = font.trim().split(Regex("\\s+"))
            // The first token such as 16px or 12.5px is the size, and everything after it is the
            // family.
            val sizeIndex = parts.indexOfFirst { Regex("\\d+(\\.\\d+)?px").matches(it) }
            val size = if (sizeIndex < 0) DEFAULT_SIZE else parts[sizeIndex].removeSuffix("px").toFloat()
            // Numeric weights of 600 and above count as bold, so "600" is bold and "500" is not.
            val bold = parts.any { it == "bold" || it == "bolder" || (it.toIntOrNull() ?: 0) >= 600 }
            val italic = parts.any { it == "italic" || it == "oblique" }
            val style = when {
                bold && italic -> Typeface.BOLD_ITALIC
                bold -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            // For example, italic bold 16px "Times New Roman" gives the family Times New Roman
            // once the quotes are trimmed. Without a size token, the family is always sans-serif.
            val family = if (sizeIndex < 0) "sans-serif" else parts.drop(sizeIndex + 1).joinToString(" ").trim('"', '\'')
            return CanvasFont(style, size, family.ifEmpty { "sans-serif" })
        }
    }
}
