/*
 * Function objects that carry the file module's results back to the page. Each holds the ICallback
 * it answers, and often the event name, and on invoke turns a raw result into onSuccess or onFail.
 * The file also holds the fixed set of document extensions openDocument accepts. DigestTask does
 * the digest work under a TaskContext, and its JSONObject or Throwable match the inputs of
 * DigestSuccessCallback and DigestFailCallback.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.TaskContext
import org.json.JSONObject
import java.io.File

/** The document types openDocument opens. */
internal object SupportExtensionsProvider : () -> Set<String> {
    override fun invoke(): Set<String> = setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
}

/** Hands readFile's (ok, data, temp url) to the page. */
internal class ReadFileCallback(private val callback: ICallback, private val event: String) :
        (Triple<Boolean, String?, String?>) -> Unit {
    override fun invoke(result: Triple<Boolean, String?, String?>) {
        val (ok, data, tempUrl) = result
        if (ok) {
            callback.onSuccess(apiOk(event).apply {
                // A temp url wins over data: the success result then carries only tempUrl.
                // Otherwise data goes in, with null turned into an empty string.
                if (tempUrl != null) put("tempUrl", tempUrl) else put("data", data.orEmpty())
            })
        } else {
            // On failure the second element of the triple is reused as the error message given to
            // apiFail.
            callback.onFail(apiFail(event, data))
        }
    }
}

/** getFileDigest's work: the file's md5 or sha1 digest. */
internal class DigestTask(private val file: File, private val algorithm: String, private val path: String) :
        (TaskContext) -> JSONObject {
    override fun invoke(context: TaskContext): JSONObject {
        // The algorithm match ignores case, and anything but sha1 falls back to md5: "SHA1" gives
        // SHA-1, while "sha256" gives md5.
        val digest = if (algorithm.equals("sha1", true)) FileUtils2.digest(file, "SHA-1") else FileUtils2.getFileMd5(file)
        // The result holds only the digest, with no errMsg, and DigestSuccessCallback passes it to
        // onSuccess unchanged.
        return JSONObject().put("digest", digest)
    }
}

internal class DigestSuccessCallback(private val callback: ICallback) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) = callback.onSuccess(result)
}

internal class DigestFailCallback(private val callback: ICallback, private val event: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = callback.onFail(apiFail(event, error.message))
}

internal class MediaSaveFailCallback(private val callback: ICallback) : () -> Unit {
    /**
     * This always reports under the chooseFile event, whichever call made the save.
     */
    override fun invoke() = callback.onFail(apiFail("chooseFile", "save file fail"))
}

internal class MediaResultCallback(private val callback: ICallback, private val result: JSONObject) : () -> Unit {
    override fun invoke() = callback.onSuccess(result)
}

internal class MediaErrorCallback(private val callback: ICallback) : () -> Unit {
    override fun invoke() = cancelAsFail(callback)
}
