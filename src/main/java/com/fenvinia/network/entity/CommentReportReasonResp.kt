/*
 * One report reason: a display text paired with its value, both nullable.
 */
package com.fenvinia.network.entity

class CommentReportReasonResp {
    var itemText: String? = null
    var itemValue: String? = null
}
