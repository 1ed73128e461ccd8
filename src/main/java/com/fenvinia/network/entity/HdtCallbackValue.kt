package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A result handed back with a state and data of any type.
 */
class HdtCallbackValue<T> : Serializable {
    /** "1" done, "0" failed or cancelled. */
    var state: String? = null
    var data: T? = null
}
