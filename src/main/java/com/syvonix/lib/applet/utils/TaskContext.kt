package com.syvonix.lib.applet.utils

import android.os.AsyncTask

/**
 * What a step of a [TaskChain] runs with: the chain's parameter, and whether the chain was cancelled.
 */
class TaskContext internal constructor(val param: Any?, private val task: AsyncTask<*, *, *>) {

    /** Read from the running task, so work in progress sees a cancel at once. */
    val isCancelled: Boolean
        get() = task.isCancelled
}
