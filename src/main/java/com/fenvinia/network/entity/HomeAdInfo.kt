package com.fenvinia.network.entity

import java.io.Serializable

class HomeAdInfo : Serializable {
    var type: Int = 0
    var imagePath: String? = null
    var imageUrl: String? = null
    var linkType: String? = null
    var name: String? = null
    var description: String? = null
}
