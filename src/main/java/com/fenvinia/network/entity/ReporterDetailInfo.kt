/*
 * Describes a reporter profile as a list item for a multi-type adapter. The item's layout type
 * comes from viewType through itemType. The child list holds nested entries of the same class, so
 * one entry can carry a group of sub-entries.
 */
package com.fenvinia.network.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class ReporterDetailInfo : MultiItemEntity {
    var uuid: String? = null
    var reporterpic: String? = null
    var reportername: String? = null
    var reportercardid: String? = null
    var reportertype: String? = null
    var scorenow: String? = null
    var scoreall: String? = null
    var introduction: String? = null
    var reporterid: String? = null
    var reporterinfo: String? = null
    var scoreReceipt: Int? = null
    var authorSource: String? = null
    var name: String? = null
    var head: String? = null
    var nickname: String? = null
    /**
     * Defaults to 0, and that is the type reported to the adapter unless it is set.
     */
    var viewType: Int = 0
    var reporterfansnum: Int? = null
    var focus: Boolean? = null
    var storyNum: Int? = null
    var child: List<ReporterDetailInfo> = ArrayList()

    /**
     * Always returns viewType, so changing viewType changes the layout the adapter picks for this
     * item.
     */
    override val itemType: Int
        get() = viewType
}
