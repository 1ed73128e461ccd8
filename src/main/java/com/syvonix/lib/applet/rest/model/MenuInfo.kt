package com.syvonix.lib.applet.rest.model

/** The more-menu items the store configures for an applet (shown in its order). */
data class MenuInfo(val list: List<MenuInfoItem>? = null)

/**
 * One more-menu item the store configures: the id of the registered item it shows, its name, and
 * its picture for the light and the dark theme (relative addresses are on the store's API server).
 */
data class MenuInfoItem(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val darkImage: String? = null
)
