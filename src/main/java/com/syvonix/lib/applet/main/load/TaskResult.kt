/*
 * Pairs a job's value with its error; success depends on the value alone, so an error note never
 * makes a job fail.
 */
package com.syvonix.lib.applet.main.load

/**
 * The outcome of one of [ParallelGetter]'s jobs: its [value] when it succeeded, else its [error].
 * A job that succeeds may still carry an error note (a subpackaged applet downloads nothing).
 */
data class TaskResult<V, E>(val value: V?, val error: E?) {

    val isSuccess: Boolean
        get() = value != null
}
