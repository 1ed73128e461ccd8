/*
 * Its lampWord defaults to an empty string, not null, so readers need no null check.
 */
package com.fenvinia.network.entity

//app推荐入口
class RecommendEntryInfo {
    var uuid: String? = null
    var lampWord: String = ""
    var created: String? = null
}
