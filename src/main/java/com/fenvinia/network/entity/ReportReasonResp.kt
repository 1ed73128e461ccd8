/*
 * Wraps an optional list of report reasons, null until it is set.
 */
package com.fenvinia.network.entity

class ReportReasonResp {
    var reportType: List<ReportReasonModel>? = null
}
