/*
 * Declares one callback that receives the player with the what and extra codes of an error.
 */
package com.syvonix.lib.applet.media.video;

import android.os.IInterface;

/** Callback of the video player service (AIDL interface, in its plain in-process form). */
public interface ErrorListener extends IInterface {
    void onError(IPlayer player, int what, int extra);
}
