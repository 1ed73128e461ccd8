/*
 * Encrypts and decrypts strings with AES under a 16-byte key derived from a password, and
 * exchanges the ciphertext as hexadecimal text. secureBytes fixes the password at 16 characters,
 * and their ASCII bytes form an AES-128 key. encrypt turns the ciphertext into lowercase hex
 * through byte2hex, and decrypt turns hex back into bytes through hex2byte. Both return null
 * instead of throwing when the cipher work fails.
 */
package com.eldero.android.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {//AES算法加密解密工具类

    /**
     * Longer keys keep their first 16 characters and shorter ones get NUL characters appended.
     * Because the loop starts at length minus one, a 10-character key gets 6 NULs (i runs from 9
     * to 14) and an empty key gets 16.
     */
    public static String secureBytes(String key) {
        if (key.length() > 16) {
            key = key.substring(0, 16);
        }
        if (key.length() < 16) {
            for (int i = key.length() - 1; i < 15; i++) {
                key += "\0";
            }
        }
        return key;
    }

    //解密方法
    public static String decrypt(String content, String password) {
        password = secureBytes(password);
        if (password == null) {
            return null;
        }
        try {
            if (password.length() != 16) {
                password = secureBytes(password);
            }

            byte[] raw = password.getBytes("ASCII");

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // Plain "AES" uses the provider's default mode and padding, so encrypt and decrypt
            // must run with the same defaults.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Odd-length or non-hex content makes hex2byte return null or throw, and both cases
            // end in the catch, which returns null.
            byte[] original = cipher.doFinal(hex2byte(content));
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            return null;
        }
    }

    //加密方法
    public static String encrypt(String content, String password) {
        String hax = null;
        password = secureBytes(password);
        if (content == null || password == null) {
            return null;
        }
        try {

            if (password.length() != 16) {
                password = secureBytes(password);
            }

            byte[] raw = password.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            // byte2hex returns uppercase, which is lowered here; hex2byte accepts either case.
            hax = byte2hex(encrypted).toLowerCase();
            return hax;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static byte[] hex2byte(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length();
        if (len % 2 == 1) {
            return null;
        }
        len = len / 2;
        byte[] bs = new byte[len];
        for (int i = 0; i != len; i++) {
            // Each pair is parsed as base 16 and cast to a signed byte; for example, "ff" gives
            // 255 and then -1.
            bs[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bs;
    }

    public static String byte2hex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte such as -1 into 255, giving "ff". Single digits such
            // as "a" are padded to "0a" below, so every byte takes two characters.
            String h = Integer.toHexString(bytes[i] & 0xFF); //把bytes[i]&0xFF按照十六进制转成字符串

            if (h.length() == 1){
                result += ("0" + h);
            }else {
                result += h;
            }

        }
        return result.toUpperCase();
    }
}
