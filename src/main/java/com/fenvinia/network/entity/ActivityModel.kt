/*
 * The data of one activity as the server sends it. Every field is nullable, so a field missing
 * from the response stays null.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class ActivityModel : Serializable {
    var title: String? = null
    var activityId: String? = null
    /** The activity's page. */
    var url: String? = null
    var thumb: String? = null
    var partakeCustomerCount: String? = null
    var activityStatus: Int? = null
    var endTime: String? = null
}
