package com.syvonix.lib.applet.utils

import android.os.AsyncTask

/**
 * What a step of a [TaskChain] runs with: the chain's parameter, and whether the chain was cancelled.
 */
class TaskContext internal constructor(val param: Any?, private val task: AsyncTask<*, *, *>) {

    @Volatile
    var isCancelled: Boolean = false
        get() = field || task.isCancelled
        internal set
}
