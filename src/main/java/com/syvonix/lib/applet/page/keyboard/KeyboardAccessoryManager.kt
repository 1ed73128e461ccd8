/*
 * Keeps one accessory view per input id inside a shared layout and serves page API calls that
 * insert, update or remove accessories from JSON params, answering each through
 * pageCore.sendCallback. Insert, update and remove all parse the params into
 * KeyboardAccessoryParams and look the view up by input id and accessory id. They then change the
 * map and the layout together so the two stay in step. showKeyboardAccessory and
 * hideKeyboardAccessory toggle the layout around the active accessory, and onDestroy empties both.
 */
package com.syvonix.lib.applet.page.keyboard

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.model.KeyboardAccessoryParams
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.Gson

internal class KeyboardAccessoryManager(
        private val pageCore: PageCore,
        private val keyboardAccessoryLayout: KeyboardAccessoryLayout
) : KeyboardAccessoryBridge {
    companion object {
        private const val TAG = "KeyboardAccessory"
    }

    private val context by lazy { pageCore.context }
    /**
     * Keyed by input id, so each input holds at most one accessory view, and each stored view is
     * also added as a child of keyboardAccessoryLayout.
     */
    private val keyboardAccessories by lazy { mutableMapOf<Long, KeyboardAccessoryView>() }
    private val gSon: Gson by lazy { Gson() }

    override fun hideKeyboardAccessory(inputId: Long) {
        keyboardAccessoryLayout.visibility = View.GONE
        keyboardAccessories[inputId]?.dismiss()
    }

    override fun showKeyboardAccessory(inputId: Long, trigger: Int): Boolean {
        // Works on a copy so that removing inputId only spares that entry from dismissal and
        // leaves the real map intact, while every other accessory is dismissed.
        keyboardAccessories.toMutableMap().apply {
            remove(inputId)
        }.forEach {
            it.value.dismiss()
        }
        // Returns true only when inputId has an accessory and the screen is portrait. Only in that
        // case is the layout made visible and the view shown with the trigger; otherwise the
        // layout's visibility is left as it was.
        return keyboardAccessories[inputId]?.takeIf {
            val isPortrait = context.screenOrientation() == ORIENTATION_PORTRAIT
            isPortrait
        }?.also {
            keyboardAccessoryLayout.visibility = View.VISIBLE
            it.show(trigger)
        } != null

    }

    override fun onDestroy() {
        keyboardAccessoryLayout.visibility = View.GONE
        keyboardAccessoryLayout.removeAllViews()
        keyboardAccessories.clear()
    }

    override fun getKeyboardAccessoryHeight(): Int {
        // Reports the tallest visible accessory and counts non-visible ones as 0, so visible
        // heights 120 and 80 plus a gone 200 give 120.
        if (keyboardAccessoryLayout.visibility != View.VISIBLE) return 0
        if (keyboardAccessories.isEmpty()) return 0
        val values = keyboardAccessories.values
        var maxView = values.first()
        var maxHeight = if (maxView.visibility == View.VISIBLE) maxView.height else 0
        values.forEach {
            val height = if (it.visibility == View.VISIBLE) it.height else 0
            if (maxHeight < height) {
                maxHeight = height; maxView = it
            }
        }
        return maxHeight
    }

    override fun getKeyboardAccessory(inputId: Long): KeyboardAccessoryView? {
        return keyboardAccessories[inputId]
    }

    override fun updateKeyboardAccessory(params: String?, callbackId: String?) {
        FLog.d(TAG, "updateKeyboardAccessory $params, $callbackId")
        val apiName = "updateKeyboardAccessory"
        // Null or blank params and unparsable JSON both send a failure and stop. The catch yields
        // null, so the trailing ?: return ends the call after its failure callback.
        val param = if (params.isNullOrBlank()) {
            sendFailure(callbackId, apiName, "Params is $params")
            return
        } else {
            try {
                gSon.fromJson(params, KeyboardAccessoryParams::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendFailure(callbackId, apiName, ex.localizedMessage)
                null
            }
        } ?: return
        findKeyboardAccessory(param)?.apply {
            updateVisibility(param, this)

            update(param)

            sendSuccess(callbackId, apiName)
        } ?: sendFailure(callbackId, apiName, "The keyboard-accessory was not found")
    }

    fun findKeyboardAccessory(params: KeyboardAccessoryParams): KeyboardAccessoryView? {
        // An accessory registered for the input but carrying a different id counts as not found.
        return getKeyboardAccessory(params.inputId)?.takeIf { it.params.id == params.id }
    }

    private fun updateVisibility(param: KeyboardAccessoryParams, it: KeyboardAccessoryView) {
        // Visible only when not hidden and the input is the page's current one, so hide=false for
        // an input other than currentInputId still gives GONE.
        it.visibility = (if (!param.hide && pageCore.currentInputId == param.inputId) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    override fun removeKeyboardAccessory(params: String?, callbackId: String?) {
        FLog.d(TAG, "removeKeyboardAccessory $params, $callbackId")
        val apiName = "removeKeyboardAccessory"
        val param = if (params.isNullOrBlank()) {
            sendFailure(callbackId, apiName, "Params is $params")
            return
        } else {
            try {
                gSon.fromJson(params, KeyboardAccessoryParams::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendFailure(callbackId, apiName, ex.localizedMessage)
                null
            }
        } ?: return
        findKeyboardAccessory(param)?.apply {
            keyboardAccessoryLayout.removeView(this)
            keyboardAccessories.remove(param.inputId)
            // Once the last accessory is removed, the container is hidden too.
            if (keyboardAccessories.isEmpty()) {
                keyboardAccessoryLayout.visibility = View.GONE
            }
            sendSuccess(callbackId, apiName)
        } ?: sendFailure(callbackId, apiName, "The keyboard-accessory was not found")
    }

    override fun insertKeyboardAccessory(trigger: Int, params: String?, callbackId: String?) {
        FLog.d(TAG, "insertKeyboardAccessory $trigger, $params, $callbackId")
        val apiName = "insertKeyboardAccessory"
        val param = if (params.isNullOrBlank()) {
            sendFailure(callbackId, apiName, "Params is $params")
            return
        } else {
            try {
                gSon.fromJson(params, KeyboardAccessoryParams::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendFailure(callbackId, apiName, ex.localizedMessage)
                null
            }
        } ?: return
        // An existing accessory with the same input and id is replaced rather than stacked.
        findKeyboardAccessory(param)?.also {
            keyboardAccessoryLayout.removeView(it)
            keyboardAccessories.remove(param.inputId)
        }
        val view = KeyboardAccessoryView(context, param)
        updateVisibility(param, view)
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Full width, content height, pinned to the bottom of the container.
            gravity = Gravity.BOTTOM
        }
        keyboardAccessoryLayout.addView(view, lp)
        keyboardAccessories[param.inputId] = view
        sendSuccess(callbackId, apiName)

        // The success callback goes out before any automatic show, and a trigger of 0 or less only
        // inserts.
        if (trigger > 0) {
            showKeyboardAccessory(param.inputId, trigger)
        }
    }

    fun sendSuccess(callbackId: String?, apiName: String) {
        pageCore.sendCallback(callbackId, apiOkString(apiName))
    }

    fun sendFailure(callbackId: String?, apiName: String, errMsg: String?) {
        // A null error message is sent as an empty string.
        pageCore.sendCallback(callbackId, apiFailString(apiName, errMsg ?: ""))
    }
}
