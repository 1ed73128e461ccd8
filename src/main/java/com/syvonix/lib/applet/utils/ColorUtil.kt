/*
 * Turns the page's colour strings into Android ARGB ints. Hex forms are rewritten into what
 * Color.parseColor accepts, and rgb()/rgba() are split and parsed by hand.
 */
package com.syvonix.lib.applet.utils

import android.graphics.Color

/**
 * Colours as mini-program pages write them: "#RGB", "#RRGGBB", "#RRGGBBAA" (alpha last, as in CSS),
 * "rgb(r,g,b)", "rgba(r,g,b,a)" or a colour name. Text that is none of these gives black.
 */
object ColorUtil {

    @JvmStatic
    fun parseColor(color: String?): Int = parseRGBA(color)

    @JvmStatic
    fun parseRGBA(color: String?): Int {
        val text = color?.trim().orEmpty()
        return try {
            when {
                text.startsWith("#") -> {
                    val hex = text.substring(1)
                    when (hex.length) {
                        // Each digit is doubled, so "#abc" becomes "#aabbcc".
                        3 -> Color.parseColor("#" + hex.map { "$it$it" }.joinToString(""))
                        // Alpha moves to the front for parseColor's #AARRGGBB, so "#11223380"
                        // becomes "#80112233".
                        8 -> Color.parseColor("#" + hex.substring(6) + hex.substring(0, 6))
                        else -> Color.parseColor(text)
                    }
                }
                text.startsWith("rgb", ignoreCase = true) -> {
                    val parts = text.substringAfter('(').substringBefore(')').split(',').map { it.trim() }
                    // Alpha is a 0-1 fraction scaled to 0-255, so 0.5 gives 127; fewer than three
                    // parts throws and falls back to black.
                    val alpha = if (parts.size > 3) (parts[3].toFloat() * 255).toInt().coerceIn(0, 255) else 255
                    Color.argb(alpha, parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                }
                else -> Color.parseColor(text)
            }
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    /** [fore] drawn over [back], as one opaque colour. */
    @JvmStatic
    fun composeColor(fore: Int, back: Int): Int {
        val a = Color.alpha(fore) / 255f
        // For example, a fore alpha of 128 (a of about 0.5) over black mixes a red of 255 down to
        // 128.
        fun mix(f: Int, b: Int) = (f * a + b * (1 - a)).toInt()
        return Color.rgb(mix(Color.red(fore), Color.red(back)), mix(Color.green(fore), Color.green(back)),
            mix(Color.blue(fore), Color.blue(back)))
    }

    /** Whether dark text reads on [color] (its perceived brightness is above the middle). */
    @JvmStatic
    fun isLightColor(color: Int): Boolean =
        Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 >= 186
}
