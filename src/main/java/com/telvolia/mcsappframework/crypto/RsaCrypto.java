/*
 * Creates a 1024-bit RSA key pair, publishes its modulus, public exponent and PKCS#8 private key
 * as Base64 strings in the static fields of RsaKeys, and decrypts with a private key.
 * loadPrivateKey turns a Base64 PKCS#8 string such as RsaKeys.privateKey back into a PrivateKey.
 * decrypt uses that key to decode Base64 ciphertext with PKCS#1 v1.5 padding into UTF-8 text. The
 * fields are null until generateKeys has run once, and each call replaces all three.
 */
package com.telvolia.mcsappframework.crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

    /**
     * Process-wide holder shared by every caller, so a second generateKeys call replaces keys that
     * earlier callers may still rely on.
     */
    public static class RsaKeys {
        public static String privateKey;
        public static String publicExponent;
        public static String modulus;
    }

    public static void generateKeys() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        RSAPrivateKey primaryKey = null;
        RSAPublicKey generatePublicKey = null;

        primaryKey = (RSAPrivateKey) kp.getPrivate();
        generatePublicKey = (RSAPublicKey) kp.getPublic();

        RSAPublicKeySpec public_pks = KeyFactory.getInstance("RSA").getKeySpec(generatePublicKey, RSAPublicKeySpec.class);
        BigInteger modulus = public_pks.getModulus();
        BigInteger publicExp = public_pks.getPublicExponent();

        // toByteArray is big-endian two's complement, so a 1024-bit modulus whose top bit is set
        // gains a leading 0x00 byte and comes to 129 bytes; removing it leaves the 128 raw bytes.
        byte[] modulusbyte = modulus.toByteArray();
        byte[] publicExpbyte = publicExp.toByteArray();

        String modulusString = "";
        String publicExpString = "";
        // Drop the leading sign byte of a 1024-bit modulus
        if (modulusbyte[0] == 0 && modulusbyte.length == 129) {
            byte[] newBuf = new byte[modulusbyte.length - 1];
            for (int i = 1; i < modulusbyte.length; i++) {
                newBuf[i - 1] = modulusbyte[i];
            }
            modulusString = Base64.encodeToString(newBuf, Base64.DEFAULT);
        } else {
            modulusString = Base64.encodeToString(modulusbyte, Base64.DEFAULT);
        }
        // A small exponent gives a short string; for example, a 3-byte exponent encodes to 4
        // Base64 characters.
        publicExpString = Base64.encodeToString(publicExpbyte, Base64.DEFAULT);

        // getEncoded on an RSA private key yields PKCS#8 DER, the form loadPrivateKey expects
        // back.
        RsaKeys.privateKey = Base64.encodeToString(primaryKey.getEncoded(), Base64.DEFAULT);
        // Only the exponent has its newline stripped; the modulus and private key keep the line
        // breaks that Base64.DEFAULT inserts.
        RsaKeys.publicExponent = publicExpString.replace("\n", "");
        RsaKeys.modulus = modulusString;
    }

    /**
     * 获取私钥
     */
    public static PrivateKey loadPrivateKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory
                .getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    public static String decrypt(PrivateKey privateKey, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The whole input is decrypted as one block, so with a 1024-bit key the decoded ciphertext
        // must be exactly 128 bytes; longer data is not split into chunks.
        byte[] binForData = Base64.decode(data.getBytes(), Base64.DEFAULT);
        byte[] decryptedData = cipher.doFinal(binForData);
        return new String(decryptedData, "UTF-8");
    }
}
