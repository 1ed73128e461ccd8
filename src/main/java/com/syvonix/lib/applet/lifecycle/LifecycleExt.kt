/*
 * Gives a FragmentActivity one LifecycleRegistry by attaching a headless LifecycleFragment under a
 * fixed tag, and reuses that fragment on later reads.
 */
package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.FragmentActivity

private const val LIFECYCLE_FRAGMENT_TAG = "fin.lifecycle_fragment_tag"

internal val FragmentActivity.lifecycleRegistry: LifecycleRegistry
    get() {
        val supportFragmentManager = supportFragmentManager
        val f = supportFragmentManager.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) as? LifecycleFragment
        val fragment = if (f == null) {
            LifecycleFragment().also {
                supportFragmentManager
                    .beginTransaction()
                    .add(it, LIFECYCLE_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            }
        } else {
            f
        }
        return fragment.lifecycleRegistry
    }
