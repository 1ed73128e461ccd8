/*
 * Declares the prepare-done callback and PreparedCallbackStub, a base whose asBinder returns
 * itself, so an anonymous subclass can be handed to prepareAsyncWithCallback in-process.
 */
package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Told once when an asynchronous prepare ends (AIDL interface, in its plain in-process form). */
public interface PreparedCallback extends IInterface {

    void onPrepared();

    abstract class PreparedCallbackStub extends Binder implements PreparedCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
