// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp.wrapper.cache;

/**
 * Only two modes are defined here; RxHttp's own CacheMode also has ONLY_CACHE,
 * NETWORK_SUCCESS_WRITE_CACHE and READ_CACHE_FAILED_REQUEST_NETWORK.
 */
public enum CacheMode {
    /** Network only, nothing is cached. */
    ONLY_NETWORK,
    /** The network first; when it fails, the last answer kept for the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
