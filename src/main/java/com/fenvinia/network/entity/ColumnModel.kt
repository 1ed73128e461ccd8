/*
 * One column of the site. children holds columns of the same type, so columns can nest to any
 * depth. Serializing one needs NewsInfo to be Serializable as well.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class ColumnModel : Serializable {
    var uuid: String? = null
    var name: String? = null
    var code: String? = null
    var type: String? = null
    var mode: String? = null
    var url: String? = null
    var linkUrl: String? = null
    var parentId: String? = null
    var comment: String? = null
    var anotherValue: String? = null
    var columnStyle: String? = null
    var columnImageStyle: String? = null
    var iconUrl: String? = null
    var thumbnailUrl: String? = null
    var coverImageUrl: String? = null
    var detailImageUrl: String? = null
    var topBackgroundUrl: String? = null
    var extBackgroundUrl: String? = null
    var extBannerUrl: String? = null
    var displayOrder: String? = null
    /**
     * In the numbers and flags below, zero and false are the defaults when a value is absent. Java
     * sees the flags as isCanAdd(), setCanAdd(), and so on.
     */
    var apporder: Int = 0
    var position: Int = 0
    var isCanAdd: Boolean = false
    var isCanShare: Boolean = false
    var isSelect: Boolean = false
    var children: List<ColumnModel>? = null
    var storyList: List<NewsInfo>? = null
}
