/*
 * Pairs a member's reporter details with entry info; either may be null.
 */
package com.fenvinia.network.entity

class ArticleSourceResp {
    var member: ReporterDetailInfo? = null
    var entryInfo: JhhInfo? = null
}
