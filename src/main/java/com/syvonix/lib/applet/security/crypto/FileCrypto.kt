/*
 * Decrypts an encrypted applet's files. readFile loads a whole file into memory, and decrypt turns
 * those bytes into plain ones with the applet's key text.
 */
package com.syvonix.lib.applet.security.crypto

import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter
import java.io.File
import java.security.MessageDigest

/**
 * The files of an encrypted applet: each is SM4 (ECB, PKCS7) under a key derived from the
 * applet's decrypt key (the MD5 of its text gives the 16 key bytes).
 */
internal object FileCrypto {

    fun readFile(path: String): ByteArray = File(path).readBytes()

    fun decrypt(content: ByteArray, key: String): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        // false selects decryption; key.toByteArray() is UTF-8, and its 16-byte MD5 digest fits
        // SM4's 128-bit key.
        cipher.init(false, KeyParameter(MessageDigest.getInstance("MD5").digest(key.toByteArray())))
        // getOutputSize is an upper bound, and the padding removed in doFinal makes the real
        // length shorter.
        val out = ByteArray(cipher.getOutputSize(content.size))
        var n = cipher.processBytes(content, 0, content.size, out, 0)
        // doFinal strips the PKCS7 padding and throws InvalidCipherTextException when the padding
        // is malformed, for example under a wrong key.
        n += cipher.doFinal(out, n)
        // Trims to the bytes actually written. For example, 32 input bytes give a 32-byte buffer,
        // and a full block of padding leaves n at 16.
        return out.copyOf(n)
    }
}
