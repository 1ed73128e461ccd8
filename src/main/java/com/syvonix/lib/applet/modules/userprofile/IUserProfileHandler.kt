/*
 * Fetches an applet's user profile and returns either a JSON result or an error message through a
 * callback; getInstance builds an implementation from a class name.
 */
package com.syvonix.lib.applet.modules.userprofile

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

interface IUserProfileHandler {

    interface UserProfileCallback {
        fun onSuccess(result: JSONObject)
        fun onError(msg: String)
    }

    fun getUserProfileWithAppletInfo(context: Context, finAppInfo: FinAppInfo, callback: UserProfileCallback)

    companion object {
        private const val TAG = "IUserProfileHandler"
        // A null or empty name returns null directly. A missing class, a failed no-argument
        // construction, or a class that isn't an IUserProfileHandler is logged and also yields
        // null.
        fun getInstance(className: String?): IUserProfileHandler? {
            try {
                if (!className.isNullOrEmpty()) {
                    val handler = Class.forName(className).newInstance() as IUserProfileHandler
                    return handler
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FLog.e(TAG,"create IUserProfileHandler fail", ex)
            }
            return null
        }
    }

}
