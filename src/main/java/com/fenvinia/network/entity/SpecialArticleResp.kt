/*
 * Pairs an optional news item with optional special-topic info, both null by default.
 */
package com.fenvinia.network.entity

class SpecialArticleResp {
    var newsInfo: NewsInfo? = null
    var specialInfo: SpecialInfo? = null
}
