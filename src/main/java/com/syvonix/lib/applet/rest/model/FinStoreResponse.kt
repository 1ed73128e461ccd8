/*
 * Adds the reply-level error codes to the store response type.
 */
package com.syvonix.lib.applet.rest.model

/** A store reply ([ApiResponse]) read by an [com.syvonix.lib.applet.network.api.IRequestCallback]. */
class FinStoreResponse<T> : ApiResponse<T>() {

    /** The errors of a reply that came but cannot be used. */
    enum class ErrorCode(val code: Int, val safeMessage: String) {
        /**
         * Its code, -2, is negative, so it can't equal an HTTP status.
         */
        EMPTY_RESPONSE(-2, "empty response")
    }
}
