/*
 * Describes a request to open an applet. The factories return a subclass whose fixed type says
 * where the info comes from. Its mutable fields (version type, sequence, extra data, start
 * parameters and relaunch mode) are set on the request after it is made.
 */
package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.store.FinAppletType

/**
 * What the host asks to open: an applet by id on a store (or from the host's local handler), with its
 * version type, start parameters and extra data.
 */
abstract class IFinAppletRequest(
    val apiServer: String,
    val appletId: String
) {
    /** Where the applet info comes from. */
    enum class Type { APPLET_ID, QR_CODE, LOCAL_INTERFACE }

    /** When an applet already running is opened again: restart it or not. */
    enum class ReLaunchMode { ALWAYS, NEVER, ONLY_PARAMS_DIFF, PARAMS_EXIST }

    /**
     * Fixed per subclass; the factories here only produce APPLET_ID or LOCAL_INTERFACE, never
     * QR_CODE.
     */
    abstract val type: Type

    /**
     * Opens the release version unless set otherwise.
     */
    var appType: FinAppletType = FinAppletType.RELEASE
    var sequence: Int? = null
    var extraData: Map<String, Any?>? = null
    var startParams: FinAppInfo.StartParams? = null
    var reLaunchMode: ReLaunchMode = ReLaunchMode.PARAMS_EXIST

    companion object {
        /** An applet by id on the store at [apiServer]. */
        @JvmStatic
        fun fromAppId(apiServer: String, appId: String): AppletIdFinAppletRequest = AppletIdFinAppletRequest(apiServer, appId)

        /** An applet whose info and packages the host's local handler gives. */
        @JvmStatic
        fun fromLocalInterface(apiServer: String, appId: String): LocalInterfaceFinAppletRequest =
            LocalInterfaceFinAppletRequest(apiServer, appId)
    }
}

/** An applet by id on a store. */
class AppletIdFinAppletRequest(apiServer: String, appId: String) : IFinAppletRequest(apiServer, appId) {
    /**
     * Resolves the applet through the store at apiServer.
     */
    override val type: Type = Type.APPLET_ID
}

/** An applet of the host's local handler. */
class LocalInterfaceFinAppletRequest(apiServer: String, appId: String) : IFinAppletRequest(apiServer, appId) {
    /**
     * apiServer is still required here, though the host's handler supplies the info.
     */
    override val type: Type = Type.LOCAL_INTERFACE
}
