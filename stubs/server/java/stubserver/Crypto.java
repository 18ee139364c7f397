/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Crypto matching com.telvolia.mcsappframework.crypto.AesCrypto / RsaCrypto on the app side.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** RSA key exchange and AES-CBC for Params and Results. */
final class Crypto {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** 16 random ASCII characters; the app uses the UTF-8 bytes of the string as the AES key or IV. */
    static String randomAscii16() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    /**
     * Encrypts text with the app's RSA public key. Modulus and exponent are Base64 (Android DEFAULT,
     * so line-wrapped) of the unsigned big-endian bytes.
     */
    static String rsaEncrypt(String modulusB64, String exponentB64, String text) throws Exception {
        BigInteger modulus = new BigInteger(1, Base64.getMimeDecoder().decode(modulusB64));
        BigInteger exponent = new BigInteger(1, Base64.getMimeDecoder().decode(exponentB64));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** AES/CBC/PKCS7 (PKCS5 in the JDK) with key and IV given as strings, Base64 out. */
    static String aesEncrypt(String key, String iv, String text) throws Exception {
        return Base64.getMimeEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Reverse of aesEncrypt; accepts line-wrapped Base64. Throws when the text is not our ciphertext. */
    static String aesDecrypt(String key, String iv, String base64) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv, Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, String key, String iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    /**
     * The app runs every Result through AesCrypto.decrypt and uses the plain text only when that
     * fails. Android's Base64 decoder skips characters outside its alphabet, so a plain JSON text
     * whose letters and digits happen to decode to whole AES blocks could be "decrypted" into
     * garbage. A text with no letters or digits at all ("[]") decodes to no bytes, which
     * "decrypt" into an empty text. This tells whether a plain text is at that risk (it is then
     * sent encrypted).
     */
    static boolean mayBeMistakenForCipher(String text) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '=') {
                return true;
            }
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/') {
                n++;
            }
        }
        if (n % 4 == 1) {
            return false;
        }
        int bytes = n / 4 * 3 + (n % 4 == 0 ? 0 : n % 4 - 1);
        // no letters at all ("[]", "{}") decodes to no bytes, which the app "decrypts" into ""
        return !text.isEmpty() && bytes % 16 == 0;
    }
}
