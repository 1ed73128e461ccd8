package com.syvonix.lib.applet.modules.store

/**
 * The version type of an applet on the store; value is how the server and the request name it.
 */
enum class FinAppletType(val value: String) {
    DEVELOPMENT("development"),
    TRIAL("trial"),
    TEMPORARY("temporary"),
    REVIEW("review"),
    RELEASE("release"),
    REMOTE_DEBUG("remoteDebug");

    companion object {
        /** The type named by [value]; an unknown or missing name is RELEASE. */
        @JvmStatic
        fun parse(value: String?): FinAppletType = values().firstOrNull { it.value == value } ?: RELEASE
    }
}
