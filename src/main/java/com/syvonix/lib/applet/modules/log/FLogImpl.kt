/*
 * Implements IFLog by handing each message straight to Android's Log at the matching level. init
 * always reports success, and neither init nor updateConfig keeps any state, so the passed config
 * has no effect here.
 */
package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log

class FLogImpl : IFLog {
    override fun init(context: Context, fLogConfig: FLogConfig): Boolean {
        return true
    }

    override fun updateConfig(context: Context, fLogConfig: FLogConfig) {}

    override fun e(tag: String, content: String?) {
        // A null or empty message is dropped without logging, and every level method repeats this
        // same guard before calling Log.
        if (content.isNullOrEmpty())
            return

        Log.e(tag, content)
    }

    override fun w(tag: String, content: String?) {
        if (content.isNullOrEmpty())
            return

        Log.w(tag, content)
    }

    override fun i(tag: String, content: String?) {
        if (content.isNullOrEmpty())
            return

        Log.i(tag, content)
    }

    override fun v(tag: String, content: String?) {
        if (content.isNullOrEmpty())
            return

        Log.v(tag, content)
    }

    override fun d(tag: String, content: String?) {
        if (content.isNullOrEmpty())
            return

        Log.d(tag, content)
    }
}
