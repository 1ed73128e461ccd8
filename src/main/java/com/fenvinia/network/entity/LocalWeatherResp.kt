/*
 * Holds weather entries, place headers and a detail URL; both lists default to empty.
 */
package com.fenvinia.network.entity

class LocalWeatherResp {
    var detailUrl: String? = null
    var weatherViewInfos: List<WeatherModel> = ArrayList()

    var headRefreshInfos: List<PlaceModel> = ArrayList()
}
