/*
 * Passes a download link from a page to whichever app views it, normally a browser. The user
 * agent, content type and size are ignored.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download started in the page is handed to the browser. */
public class MyDownLoadListener implements DownloadListener {
    private final Activity activity;

    public MyDownLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // Started from the held activity, so no new-task flag is needed; when no app can
            // handle the link the exception is only printed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
