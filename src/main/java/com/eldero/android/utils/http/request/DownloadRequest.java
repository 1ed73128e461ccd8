/*
 * Pairs a download URL with the listener meant to receive its progress and outcome.
 */
package com.eldero.android.utils.http.request;

public class DownloadRequest extends BaseRequest {
    private final DownloadListener listener;

    public DownloadRequest(String url, DownloadListener listener) {
        super(url);
        this.listener = listener;
    }
}
