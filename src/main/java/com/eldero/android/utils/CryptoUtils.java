/*
 * Swaps the argument order of the AesUtil calls so the key comes first; results and failures are
 * whatever AesUtil gives.
 */
package com.eldero.android.utils;

/**
 * Key-first wrapper over AesUtil for the gateway's encrypted parameters.
 */
public class CryptoUtils {
    public static String encrypt(String key, String content) {
        return AesUtil.encrypt(content, key);
    }

    public static String decrypt(String key, String content) {
        return AesUtil.decrypt(content, key);
    }
}
