/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served): a host service.
 * Sharing and third-party login do nothing here; each call reports that the client is absent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform client is reachable from this host. */
    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        // Always false in this stub, whereas the Umeng SDK reports whether the platform's client
        // app is installed.
        return false;
    }

    /** Reports an error: login through a platform client is a host service. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, 0, new IllegalStateException("no " + platform + " client"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
