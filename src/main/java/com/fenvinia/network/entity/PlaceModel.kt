/*
 * Holds two nullable strings and two ints; sskl starts at 0 and ssczl at 1.
 */
package com.fenvinia.network.entity

class PlaceModel {
    var ssd: String? = null
    var tjqmc: String? = null
    var sskl: Int = 0
    var ssczl: Int = 1
}
