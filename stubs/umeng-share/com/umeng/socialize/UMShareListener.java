/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served): a host service.
 * Sharing and third-party login do nothing here; each call reports that the client is absent.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
