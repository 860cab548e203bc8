/*
 * Provides static wrappers around android.util.Log, gated by the enabled flag; lineTag prefixes a
 * tag with the caller's line number, read from a stack trace.
 */
package com.quatavo.sdk.util;

import android.util.Log;

public class Logger {
    private static Logger instance;
    private static boolean enabled = true;

    /**
     * 获取Logger实例
     */
    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    /**
     * 获取行号
     */
    public static String lineTag(String lineTag) {
        StackTraceElement[] ste = (new Throwable()).getStackTrace();
        return ste[1].getLineNumber() + "=" + lineTag;
    }

    /**
     * 日志输出
     */
    public static void debug(String TAG, String message) {
        // Logs only once getInstance has created the instance, while info has no such check.
        if (enabled && instance != null) {
            Log.d(TAG, message);
        }
    }

    /**
     * 日志输出
     */
    public static void info(String TAG, String message, String line) {
        if(enabled){
            Log.i(TAG, new StringBuffer().append(message).append("  [line]=" + line).toString());
        }
    }
}
