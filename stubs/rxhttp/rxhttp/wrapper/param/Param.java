// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.entity.KeyValuePair;

/** A request being built: address, method, headers, query and path values, body (subclasses). */
public abstract class Param<P extends Param<P>> {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<KeyValuePair> queryParam = new ArrayList<>();
    private final Map<String, String> pathParam = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected P self() {
        return (P) this;
    }

    public abstract P add(String key, Object value);

    public P addHeader(String key, String value) {
        if (value != null) headers.add(key, value);
        return self();
    }

    public P addQuery(String key, Object value) {
        queryParam.add(new KeyValuePair(key, value));
        return self();
    }

    /** Fills the {key} part of the address. */
    public P addPath(String key, Object value) {
        pathParam.put(key, value == null ? "" : String.valueOf(value));
        return self();
    }

    public P setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return self();
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public Method getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSimpleUrl() {
        return url;
    }

    /** The full address: path values filled in, query values appended. */
    public HttpUrl getHttpUrl() {
        String u = url;
        for (Map.Entry<String, String> e : pathParam.entrySet()) {
            u = u.replace("{" + e.getKey() + "}", e.getValue());
        }
        HttpUrl.Builder builder = HttpUrl.get(u).newBuilder();
        for (KeyValuePair pair : queryParam) {
            if (pair.getValue() != null) builder.addQueryParameter(pair.getKey(), String.valueOf(pair.getValue()));
        }
        return builder.build();
    }

    /** The body of the request; null for methods without one. */
    public RequestBody getRequestBody() {
        return null;
    }

    public Request buildRequest() {
        RequestBody body = method.hasBody() ? getRequestBody() : null;
        if (method.hasBody() && body == null) body = RequestBody.create(new byte[0], null);
        return new Request.Builder().url(getHttpUrl()).headers(headers.build()).method(method.name(), body).build();
    }
}
