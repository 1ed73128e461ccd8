/*
 * Lets a client get the player for an app id, page id and player id. Stub attaches itself under
 * DESCRIPTOR when constructed, and asInterface finds it again only through queryLocalInterface. A
 * null binder, or one whose local interface is absent or of another type, gives null and never a
 * proxy.
 */
package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The player service as its clients see it: the player of an applet's page by player id (AIDL
 * interface, in its plain in-process form: the stub is its own binder, found again by descriptor).
 */
public interface PlayerServiceInterface extends IInterface {

    IPlayer getPlayer(String appId, int pageId, String playerId);

    abstract class Stub extends Binder implements PlayerServiceInterface {

        private static final String DESCRIPTOR = "com.syvonix.lib.applet.media.video.PlayerServiceInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayerServiceInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PlayerServiceInterface ? (PlayerServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
