/*
 * Holds a cover's attributes as nullable fields, so one object can keep the current state and
 * another can carry an update; update copies over only the incoming object's non-null fields.
 */
package com.syvonix.lib.applet.page.components.coverview.model

/**
 * The attributes of a cover view or cover image as the page sends them (insert/update...).
 * [update] takes the fields an update gives over the ones kept; the others stay.
 */
class CoverParams {
    var viewId: String? = null
    var parentId: String? = null
    var fixed: Boolean? = null
    var zIndex: Double? = null
    var url: String? = null
    var inKeyboardAccessory: Boolean? = null
    var inScrollCoverView: Boolean? = null
    var position: Position? = null
    var style: Style? = null
    var label: Label? = null

    class Position {
        var width: Double? = null
        var height: Double? = null
        var left: Double? = null
        var top: Double? = null
        var offsetLeft: Double? = null
        var offsetTop: Double? = null
    }

    class Style {
        var bgColor: String? = null
        var borderColor: String? = null
        var borderWidth: Double? = null
        var borderRadius: Double? = null
        var padding: List<Double>? = null
        var scaleX: Float? = null
        var scaleY: Float? = null
        var rotate: Double? = null
        var opacity: Double? = null
    }

    class Label {
        var content: String? = null
        var color: String? = null
        var fontSize: Double? = null
        var fontWeight: String? = null
        var lineHeight: Double? = null
        var letterSpacing: Double? = null
        var textAlign: String? = null
        var whiteSpace: String? = null
        var lineBreak: String? = null
    }

    fun update(other: CoverParams) {
        // Merging an object into itself would change nothing, so it is skipped.
        if (other === this) return
        // A null in the update never clears a kept value, so an update cannot unset a field.
        other.viewId?.let { viewId = it }
        other.parentId?.let { parentId = it }
        other.fixed?.let { fixed = it }
        other.zIndex?.let { zIndex = it }
        other.url?.let { url = it }
        other.inKeyboardAccessory?.let { inKeyboardAccessory = it }
        other.inScrollCoverView?.let { inScrollCoverView = it }
        // Nested groups are replaced whole, not merged: a kept position {width 100, height 50}
        // updated with a position {left 10} ends with width and height null.
        other.position?.let { position = it }
        other.style?.let { style = it }
        other.label?.let { label = it }
    }
}
