/*
 * Holds one answer record: its content, display kind, extension data, related articles and the
 * question it answers.
 */
package com.fenvinia.network.entity

class AiPeopleAnswerResp {
    var id: String? = null
    var contentType: String? = null // text  img product （content_type一致前俩种默认正文，之后的拓展成名为拓展包）
    var contentValue: String? = null
    var viewType: Int = 0 // 0:普通文本
    var extendId: String? = null
    var extendName: String? = null
    var detailValue: String? = null
    /**
     * Defaults to 2, so an answer whose flag is never set counts as the fallback case.
     */
    var configFlag: Int = 2 //1: 正常 2:异常兜底
    var relatedArticleList: List<NewsInfo>? = null
    var question: String? = null
}
