/*
 * Logs a page failure and moves the applet's router to the closeable state with the error.
 */
package com.syvonix.lib.applet.main.failure

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.main.state.PageState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.log.FLog

/**
 * A page of the applet failed to load ([error]) while the applet was in [previousState]: the applet
 * closes with the error shown on its loading page, which offers a reload.
 */
class PageErrorState(
    private val previousState: PageState,
    private val pageCore: PageCore,
    private val error: Error
) : PageState {

    /**
     * The state name comes from the shared PageState helper.
     */
    override fun getName(): String = PageState.getName(this)

    fun onCreate() {
        FLog.e("PageErrorState", "page ${pageCore.path} failed in ${previousState.name}: ${error.message}")
        // Logging and the state change happen together; this state then hands control to the
        // router.
        pageCore.host.stateMachine().router.moveToCloseableState(error, false)
    }
}
