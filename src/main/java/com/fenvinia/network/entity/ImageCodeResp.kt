package com.fenvinia.network.entity

import java.io.Serializable

/**
 * The captcha image's data as one string.
 */
class ImageCodeResp : Serializable {
    var captcha: String? = null
}
