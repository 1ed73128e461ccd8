/*
 * Carries one media entry through an intent as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: type, url, poster, showMenu, isImage,
 * autoPlay, thumbnailFromVideo. autoPlay and thumbnailFromVideo are mutable fields, not
 * constructor arguments, so they are set after the object is built.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture or video shown by the media viewer: its kind (1 picture, 2 video), where it is (a web
 * address or a local file), the poster of a video, and whether the viewer offers its menu.
 */
class MediaViewerData @JvmOverloads constructor(
    val type: Int,
    val url: String,
    val poster: String? = null,
    val showMenu: Boolean = true,
    val isImage: Boolean = type == TYPE_IMAGE
) : Parcelable {

    /**
     * Fills in a null poster; isImage is then derived from type.
     */
    constructor(type: Int, url: String, showMenu: Boolean) : this(type, url, null, showMenu)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is stored as an int, 1 or 0, and the reader compares with 1.
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeString(poster)
        dest.writeInt(if (showMenu) 1 else 0)
        // isImage is written explicitly, so a value passed in that disagrees with type survives
        // the parcel.
        dest.writeInt(if (isImage) 1 else 0)
        dest.writeInt(if (autoPlay) 1 else 0)
        dest.writeInt(if (thumbnailFromVideo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TYPE_IMAGE = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaViewerData> {
            // A null url read back becomes an empty string; the arguments follow the write order
            // up to isImage.
            override fun createFromParcel(source: Parcel): MediaViewerData = MediaViewerData(
                source.readInt(),
                source.readString().orEmpty(),
                source.readString(),
                source.readInt() == 1,
                source.readInt() == 1
            ).also {
                // These two fields are read last, matching the last two writes.
                it.autoPlay = source.readInt() == 1
                it.thumbnailFromVideo = source.readInt() == 1
            }

            override fun newArray(size: Int): Array<MediaViewerData?> = arrayOfNulls(size)
        }
    }

    /** previewVideo's options: a video starts playing at once; its thumbnail is taken from the video. */
    var autoPlay: Boolean = false
    var thumbnailFromVideo: Boolean = false
}
