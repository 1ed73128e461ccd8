/*
 * Exposes location-update APIs to the applet's JS side, and only when a map SDK or an external SDK
 * is detected. invoke creates the LocationClientManager on first use. It then requests a location
 * scope through AppletScopeManager, and once the scope is granted it starts updates whose results
 * go to the service bridge as onLocationChange or onLocationChangeError. Host lifecycle start and
 * stop resume and pause the manager, while onCreate and onDestroy register and unregister a
 * broadcast receiver that asks other instances whether they are already locating. sdkType is set
 * only in apis(), and the start methods dereference it with !!, so apis() has to have run before
 * any update starts.
 */
package com.syvonix.lib.applet.api.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject
import java.util.Locale

/**
 * 位置API
 */
internal class LocationModule(
    private val host: Host
) : AppletApi(host.activity) {

    companion object {
        /**
         * CHECK is the question broadcast by checkBackgroundLocation; IS is the answer sent back
         * by an instance that is currently locating.
         */
        private const val BROADCAST_CHECK_LOCATION_BACKGROUND =
            "LocationModule.CHECK_LOCATION_BACKGROUND"
        private const val BROADCAST_IS_LOCATION_BACKGROUND = "LocationModule.IS_LOCATION_BACKGROUND"
    }

    /**
     * Identifies this instance in broadcasts, so it can skip its own checks and accept only the
     * replies addressed to it.
     */
    private val sender by lazy {
        hashCode().toString()
    }
    internal val activity = host.activity
    /**
     * Holds "mapSdk", "extSdk" or null; it is chosen in apis() and passed to the manager when
     * updates start.
     */
    private var sdkType: String? = null
    private lateinit var locationManager: LocationClientManager
    internal var scopeManager: AppletScopeManager? = null

    /**
     * Incremented for every check, so each reply can be matched to its request through the "times"
     * extra.
     */
    private var requestCounter = 0
    /**
     * Collects the "times" values of replies received; each value is looked up and removed once
     * its 200 ms window ends.
     */
    private val isLocationBackgroundTimesList by lazy(TimesListFactory.factory)

    init {
        // The isInitialized guards are needed because the manager exists only after the first
        // invoke.
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStart() {
                if (::locationManager.isInitialized) {
                    locationManager.resumeLocation(activity)
                }
            }

            override fun onStop() {
                if (::locationManager.isInitialized) {
                    locationManager.pauseLocation(activity)
                }
            }
        })
    }

    override fun apis(): Array<String> {
        // The map SDK takes precedence over the external SDK; with neither, no events are exposed.
        when {
            SdkChecker.isMapSdk(activity) -> sdkType = "mapSdk"
            SdkChecker.isExtSdk() -> sdkType = "extSdk"
        }

        return if (sdkType != null) {
            arrayOf("startLocationUpdate", "startLocationUpdateBackground", "stopLocationUpdate")
        } else {
            return arrayOf()
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val appId = host.appId
        // True only for the background event, which makes requestLocationScope ask for
        // scope.userLocationBackground instead of scope.userLocation.
        val scopeBackground = event == "startLocationUpdateBackground"
        FLog.d("LocationModule",
            "invoke(event=$event, " +
                    "params=$param)")

        if (!::locationManager.isInitialized) {
            locationManager = LocationClientManager()
        }

        when (event) {
            "startLocationUpdate" -> requestLocationScope(
                event, appId, scopeBackground, callback
            ) {
                // Success is reported before updates start; positions arrive later as
                // onLocationChange events.
                callback.onSuccess(null)
                startLocationUpdate(parseCoordType(param))
                // Stops updates as soon as scope.userLocation changes to any status other than
                // ALLOW; changes to other scopes are ignored.
                scopeManager?.registerScopeChange(object :
                    AppletScopeManager.AppletScopeListener {
                    override fun onScopeChanged(scopeBean: AppletScopeBean) {
                        if (scopeBean.scope != "scope.userLocation") {
                            return
                        }
                        if (scopeBean.status != AppletScopeBean.Status.ALLOW) {
                            stopLocationUpdates(null)
                        }
                    }
                })
            }

            "startLocationUpdateBackground" -> requestLocationScope(
                event, appId, scopeBackground, callback, StartBackgroundUpdateAction(
                    this,
                    callback,
                    param
                )
            )

            "stopLocationUpdate" -> stopLocationUpdates(callback)
        }
    }

    override fun onCreate() {
        val filter = IntentFilter()
        filter.addAction(BROADCAST_CHECK_LOCATION_BACKGROUND)
        filter.addAction(BROADCAST_IS_LOCATION_BACKGROUND)
        // Registered with the broadcast permission, so checks and replies are exchanged only with
        // holders of that permission.
        activity.registerReceiverCompat(backgroundReceiver, filter, activity.broadcastPermission(), null)
    }

    override fun onDestroy() {
        activity.unregisterReceiver(backgroundReceiver)
        scopeManager?.unregisterScopeChange()
        if (::locationManager.isInitialized) {
            locationManager.releaseLocation(activity)
        }
    }

    private val backgroundReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val sender = intent.getStringExtra("sender")
            when (intent.action) {
                BROADCAST_IS_LOCATION_BACKGROUND -> {
                    // Accepts a reply only when it carries our sender, that is, when it answers
                    // one of our own checks.
                    if (sender == this@LocationModule.sender) {
                        val times = intent.getIntExtra("times", 0)
                        isLocationBackgroundTimesList.add(times)
                    }
                }
                BROADCAST_CHECK_LOCATION_BACKGROUND -> {
                    // Answers only checks sent by other instances, and only while this one is
                    // locating; the asker's sender and times are echoed back.
                    if (sender != this@LocationModule.sender && ::locationManager.isInitialized &&
                        locationManager.isLocating()
                    ) {
                        val times = intent.getIntExtra("times", 0)
                        val response = Intent(BROADCAST_IS_LOCATION_BACKGROUND)
                        response.putExtra("sender", sender)
                        response.putExtra("times", times)
                        context.sendBroadcast(response, activity.broadcastPermission())
                    }
                }
            }
        }
    }

    /**
     * Asks the other module instances whether they are locating; the result is true
     * when no one answered within 200 ms.
     */
    internal fun checkBackgroundLocation(onResult: (Boolean) -> Unit) {
        val times = ++requestCounter
        val intent = Intent(BROADCAST_CHECK_LOCATION_BACKGROUND)
        intent.putExtra("sender", sender)
        intent.putExtra("times", times)
        activity.sendBroadcast(intent, activity.broadcastPermission())
        // After 200 ms, a stored reply with this times means another instance is locating. For
        // example, with times=3 and a reply carrying 3, contains is true and onResult(false) is
        // called; with no reply, onResult(true) is called. Removing the value keeps the list from
        // growing.
        MainHandler.get().postDelayed({
            val result = isLocationBackgroundTimesList.contains(times)
            isLocationBackgroundTimesList.remove(times)
            onResult(!result)
        }, 200)
    }

    private fun startLocationUpdate(type: CoordType) {
        // Foreground updates: results and failures are forwarded to the JS bridge.
        locationManager.startLocation(
            sdkType!!,
            activity, type,
            object : LocationCallback {
                override fun onStartLocation() {
                }

                override fun onLocationResult(location: Location) {
                    notifyLocationChange(location)
                }

                override fun onFailure(err: String?) {
                    FLog.d("LocationModule", "startLocationUpdate failure: $err")
                    notifyLocationError(err)
                }
            }
        )
    }

    internal fun startLocationUpdateBackground(type: CoordType) {
        // Same result forwarding as startLocationUpdate, but it uses startTrackingLocation instead
        // of startLocation.
        locationManager.startTrackingLocation(
            sdkType!!,
            activity, type,
            object : LocationCallback {
                override fun onStartLocation() {
                }

                override fun onLocationResult(location: Location) {
                    notifyLocationChange(location)
                }

                override fun onFailure(err: String?) {
                    FLog.d("LocationModule", "startLocationUpdateBackground failure: $err")
                    notifyLocationError(err)
                }
            }
        )
    }

    /**
     * callback is null when the scope listener triggers the stop, since no JS call is then waiting
     * for a reply.
     */
    private fun stopLocationUpdates(callback: ICallback?) {
        scopeManager?.unregisterScopeChange()
        if (::locationManager.isInitialized) {
            locationManager.stopLocation(this.activity, callback)
        }
    }

    internal fun parseCoordType(json: JSONObject): CoordType {
        val type = json.optString("type", "gcj02")
        // "wgs84" maps to WGS84; a missing type or any other value, for example "bd09", falls back
        // to GCJ02.
        val arg = if (type == "wgs84") type else "gcj02"
        return CoordType.valueOf(arg.uppercase(Locale.getDefault()))
    }

    private fun notifyLocationChange(location: Location) {
        val json = JSONObject()
        json.put("type", location.coordType)
        json.put("latitude", location.latitude)
        json.put("longitude", location.longitude)
        json.put("speed", location.speed)
        json.put("accuracy", location.accuracy)
        json.put("altitude", location.altitude)
        json.put("verticalAccuracy", location.verticalAccuracy)
        // horizontalAccuracy reuses the general accuracy value.
        json.put("horizontalAccuracy", location.accuracy)
        host.sendToServiceJSBridge("onLocationChange", json.toString(), 0)
    }

    private fun notifyLocationError(errMsg: String?) {
        val json = JSONObject()
        json.put("errMsg", errMsg)
        host.sendToServiceJSBridge("onLocationChangeError", json.toString(), 0)
    }

    private fun requestLocationScope(
        event: String,
        appId: String,
        background: Boolean,
        callback: ICallback,
        onGranted: () -> Unit
    ) {
        // The scope manager is created once and reused by later requests and by
        // stopLocationUpdates.
        if (scopeManager == null) {
            AppletScopeManager.let {
                scopeManager = AppletScopeManager(context, host.appId)
            }
        }
        val request = ScopeRequest()
        // Each request holds exactly one scope, which ScopeAuthCallback reads back with first() on
        // refusal.
        if (background) {
            request.addScope("scope.userLocationBackground")
        } else {
            request.addScope("scope.userLocation")
        }
        // The scope result goes to handleAuthResult, which still asks for Android permissions
        // before onGranted runs.
        scopeManager?.requestScope(
            host, request,
            ScopeAuthCallback(this, request, onGranted, callback, event, background)::handleAuthResult
        )
    }
}
