/*
 * An upload request that only passes its URL on to BaseRequest.
 */
package com.eldero.android.utils.http.request;

public class UploadRequest extends BaseRequest {
    public UploadRequest(String url) {
        super(url);
    }
}
