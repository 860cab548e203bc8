/*
 * Logs through android.util.Log with a caller location appended, which getLine builds from the
 * current stack trace.
 */
package com.quatavo.xsdk.utils;

import android.util.Log;

/**
 * 日志工具：日志后附带调用处的文件名和行号
 */
public class MyLog {

	public static void d(String tag, String msg, String line) {
		Log.d(tag, msg + " " + line);
	}

	public static void e(String tag, String msg, String line) {
		Log.e(tag, msg + " " + line);
	}

	/**
	 * @return 调用处的位置，如 (AGPlatFormManager.java:120)
	 */
	public static String getLine() {
		// Element 0 of the new stack trace is getLine itself, so element 1 is the method that
		// called it.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		return "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
	}
}
