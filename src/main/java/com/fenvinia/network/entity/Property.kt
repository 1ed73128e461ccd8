/*
 * A mutable, Java-serializable set of flags and text options attached to a content item. Every
 * field has a default, so any field left unset keeps it. Most flags start false, and the nullable
 * Booleans can also hold null, which is distinct from false.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class Property : Serializable {
    /**
     * Unlike the other flags, this one starts true. Content keeps it on unless something sets it
     * to false.
     */
    var b_praise = true
    var s_outline: String? = null
    var b_greySharing = false
    var s_intern: String? = null
    var s_jhdsync: String? = null
    var b_HideTitle = false
    var s_Active_state: String? = null
    var s_hhyszt: String? = null
    var s_CustomTitle: String? = null
    /**
     * Nullable from here on, so callers must tell null apart from false when reading these flags.
     */
    var b_podcast: Boolean? = false
    var b_canReward: Boolean? = false
    var b_ListHidesPublicationTime: Boolean? = false
    var s_Activity_type: String? = null
    var s_voiceUrl: String? = null
    var b_isfeika = false
    var s_aiSub: String? = null
    var fulltext_highLight: String? = null
    var b_fullScreenLive: Boolean? = false

    //是否为互动厅
    var b_Whether_interactive_hall = false
    var b_hideLiveViewerCount: Boolean? = false        // 隐藏直播间看到的观点总数/人数
    var b_hideLiveOrdersCount: Boolean? = false    // 隐藏直播间时间轴的订单量
    var s_appType: String? = null      //app终端类型
    var b_isAudio: Boolean? = false
    var s_linkArticleShowSize: String? = null  // 相关推荐文章选择
    var s_linkArticleShowType: String? = null // 相关推荐文章展示方式
    var b_coverAutoSlide: Boolean? = false  // 封面滑动
    var b_aspectFillLive: Boolean? = false // 视频上下端裁剪
    var analyzedText: String? = null    // AI解读
}
