/*
 * Record with its own id and a document id; order is a non-null flag, while orderNum may be null.
 */
package com.fenvinia.network.entity

class LiveSubInfo {
    var id: String? = null
    var sysDocumentId: String? = null
    var order: Boolean = false
    var orderNum: Int? = null
    var memberid: String? = null
    var phonetype: String? = null
    var status: String? = null
    var createdate: String? = null
}
