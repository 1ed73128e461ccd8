/*
 * Receives download progress as bytes done out of a total, then the finished file or a failure
 * message.
 */
package com.eldero.android.utils.http.request;

import java.io.File;

public interface DownloadListener {
    void onProgress(long current, long total);

    void onFinish(File file);

    void onFail(String errorMsg);
}
