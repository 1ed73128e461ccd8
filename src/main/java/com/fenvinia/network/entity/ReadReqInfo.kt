/*
 * Holds three optional string identifiers for a read request, all null by default.
 */
package com.fenvinia.network.entity

class ReadReqInfo {
    var articleid: String? = null
    var storytype: String? = null
    var columnIds: String? = null
}
