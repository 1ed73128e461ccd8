/*
 * Answers the synchronous getMenuButtonBoundingClientRect call by finding the capsule's button
 * container in the host layout and returning its bounding rect as a JSON string, with the
 * measuring done by a lazily built MenuHandler.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.screenOrientation

import org.json.JSONObject

class MenuButtonRectApi(private val host: AppHost) : SyncApi(host.activity) {

    private val menuHandler: MenuHandler by lazy {
        MenuHandler(host)
    }

    override fun apis(): Array<String> {
        return arrayOf("getMenuButtonBoundingClientRect")
    }

    override fun invoke(event: String, param: JSONObject): String {
        val layoutView = host.getHostLayout()?.getCapsuleView()

        val buttonContainer = layoutView?.buttonContainer
        // If the host layout, its capsule view or the container is absent, a failure result is
        // returned instead of a rect.
        buttonContainer ?: return getFailureRes(event, "buttonContainer is null").toString()

        val screenOrientation = host.activity.screenOrientation()
        return if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            menuHandler.getPortraitRect(buttonContainer, screenOrientation).toString()
        } else {
            menuHandler.getLandscapeRect(buttonContainer, screenOrientation).toString()
        }
    }
}
