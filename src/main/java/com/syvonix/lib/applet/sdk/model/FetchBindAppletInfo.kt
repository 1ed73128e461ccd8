/*
 * Holds a bound applet's details read through Gson, exposing the raw status number as an
 * AppletStatus and rewriting a relative logo when apiServer is set.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

data class FetchBindAppletInfo(
        val miniAppId: String,
        val name: String,
        val appClass: String,
        @SerializedName("displayStatus") private var tmpStatus: Int,
        val desc: String,
        val detailDesc: String,
        var logo: String,
        val isForbidden: Boolean
) {
    var apiServer: String = ""
        // Strips one trailing slash and prefixes a relative logo path with the server
        internal set(value) {
            // Only one slash is removed: "x/" becomes "x", but "x//" becomes "x/".
            var tmp = value
            if (tmp.endsWith("/")) {
                tmp = tmp.substring(0, tmp.length - 1)
            }
            field = tmp
            if (!logo.startsWith("http")) {
                logo = field + logo
            }
        }

    /**
     * Matches by enum ordinal, so 0 gives the first constant and an out-of-range number gives
     * null.
     */
    val displayStatus: AppletStatus? get() = AppletStatus.values().find { it.ordinal == tmpStatus }
}
