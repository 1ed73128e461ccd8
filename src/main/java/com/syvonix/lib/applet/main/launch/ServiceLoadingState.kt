/*
 * Marks the service-loading step of the launch: entering this state records the time of
 * on_service_loading in the launch record, as a stage that does not end the load.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The service has started and loads the applet's scripts ([appJsonContent]: its app config, if sent). */
class ServiceLoadingState(host: Host, private val jsEventListener: JsBridge, private val appJsonContent: String?) :
    AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        runtimeComponent.recordStage("on_service_loading", isEnd = false)
    }
}
