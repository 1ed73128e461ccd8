/*
 * Carries the three outcomes across the binder-facing interface. Stub implements asBinder by
 * returning itself, so a callback can be handed over wherever an IBinder is expected.
 */
package com.syvonix.lib.applet.ipc

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * The answer of a call the applet side makes to the host app's side (registered menu items, opening
 * another applet...): success with a result text, failure with a code and message, or a cancel.
 * [Stub] is the binder form handed to the host side; [Callback] the form the caller writes.
 */
interface IpcCallbackWrapper : IInterface {

    fun onSuccess(result: String?)

    fun onFailure(code: Int, message: String?)

    fun onCancel()

    /** A local binder that answers in the caller's own process. */
    abstract class Stub : Binder(), IpcCallbackWrapper {
        override fun asBinder(): IBinder = this
    }

    /** The caller's side of the answer. */
    interface Callback {
        fun onSuccess(result: String?)

        /**
         * onError has an empty default, so a Callback may ignore failures, while onSuccess and
         * onCancel must always be written.
         */
        fun onError(code: Int, message: String?) {
        }

        fun onCancel()
    }
}
