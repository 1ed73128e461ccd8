/*
 * Bare static fields with no initialiser or guard: each is null until some code assigns it, and
 * all callers share one value.
 */
package com.quaberel.sdk.core;

import android.content.Context;

/**
 * The running push SDK's state: the app context, and the package / service of the push service
 * found on the device.
 */
public class SdkRuntime {
    public static Context context;
    public static String packageName;
    public static String serviceName;
}
