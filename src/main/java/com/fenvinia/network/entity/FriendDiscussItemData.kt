package com.fenvinia.network.entity

import java.io.Serializable

class FriendDiscussItemData : Serializable {
    var uuid: String? = null
}
