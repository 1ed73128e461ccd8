/*
 * Gives an activity one view-less fragment that passes configuration changes on to registered
 * listeners. getOrCreate finds the fragment by its fixed tag or adds a new one, and callers then
 * register listeners. Each onConfigurationChanged is sent to the list through CallbackDispatcher
 * until onDestroy empties it.
 */
package com.syvonix.lib.applet.hook

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.modules.ext.CallbackDispatcher
import java.util.HashMap
import java.util.LinkedList

class ConfigHookFragment : Fragment() {
    interface ConfigChangeListener {
        fun onConfigurationChanged(config: Configuration)
    }

    private var viewCache: HashMap<*, *>? = null
    private val callbacks = LinkedList<ConfigChangeListener>()

    companion object {

            fun getOrCreate(activity: FragmentActivity): ConfigHookFragment {
                val fm = activity.supportFragmentManager
                var f: ConfigHookFragment? =
                    fm.findFragmentByTag("com.syvonix.lib.applet.TAG_HOOKER") as? ConfigHookFragment
                if (f == null) {
                    f = ConfigHookFragment()
                    // commitNow attaches the fragment synchronously, so a later getOrCreate finds
                    // it by tag. The state-loss variant lets this run even after the activity has
                    // saved its state.
                    fm.beginTransaction().add(f, "com.syvonix.lib.applet.TAG_HOOKER").commitNowAllowingStateLoss()
                }
                return f
            }

    }

    fun addCallback(callback: ConfigChangeListener) {
        // Duplicates are ignored, so a listener added twice is called once per change.
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    fun removeCallback(callback: ConfigChangeListener) {
        callbacks.remove(callback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CallbackDispatcher.dispatch(
                callbacks
        ) { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        super.onDestroy()
        callbacks.clear()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
