// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttpClient every request goes through, and where answers are kept for the cache mode. */
public final class RxHttpPlugins {
    private static OkHttpClient okClient;
    private static File cacheDir;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        okClient = client;
        return new RxHttpPlugins();
    }

    /** Keeps answers of requests with CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE in dir. */
    public RxHttpPlugins setCache(File dir) {
        // Only the folder is kept here; RxHttp's own setCache also takes the cache's maximum size
        // along with the folder.
        cacheDir = dir;
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okClient;
    }

    static File getCacheDir() {
        return cacheDir;
    }
}
