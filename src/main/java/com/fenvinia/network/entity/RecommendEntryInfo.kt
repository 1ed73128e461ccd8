package com.fenvinia.network.entity

//app推荐入口
class RecommendEntryInfo {
    var uuid: String? = null
    var lampWord: String? = null
    var created: String? = null
}
