/*
 * Reads an IBinder out of a Bundle by calling Bundle.getIBinder through reflection, looking the
 * method up on the first call and keeping it in static fields for later calls.
 */
package com.quaberel.sdk.vendor;

import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BundleCompat {
    
    /**通过反射读取Bundle中的IBinder*/
    public static final class BinderReader {

        private static Method getIBinderMethod;
        private static boolean initialized;

        public static IBinder getBundleBinder(Bundle b, String key) {
            // After the first call initialized stays true even if getIBinder was not found, so the
            // lookup is never retried.
            if (!initialized) {
                try {
                    getIBinderMethod = Bundle.class.getMethod("getIBinder", String.class);
                    getIBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                initialized = true;
            }
            if (getIBinderMethod != null) {
                try {
                    return (IBinder)getIBinderMethod.invoke(b, key);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // A failed invoke clears the method, so every later call returns null without
                    // trying again.
                    getIBinderMethod = null;
                }
            }
            return null;
        }
    }

}
