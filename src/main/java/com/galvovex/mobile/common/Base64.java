/*
 * Encodes bytes with java.util.Base64's basic encoder: padded, without line breaks.
 */
package com.galvovex.mobile.common;

/**
 * Base64 编码（上传分块用）
 */
public class Base64 {

	public static byte[] encodeBase64(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
