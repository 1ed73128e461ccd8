/*
 * Measures one line of text with an Android Paint: it maps weight and style to a Typeface style,
 * picks a typeface, sets the size and returns the span from the font's ascent to its descent.
 */
package com.syvonix.lib.applet.api.game

import android.graphics.Paint
import android.graphics.Typeface
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.handler.JsonApiHandler
import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

/** getTextLineHeight: the line height (px) of text in the given font style, weight, size and family. */
internal class TextLineHeightHandler : JsonApiHandler() {

    override fun handle(event: String, data: JSONObject): String {
        // Only the exact strings "bold" and "italic" count, so any other weight, such as "700",
        // stays normal.
        val bold = data.optString("fontWeight") == "bold"
        val italic = data.optString("fontStyle") == "italic"
        val style = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        val paint = Paint()
        val family = data.optString("fontFamily")
        // A family the game loaded (loadFont) is measured in its own font.
        val loaded = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.let { AppServiceBridge.obtain(it).fonts[family] }
        // A family the game never loaded is passed to Typeface.create by name.
        paint.typeface = if (loaded != null) Typeface.create(loaded, style) else Typeface.create(family, style)
        // A missing fontSize means 16.
        paint.textSize = data.optDouble("fontSize", 16.0).toFloat()
        val metrics = paint.fontMetricsInt
        // ascent is negative, so the difference is the full line height: ascent -15 and descent 4
        // give 19.
        return apiOk(event).put("data", metrics.descent - metrics.ascent).toString()
    }
}
