/*
 * Maps each NFC outcome to its errno and a string resource, and builds the JSON result the page
 * receives. Both success and failure carry errno. Only failure reads the message, through the
 * given context's resources, yet callers pass a Context even for OK.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Context
import com.syvonix.lib.applet.R
import org.json.JSONObject

/** NFC API results: errno of the mini-program NFC interface and the message shown with it. */
enum class NfcError(val errno: Int, val messageRes: Int) {
    OK(0, R.string.fin_applet_nfc_ok),
    NOT_SUPPORTED(13000, R.string.fin_applet_nfc_not_supported),
    IS_OFF(13001, R.string.fin_applet_nfc_is_off),
    UNKNOWN_ERROR(13010, R.string.fin_applet_nfc_unknown_error),
    INVALID_PARAMETER(13011, R.string.fin_applet_nfc_invalid_parameter),
    PARSE_NDEF_MSG_FAILED(13012, R.string.fin_applet_nfc_parse_ndef_failed),
    TAG_NOT_DISCOVERED(13013, R.string.fin_applet_nfc_tag_not_discovered),
    INVALID_TECH(13014, R.string.fin_applet_nfc_invalid_tech),
    UNAVAILABLE_TECH(13015, R.string.fin_applet_nfc_unavailable_tech),
    CONNECT_FAILED(13016, R.string.fin_applet_nfc_connect_failed),
    IO_FAILED(13017, R.string.fin_applet_nfc_io_failed),
    DISCOVERY_NOT_STARTED(13018, R.string.fin_applet_nfc_discovery_not_started),
    DISCOVERY_ALREADY_STARTED(13021, R.string.fin_applet_nfc_discovery_already_started),
    TECH_ALREADY_CONNECTED(13022, R.string.fin_applet_nfc_tech_already_connected),
    TECH_NOT_CONNECTED(13023, R.string.fin_applet_nfc_tech_not_connected),
    FUNCTION_NOT_SUPPORTED(13024, R.string.fin_applet_nfc_function_not_supported);

    /** {"errMsg": "<api>:ok"} or {"errMsg": "<api>:fail <message>", "errno": n}. */
    fun toJson(context: Context, apiName: String): JSONObject = if (this == OK) {
        // OK also gets its errno, 0, so the success object has two keys.
        JSONObject().put("errMsg", "$apiName:ok").put("errno", errno)
    } else {
        // Example: IS_OFF for startDiscovery gives an errMsg of "startDiscovery:fail " plus the
        // fin_applet_nfc_is_off text, and errno 13001.
        JSONObject().put("errMsg", "$apiName:fail ${context.getString(messageRes)}").put("errno", errno)
    }
}
