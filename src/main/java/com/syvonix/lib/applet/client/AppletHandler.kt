/*
 * Builds the fallback gray-release key/values from FinAppClient's current config. A non-empty user
 * id becomes one "xUserId" pair; an empty one, or no config before init, gives null.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig

/**
 * What the SDK asks the host about applets when the host gave no handler of its own: gray-release
 * key/values come from the host's user id.
 */
class AppletHandler internal constructor() {

    fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>? {
        val userId = FinAppClient.finAppConfig?.userId
        return if (userId.isNullOrEmpty()) null else listOf(GrayAppletVersionConfig("xUserId", userId))
    }
}
