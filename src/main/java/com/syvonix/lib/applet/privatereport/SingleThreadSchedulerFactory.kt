/*
 * Creates scheduled executors with one core thread. The shared instance is one factory, but every
 * call returns a new executor.
 */
package com.syvonix.lib.applet.privatereport

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal class SingleThreadSchedulerFactory : () -> ScheduledExecutorService {

    companion object {
        val instance = SingleThreadSchedulerFactory()
    }

    override fun invoke(): ScheduledExecutorService {
        return Executors.newScheduledThreadPool(1)
    }
}
