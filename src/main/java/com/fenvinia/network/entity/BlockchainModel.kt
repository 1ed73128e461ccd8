/*
 * Ties an article to its certificate and title for sharing.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class BlockchainModel : Serializable {
    var articleId: String? = null
    /** The certificate's storage number, shown in the share title. */
    var certificateStorageNo: String? = null
    var title: String? = null
}
