package com.fenvinia.network.entity

import java.io.Serializable

/**
 * The login reply: the token, and a message to show.
 */
class LoginResp : Serializable {
    var access_token: String? = null
    var feedbackMsg: String? = null
}
