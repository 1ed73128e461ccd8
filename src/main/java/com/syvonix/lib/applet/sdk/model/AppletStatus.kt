/*
 * Lists the three display states a bound applet can have on the store's list.
 */
package com.syvonix.lib.applet.sdk.model

/** How a bound applet is shown on the store's list (by the server's displayStatus number). */
enum class AppletStatus {
    PUBLISHED, UNPUBLISHED, DELISTED
}
