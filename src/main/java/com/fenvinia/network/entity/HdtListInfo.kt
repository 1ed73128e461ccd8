/*
 * One page of ActivityInfo results; data stays null until a list is assigned.
 */
package com.fenvinia.network.entity

class HdtListInfo {
    var page: Int? = 1
    var count: Int? = 1
    var data: MutableList<ActivityInfo>? = null
}
