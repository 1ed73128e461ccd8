/*
 * Wraps ImageHandler for the feedback screen. chooseImage starts a pick, and the screen has to
 * route its own activity results through onActivityResult so the handler can finish the pick. One
 * handler lives per bridge, so both calls reach the same pick state.
 */
package com.syvonix.lib.applet.modules.feedback.bridge

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.modules.feedback.image.ImageHandler
import org.json.JSONObject

/**
 * The feedback screen's way to chooseImage: the image handler picks (album, camera or the host's
 * picker), and the screen hands it the results that come back to it.
 */
internal class FeedBackBridge(
    activity: FragmentActivity,
    finContext: FinContext,
    appConfig: AppConfig
) {

    /**
     * Created once with the bridge, so the handler that began a pick is the one that later
     * receives its activity result.
     */
    private val imageHandler = ImageHandler(activity, finContext, appConfig)

    fun chooseImage(event: String, param: JSONObject, callback: AppletApi.Callback) {
        imageHandler.chooseImage(event, param, callback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        // With no callback the result is dropped and the handler never sees it.
        if (callback == null) {
            return
        }
        imageHandler.handleActivityResult(requestCode, resultCode, data, callback)
    }
}
