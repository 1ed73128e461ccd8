package com.syvonix.lib.applet.model

/** The attributes of the page's video component (insertVideoPlayer), in the page's names. */
class PlayerOptions(
    val videoPlayerId: String = "",
    val src: String? = null,
    val autoplay: Boolean = false,
    val loop: Boolean = false,
    val muted: Boolean = false,
    val title: String? = null,
    val poster: String? = null,
    /** The page's own data, handed back with each event of the player. */
    val data: String? = null,
    /** Rendered by the X5 web view into its same-layer surface (no native view over the page). */
    var sameLayer: Boolean = false,
    val position: CameraParams.Position = CameraParams.Position()
)
