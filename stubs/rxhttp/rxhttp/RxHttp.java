// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp;

import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.network.util.PostEncryptFormParam;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;

/**
 * The entry of a request: RxHttp.get / postJson / postEncryptForm(url). An address that does not
 * start with http is taken relative to NetworkConfig.baseUrl (the app's default domain).
 */
public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> extends BaseRxHttp {
    protected final P param;
    private long connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url), Method.GET));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(format(url), Method.POST));
    }

    public static RxHttpFormParam postEncryptForm(String url) {
        return new RxHttpFormParam(new PostEncryptFormParam(format(url)));
    }

    public static RxHttpFormParam postEncryptForm(Method method, String url) {
        return new RxHttpFormParam(new PostEncryptFormParam(method, format(url)));
    }

    private static String format(String url) {
        if (url == null) url = "";
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String base = NetworkConfig.baseUrl;
        if (base.endsWith("/") && url.startsWith("/")) return base + url.substring(1);
        if (!base.endsWith("/") && !url.startsWith("/")) return base + "/" + url;
        return base + url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public P getParam() {
        return param;
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    public R addQuery(String key, Object value) {
        param.addQuery(key, value);
        return self();
    }

    public R addPath(String key, Object value) {
        param.addPath(key, value);
        return self();
    }

    public R setCacheMode(CacheMode mode) {
        param.setCacheMode(mode);
        return self();
    }

    public R connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return self();
    }

    public R readTimeout(long millis) {
        readTimeoutMillis = millis;
        return self();
    }

    public R writeTimeout(long millis) {
        writeTimeoutMillis = millis;
        return self();
    }

    @Override
    public Request buildRequest() {
        return param.buildRequest();
    }

    @Override
    public CacheMode getCacheMode() {
        return param.getCacheMode();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis == 0 && readTimeoutMillis == 0 && writeTimeoutMillis == 0) return client;
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeoutMillis != 0) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        if (readTimeoutMillis != 0) builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        if (writeTimeoutMillis != 0) builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        return builder.build();
    }
}
