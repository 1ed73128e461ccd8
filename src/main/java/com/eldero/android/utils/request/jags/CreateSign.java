/*
 * Builds the gateway signature from six call fields, joined as key=value pairs in alphabetical key
 * order, then hashes them with MD5.
 */
package com.eldero.android.utils.request.jags;

import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.EncryptUtils;

/**
 * Signature of a gateway call: the upper-case MD5 of the call's fields, in a fixed order, and the
 * app word.
 */
public class CreateSign {
    public static String getGatewaySign(String appId, String interfaceId, String version, String bizContent,
                                        String charset, String timestamp) {
        // The app word comes straight after the version value with no separator. Values go in as
        // they are, so a null field becomes the text "null".
        String src = "app_id=" + appId + "&biz_content=" + bizContent + "&charset=" + charset
                + "&interface_id=" + interfaceId + "&timestamp=" + timestamp + "&version=" + version
                + Constant.NEW_APPWORD;
        return EncryptUtils.encryptMD5ToString(src);
    }
}
