package com.syvonix.lib.applet.modules.feedback

/**
 * One tile of the feedback form's evidence pictures: a chosen image (its local path), or, with no
 * path, the "add a picture" tile.
 */
class FeedBackImageItem(val imagePath: String? = null) {

    val isImage: Boolean
        get() = imagePath != null

    /** A picture the user chose (the add tile is not one). */
    fun isSelected(): Boolean = isImage
}
