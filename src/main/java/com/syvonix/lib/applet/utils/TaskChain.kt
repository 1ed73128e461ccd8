/*
 * Builds a TaskResult without running anything; execute or start on the result runs it. withParam
 * wraps a two-argument task so it gets its param directly, while of and create are the same.
 */
package com.syvonix.lib.applet.utils

/**
 * Runs a piece of work off the UI thread and hands its result (or its error) back on the UI thread.
 */
object TaskChain {

    @JvmStatic
    fun <P, R> withParam(param: P, task: (TaskContext, P) -> R): TaskResult<P, R> = TaskResult(param) { task(it, param) }

    @JvmStatic
    fun <R> of(task: (TaskContext) -> R): TaskResult<Unit, R> = TaskResult(Unit, task)

    @JvmStatic
    fun <R> create(task: (TaskContext) -> R): TaskResult<Unit, R> = TaskResult(Unit, task)
}
