/*
 * Holds one favorite record: who collected which article and when. It also carries the nested
 * story and the short-drama collection fields. Most values are nullable strings, even sizes and
 * counts.
 */
package com.fenvinia.network.entity

/**
 * A new instance is unselected and points at episode 1, since episodeNo and isSelect are the only
 * fields with non-null defaults.
 */
class CollectNewsInfo {
    /**
     * uuid
     */
    var uuid: String? = null

    /**
     * 信息主机构单位代码
     */
    var appid: String? = null

    /**
     * 收藏人uuid
     */
    var memberid: String? = null

    /**
     * 收藏文章uuid
     */
    var articleid: String? = null

    /**
     * 创建时间
     */
    var created: String? = null

    /**
     * 创建者
     */
    var createdBy: String? = null

    /**
     * 最后编辑时间
     */
    var updated: String? = null

    /**
     * 最后编辑人
     */
    var updateBy: String? = null

    /**
     * 1：已经收藏，0：取消收藏
     */
    var deleted: String? = null

    /**
     * The collected article as a nested NewsInfo, null when absent.
     */
    var storyData: NewsInfo? = null

    /**
     * 短剧合集名
     */
    var dramaName: String? = null

    /**
     * 封面图URL
     */
    var coverImageUrl: String? = null

    /**
     * 封面图高度
     */
    var coverImageHeight: String? = null

    /**
     * 封面图宽度
     */
    var coverImageWidth: String? = null

    /**
     * 剧集数量
     */
    var totalEpisodes: String? = null

    /**
     * 合集简介
     */
    var synopsis: String? = null

    /**
     * 合集第几集
     */
    var episodeNo = 1

    /**
     * 合集ID
     */
    var dramaUuid: String? = null

    /**
     * 是否选中
     */
    var isSelect = false
}
