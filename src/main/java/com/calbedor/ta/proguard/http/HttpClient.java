/*
 * Sends POST requests with HttpURLConnection, either on the caller's thread or on a background
 * worker. Both paths first call open, which sets up the connection and writes the body. They then
 * call response, which picks the stream to read from the status code. The returned Response wraps
 * that stream while the connection stays open. Each HttpClient has its own single worker thread,
 * so asynchronous posts from one instance run one at a time, in the order they were submitted.
 */
package com.calbedor.ta.proguard.http;

import com.calbedor.ta.proguard.utils.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Title: HttpClient
 * Description: 基于HttpURLConnection的POST请求
 */
public class HttpClient {
    /**
     * Used as both the connect timeout and the read timeout, in milliseconds, so each is 15 s.
     */
    private static final int TIMEOUT = 15000;
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onFailed(Exception e);

        void onResponse(HttpURLConnection conn, Response response) throws Exception;
    }

    /**
     * The connection is left open, so the body can still be read from the returned response.
     */
    private HttpURLConnection open(String url, Map<String, String> headers, RequestBody body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // With no body an empty payload is still written, so the request always goes out as a
        // POST, possibly of zero length.
        String content = "";
        if (body != null) {
            // Set after the caller's headers, so the body's content type replaces any Content-Type
            // passed in headers.
            conn.setRequestProperty("Content-Type", body.getContentType());
            content = body.getContent() == null ? "" : body.getContent();
        }
        OutputStream os = conn.getOutputStream();
        os.write(content.getBytes("UTF-8"));
        os.flush();
        os.close();
        return conn;
    }

    private Response response(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        // For status 400 and above getInputStream throws, so the error stream is read instead; it
        // may be null when the server sent no body.
        InputStream inputStream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        return new Response(code, inputStream);
    }

    /**
     * Runs on the calling thread and throws on any failure; on Android it must not be called from
     * the main thread.
     */
    public Response post(String url, Map<String, String> headers, RequestBody body) throws Exception {
        return response(open(url, headers, body));
    }

    /**
     * Sends the request on a background thread and hands the result or the failure to callback.
     */
    public void post(final String url, final Map<String, String> headers, final RequestBody body, final Callback callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url, headers, body);
                    Response response = response(conn);
                    if (callback != null) {
                        // Runs on the worker thread; an exception thrown by onResponse lands in
                        // the catch below, so it is also reported through onFailed.
                        callback.onResponse(conn, response);
                    }
                } catch (Exception e) {
                    Logger.w("post(String, Map, RequestBody, Callback)", e);
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
            }
        });
    }
}
