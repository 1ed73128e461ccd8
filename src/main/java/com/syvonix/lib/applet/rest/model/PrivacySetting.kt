/*
 * Holds one applet's declared privacy settings and finds a permission's display text. The first
 * entry in privacyPermission whose permissionId matches answers through its own
 * getPrivacyPermissionShowDesc. A null list or no match gives null, and among duplicate ids the
 * first one declared wins.
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context

/** The privacy settings the developer declared for an applet (kept per applet id). */
class PrivacySetting(val appId: String = "") {

    /** The developer's own privacy document, when one is set (name and address). */
    var customDocName: String? = null
    var customDocUrl: String? = null

    /** The permissions the applet declares, with what each is used for and how often it is asked. */
    var privacyPermission: List<PrivacyPermission>? = null

    /** The description shown for the permission [permissionId]; null when it is not declared. */
    fun getPrivacyPermissionShowDesc(context: Context, permissionId: String): String? =
        privacyPermission?.firstOrNull { it.permissionId == permissionId }?.getPrivacyPermissionShowDesc(context)
}
