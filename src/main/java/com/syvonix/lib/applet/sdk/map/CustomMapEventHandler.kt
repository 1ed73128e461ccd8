/*
 * Lets the host supply the page's map. An Initializer creates the handler, which answers insert,
 * update, marker and remove events with Result values that carry an optional error message.
 */
package com.syvonix.lib.applet.sdk.map

import androidx.fragment.app.Fragment

/**
 * A map the host app provides for the page's map component (FinAppConfig.customMapHandlerInitializer):
 * it answers the page's map events; an insert answers the map's fragment.
 */
interface CustomMapEventHandler {

    /**
     * Open so that InsertResult can add the map's fragment.
     */
    open class Result(val errMsg: String? = null)

    class InsertResult(val mapFragment: Fragment, errMsg: String? = null) : Result(errMsg)

    /** Makes the host's map handler (set by the host app). */
    fun interface Initializer {
        fun create(): CustomMapEventHandler
    }

    /**
     * The fragment returned here is what shows the map; the handler may also return null.
     */
    fun handleInsertMap(params: String): InsertResult?

    fun handleUpdateMap(params: String): Result?

    fun handleUpdateMapMarkers(params: String): Result?

    fun handleRemoveMap(mapIds: List<String>): Result?
}
