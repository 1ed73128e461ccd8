/*
 * Lets the host app replace an applet's share URL and app download link. getInstance reads the
 * class name set through FinShareSDK and builds that class by reflection. It caches the instance
 * with its name and rebuilds it only when the name changes. Both hooks answer null by default, so
 * a subclass overrides only the one it needs.
 */
package com.syvonix.mop.share.delegate;

import android.content.Context;

import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.mop.share.FinShareSDK;

/**
 * The host app's hook into applet sharing: it may supply its own share URL and app download link.
 * The host names its subclass through FinShareSDK.setShareSdkDelegateClass; the share module builds
 * one instance of it.
 */
public abstract class ShareSDKDelegate {

    private static ShareSDKDelegate instance;
    private static String instanceClass;

    /** The delegate the host named, or null when it named none or the class cannot be built. */
    public static synchronized ShareSDKDelegate getInstance() {
        String name = FinShareSDK.getShareSdkDelegateClass();
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (instance == null || !name.equals(instanceClass)) {
            try {
                // Needs a reachable no-argument constructor; a missing constructor, an unknown
                // name or a class that is not a ShareSDKDelegate ends up in the catch.
                instance = (ShareSDKDelegate) Class.forName(name).getDeclaredConstructor().newInstance();
                instanceClass = name;
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing both fields makes the next call try the build again instead of
                // returning a stale delegate.
                instance = null;
                instanceClass = null;
            }
        }
        return instance;
    }

    /** The URL to share for the applet; answering null or an error keeps the default. */
    public void onCustomShareUrl(Context context, FinAppInfo finAppInfo, FinCallback<String> callback) {
        callback.onSuccess(null);
    }

    /** The app download link to put in the share; answering null or an error keeps the default. */
    public void onCustomAppDownloadLink(Context context, FinAppInfo finAppInfo, FinCallback<String> callback) {
        callback.onSuccess(null);
    }
}
