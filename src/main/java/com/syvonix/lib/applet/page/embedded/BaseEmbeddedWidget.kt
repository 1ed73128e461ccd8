/*
 * Bridges an embedded surface widget to a text editor. Construction flags the page's editor host
 * as embedded and, when the "data" param is non-blank, passes it to the UI thread. Surface
 * creation and touches then go to whichever editor setEditor attached.
 */
package com.syvonix.lib.applet.page.embedded

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.textinput.TextEditorManager
import com.syvonix.lib.applet.textinput.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

abstract class BaseEmbeddedWidget(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : SurfaceEmbeddedWidget(pageCore, params, widget) {

    private var editor: TextEditorEditText? = null

    /**
     * Holds -1 until onSurfaceCreated stamps the wall-clock millis, and is read only through the
     * companion getSurfaceCreatedTime.
     */
    private var surfaceCreatedTime = -1L

    init {
        setupWidget()
    }

    private fun setupWidget() {
        textEditorManager.editorHost.setEmbedded(true)

        // A missing or blank "data" entry posts no runnable at all.
        params["data"]?.let {
            if (it.isNotBlank()) {
                activity.runOnUiThread(InitDataRunnable(this, it))
            }
        }
    }

    private fun drawWidget() {
        // Does nothing while no editor is attached, and passes a null canvas to the editor's draw.
        editor?.draw(null)
    }

    override fun getInputIdString(): String? {
        return editor?.inputId?.toString()
    }

    internal val textEditorManager: TextEditorManager
        get() = pageCore.textEditorManager

    override fun drawCanvas(canvas: Canvas, surface: Surface?) {

    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        surfaceCreatedTime = System.currentTimeMillis()
        drawWidget()
    }

    override fun dispatchTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Coordinates go through transformEvent before reaching the editor, and with no editor
            // the event is reported unhandled.
            return editor?.onEmbeddedTouchEvent(transformEvent(it)) ?: false
        }
        return false
    }

    fun setEditor(editor: TextEditorEditText?) {
        this.editor = editor
    }

    abstract fun createEditor(inputId: String): TextEditorEditText?

    companion object {
        // These companion extensions let same-package code read the private creation time and
        // trigger the private draw routine.
        fun BaseEmbeddedWidget.getSurfaceCreatedTime() = surfaceCreatedTime

        fun BaseEmbeddedWidget.redraw() {
            drawWidget()
        }
    }

}
