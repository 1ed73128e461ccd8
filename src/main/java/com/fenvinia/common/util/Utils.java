/*
 * Holds one static helper. For an anonymous class, getSimpleName gives an empty string.
 */
package com.fenvinia.common.util;

/**
 * Small helpers of the app.
 */
public class Utils {

    /** The simple class name of an object, used as a log tag. */
    public static String getClassName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName();
    }
}
