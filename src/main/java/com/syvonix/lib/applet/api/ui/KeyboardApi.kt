/*
 * Handles applet keyboard events: showing and hiding the soft keyboard, reading the selection of
 * the focused input, and pushing input state from the applet into a page's native text editor. The
 * three update events share one path. invoke builds an action that reads fields from the params,
 * and dispatchInputUpdate wraps it in an InputUpdateListener. The host runs that listener for the
 * web view with the given id, and it applies the action to the page's textEditorManager and
 * answers the callback.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.apppage.AndroidBug5497Workaround2
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.WebView
import com.syvonix.lib.applet.webview.WebViewLifecycleListener
import org.json.JSONObject

/**
 * value and cursor are read with getString and getInt, which throw JSONException when missing.
 * keyCode is optional and reads as 0.
 */
private class UpdateInputAction(private val params: JSONObject) : (PageCore) -> Unit {
    override fun invoke(pageCore: PageCore) {
        val value = params.getString("value")
        val cursor = params.getInt("cursor")
        val keyCode = params.optInt("keyCode")
        pageCore.textEditorManager.updateInput(value, cursor, keyCode)
    }
}

private class UpdateNativeInputAction(private val params: JSONObject) : (PageCore) -> Unit {
    override fun invoke(pageCore: PageCore) {
        val value = params.getString("value")
        val cursor = params.getInt("cursor")
        val selectionEnd = params.getInt("selectionEnd")
        val compositionStart = params.getInt("compositionStart")
        val compositionEnd = params.getInt("compositionEnd")
        pageCore.textEditorManager.updateNativeInput(
            value,
            cursor,
            selectionEnd,
            compositionStart,
            compositionEnd
        )
    }
}

/**
 * Calls the same updateNativeInput as UpdateNativeInputAction, but the selection start arrives
 * under "selectionStart" instead of "cursor".
 */
private class UpdateNativeTextAreaAction(private val params: JSONObject) : (PageCore) -> Unit {
    override fun invoke(pageCore: PageCore) {
        val value = params.getString("value")
        val selectionStart = params.getInt("selectionStart")
        val selectionEnd = params.getInt("selectionEnd")
        val compositionStart = params.getInt("compositionStart")
        val compositionEnd = params.getInt("compositionEnd")
        pageCore.textEditorManager.updateNativeInput(
            value,
            selectionStart,
            selectionEnd,
            compositionStart,
            compositionEnd
        )
    }
}

/**
 * Sends success after the action runs, or fail when the page web view has no pageCore. If the
 * action throws on a missing field, neither success nor fail is sent.
 */
private class InputUpdateListener(
    private val action: (PageCore) -> Unit,
    private val callback: ICallback,
    private val event: String
) : WebViewLifecycleListener {
    override fun onWebViewReady(pageWebView: PageWebView, webView: WebView) {
        val pageCore = pageWebView.pageCore
        if (pageCore != null) {
            action.invoke(pageCore)
            callback.onSuccess(null)
        } else {
            callback.fail("$event failed")
        }
    }
}

class KeyboardApi(
        private val host: Host
) : BaseApi(host.getActivity()) {

    companion object {
        private const val TAG = "KeyboardModule"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "hideKeyboard",
            "getSelectedTextRange",
            "updateInput",
            "showKeyboard",
            "updateNativeInput",
            "updateNativeTextArea"
        )
    }

    /**
     * showKeyboard never answers the callback, and any event not matched here gets no response.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event params=$param")
        when (event) {
            "getSelectedTextRange" -> reportTextSelection(callback)
            "updateInput" -> dispatchInputUpdate(event, param, callback, UpdateInputAction(param))
            "showKeyboard" -> showKeyboard()
            "updateNativeInput" -> dispatchInputUpdate(event, param, callback, UpdateNativeInputAction(param))
            "hideKeyboard" -> hideKeyboard(callback)
            "updateNativeTextArea" -> dispatchInputUpdate(event, param, callback, UpdateNativeTextAreaAction(param))
        }
    }

    private fun reportTextSelection(callback: ICallback) {
        // Any null link in the chain, such as no current page or no focused input, reports "no
        // focused input". A range pair (3, 7) is returned as {"start":3,"end":7}.
        val res = host.getCurrentPageWebView()?.pageCore?.textEditorManager?.getSelectionRange()
        if (res != null) {
            callback.onSuccess(JSONObject().put("start", res.first).put("end", res.second))
        } else {
            callback.fail("no focused input")
        }
    }

    private fun showKeyboard() {
        AndroidBug5497Workaround2.toggleSoftInput(host.getActivity())
    }

    /**
     * Reports success even when there is no page or editor and nothing was hidden.
     */
    private fun hideKeyboard(callback: ICallback) {
        val pageWebView = host.getCurrentPageWebView()
        pageWebView?.pageCore?.textEditorManager?.hideSoftInput()
        callback.onSuccess(null)
    }

    private fun dispatchInputUpdate(event: String, params: JSONObject, callback: ICallback, action: (PageCore) -> Unit) {
        // getInt throws when webviewId is missing, before any listener is made, so the callback is
        // not answered.
        val webViewId = params.getInt("webviewId")
        val listener = InputUpdateListener(action, callback, event)
        host.invokeOnPageWebView(webViewId, listener)
    }

}
