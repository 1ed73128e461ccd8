package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A feedback kind: a shown name and the value sent.
 */
class FeedbackType : Serializable {
    var name: String? = null
    var value: String? = null
}
