package com.fenvinia.network.entity

import java.io.Serializable

/**
 * Wraps the limits of a file choice.
 */
class HdtFileChooseInfo : Serializable {
    var limit: HdtFileLimit? = null
}
