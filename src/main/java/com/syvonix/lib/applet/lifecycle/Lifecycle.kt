/*
 * Defines the SDK's lifecycle events and states; State order is what isAtLeast compares.
 */
package com.syvonix.lib.applet.lifecycle

/**
 * The SDK's lifecycle events and states (the host activity's, mirrored by LifecycleFragment).
 */
abstract class Lifecycle {

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        /**
         * Compares by declaration order, so RESUMED.isAtLeast(STARTED) is true and DESTROYED is
         * below everything.
         */
        fun isAtLeast(state: State): Boolean = compareTo(state) >= 0
    }
}
