package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One home-screen ad. linkType decides how imageUrl is read, so the two must be set together. The
 * other fields hold its image, name and text.
 */
class HomeAdInfo : Serializable {
    var type: Int = 0
    var imagePath: String? = null
    /** What a tap opens: "text" (a story, id in imageUrl), "webview", "app" (a home column), "builtInModules". */
    var linkType: String? = null
    /** The link's target: a story id, a web address, a column id or a module flag, after linkType. */
    var imageUrl: String? = null
    var subColumn: String? = null
    var name: String? = null
    var description: String? = null
}
