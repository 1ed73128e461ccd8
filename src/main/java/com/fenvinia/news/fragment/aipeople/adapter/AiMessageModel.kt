/*
 * Holds one chat row's data; type also serves as the list's itemType and so picks the adapter
 * layout. recommendQuestion is a mixed list that the computed properties split by
 * AiRecommendItem.type, scanning it again on every read.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.network.entity.LocalWeatherResp
import com.fenvinia.news.model.NewsModel

/**
 * These values come back through itemType; each must be distinct and registered with a layout in
 * AiMessageAdapter.
 */
const val TYPE_CHAT_USER = 1
const val TYPE_CHAT_LOCAL = 2
const val TYPE_CHAT_RECOMMEND_QUESTION = 3
const val TYPE_CHAT_ANSWER_DEFAULT = 4
const val TYPE_CHAT_ANSWER_HOT_ACTIVITY = 5
const val TYPE_CHAT_ANSWER_HOT_NEWS = 6
const val TYPE_CHAT_HISTORY_LINE = 7

class AiMessageModel : MultiItemEntity {
    /**
     * Defaults to 1, which is TYPE_CHAT_USER.
     */
    var type = 1
    var content: String? = null
    var question: String? = null
    var itemVisible = true
    var reasonContent: String? = null

    //本地生活
    var weatherResp: LocalWeatherResp? = null

    //推荐问题
    var recommendQuestion: List<AiRecommendItem> = ArrayList()

    //跳转类型
    var contentType: String? = "0"
    var detailValue: String? = null
    var extendId: String? = null
    var extendName: String? = null
    var contentValue: String? = null
    /**
     * The default of 2 keeps the answer content visible unless contentType is null or empty.
     */
    var configFlag = 2
    /**
     * Only 3 (link card) and 4 (contentValue text) change how an answer is shown; the default 0
     * does neither.
     */
    var viewType = 0
    var relatedNewsModel: List<NewsModel> = ArrayList()

    /**
     * Returns the lampWord of the first entry with type 2, or "" if there is none. introduce and
     * logo work the same way with types 3 and 6.
     */
    val hiText: String
        get() {
            for (item in recommendQuestion) {
                if (item.type == 2) {
                    return item.lampWord
                }
            }
            return ""
        }

    val introduce: String
        get() {
            for (item in recommendQuestion) {
                if (item.type == 3) {
                    return item.lampWord
                }
            }
            return ""
        }

    val logo: String
        get() {
            for (item in recommendQuestion) {
                if (item.type == 6) {
                    return item.lampWord
                }
            }
            return ""
        }

    /**
     * Builds a new list of all type-4 entries, in order, on each read, so every adapter call pages
     * over a new list. bottomList does the same for type 5.
     */
    val recommendList: List<AiRecommendItem>
        get() {
            val listNews: MutableList<AiRecommendItem> = ArrayList()

            for (item in recommendQuestion) {
                if (item.type == 4) {
                    listNews.add(item)
                }
            }
            return listNews
        }

    val bottomList: List<AiRecommendItem>
        get() {
            val listNews: MutableList<AiRecommendItem> = ArrayList()
            for (item in recommendQuestion) {
                if (item.type == 5) {
                    listNews.add(item)
                }
            }
            return listNews
        }

    override val itemType: Int
        get() = type
}
