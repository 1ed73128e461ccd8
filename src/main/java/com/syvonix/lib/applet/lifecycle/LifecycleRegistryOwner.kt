/*
 * Lets a holder expose its LifecycleRegistry for observers to register on.
 */
package com.syvonix.lib.applet.lifecycle

/**
 * Something that holds a LifecycleRegistry.
 */
interface LifecycleRegistryOwner {
    val lifecycleRegistry: LifecycleRegistry
}
