/*
 * Computes the MD5 digest of a string and writes it as lowercase hex through one lazily created
 * shared instance; RequestSigner uses it to build the request signature.
 */
package com.quatavo.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成MD5
 */
public final class Md5Hasher {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};

    private static Md5Hasher instance = null;

    public synchronized static Md5Hasher getInstance() {
        if (instance == null) {
            instance = new Md5Hasher();
        }
        return instance;
    }

    private String toHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int current = data[i];
            // Moves the signed byte into 0..255, so -1 becomes 255, which is written as the digits
            // f and f; each byte yields exactly two characters, turning the 16-byte digest into
            // 32.
            if (current < 0) {
                current += 256;
            }
            buf.append(new StringBuilder(String.valueOf(
                    HEX_DIGITS[current / 0x10])).append(
                    HEX_DIGITS[current % 0x10]).toString());
        }
        return buf.toString();
    }

    public synchronized String md5(String plain) {
        String result = new String(plain);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in whatever
            // encoding the device defaults to.
            md.update(result.getBytes());
            byte[] bs = md.digest();
            result = toHex(bs);
        } catch (NoSuchAlgorithmException e) {
            return result;
        }
        return result;
    }

}
