/*
 * Plain mutable holders for an animateCoverView request; every FinalStyle field is nullable, so an
 * attribute the request leaves out stays null and can be told apart from zero.
 */
package com.syvonix.lib.applet.page.components.coverview.model

/** animateCoverView: the cover [viewId] moves to [finalStyle] in [duration] ms. */
class AnimateParams {
    var viewId: String? = null
    var duration: Int = 0
    var finalStyle: FinalStyle? = null
}

/** Where an animated cover ends: position (dp), turn (degrees), opacity and scale. */
class FinalStyle {
    var left: Double? = null
    var top: Double? = null
    var offsetLeft: Double? = null
    var offsetTop: Double? = null
    var rotate: Double? = null
    var opacity: Double? = null
    var scaleX: Double? = null
    var scaleY: Double? = null
}
