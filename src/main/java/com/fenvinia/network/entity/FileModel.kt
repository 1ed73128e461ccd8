package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A file's address, its cover, and its name.
 */
class FileModel : Serializable {
    /** The file's address. */
    var url: String? = null
    /** A video's cover picture. */
    var cover: String? = null
    var fileName: String? = null
}
