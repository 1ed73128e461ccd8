package com.syvonix.lib.applet.utils

/**
 * Reflection helpers for the host's handlers (older handlers may lack newer methods).
 */
object ReflectUtils {

    /** Whether [target]'s class has a public method named [name]. */
    @JvmStatic
    fun hasMethod(target: Any?, name: String): Boolean =
        target != null && target.javaClass.methods.any { it.name == name }
}
