/*
 * Keeps at most one location client for an applet screen and ties its life to the host and the
 * foreground service. Each start releases any old client, then wraps the caller's callback so the
 * host learns of location use, under this instance's key, once updates begin. It then creates and
 * starts a client. Tracking also sets locating, asks for a background client and starts the
 * foreground service. Stop, pause and resume act on the held client and undo or redo the host
 * notice.
 */
package com.syvonix.lib.applet.api.location

import android.app.Activity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

class LocationClientManager {

    /**
     * A per-instance key pairs each notifyUsingLocation with its cancelUsing on the host.
     */
    private val usageKey = hashCode()

    /**
     * Null when no location is running; the two starts set it and releaseClient clears it.
     */
    private var locationClient: ILocationClient? = null

    /**
     * True only between startTrackingLocation and the next release.
     */
    private var locating: Boolean = false

    fun isLocating(): Boolean {
        return locating
    }

    /**
     * Safe to call with no client. It clears locating, host usage and, for background clients, the
     * foreground service.
     */
    private fun releaseClient(activity: Activity) {
        locating = false
        locationClient?.let {
            it.destroy()
            (activity as? FinAppHomeActivity)?.getAppHost()?.cancelUsing(usageKey)
            // Only a background (tracking) client started the foreground service, so only it stops
            // the service.
            if (it.allowBackground) {
                FinAppLocationForegroundService.instance.stop(activity)
            }
        }
        locationClient = null
    }

    fun releaseLocation(activity: Activity) {
        releaseClient(activity)
    }

    fun startLocation(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        // Releasing first keeps at most one client alive, so a new start never leaks the previous
        // one.
        releaseClient(activity)
        // The wrapper forwards failures and fixes unchanged and adds the host notice on start,
        // before the caller hears of it.
        val locationCallback = object : LocationCallback {
            override fun onFailure(errMsg: String) {
                callback.onFailure(errMsg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }

            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.getAppHost()
                    ?.notifyUsingLocation(usageKey)
                callback.onStartLocation()
            }
        }
        // "mapSdk" picks the map client, and any other source string uses the system client.
        locationClient = when(locationClientFrom) {
            "mapSdk" -> {
                // Differs from tracking only in the second flag. locating stays false, so
                // isLocating reports only tracking.
                LocationClientFactory.createMapSdkClient(activity, false, false, true, coordType, locationCallback)
            }
            else -> {
                LocationClientFactory.createClient(activity, false, false, true, coordType, locationCallback)
            }
        }

        // Startup failures reach the caller through onFailure, and the failed client stays held
        // until the next release.
        locationClient?.startLocation()
    }

    fun startTrackingLocation(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        releaseClient(activity)
        // Set before the client exists, so isLocating is true even if startup later fails.
        locating = true
        val locationCallback = object : LocationCallback {
            override fun onFailure(errMsg: String) {
                callback.onFailure(errMsg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }

            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.getAppHost()
                    ?.notifyUsingLocation(usageKey)
                callback.onStartLocation()
                // The foreground service starts only once location has actually begun.
                FinAppLocationForegroundService.instance.start(activity)
            }
        }
        locationClient = when(locationClientFrom) {
            "mapSdk" -> {
                // Passing true as the third argument makes this a background client, which pause
                // leaves running and release stops together with the foreground service.
                LocationClientFactory.createMapSdkClient(activity, false, true, true, coordType, locationCallback)
            }
            else -> {
                LocationClientFactory.createClient(activity, false, true, true, coordType, locationCallback)
            }
        }

        locationClient?.startLocation()
    }

    fun stopLocation(activity: Activity, callback: ICallback?) {
        val locationClient = this.locationClient
        if (locationClient == null) {
            // With no active client, this reports failure instead of success.
            callback?.fail("location update not enabled")
            return
        }
        // The callback gets success only after the client has been released.
        releaseClient(activity)
        callback?.onSuccess(null)
    }

    fun pauseLocation(activity: Activity) {
        locationClient?.let {
            // The client is kept, so resumeLocation can restart it. Only host usage is dropped.
            it.pause()
            (activity as? FinAppHomeActivity)?.getAppHost()?.cancelUsing(usageKey)
        }
    }

    fun resumeLocation(activity: Activity) {
        locationClient?.let {
            // A foreground client that was paused restarts here, and the host is told again. A
            // background client never paused, so it returns false here and is handled below.
            if (it.resume()) {
                (activity as? FinAppHomeActivity)?.getAppHost()
                    ?.notifyUsingLocation(usageKey)
            }
            // A started background client re-registers usage and restarts the foreground service.
            // This can notify twice with the same key after a successful resume.
            if (it.allowBackground && it.isStarted) {
                (activity as? FinAppHomeActivity)?.getAppHost()?.notifyUsingLocation(usageKey)
                FinAppLocationForegroundService.instance.start(activity)
            }
        }
    }

}
