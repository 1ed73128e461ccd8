/*
 * Keeps one value per FinAppHomeActivity in a WeakHashMap, so an entry goes once its activity is
 * garbage-collected; getOrCreate is synchronized, so concurrent first calls for one activity run
 * create only once.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.main.FinAppHomeActivity
import java.util.WeakHashMap

/** One value per applet screen, made on first request and let go with the screen. */
class FinAppHomeActivityScope<T> {

    private val values = WeakHashMap<FinAppHomeActivity, T>()

    @Synchronized
    fun getOrCreate(activity: FinAppHomeActivity, create: () -> T): T = values.getOrPut(activity, create)
}
