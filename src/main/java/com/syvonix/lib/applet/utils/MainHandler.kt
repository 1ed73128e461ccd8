/*
 * Gives the SDK one lazily created Handler bound to the main looper, and every getter returns that
 * same instance. runOnUiThread chooses between running inline and posting by comparing the
 * caller's looper with the main one.
 */
package com.syvonix.lib.applet.utils

import android.os.Handler
import android.os.Looper

/**
 * The one Handler of the main thread, shared by the SDK.
 */
object MainHandler {

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = mainHandler

    @JvmStatic
    fun getHandler(): Handler = mainHandler

    @JvmStatic
    fun getInstance(): Handler = mainHandler

    @JvmStatic
    fun instance(): Handler = mainHandler

    /** True when a main looper exists to post to. */
    @JvmStatic
    fun isAvailable(): Boolean = Looper.getMainLooper() != null

    @JvmStatic
    fun post(runnable: Runnable): Boolean = mainHandler.post(runnable)

    /** Runs at once on the main thread, else posts to it. */
    @JvmStatic
    fun runOnUiThread(action: () -> Unit) {
        // Because loopers are compared, not threads, a call made on the main thread runs
        // synchronously before this returns, while a call from any other thread is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    @JvmStatic
    fun runOnMainThread(action: () -> Unit) = runOnUiThread(action)
}
