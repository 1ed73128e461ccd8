/*
 * Reports whether a spoken-feedback setup is active, returning {"open": true|false}. Accessibility
 * must be on, touch exploration must be on, and at least one spoken-feedback service must be
 * enabled.
 */
package com.syvonix.lib.applet.api.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class AccessibilityApi(
    context: Context
) : BaseApi(context) {

    override fun apis(): Array<String> = arrayOf(
        "checkIsOpenAccessibility"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "checkIsOpenAccessibility" -> checkAccessibility(callback)
        }
    }

    private fun checkAccessibility(callback: ICallback) {
        // If the service is missing or is not an AccessibilityManager, every check below falls
        // back to false.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val enabled = am?.isEnabled ?: false
        val touchEnabled = am?.isTouchExplorationEnabled ?: false
        // The service list is fetched only when both flags are on; otherwise it stays null and
        // open is false.
        val defaultList: MutableList<AccessibilityServiceInfo>? = if (enabled && touchEnabled) {
            am?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        } else {
            null
        }
        val open = enabled && touchEnabled && defaultList != null && defaultList.isNotEmpty()
        JSONObject().put("open", open).also {
            FLog.d("InnerApi", "checkIsOpenAccessibility res : $it")
            callback.onSuccess(it)
        }
    }
}
