package com.quatavo.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编解码
 */
public final class ResponseDecoder {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /**
     * 按单字节字符(ISO-8859-1)取字节编码，与 Encryptor.encrypt 返回的密文字符串对应
     */
    public static String encode(String data) {
        return encode(data.getBytes(LATIN1));
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
