/*
 * Declares one callback that receives the player with its current position and its duration.
 */
package com.syvonix.lib.applet.media.video;

import android.os.IInterface;

/** Callback of the video player service (AIDL interface, in its plain in-process form). */
public interface PositionChangeCallback extends IInterface {
    void onPositionChanged(IPlayer player, int position, int duration);
}
