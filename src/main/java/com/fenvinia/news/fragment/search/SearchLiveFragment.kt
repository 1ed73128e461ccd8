/*
 * Turns the inherited article search into a live-only search: typeOf ignores the title it is given
 * and always answers "live".
 */
package com.fenvinia.news.fragment.search

/**
 * Search results among the lives ("/news/search/live"): the article search with the type "live".
 */
class SearchLiveFragment : SearchArticleFragment() {
    override fun typeOf(title: String?): String? {
        return "live"
    }
}
