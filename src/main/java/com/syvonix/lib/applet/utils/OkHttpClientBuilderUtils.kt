/*
 * Wraps each network response's body so that reading it reports progress. The network interceptor
 * swaps in ProgressResponseBody, whose lazily built source counts bytes through a ForwardingSource
 * and calls the listener on every read. Content type and length come from the original body.
 */
package com.syvonix.lib.applet.utils

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/** Set-ups of the SDK's HTTP clients. */
object OkHttpClientBuilderUtils {

    /** Reports to [listener] how much of each response body has been read. */
    @JvmStatic
    fun addProgressListener(builder: OkHttpClient.Builder, listener: ProgressListener): OkHttpClient.Builder {
        return builder.addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // A response without a body is returned untouched, so no progress is reported for it.
            val body = response.body ?: return@addNetworkInterceptor response
            response.newBuilder().body(ProgressResponseBody(body, listener)).build()
        }
    }

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: ProgressListener
    ) : ResponseBody() {

        /**
         * Built once so every source() call shares one counter; a new wrapper per call would
         * restart the count at zero.
         */
        private val source: BufferedSource by lazy { counting(body.source()).buffer() }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private fun counting(source: Source): Source = object : ForwardingSource(source) {
            private var read = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                if (count != -1L) read += count
                // Called after every read, including the final -1 read that sets done. Example: a
                // 1000-byte body read as 600 then 400 bytes gives (600,1000,false),
                // (1000,1000,false), (1000,1000,true).
                listener.onProgress(read, body.contentLength(), count == -1L)
                return count
            }
        }
    }
}
