/*
 * Signs a parameter map in three steps: it sorts the keys, joins them as key=value pairs with &,
 * and hashes that text with MD5 to lowercase hex. That hex plus the secret is then hashed again.
 * For {b=2, a=1}, the string hashed first is a=1&b=2.
 */
package com.fenvinia.network.util;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名
 */

public class HdtSignUtil {

    public static String getSign(String appsecret, Map queryMap) {
        String stringA = createLinkStringByGet(queryMap);	//获取排序后的参数
        String stringSignTemp = md5(stringA);	//参数串的md5
        return md5(stringSignTemp+appsecret);	//得到最终签名
    }

    //对参数进行排序
    public static String createLinkStringByGet(Map queryMap) {
        // Keys must be mutually comparable Strings, or the sort or the cast below throws
        // ClassCastException; an empty map yields an empty string.
        List keys = new ArrayList(queryMap.keySet());//获取所有的签名key
        Collections.sort(keys); //对key进行字母升序排序，是字典中的排序的算法
        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            // A null value is appended as the text null, so it still enters the signature.
            Object value = queryMap.get(key);	//拼接不使用URLencode
            if (i == keys.size() - 1) {
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }
        return prestr;
    }

    /**
     * md5加密
     */
    public static String md5(String text) {
        return encode("md5", text);
    }

    private static String encode(String algorithm, String text){
        if (text == null) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(text.getBytes("UTF-8"));

            byte[] digest = messageDigest.digest();
            return getFormattedText(digest);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, is rethrown unchecked, so callers see no
            // checked exception.
            throw new RuntimeException(e);
        }
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Takes the raw bytes from the digest and formats them as lowercase hex.
     *
     * @param bytes the raw bytes from the digest.
     * @return the formatted bytes.
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        // 把密文转换成十六进制的字符串形式
        for (int j = 0; j < len; j++) {
            // The mask is needed after the shift because bytes are signed; byte 0xA3 gives a then
            // 3, and MD5's 16 bytes give 32 characters.
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

}
