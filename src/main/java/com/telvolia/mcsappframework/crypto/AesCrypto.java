/*
 * Encrypts and decrypts strings with AES in CBC mode, returning and accepting Base64 text. The key
 * and IV live in static fields that setKeys fills and also writes to AppCache under "AY" and "AV".
 * When the in-memory key is empty, encrypt and decrypt first reload both values from AppCache.
 * After decrypting, decrypt passes the plaintext to GzipUtils.decompress when it starts with
 * "H4sI".
 */
package com.telvolia.mcsappframework.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.GzipUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Both strings are used as their UTF-8 bytes, so the key must come to 16, 24 or 32 bytes and
     * the IV to 16 bytes, or the cipher step throws.
     */
    private static String key = "";
    private static String iv = "";

    public static void setKeys(String key, String iv) {
        AesCrypto.key = key;
        AesCrypto.iv = iv;
        AppCache.getInstance().put("AY", key);
        AppCache.getInstance().put("AV", iv);
    }

    /**
     * 使用AES进行加密。
     *
     * @param data 待加密的数据
     * @return 返回BASE64字符串
     */
    public static String encrypt(String data) {
        // Only the key is checked; the IV is reloaded together with it and is never restored on
        // its own.
        if (TextUtils.isEmpty(key)) {
            key = AppCache.getInstance().get("AY");
            iv = AppCache.getInstance().get("AV");
        }
        byte[] encryptedBytes = null;
        try {
            encryptedBytes = encryptBytes(key.getBytes("utf-8"), iv.getBytes("utf-8"), data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            // Any cipher failure, such as a wrong key or IV length, makes encrypt return null
            // rather than an empty string.
            return null;
        }
        String encryptedStr = "";
        try {
            // Base64.DEFAULT inserts line breaks, so the result can contain newlines, including a
            // trailing one.
            encryptedStr = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception ex) {
        }
        return encryptedStr;
    }

    public static String decrypt(String content) {
        if (TextUtils.isEmpty(key)) {
            key = AppCache.getInstance().get("AY");
            iv = AppCache.getInstance().get("AV");
        }
        // Null or empty input returns "" without touching the cipher.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String res = null;
        try {
            byte[] binKey = key.getBytes("utf-8");
            byte[] encryptedbytes = Base64.decode(content, android.util.Base64.DEFAULT);
            byte[] decrypted = decryptBytes(binKey, iv.getBytes("utf-8"), encryptedbytes);
            res = new String(decrypted);
            // Base64 text of gzip data starts with "H4sI"
            if (res.startsWith("H4sI")) {
                res = GzipUtils.decompress(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when Base64 decoding or decryption fails, because res is only set inside
        // the try block.
        return res;
    }

    private static byte[] encryptBytes(byte[] keyBytes, byte[] ivBytes, byte[] contentBytes) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(contentBytes);

    }

    private static byte[] decryptBytes(byte[] keyBytes, byte[] ivBytes, byte[] contentBytes) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(contentBytes);
    }
}
