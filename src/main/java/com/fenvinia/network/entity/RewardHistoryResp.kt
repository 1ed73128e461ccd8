/*
 * Holds header strings, empty by default, and a nullable reward count that starts at 0.
 */
package com.fenvinia.network.entity

class RewardHistoryResp {
    var headers: List<String> = ArrayList()
    var countReward: Int? = 0
}
