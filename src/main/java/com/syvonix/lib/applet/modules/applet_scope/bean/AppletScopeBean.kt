/*
 * Pairs a scope name with a nullable status, where null means the user has not answered yet. A
 * fixed table maps each scope the SDK knows to its name and description strings, and an unknown
 * scope shows its raw name instead. getBean refuses unknown scopes, so ScopeRequest's string path
 * only ever adds known ones. combineLocationScopeStatus merges the in-use and background location
 * answers into the single answer the settings show. Only scope and status are part of the object;
 * all texts are looked up when needed.
 */
package com.syvonix.lib.applet.modules.applet_scope.bean

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.rest.model.PrivacySetting
import org.json.JSONObject
import java.io.Serializable

/**
 * One permission ("scope") an applet asks the user for, such as "scope.camera", and the user's
 * answer. Only the scope and its status are kept (as JSON per applet and user); the name and
 * description shown come from the scopes the SDK knows.
 */
class AppletScopeBean(
    val scope: String = "",
    var status: Status? = null
) : Serializable {

    /**
     * A null status, which is outside this enum, means the scope has not been answered.
     */
    enum class Status {
        ALLOW,
        /** Location only: allowed while the applet is in use (not in the background). */
        ALLOW_WHEN_USING,
        DISALLOW
    }

    /** Allowed, at all times or while in use. */
    val isAllow: Boolean
        get() = status == Status.ALLOW || status == Status.ALLOW_WHEN_USING

    /**
     * Compares the scope name exactly, so the in-use check is false for the background scope and
     * the other way round.
     */
    val isLocationScope: Boolean
        get() = scope == SCOPE_USER_LOCATION

    val isLocationBackgroundScope: Boolean
        get() = scope == SCOPE_USER_LOCATION_BACKGROUND

    /** The scope's name as the settings and dialogs show it; an unknown scope shows as itself. */
    fun getScopeName(context: Context): String = KNOWN_SCOPES[scope]?.let { context.getString(it.first) } ?: scope

    /** What the applet may do with it ("use your camera"...). */
    fun getDesc(context: Context): String = KNOWN_SCOPES[scope]?.let { context.getString(it.second) } ?: scope

    /**
     * Why the applet asks for this scope: the "desc" of the scope in app.json's "permission", or
     * the purpose declared in the privacy settings; [preferPrivacySetting] puts the latter first.
     */
    fun getDetailDesc(context: Context, privacySetting: PrivacySetting?, preferPrivacySetting: Boolean, appJson: String?): String? {
        // A missing or unparsable app.json, or a scope with no permission entry, gives null.
        // optString returns an empty string when desc itself is missing.
        val appJsonDesc = try {
            appJson?.let { JSONObject(it).optJSONObject("permission")?.optJSONObject(scope)?.optString("desc") }
        } catch (e: Exception) {
            null
        }
        // The privacy settings are looked up without the "scope." prefix; for example,
        // "scope.camera" is looked up as "camera".
        val privacyDesc = privacySetting?.getPrivacyPermissionShowDesc(context, scopeToPermissionId(scope))
        val first = if (preferPrivacySetting) privacyDesc else appJsonDesc
        val second = if (preferPrivacySetting) appJsonDesc else privacyDesc
        // Falls back to the other text when the preferred one is null or empty. For example,
        // preferring the privacy settings when they hold nothing returns the app.json desc, which
        // may itself be empty or null.
        return if (first.isNullOrEmpty()) second else first
    }

    override fun toString(): String = "AppletScopeBean(scope=$scope, status=$status)"

    companion object {
        /**
         * Kept fixed so that beans serialized through Serializable stay readable across compatible
         * changes to the class.
         */
        private const val serialVersionUID = 1L

        private const val SCOPE_USER_LOCATION = "scope.userLocation"
        private const val SCOPE_USER_LOCATION_BACKGROUND = "scope.userLocationBackground"

        /** The scopes the SDK knows: their name and description texts. */
        private val KNOWN_SCOPES: Map<String, Pair<Int, Int>> = linkedMapOf(
            SCOPE_USER_LOCATION to (R.string.fin_applet_scope_name_user_location to R.string.fin_applet_scope_desc_user_location),
            SCOPE_USER_LOCATION_BACKGROUND to (R.string.fin_applet_scope_name_user_location_background to R.string.fin_applet_scope_desc_user_location_background),
            "scope.camera" to (R.string.fin_applet_scope_name_camera to R.string.fin_applet_scope_desc_camera),
            "scope.record" to (R.string.fin_applet_scope_name_record to R.string.fin_applet_scope_desc_record),
            "scope.writePhotosAlbum" to (R.string.fin_applet_scope_name_write_photos_album to R.string.fin_applet_scope_desc_write_photos_album),
            "scope.getPhoneNumber" to (R.string.fin_applet_scope_name_phone_number to R.string.fin_applet_scope_desc_phone_number)
        )

        /**
         * The scopes the SDK itself asks for and answers; any other scope an applet names belongs
         * to the host, which is told of the user's choice.
         */
        @JvmField
        val INTERNAL_SCOPE_LIST: List<String> = KNOWN_SCOPES.keys.toList()

        /** A new bean of a known scope with no answer yet, or null for an unknown scope. */
        @JvmStatic
        fun getBean(scope: String): AppletScopeBean? = if (KNOWN_SCOPES.containsKey(scope)) AppletScopeBean(scope) else null

        /** The id the store's privacy settings name a scope by: the scope without "scope.". */
        @JvmStatic
        fun scopeToPermissionId(scope: String): String = scope.removePrefix("scope.")

        /**
         * The one location answer the settings show for the two location scopes: allowed in the
         * background is ALLOW; allowed only in use is ALLOW_WHEN_USING; else DISALLOW (no answer
         * to either is null).
         */
        @JvmStatic
        fun combineLocationScopeStatus(locationScope: AppletScopeBean?, locationBackgroundScope: AppletScopeBean?): Status? = when {
            // The background answer wins; for example, background ALLOW together with in-use
            // DISALLOW still gives ALLOW.
            locationBackgroundScope?.isAllow == true -> Status.ALLOW
            // Reached only when background is not allowed, so in-use ALLOW or ALLOW_WHEN_USING on
            // its own gives ALLOW_WHEN_USING.
            locationScope?.isAllow == true -> Status.ALLOW_WHEN_USING
            // Neither scope is allowed at this point. The result is null only when neither has an
            // answer, and a missing bean counts as unanswered. For example, in-use null with
            // background DISALLOW gives DISALLOW.
            locationScope?.status == null && locationBackgroundScope?.status == null -> null
            else -> Status.DISALLOW
        }
    }
}
