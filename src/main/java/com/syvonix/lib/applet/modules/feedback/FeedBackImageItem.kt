/*
 * Models one tile of the feedback picture grid: a non-null path is a chosen picture and a null
 * path is the add tile, whose upload id stays empty.
 */
package com.syvonix.lib.applet.modules.feedback

/**
 * One tile of the feedback form's evidence pictures: a chosen image (its local path and the id
 * the upload returned), or, with no path, the "add a picture" tile.
 */
class FeedBackImageItem(val imagePath: String? = null, private val url: String = "") {

    /**
     * Depends on the path alone, so a picture counts as an image even while its id is empty; for
     * the add tile, getDisplayPath returns an empty string.
     */
    val isImage: Boolean
        get() = imagePath != null

    /** A picture the user chose (the add tile is not one). */
    fun isSelected(): Boolean = isImage

    /** The local file shown in the preview. */
    fun getDisplayPath(): String = imagePath.orEmpty()

    /** What the upload returned for the picture; sent with the report. */
    fun getUrl(): String = url
}
