/*
 * Handles the OkHttp answer of a background fetch. A failed call, an unsuccessful response or a
 * missing body goes to the callback's onError; a successful body is wrapped in a
 * BackgroundFetchData for its type, stored, and then passed to onSuccess.
 */
package com.syvonix.lib.applet.background

import com.syvonix.lib.applet.cache.store.BackgroundFetchStore
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.FinCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** The answer of a background fetch: its body is kept in [store] under [type] and handed to [callback]. */
class FetchResponseCallback(
    private val callback: FinCallback<BackgroundFetchData>,
    private val type: String,
    private val store: BackgroundFetchStore
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // A network failure has no HTTP status, so it reports code -1 with the exception message.
        callback.onError(-1, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early return.
        response.use {
            // The body can be read only once, so it is read into a string here and reused for both
            // outcomes.
            val body = it.body?.string()
            if (!it.isSuccessful || body == null) {
                callback.onError(it.code, body)
                return
            }
            val data = BackgroundFetchData(type, body)
            // The record is stored before onSuccess runs, so it is already in the store when the
            // callback reads it.
            store.put(data)
            callback.onSuccess(data)
        }
    }
}
