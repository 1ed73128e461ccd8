/*
 * Builds property maps for the app moving to the foreground and to the background and sends them
 * through TAController's recorder as "AppOpen" and "AppClose". Both events carry a fixed name and
 * object type and an se_ex string assembled as JSON by concatenation. When a preloaded user model
 * exists, they also carry its id under two keys and its name.
 */
package com.fenvinia.common.base

import com.calbedor.ta.TAController
import com.fenvinia.common.util.ResourcePreloadUtil
import java.util.Date

object TrsHelper {

    fun onAppOpen(startTime: String) {
        val appOpen = HashMap<String, Any>()
        appOpen["se_name"] = "APP切到前台"
        appOpen["se_objectType"] = "C01"
        val sytInitEndTime = Date().time.toString()
        // The timestamp is inserted without quotes, so se_ex parses as JSON only when startTime is
        // numeric.
        appOpen["se_ex"] = "{\"call_type\":0,\"record_ts\":$startTime}"
        if (ResourcePreloadUtil.getPreload().userInfoModel != null) {
            val userId = ResourcePreloadUtil.getPreload().userInfoModel.id
            appOpen["x_userid"] = userId
            val x_userid2 = ResourcePreloadUtil.getPreload().userInfoModel.id
            appOpen["x_userid2"] = x_userid2
            if (ResourcePreloadUtil.getPreload().userInfoModel.name != null) {
                val username = ResourcePreloadUtil.getPreload().userInfoModel.name
                appOpen["x_username"] = username
            }
        }
        TAController.getRecorder().onEvent("AppOpen", appOpen)
    }

    fun onAppClose(startTime: String, endTime: String, runTime: String) {
        val appClose = HashMap<String, Any>()
        appClose["se_name"] = "APP切到后台"
        appClose["se_objectType"] = "C01"
        val sytInitEndTime = Date().time.toString()
        // call_type is 1 here and 0 in onAppOpen; runTime and endTime are also inserted unquoted.
        appClose["se_ex"] =
            "{\"runTime\": " + runTime + ",\"call_type\":1,\"record_ts\":$endTime}"
        if (ResourcePreloadUtil.getPreload().userInfoModel!=null){
            val userInfoModel = ResourcePreloadUtil.getPreload()?.userInfoModel
            userInfoModel?.id?.let {
                appClose["x_userid"] = it
            }
            userInfoModel?.id?.let {
                appClose["x_userid2"] = it
            }
            userInfoModel?.name?.let {
                appClose["x_username"] = it
            }
        }
        TAController.getRecorder().onEvent("AppClose", appClose)
    }
}
