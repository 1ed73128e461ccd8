/*
 * Carries one news item's fields as mutable properties, most of them nullable and null until
 * assigned, and is marked Serializable for Java serialization. getShareUrl returns url as it
 * stands, so sharing uses the same address.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class NewsInfo : Serializable {
    var title: String? = null
    var authors: List<AuthorInfo>? = null
    var url: String? = null
    var publishTime: String? = null
    var contributors: List<AuthorInfo>? = null
    var editors: List<AuthorInfo>? = null
    var source: String? = null
    var keywords: String? = null//关键词
    var summary: String? = null //摘要
    var coverImages: List<CoverImageInfo>? = null //封面图
    /**
     * Nullable with a false default, so it can hold true, false or null.
     */
    var original: Boolean? = false //是否原创
    var wordCount: String? = null
    var channelId: String? = null
    var pageCount: String? = null
    var tags: String? = null
    var language: String? = null
    /**
     * Non-null and defaults to 0, the single-image style.
     */
    var coverStyle = 0 //封面的类型0，单图，1 大图，2 多图，3 无图 4视频
    var coverVideoStyle: Int?=0 //封面视频样式
    var leadinLine: String? = null //导语
    var subtitle: String? = null //副标题
    var id: String? = null
    var styleCard: StyleCardInfo? = null //多样式封面
    var covers: List<CoverImageInfo>? = null  //封面图
    var linkUrl: String? = null //外部链接地址
    var originUrl: String? = null //外部原文链接地址
    var origin_url: String? = null //原网页链接地址
    var category: String? = null
    /**
     * Defaults to true, so commenting stays allowed unless it is set to false.
     */
    var canComment: Boolean = true
    var properties: Property? = null

    /**
     * Starts empty and is non-null, so callers can iterate it without a null check; videos,
     * editorRecommends and columnIds behave the same way.
     */
    var entryInfo: List<EntryInfo> = ArrayList()
    var images: List<CoverImageInfo>? = null
    var storyType: String? = null
    var content: String? = null
    var live: LiveInfo? = null//直播信息
    var videos: List<VideoInfo> = ArrayList()
    var audios: List<VideoInfo>? = ArrayList()
    var attachedFiles: List<FileInfo>? = null
    var originalId: String? = null //原文ID
    /**
     * The default of 0 is neither of the listed values, 1 or 2.
     */
    var contentType: Int = 0 //1直播，2原文链接
    var linkTarget: LinkSpecialInfo? = null //链接专题
    var editorRecommends: List<RecommendNewsInfo> = ArrayList()
    var loginToReadFlag: Boolean? = false
    var columnIds: List<String> = ArrayList()
    var coverVideos: List<FileInfo>? = null
    var linkTargetId: String? = null  //专题自定义链接
    var column: ColumnModel? = null  //所属专栏
    var columnId: String? = null //所属专栏id

    fun getShareUrl(): String? {
        return url
    }
}
