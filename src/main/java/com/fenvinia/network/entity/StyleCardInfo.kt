/*
 * A Java-serializable card of display settings and link strings. It holds two lists of news items,
 * both empty by default.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class StyleCardInfo : Serializable {
    var uuid: String? = null
    var showTitle: String? = null
    var icon: String? = null
    var detailLinkDispName: String? = null
    var showDetailLink: String? = null
    var detailLinkUrl: String? = null
    var detailLinkJsonUrl: String? = null
    var displayType: String? = null
    /**
     * Here itemType is a plain String property and takes part in no adapter interface.
     */
    var itemType: String? = null
    var items: List<NewsInfo> = ArrayList()
    var editorRecommends: List<NewsInfo> = ArrayList()

}
