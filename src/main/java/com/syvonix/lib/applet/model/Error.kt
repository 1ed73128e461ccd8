/*
 * A value type for a failure, holding code 0 and empty texts by default; JvmOverloads lets Java
 * callers pass only the leading arguments. The companion decides from the code alone whether the
 * applet's disk cache is to be cleared.
 */
package com.syvonix.lib.applet.model

/**
 * An applet launch or load failure as the SDK shows it: its error code, the title of the alert and
 * the message under it.
 */
data class Error @JvmOverloads constructor(
    val errCode: Int = 0,
    val title: String = "",
    val message: String = ""
) {
    /**
     * Only errCode is compared; the title and message play no part, so for example code 12024
     * gives true whatever text the error carries.
     */
    companion object {
        /**
         * Whether the applet's files on disk are to go before a reload: its framework or package
         * file could not be fetched (12023, 12024), so what is there may be partial.
         */
        @JvmStatic
        fun shouldClearDiskCacheWithErrorCode(error: Error): Boolean = error.errCode == 12023 || error.errCode == 12024
    }
}
