/*
 * One tab item, with its path, text and icons given at construction. visible starts true and badge
 * starts null.
 */
package com.syvonix.lib.applet.model

/** One item of the applet's tab bar ("tabBar.list" of its app config). */
class TabItemInfo(
    @JvmField var pagePath: String,
    @JvmField var text: String?,
    @JvmField var iconPath: String?,
    @JvmField var selectedIconPath: String?
) {
    /**
     * JvmField vars, so Java reads and writes visible and badge directly without accessors.
     */
    @JvmField
    var visible: Boolean = true

    @JvmField
    var badge: String? = null
}
