/*
 * Encrypts and decrypts strings with the Bouncy Castle SM2 engine. Text goes in as UTF-8, and
 * ciphertext and keys are passed as hex. Both directions rebuild the curve parameters on every
 * call. Decryption first checks whether the ciphertext begins with an encoded curve point, and
 * adds the uncompressed-point prefix byte when it does not.
 */
package com.eldero.android.utils.gm2;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * SM2 (GM/T 0003) public-key encryption over hex strings, C1C3C2 order, on the sm2p256v1 curve.
 * Returns "" when the key or data is unusable.
 */
public class SmCryptoUtil {
    private static ECDomainParameters domain() {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        return new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
    }

    private static boolean startsWithPoint(ECDomainParameters domain, byte[] in) {
        // Length of an uncompressed point, one prefix byte plus two coordinates: for the 256-bit
        // field that is 1 + 32 * 2 = 65 bytes. Input shorter than that is zero-padded by copyOf
        // and normally fails to decode.
        int pointLen = (domain.getCurve().getFieldSize() + 7) / 8 * 2 + 1;
        try {
            domain.getCurve().decodePoint(Arrays.copyOf(in, pointLen));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String sm2Encode(String data, String publicKeyHex) {
        try {
            ECDomainParameters domain = domain();
            ECPublicKeyParameters key = new ECPublicKeyParameters(domain.getCurve().decodePoint(Hex.decode(publicKeyHex)), domain);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] in = data.getBytes(StandardCharsets.UTF_8);
            // The output is C1 (65 bytes), then C3 (a 32-byte digest), then C2, which is as long
            // as the input; three bytes of text give 100 bytes, or 200 hex characters.
            return Hex.toHexString(engine.processBlock(in, 0, in.length));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String sm2Decode(String cipherHex, String privateKeyHex) {
        try {
            ECDomainParameters domain = domain();
            ECPrivateKeyParameters key = new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), domain);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, key);
            byte[] in = Hex.decode(cipherHex);
            // Ciphertext that was produced without its leading 04 byte is accepted by putting that
            // byte back.
            if (!startsWithPoint(domain, in)) in = Hex.decode("04" + cipherHex);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
