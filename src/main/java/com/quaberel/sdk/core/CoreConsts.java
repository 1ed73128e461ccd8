/*
 * Holds the push core's constants. The Device enum carries an explicit int code per value, from 0
 * for NONE up to 3, rather than relying on ordinal().
 */
package com.quaberel.sdk.core;

/**
 * Constants of the push SDK core.
 */
public class CoreConsts {

    /** Device makers that need their own push handling; code is the value the SDK reports. */
    public enum Device {
        NONE(0), SMARTISAN(1), HISENSE(2), SONY(3);

        public final int code;

        Device(int code) {
            this.code = code;
        }
    }
}
