/*
 * Pairs a region code with its region name; both may be null.
 */
package com.fenvinia.network.entity

class LeaderAreaInfo {
    var regionCode: String? = null
    var regionName: String? = null
}
