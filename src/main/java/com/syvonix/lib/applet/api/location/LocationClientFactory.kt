/*
 * Creates location clients and implements the one in use, a client built on LocationManager.
 * startLocation picks an enabled provider, registers a listener for updates on the main looper,
 * and reports the start and any cached fix. pause, resume and destroy remove or re-register that
 * listener, while started and paused track its state.
 */
package com.syvonix.lib.applet.api.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

/** Makes the location clients of [LocationClientManager]. */
internal object LocationClientFactory {

    /**
     * Both factory methods end here, so every client is a SystemLocationClient built from the
     * activity, the accuracy flag, the background flag and the callback.
     */
    fun createClient(
        activity: Activity, highAccuracy: Boolean, allowBackground: Boolean, continuous: Boolean,
        coordType: CoordType, callback: LocationCallback
    ): ILocationClient = SystemLocationClient(activity, highAccuracy, allowBackground, callback)

    /** No map SDK is built in (see [SdkChecker.isMapSdk]): the system client serves. */
    fun createMapSdkClient(
        activity: Activity, highAccuracy: Boolean, allowBackground: Boolean, continuous: Boolean,
        coordType: CoordType, callback: LocationCallback
    ): ILocationClient = createClient(activity, highAccuracy, allowBackground, continuous, coordType, callback)
}

/** Location updates of the system's LocationManager (its coordinates are WGS84). */
@SuppressLint("MissingPermission")
internal class SystemLocationClient(
    context: Context,
    private val highAccuracy: Boolean,
    private val allowBackground: Boolean,
    private val callback: LocationCallback
) : ILocationClient {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * started turns true only after updates are registered, and only destroy clears it.
     */
    private var started = false
    private var paused = false

    private val listener = LocationListener { callback.onLocationResult(it.toLocation()) }

    override fun startLocation() {
        val providers = manager.getProviders(true)
        // GPS is chosen only when high accuracy is asked for and GPS is enabled. Otherwise the
        // first enabled provider other than passive is used: with [passive, network] that is
        // network, and with passive alone the start fails.
        val provider = if (highAccuracy && LocationManager.GPS_PROVIDER in providers) LocationManager.GPS_PROVIDER
        else providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
        if (provider == null) {
            callback.onFailure("location service unavailable")
            return
        }
        try {
            // Updates use a 1000 ms minimum interval and no minimum distance. A missing permission
            // surfaces as SecurityException and is reported as a failure.
            manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            callback.onFailure(e.message)
            return
        }
        started = true
        callback.onStartLocation()
        // A cached fix from the same provider is delivered right after the start is reported.
        manager.getLastKnownLocation(provider)?.let { callback.onLocationResult(it.toLocation()) }
    }

    override fun pause() {
        // A background client is never paused, so its updates keep flowing.
        if (started && !allowBackground) {
            manager.removeUpdates(listener)
            paused = true
        }
    }

    override fun resume(): Boolean {
        // resume re-runs the whole startLocation, choosing the provider again, and returns
        // started, which pause never clears.
        if (!paused) return false
        paused = false
        startLocation()
        return started
    }

    override fun destroy() {
        manager.removeUpdates(listener)
        started = false
    }

    override fun getAllowBackground(): Boolean = allowBackground

    override fun isStarted(): Boolean = started

    /**
     * verticalAccuracyMeters exists from API 26, and older systems report 0.
     */
    private fun android.location.Location.toLocation() = Location(
        "wgs84", latitude, longitude, speed, accuracy, altitude,
        if (android.os.Build.VERSION.SDK_INT >= 26) verticalAccuracyMeters else 0f
    )
}
