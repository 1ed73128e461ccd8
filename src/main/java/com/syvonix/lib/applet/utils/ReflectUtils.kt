/*
 * Inspects the class of a handler object by method name through Java reflection, to tell whether a
 * method exists or is overridden.
 */
package com.syvonix.lib.applet.utils

/**
 * Reflection helpers for the host's handlers (older handlers may lack newer methods).
 */
object ReflectUtils {

    /** Whether [target]'s class has a public method named [name]. */
    @JvmStatic
    fun hasMethod(target: Any?, name: String): Boolean =
        target != null && target.javaClass.methods.any { it.name == name }

    /**
     * Whether [target]'s class overrides the method [name] it inherits (some class below the one
     * that first declares it declares it again).
     */
    @JvmStatic
    fun isMethodOverridden(target: Any?, name: String): Boolean {
        // A null target returns false at once.
        var clazz: Class<*>? = target?.javaClass ?: return false
        var declaring = 0
        while (clazz != null && clazz != Any::class.java) {
            if (clazz.declaredMethods.any { it.name == name }) {
                declaring++
            }
            clazz = clazz.superclass
        }
        // Counts the declaring classes from the runtime class up to Object. Example: Base declares
        // onEvent and Sub declares it again, giving 2 and true; only Base gives 1 and false.
        // Overloads with the same name count as well.
        return declaring > 1
    }
}
