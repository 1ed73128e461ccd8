/*
 * Keeps the ComponentHost created for each appId so other code can look it up or drop it later.
 * Because the map is a WeakHashMap, an entry can vanish once its appId key is no longer strongly
 * referenced, so get may return null without remove being called.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

import java.util.WeakHashMap

object HostRegistry {

    private val hostMapLazy = lazy { WeakHashMap<String, ComponentHost>() }

    fun create(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        showSplash: Boolean,
        isFirstLaunch: Boolean,
        pages: MutableList<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ): ComponentHost {
        val host = ComponentHost(
            activity,
            finAppInfo,
            showSplash,
            isFirstLaunch,
            pages,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        // A second create with the same appId replaces the earlier host in the map.
        hostMap[finAppInfo.appId] = host
        return host
    }

    /**
     * Returns the removed host, or null if none was stored for that appId.
     */
    fun remove(appId: String): ComponentHost? {
        return hostMap.remove(appId)
    }

    operator fun get(appId: String): ComponentHost? {
        return hostMap[appId]
    }

    private val hostMap: WeakHashMap<String, ComponentHost> by hostMapLazy
}
