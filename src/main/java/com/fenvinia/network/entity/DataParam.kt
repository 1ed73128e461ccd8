/*
 * Groups a list of DataItem entries with an ident id and a check status.
 */
package com.fenvinia.network.entity

class DataParam {
    var data: List<DataItem>? = null
    var ident_id: String? = null
    var check_status: String? = null
}
