/*
 * Callback that reports download progress and completion to the caller.
 */
package com.fenvinia.common.util;

/**
 * 功    能：下载进度回调
 */
public interface AssentDownloadInterface {
    void progressChange(int progress);
    void downloadSuccess();
}
