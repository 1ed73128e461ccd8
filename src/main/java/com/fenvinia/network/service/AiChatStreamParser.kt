/*
 * Reads an AI chat answer as a stream of server-sent events. Each data line is read as JSON into a
 * StreamAnswerModel, and the listener gets it at once, on the thread doing the parse and before
 * the next line is read. Lines that are not data lines, such as blank separators, are logged and
 * skipped. The parser returns the response itself instead of a parsed value, because the results
 * have already gone to the listener.
 */
package com.fenvinia.network.service

import android.util.Log
import com.alibaba.fastjson.JSON
import com.fenvinia.network.entity.StreamAnswerModel
import okhttp3.Response
import rxhttp.wrapper.parse.Parser

class AiChatStreamParser(private val listener: (StreamAnswerModel) -> Unit) : Parser<Response> {
    /**
     * Reads a server-sent event stream line by line, passing each "data:" line to the listener as
     * it arrives.
     */
    override fun onParse(response: Response): Response {
        // body!! throws when the response has no body. use closes the reader, and with it the
        // body, even when reading stops early.
        response.body!!.byteStream().bufferedReader().use { reader ->
            try {
                // Any exception, including a parse failure or a null model, stops reading the
                // remaining lines and is swallowed.
                reader.forEachLine { line ->
                    if (line.startsWith("data:")){
                        val streamAnswerModel = JSON.parseObject(
                            line.replace("data:", ""),
                            StreamAnswerModel::class.java
                        )
                        // A slow listener holds up reading, since the next line is read only after
                        // the listener returns.
                        listener(streamAnswerModel!!)
                        Log.e("bs666Success", line)
                    }else{
                        Log.e("bs666Error", line)
                    }
                }
            } catch (e: Exception) {

            }
        }
        // Returned after the body has been read and closed, so the body cannot be read again.
        return response
    }
}
