/*
 * One implementation covers a view type's whole life. onCreateView must return a non-null view,
 * and updates and destruction get that same view back. Every page task arrives in
 * onInvokeNativeViewTask with its params and is answered through the nested ICallback.
 */
package com.syvonix.lib.applet.interfaces

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.ShowNativeViewParams

/**
 * A native view of a mini-program page (live-pusher, live-player, camera, or a type the host app
 * registers): it makes its view, updates it, runs the page's tasks on it and sends it events.
 */
interface INativeView {

    fun onCreateView(context: Context, params: ShowNativeViewParams, eventChannel: EventChannel): View

    fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View)

    fun onDestroyView(context: Context, nativeViewId: String, view: View)

    /**
     * The unqualified ICallback here resolves to the nested interface below, whose maps carry the
     * task's result.
     */
    fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: ICallback
    )

    /** Sends an event of the view to the page. */
    interface EventChannel {
        fun send(eventName: String, detail: Map<String, Any>)
    }

    /** The result of a task. */
    interface ICallback {
        fun onSuccess(data: Map<String, Any>)
        fun onFail(data: Map<String, Any>)
    }
}
