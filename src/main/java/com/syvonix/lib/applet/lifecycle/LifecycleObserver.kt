package com.syvonix.lib.applet.lifecycle

/**
 * Marks an observer of a LifecycleRegistry.
 */
interface LifecycleObserver
