/*
 * Keeps a lifecycle state and fans each event out to two kinds of observer. SDK observers live in
 * an internal list and are called by type check. Androidx observers are held by an androidx
 * registry that is fed the same events first. The registry is also a LifecycleOwner, whose
 * lifecycle is that androidx registry. ON_DESTROY empties the SDK list after notifying it.
 */
package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the current state and tells the observers of each event. SDK observers
 * (LifecycleObserverAdapter) are called directly; androidx observers (@OnLifecycleEvent) go through an
 * androidx registry that follows the same events.
 */
class LifecycleRegistry : LifecycleOwner {

    /**
     * Copy-on-write, so an observer may add or remove observers from inside its callback without
     * breaking the loop in handleLifecycleEvent.
     */
    private val observers = java.util.concurrent.CopyOnWriteArrayList<LifecycleObserver>()

    /**
     * createUnsafe skips androidx's main-thread checks, so events may arrive from any thread the
     * caller uses.
     */
    private val androidxRegistry = androidx.lifecycle.LifecycleRegistry.createUnsafe(this)

    override val lifecycle: androidx.lifecycle.Lifecycle
        get() = androidxRegistry

    var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED
        private set

    fun addObserver(observer: LifecycleObserver) {
        // Adding the same observer twice keeps a single entry, so it is called once per event.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun addObserver(observer: androidx.lifecycle.LifecycleObserver) {
        androidxRegistry.addObserver(observer)
    }

    fun removeObserver(observer: androidx.lifecycle.LifecycleObserver) {
        androidxRegistry.removeObserver(observer)
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        // The state is the one after the event, as in androidx. ON_STOP drops back to CREATED and
        // ON_PAUSE drops back to STARTED.
        currentState = when (event) {
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_STOP -> Lifecycle.State.CREATED
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_PAUSE -> Lifecycle.State.STARTED
            Lifecycle.Event.ON_RESUME -> Lifecycle.State.RESUMED
            Lifecycle.Event.ON_DESTROY -> Lifecycle.State.DESTROYED
            // ON_ANY leaves the state unchanged.
            Lifecycle.Event.ON_ANY -> currentState
        }
        // Only the six concrete events are forwarded. valueOf works because both enums use the
        // same constant names.
        if (event != Lifecycle.Event.ON_ANY) {
            androidxRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.valueOf(event.name))
        }
        for (observer in observers) {
            // Plain LifecycleObserver instances are kept but never called; only
            // LifecycleObserverAdapter subclasses receive callbacks.
            if (observer !is LifecycleObserverAdapter) continue
            when (event) {
                Lifecycle.Event.ON_CREATE -> observer.onCreate()
                Lifecycle.Event.ON_START -> observer.onStart()
                Lifecycle.Event.ON_RESUME -> observer.onResume()
                Lifecycle.Event.ON_PAUSE -> observer.onPause()
                Lifecycle.Event.ON_STOP -> observer.onStop()
                Lifecycle.Event.ON_DESTROY -> observer.onDestroy()
                Lifecycle.Event.ON_ANY -> Unit
            }
        }
        // After ON_DESTROY the list is empty, so observers must be added again if this registry is
        // reused.
        if (event == Lifecycle.Event.ON_DESTROY) observers.clear()
    }
}

/** The registry that mirrors the activity's lifecycle (see lifecycleRegistry). */
fun FragmentActivity.getLifecycleRegistry(): LifecycleRegistry = lifecycleRegistry
