package com.aliyun.svideosdk.common.internal;

/**
 * Integer constants used by the SDK.
 */
public class SdkConstants {

    /**
     * Public mutable static fields, so any caller can reassign them at runtime.
     */
    public static int firstValue = 6;
    public static int secondValue = 51;
    public static int thirdValue = 23;
}
