/*
 * A single nullable viewId that stays null until the request sets it.
 */
package com.syvonix.lib.applet.page.components.coverview.model

/** removeTextView / removeImageView / removeScrollView: the cover to take off. */
class RemoveParams {
    var viewId: String? = null
}
