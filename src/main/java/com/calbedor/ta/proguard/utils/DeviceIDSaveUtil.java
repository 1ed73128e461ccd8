/*
 * Declares an empty class with no members or behaviour.
 */
package com.calbedor.ta.proguard.utils;

public class DeviceIDSaveUtil {
}
