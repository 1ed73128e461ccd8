/*
 * There are two values, and MoreMenuItem uses COMMON when no type is given.
 */
package com.syvonix.lib.applet.page.view.moremenu

/**
 * Who handles a more-menu item the host registered: the host app itself (COMMON), or the applet's
 * JS side (ON_MINI_PROGRAM).
 */
enum class MoreMenuType {
    COMMON,
    ON_MINI_PROGRAM
}
