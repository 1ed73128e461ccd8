package com.fenvinia.network.entity

import java.io.Serializable

class FriendModel : Serializable {

    class SubjectModel : Serializable {
        var uuid: String? = null
    }

    class SubjectParamModel : Serializable {
    }
}
