/*
 * Parses the tag's JSON for its inputId, asks the widget for the editor, routes the editor's
 * drawing into the widget's surface and installs it; any failure along the way leaves the widget
 * without an editor.
 */
package com.syvonix.lib.applet.page.embedded

import android.graphics.Canvas
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.embedded.BaseEmbeddedWidget.Companion.redraw
import com.syvonix.lib.applet.textinput.TextEditorEditText
import org.json.JSONObject

/**
 * Makes the editor of a same-layer input from its tag's data (on the UI thread): the editor draws
 * through its callback into the widget's surface, then the widget draws it once.
 */
internal class InitDataRunnable(
    private val widget: BaseEmbeddedWidget,
    private val data: String
) : Runnable {

    override fun run() {
        // Malformed JSON is logged and ends the run; a missing inputId comes back from optString
        // as an empty string, which the blank check below rejects.
        val inputId = try {
            JSONObject(data).optString("inputId")
        } catch (e: Exception) {
            FLog.e(TAG, "init data error: ${e.message}")
            return
        }
        if (inputId.isBlank()) return
        val editor = widget.createEditor(inputId) ?: return
        // The callback is set before setEditor and redraw so the first redraw already reaches the
        // surface; when lockCanvas returns null that frame is dropped, and each locked canvas is
        // posted back.
        editor.setCallback(object : TextEditorEditText.DrawCallback {
            override fun draw(draw: (canvas: Canvas?) -> Unit) {
                val canvas = widget.lockCanvas() ?: return
                draw(canvas)
                widget.postCanvas(canvas)
            }
        })
        widget.setEditor(editor)
        widget.redraw()
    }

    companion object {
        private const val TAG = "InitDataRunnable"
    }
}
