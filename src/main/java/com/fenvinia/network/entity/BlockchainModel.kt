package com.fenvinia.network.entity

import java.io.Serializable

class BlockchainModel : Serializable {
    var articleId: String? = null
}
