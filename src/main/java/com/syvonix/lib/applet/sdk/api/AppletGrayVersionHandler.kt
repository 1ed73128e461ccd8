/*
 * Declares the hook through which the host supplies gray-release configs, asked per applet id.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig

/**
 * The host's extra key/values for the store's gray release (which version a user gets).
 */
interface AppletGrayVersionHandler {
    fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>?
}
