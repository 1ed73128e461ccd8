/*
 * Hooks for a page's show and hide, both empty by default.
 */
package com.syvonix.lib.applet.apppage

/** Told when the page that holds a camera is shown or hidden. */
interface CameraPageListener {
    fun onPageShow(openType: String) {}
    fun onPageHide(closeType: String) {}
}
