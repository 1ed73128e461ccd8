/*
 * Holds one short video's details, its counts and the current user's praised, collected and
 * reported flags. The counts start at zero and the flags start false until they are set.
 */
package com.fenvinia.network.entity

class PaiKeVideoInfo {
    var uuid: String? = null
    var videoUrl: String? = null
    var nickName: String? = null
    var videoIntroduction: String? = null
    var topicId: String? = null
    var published: String? = null
    var status: String? = null
    var userHead: String? = null
    var praiseCount: Int = 0
    var collectCount: Int = 0
    var discussCount: Int = 0
    var shareCount: Int = 0
    var coverUrl: String? = null
    var publishedBy: String? = null
    var praised = false
    var collected = false
    var reported = false
    /**
     * Starts as a fixed, non-null address until it is overwritten.
     */
    var shareUrl:String?="https://www.baidu.com/"
}
