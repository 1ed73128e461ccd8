/*
 * Read by the daily question screen to set the days its calendar allows.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/** The days that have a daily question, from the first to the last ("yyyy-MM-dd"). */
class DataRangeInfo : Serializable {
    var startDate: String? = null

    var endDate: String? = null
}
