/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, and returns the bytes as Base64 on
 * one line. The key and the IV are fixed for the life of the process, so the same text always
 * gives the same result.
 */
package com.fenvinia.network.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding, Base64 text) for the values the app sends encrypted, e.g. the mobile
 * number of an SMS code request. The key and IV are shared with the server; they are read from the
 * system properties "xhbycm.aesKey" / "xhbycm.aesIv" (16 characters each).
 */
public class AESCipher {
    /**
     * Read once when the class loads, so a property set later is not seen.
     */
    private static final String KEY = System.getProperty("xhbycm.aesKey", "0123456789abcdef");
    private static final String IV = System.getProperty("xhbycm.aesIv", "fedcba9876543210");

    public static String aesEncryptString(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV lengths count UTF-8 bytes. A key that is not 16, 24 or 32 bytes, or
            // an IV that is not 16 bytes, makes init throw.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line, with no line breaks.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure ends here as an unchecked exception, including the
            // NullPointerException from null content.
            throw new IllegalStateException(e);
        }
    }
}
