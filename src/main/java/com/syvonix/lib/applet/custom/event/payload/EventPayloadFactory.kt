/*
 * Every method here ignores its inputs. create always returns MAP_NOT_SUPPORTED, createPayload
 * returns null, and createWithIds hands its id list straight back.
 */
package com.syvonix.lib.applet.custom.event.payload

/**
 * Builds the payloads of the page map's events for the host's custom-event helpers. The payload of
 * a map event is what the host's map SDK makes of it (the map fragment and its layout); this build
 * has no map SDK (see MapContainerHelper), so a map event's payload is the error the page gets.
 */
object EventPayloadFactory {

    const val MAP_NOT_SUPPORTED = "map is not supported"

    /**
     * event, params and callbackId are not read, so every map event gets the same string.
     */
    fun create(event: String, params: String?, callbackId: String?): Any = MAP_NOT_SUPPORTED

    /** The payload of a custom event: the map type would come from the map SDK; none here. */
    fun createPayload(event: String, params: String?): Any? = null

    /**
     * The list passed in is the same instance returned.
     */
    fun createWithIds(event: String, ids: List<String>): Any = ids
}
