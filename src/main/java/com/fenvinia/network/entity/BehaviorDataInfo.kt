/*
 * Serializable flags and counters for one object's interactions, keyed by objectid.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class BehaviorDataInfo : Serializable {
    var praised = false
    var collected = false
    var conventioned = false
    var acountdiscuss = 0
    var acountpraise = 0
    var shareCount = 0
    var collectCount = 0
    var objectid: String? = null
    /**
     * Caps the shown comment count, so 150 becomes "99+". Values of 99 or less, including 0, print
     * as they are.
     */
    val accountDiscussView: String
        get() = if (acountdiscuss > 99) "99+" else acountdiscuss.toString()
}
