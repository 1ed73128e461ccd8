/*
 * Pulls the size out of a canvas font string such as "italic bold 16px serif" by scanning its
 * space-separated words from the end for a whole-number px entry.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

/**
 * Returns the font size in px parsed from the CSS-like font string at index 0, or -1 when no size
 * is found.
 */
internal class FontSizeFromData(private val data: JSONArray) : () -> Float {

    override fun invoke(): Float {
        val font: String = data.optString(0, "")
        // Splitting on single spaces leaves empty words where spaces repeat, and the filter drops
        // them.
        val fontProperties: List<String> = font.trim().split(" ").filter {
            it.isNotEmpty()
        }
        // The last "<number>px" entry of the font declaration is the size
        var size: String? = null
        for (sizeIndex in fontProperties.indices.reversed()) {
            // Only whole-number sizes match, so "bold 16px serif" gives 16 but "12.5px" is skipped
            // and can yield -1.
            if (Regex("\\d+px").matches(fontProperties[sizeIndex])) {
                size = fontProperties[sizeIndex]
                break
            }
        }
        size?.let {
            // E.g. "16px" becomes "16" and then 16f.
            return it.replace("px", "", true).toFloat()
        }

        return -1F
    }

}
