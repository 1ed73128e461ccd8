package com.syvonix.lib.applet.modules.auth.constant

/** The outside authentications a scope can depend on, by the scope's permission id. */
enum class AuthEnum(val value: String) {
    USER_LOCATION("userLocation"),
    USER_LOCATION_BACKGROUND("userLocationBackground"),
    CAMERA("camera"),
    RECORD("record"),
    WRITE_PHOTOS_ALBUM("writePhotosAlbum"),
    PHONE_NUMBER("getPhoneNumber"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun getAuthEnumFromValue(value: String): AuthEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
