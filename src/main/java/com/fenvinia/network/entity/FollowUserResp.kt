package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A followed user's id, name, avatar and introduction.
 */
class FollowUserResp : Serializable {
    var memberid: String? = null
    var nickname: String? = null
    var head: String? = null
    var introduction: String? = null
}
