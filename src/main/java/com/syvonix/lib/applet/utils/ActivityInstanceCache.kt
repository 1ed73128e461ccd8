/*
 * Keeps one object per live activity in a map the caller supplies, keyed by class name and
 * identity hash so that two instances of the same activity class get separate entries.
 */
package com.syvonix.lib.applet.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** One instance per activity in a caller's cache, made on first request and dropped when the activity is destroyed. */
object ActivityInstanceCache {

    fun <A : Activity, T> getOrCreate(activity: A, cache: HashMap<String, T>, create: (A) -> T): T {
        val key = activity.javaClass.name + "@" + System.identityHashCode(activity)
        synchronized(cache) {
            // The lookup and the store are separate locked steps, and the factory runs between
            // them, outside the lock.
            cache[key]?.let { return it }
        }
        val instance = create(activity)
        synchronized(cache) {
            cache[key] = instance
        }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only activities that are LifecycleOwners ever lose their entry; the observer
                // removes itself on destroy.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    synchronized(cache) { cache.remove(key) }
                }
            }
        })
        return instance
    }
}
