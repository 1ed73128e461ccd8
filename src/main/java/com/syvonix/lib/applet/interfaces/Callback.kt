/*
 * Both methods have empty defaults, so an implementer overrides only the outcomes it handles.
 */
package com.syvonix.lib.applet.interfaces

/** The answer of an SDK step: a result, or an error with its code and message. Each side may be left out. */
interface Callback<T> {

    fun onSuccess(result: T) {}

    fun onError(error: String, code: Int, message: String) {}
}
