/*
 * Forwards a fragment's own lifecycle into its LifecycleRegistry. Each callback first runs super
 * and then sends the matching event, so observers of the registry follow this fragment, which is
 * attached to its activity, from create to destroy.
 */
package com.syvonix.lib.applet.lifecycle

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class LifecycleFragment : Fragment(), LifecycleRegistryOwner {

    /**
     * One registry per fragment instance; it exists only as long as this fragment does.
     */
    override val lifecycleRegistry = LifecycleRegistry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ON_DESTROY is the last event forwarded; nothing reaches the registry after it.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

    }

}
