/*
 * The contract J2V8Engine relies on: post runs work on the runtime's own thread, onV8Created hands
 * over the runtime, and shutdown ends it.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import com.eclipsesource.v8.V8

/**
 * Runs a V8 runtime on its own thread: start it, post work to it, shut it down; told when the
 * runtime is made.
 */
interface V8Executor {
    fun start()
    fun shutdown()
    fun post(task: Runnable)
    fun onV8Created(v8: V8)
}
