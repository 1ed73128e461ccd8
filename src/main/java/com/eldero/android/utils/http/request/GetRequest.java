/*
 * A GET request that only passes its URL on to BaseRequest.
 */
package com.eldero.android.utils.http.request;

public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url);
    }
}
