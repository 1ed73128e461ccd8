/*
 * Parses X.509 certificates from streams and compares a locally held certificate with one from a
 * server connection. The comparison uses the subject name, the public key's string form and a
 * SHA-256 fingerprint written as uppercase hex. bytesToHex produces the fingerprint text, and
 * hexToBytes converts in the reverse direction. Failures are printed and reported as null or false
 * rather than thrown.
 */
package com.syvonix.lib.applet.network;

import android.text.TextUtils;

import com.syvonix.lib.applet.modules.log.FLog;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateUtil {
    /**
     * Returns null for a null stream or for any exception while parsing. The stream is closed here
     * only after parsing and loading have succeeded.
     */
    public static X509Certificate parseCertificate(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        X509Certificate cert = null;
        try {
            CertificateFactory x509Factory = CertificateFactory.getInstance("X.509");
            if (x509Factory == null) {
                return null;
            }
            cert = (X509Certificate) x509Factory.generateCertificate(inputStream);
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            trustStore.setCertificateEntry(cert.getSubjectX500Principal().getName(), cert);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cert;
    }

    /**
     * Digests the DER encoding into 32 bytes, which gives 64 hex characters; a null certificate or
     * an encoding failure gives null.
     */
    public static String getLegacySha256Fingerprint(Certificate cert) {
        String certFingerprint = null;
        try {
            if (cert == null) return certFingerprint;

            byte[] fingerprint = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
            certFingerprint = bytesToHex(fingerprint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return certFingerprint;
    }

    /**
     * Same fingerprint as the overload above, for the javax certificate type used for the server
     * side in matchesServerCertificate.
     */
    public static String getLegacySha256Fingerprint(javax.security.cert.Certificate cert) {
        String certFingerprint = null;
        try {
            if (cert == null) return certFingerprint;

            byte[] fingerprint = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
            certFingerprint = bytesToHex(fingerprint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return certFingerprint;
    }

    /**
     * Returns true only when subject, public key text and fingerprint all match; a null
     * certificate on either side returns false. TextUtils.equals treats two nulls as equal, so a
     * value missing on both sides does not cause a mismatch.
     */
    public static boolean matchesServerCertificate(X509Certificate localCertificate, javax.security.cert.X509Certificate serverCertificate) {
        if (localCertificate == null) return false;
        if (serverCertificate == null) return false;

        String localPrincipalString = null;
        Principal localPrincipal = localCertificate.getSubjectDN();
        if (localPrincipal != null) {
            localPrincipalString = localPrincipal.toString();
        }

        String localPublicKeyString = null;
        PublicKey localPublicKey = localCertificate.getPublicKey();
        if (localPublicKey != null) {
            localPublicKeyString = localPublicKey.toString();
        }

        String localSha256 = getLegacySha256Fingerprint(localCertificate);

        FLog.d("FinSSLSocketUtil", "localPrincipalString : " + localPrincipalString);
        FLog.d("FinSSLSocketUtil", "localPublicKeyString : " + localPublicKeyString);
        FLog.d("FinSSLSocketUtil", "localSha256 : " + localSha256);

        String serverPrincipalString = null;
        Principal serverPrincipal = serverCertificate.getSubjectDN();
        if (serverPrincipal != null) {
            serverPrincipalString = serverPrincipal.toString();
        }

        String serverPublicKeyString = null;
        PublicKey serverPublicKey = serverCertificate.getPublicKey();
        if (serverPublicKey != null) {
            serverPublicKeyString = serverPublicKey.toString();
        }

        String serverSha256 = getLegacySha256Fingerprint(serverCertificate);

        FLog.d("FinSSLSocketUtil", "serverPrincipalString : " + serverPrincipalString);
        FLog.d("FinSSLSocketUtil", "serverPublicKeyString : " + serverPublicKeyString);
        FLog.d("FinSSLSocketUtil", "serverSha256 : " + serverSha256);

        boolean result = TextUtils.equals(localPrincipalString, serverPrincipalString)
                && TextUtils.equals(localPublicKeyString, serverPublicKeyString)
                && TextUtils.equals(localSha256, serverSha256);

        return result;
    }

    /**
     * Reads two characters per byte, case-insensitively, and ignores a trailing odd character,
     * e.g. "1aF0" gives {0x1A, 0xF0}.
     */
    public static byte[] hexToBytes(String apduString) {
        char[] hexChars = apduString.toCharArray();
        byte[] bytes = new byte[hexChars.length / 2];
        String encodeStr = "0123456789ABCDEF";
        for (int i = 0; i < bytes.length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (((byte) (encodeStr.indexOf(Character.toUpperCase(hexChars[pos])) & 0xff) << 4) |
                    (byte) (encodeStr.indexOf(Character.toUpperCase(hexChars[pos + 1])) & 0xff));
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 keeps negative bytes from producing negative array indexes, e.g.
            // (byte) 0xF0 becomes 240, which gives 'F' and '0'.
            int v = bytes[i] & 0xFF;
            chars[i * 2] = hexArray[v >>> 4];    // 高4位
            chars[i * 2 + 1] = hexArray[v & 0x0F];   // 低4位
        }
        return new String(chars);
    }
}
