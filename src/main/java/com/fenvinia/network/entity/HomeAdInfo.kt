package com.fenvinia.network.entity

import java.io.Serializable

class HomeAdInfo : Serializable {
    var type: Int = 0
    var imagePath: String? = null
}
