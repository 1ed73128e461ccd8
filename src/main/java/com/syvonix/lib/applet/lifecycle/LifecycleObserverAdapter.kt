/*
 * Gives no-op lifecycle callbacks. LifecycleRegistry calls only observers of this type, with one
 * method per event.
 */
package com.syvonix.lib.applet.lifecycle

/**
 * A LifecycleObserver with one empty method per event: override the ones needed.
 */
abstract class LifecycleObserverAdapter : LifecycleObserver {
    open fun onCreate() {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
