package com.syvonix.lib.applet.utils

/**
 * Runs a piece of work off the UI thread and hands its result (or its error) back on the UI thread.
 */
object TaskChain {

    /** A chain whose work takes no parameter. */
    @JvmStatic
    fun <R> create(task: (TaskContext) -> R): TaskResult<Unit, R> = TaskResult(Unit, task)
}
