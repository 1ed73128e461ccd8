/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served): a host service.
 * Sharing and third-party login do nothing here; each call reports that the client is absent.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, java.io.File file) {
        this.source = file;
    }
}
