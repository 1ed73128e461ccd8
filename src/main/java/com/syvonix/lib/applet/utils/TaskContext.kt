/*
 * Built once per run with the chain's param; isCancelled can be set only inside the module, and
 * @Volatile makes that write visible across threads.
 */
package com.syvonix.lib.applet.utils

/**
 * What a step of a [TaskChain] runs with: the chain's parameter, and whether the chain was cancelled.
 */
class TaskContext internal constructor(val param: Any?) {

    @Volatile
    var isCancelled: Boolean = false
        internal set
}
