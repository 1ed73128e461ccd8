/*
 * Hashes strings with MD5 into upper-case hex, and decrypts Base64 RSA ciphertext with a Base64
 * PKCS#8 private key. Both methods catch every failure and answer an empty string, so a caller
 * cannot tell an error from an empty result.
 */
package com.eldero.android.utilslibrary;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtils {
    /** Upper-case hex MD5 of the UTF-8 bytes. */
    public static String encryptMD5ToString(String data) {
        // Null input gives an empty string, not the hash of anything.
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros, so each byte is exactly two characters and a
                // successful result is always 32 characters long.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** RSA-decrypts Base64 data with a Base64 PKCS#8 private key, block by block; "" on failure. */
    public static String decryptRSA(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            // The block size is the modulus length in bytes, rounded up. A 2048-bit key gives
            // (2048+7)/8 = 256 bytes per ciphertext chunk.
            int block = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < in.length; off += block) {
                // Each chunk is decrypted on its own and its plaintext appended. Ciphertext longer
                // than one block must therefore be a series of separately encrypted blocks.
                out.write(cipher.doFinal(in, off, Math.min(block, in.length - off)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
