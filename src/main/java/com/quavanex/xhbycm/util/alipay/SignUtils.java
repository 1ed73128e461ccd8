/*
 * Builds an RSA private key from Base64 PKCS#8 bytes, signs the UTF-8 bytes of the content with
 * SHA1withRSA, and returns the signature in Base64.
 */
package com.quavanex.xhbycm.util.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝签名: signs a request string with SHA1withRSA and a PKCS#8 private key (Base64).
 */
public class SignUtils {

	/** The Base64 signature of content, or null when the key or signing fails. */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			// NO_WRAP keeps the signature free of line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, such as a key that does not decode, gives null.
			e.printStackTrace();
			return null;
		}
	}
}
