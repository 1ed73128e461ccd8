package com.fenvinia.network.entity

import java.io.Serializable

class ActivityModel : Serializable {
    var title: String? = null
    var thumb: String? = null
}
