/*
 * getTargetContext builds a new context from context by createConfigurationContext with its
 * current configuration, then wraps base with that context's Resources. getResources and getAssets
 * answer from those Resources, while every other call goes to base.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources

/**
 * A context for a system WebView built on Android 8.1 and older: the WebView adds its own package's
 * asset path (AssetManager's [limitedMethod], "addAssetPathInternalImpl") to the resources of the
 * context it is given. Those resources are a copy here, so the screen's own stay as they were.
 */
internal class ContextLimitWrapper private constructor(
    base: Context,
    private val limitedResources: Resources
) : ContextWrapper(base) {

    override fun getResources(): Resources = limitedResources

    override fun getAssets(): AssetManager = limitedResources.assets

    companion object {
        @JvmStatic
        fun getTargetContext(context: Context, base: Context, limitedMethod: String): Context {
            // context supplies the configuration and the resources, base everything else; the two
            // may be different contexts.
            val copy = context.createConfigurationContext(context.resources.configuration)
            return ContextLimitWrapper(base, copy.resources)
        }
    }
}
