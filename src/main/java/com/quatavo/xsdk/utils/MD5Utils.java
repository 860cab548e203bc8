/*
 * Hashes a UTF-8 string with MD5 and formats the digest as hex.
 */
package com.quatavo.xsdk.utils;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5Utils {

	/**
	 * @return 32位小写十六进制MD5值
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff avoids sign extension: the byte -1 becomes "ff", not
				// "ffffffff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null text, returns an empty string instead of throwing.
			e.printStackTrace();
			return "";
		}
	}
}
