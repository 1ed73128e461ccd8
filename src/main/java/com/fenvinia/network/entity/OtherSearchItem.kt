/*
 * One search result; coverImgs defaults to an empty list and is never null.
 */
package com.fenvinia.network.entity

class OtherSearchItem {
    var title: String? = null
    var papername: String? = null
    var createtime: String? = null
    var url: String? = null
    var coverImgs: List<CoverImageInfo> = ArrayList()
}
