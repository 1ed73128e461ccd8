/*
 * The parts of the weather card, read one per line.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/** One line of the local weather card: its text and its icon. */
class WeatherModel : Serializable {
    var displayName: String? = null
    var picUrl: String? = null
}
