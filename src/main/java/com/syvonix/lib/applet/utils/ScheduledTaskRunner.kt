/*
 * Runs all tasks on one lazily created single-thread scheduler, so a slow task delays the others.
 */
package com.syvonix.lib.applet.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Runs tasks on the SDK's timer thread, every [period] ms after [initialDelay] ms. */
object ScheduledTaskRunner {

    private val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    fun schedule(task: (delay: Long, executor: ScheduledExecutorService) -> Unit, initialDelay: Long, period: Long) {
        // Each run gets the period and the executor, so a task can schedule follow-up work.
        // scheduleAtFixedRate stops repeating a task once it throws.
        executor.scheduleAtFixedRate({ task(period, executor) }, initialDelay, period, TimeUnit.MILLISECONDS)
    }
}
