// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp

import com.fenvinia.network.util.BaseRespParser
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * What a built request can be turned into: an ObservableCall (toObservable, toObservableBaseResp
 * for the app's BaseResp envelope, toDownloadObservable) or, through toAwait, a suspending call.
 */
abstract class BaseRxHttp {

    abstract fun buildRequest(): Request

    abstract fun getCacheMode(): CacheMode

    abstract fun getOkHttpClient(): OkHttpClient

    fun newCall(): Call = getOkHttpClient().newCall(buildRequest())

    fun <T> toObservable(parser: Parser<T>): ObservableCall<T> = ObservableCall(this, parser)

    fun <T> toObservable(type: Class<T>): ObservableCall<T> = toObservable(SmartParser<T>(type))

    /** The answer's BaseResp envelope checked and its data parsed as T. */
    inline fun <reified T> toObservableBaseResp(): ObservableCall<T> =
        toObservable(wrapBaseRespParser<T>(javaTypeOf<T>()))

    /** Writes the answer's body to destPath; emits destPath. */
    fun toDownloadObservable(destPath: String): ObservableCall<String> = ObservableCall.download(this, destPath)

    /** Runs call and parses its answer; with REQUEST_NETWORK_FAILED_READ_CACHE a failed call reads the last answer kept. */
    @Throws(IOException::class)
    fun <T> execute(call: Call, parser: Parser<T>): T {
        val request = call.request()
        // Every other mode goes straight to the network here; RxHttp's ONLY_CACHE and
        // READ_CACHE_FAILED_REQUEST_NETWORK read the cache first.
        if (getCacheMode() != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return parser.onParse(call.execute())
        }
        val key = cacheKey(request)
        val response: Response = try {
            val network = call.execute()
            if (network.isSuccessful) {
                val contentType = network.body?.contentType()
                val bytes = network.body?.bytes() ?: ByteArray(0)
                writeCache(key, bytes)
                network.newBuilder().body(bytes.toResponseBody(contentType)).build()
            } else network
        } catch (e: IOException) {
            val cached = readCache(key) ?: throw e
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK (cache)")
                .body(cached.toResponseBody("application/json;charset=utf-8".toMediaTypeOrNull())).build()
        }
        return parser.onParse(response)
    }

    companion object {
        private val memoryCache = ConcurrentHashMap<String, ByteArray>()

        @JvmStatic
        fun <T> wrapBaseRespParser(type: Type): Parser<T> = BaseRespParser<T>(type)

        private fun cacheKey(request: Request): String {
            val digest = MessageDigest.getInstance("MD5").digest((request.method + " " + request.url).toByteArray())
            return digest.joinToString("") { "%02x".format(it) }
        }

        private fun writeCache(key: String, bytes: ByteArray) {
            memoryCache[key] = bytes
            RxHttpPlugins.getCacheDir()?.let { dir ->
                dir.mkdirs()
                File(dir, key).writeBytes(bytes)
            }
        }

        private fun readCache(key: String): ByteArray? {
            memoryCache[key]?.let { return it }
            val file = RxHttpPlugins.getCacheDir()?.let { File(it, key) } ?: return null
            return if (file.isFile) file.readBytes() else null
        }
    }
}
