package com.syvonix.lib.applet.sdk.location.model

/** One location of a client, as the applet's onLocationChange event reports it. */
class Location(
    val coordType: String,
    val latitude: Double,
    val longitude: Double,
    val speed: Float,
    val accuracy: Float,
    val altitude: Double,
    val verticalAccuracy: Float
)
