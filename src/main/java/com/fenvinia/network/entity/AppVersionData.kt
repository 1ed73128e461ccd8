/*
 * The data of an available update. The version fields are text, and isForceUpdate is nullable, so
 * it may be missing.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class AppVersionData : Serializable {
    /** The new version's code, as a number in text (compared with the installed versionCode). */
    var versionName: String = ""
    /** The version shown to the user (v1.2.3). */
    var versionNo: String? = null
    var description: String? = null
    var isForceUpdate: Boolean? = null
    /** Where the APK is downloaded from. */
    var url: String? = null
}
