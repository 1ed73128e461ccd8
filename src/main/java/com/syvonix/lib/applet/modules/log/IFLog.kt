/*
 * Defines the writer FLog sends every line to, with one method per level.
 */
package com.syvonix.lib.applet.modules.log

import android.content.Context

/**
 * A log writer behind FLog.
 */
interface IFLog {
    /**
     * FLog calls it from its own init with the enabled flag and the log folder path; FLog ignores
     * the Boolean it returns.
     */
    fun init(context: Context, fLogConfig: FLogConfig): Boolean
    fun updateConfig(context: Context, fLogConfig: FLogConfig)
    fun e(tag: String, content: String?)
    fun w(tag: String, content: String?)
    fun i(tag: String, content: String?)
    fun v(tag: String, content: String?)
    fun d(tag: String, content: String?)
}
