package com.fenvinia.network.entity

import java.io.Serializable

/**
 * The reply to an upload, holding the uploaded file's address.
 */
class HdtFileResp : Serializable {
    /** The uploaded file's address. */
    var url: String? = null
}
