/*
 * Entry summary with a name, introduction and logo, and a focus flag that defaults to false.
 */
package com.fenvinia.network.entity

class JhhArticleResp {
    var entryid: String? = null
    var entryName: String? = null
    var introduction: String? = null
    var logo: String? = null
    var focus: Boolean = false
}
