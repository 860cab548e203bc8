/*
 * Builds random strings from 62 letters and digits using SecureRandom.
 */
package com.quatavo.sdk.util;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public final class RandomStrings {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of 0 returns an empty string. A negative length throws NegativeArraySizeException
     * from the StringBuilder constructor.
     */
    public static String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
