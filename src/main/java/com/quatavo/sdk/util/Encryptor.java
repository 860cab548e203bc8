/*
 * Encrypts text with DES in ECB mode and PKCS5 padding, using one shared Encryptor instance.
 */
package com.quatavo.sdk.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求参数加密：以8位随机密钥做 DES/ECB/PKCS5Padding
 */
public final class Encryptor {
    private static Encryptor instance;

    public static synchronized Encryptor getInstance() {
        if (instance == null) {
            instance = new Encryptor();
        }
        return instance;
    }

    /**
     * 返回密文字节，每字节一个字符(ISO-8859-1)，由 RequestSigner 按 ISO-8859-1 还原为字节再做 Base64；失败时返回空串
     */
    public String encrypt(String key, String text) {
        try {
            // DESKeySpec uses the first 8 key bytes. A key shorter than 8 bytes throws
            // InvalidKeyException and ends in the empty-string return.
            DESKeySpec spec = new DESKeySpec(key.getBytes("utf-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            // Padding rounds the ciphertext up to the next multiple of 8 bytes: 5 bytes of text
            // become 8, and exactly 8 become 16.
            return new String(cipher.doFinal(text.getBytes("utf-8")), Charset.forName("ISO-8859-1"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
