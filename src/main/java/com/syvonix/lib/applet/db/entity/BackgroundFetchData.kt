package com.syvonix.lib.applet.db.entity

/**
 * One record of an applet's background fetch store: the data fetched for [fetchType] ("pre" before a
 * start, "periodic" on the timer) at [timeStamp], or the applet's fetch [token] (type "token").
 */
data class BackgroundFetchData(
    val fetchType: String,
    val fetchedData: String? = null,
    val timeStamp: Long = System.currentTimeMillis(),
    val token: String? = null
)
