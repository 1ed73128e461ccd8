package com.fenvinia.network.entity

import java.io.Serializable

/**
 * The page of one account: its header images, counts and introduction. focus defaults to false and
 * publistCount to 0. siteColumn holds a full ColumnModel, so serializing one brings that column's
 * children and stories with it.
 */
class JhhInfo : Serializable {
    var uuid: String? = null
    var backgroundimage: String? = null
    var fansNum: String? = null
    var publistCount = 0
    var entryname: String? = null
    var introduction: String? = null
    var logo: String? = null
    var focus: Boolean = false
    /** The column the author's page lists. */
    var columnid: String? = null
    /** The author's level badge image. */
    var levelPic: String? = null
    var siteColumn: ColumnModel? = null
}
