/*
 * Starts a fluent POST request for a URL; each call creates a new request.
 */
package com.eldero.android.utils.http;

import com.eldero.android.utils.http.request.PostRequest;

public class HttpUtils {
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
