/*
 * Carries one service-layer call. callbackId can be left out by both Java and Kotlin callers, in
 * which case it stays null.
 */
package com.syvonix.lib.applet.model

/**
 * One call from the applet's service layer: the API's name, its parameters (JSON text) and the id
 * the answer goes back under.
 */
class Event @JvmOverloads constructor(
    val name: String?,
    val params: String?,
    val callbackId: String? = null
) {
    /**
     * Prints all three fields as they are, with null ones shown as "null".
     */
    override fun toString(): String = "Event(name=$name, params=$params, callbackId=$callbackId)"
}
