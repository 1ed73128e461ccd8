/*
 * Carries a list of news stories, which starts as an empty list rather than null.
 */
package com.fenvinia.network.entity

class ReporterNewsResp {
    var storyList: List<NewsInfo> = ArrayList()
}
