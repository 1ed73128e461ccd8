/*
 * Holds one certificate record together with its activity's title, cover, end time, status and
 * participant count. Every field is nullable except the status.
 */
package com.fenvinia.network.entity

class CertModel {

    var id: String? = null
    var activityid //活动id
            : String? = null
    var memberid: String? = null
    var userId: String? = null
    var certpicurl //证书地址
            : String? = null
    var createtime //证书生成时间
            : String? = null
    var syncTime //证书更新时间
            : String? = null
    var activityTitle: String? = null
    var activityCoverImage: String? = null
    var activityEndTime: String? = null
    /**
     * Defaults to 1, so a record whose status is never set reads as in progress.
     */
    var activityStatus = 1 //1 进行中0，已结束
    var partakeCustomerCount: String? = null
}
