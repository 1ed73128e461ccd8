/*
 * Hands the base widget its editor: the page's input looked up by the tag's "data" parameter, so
 * the editor depends on the data and not on the inputId argument.
 */
package com.syvonix.lib.applet.page.components.input.embed

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.embedded.BaseEmbeddedWidget
import com.syvonix.lib.applet.textinput.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/** The same-layer input (x-input tag): its editor is the page's input of the tag's data, drawn into the tag's surface. */
class InputEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : BaseEmbeddedWidget(pageCore, params, widget) {

    /**
     * A null result makes InitDataRunnable stop without setting an editor.
     */
    override fun createEditor(inputId: String): TextEditorEditText? =
        textEditorManager.getOrCreateInput(params["data"])
}
