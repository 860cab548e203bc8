/*
 * Sends a form-encoded POST to the task's url and collects the whole response body as a UTF-8
 * string in an ApiResult. The connection is always disconnected in the finally block, whether the
 * call succeeded or threw.
 */
package com.quatavo.sdk.net;

import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.manager.RequestTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以表单方式POST请求并读取应答
 */
public final class HttpSender {

    /**
     * code 1: message 为应答内容；code -1: 连接失败
     */
    public ApiResult send(RequestTask task) {
        ApiResult result = new ApiResult();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            // Times out after 15 s while connecting and 30 s while waiting for data; either
            // timeout throws into the catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // A null body is sent as an empty form rather than failing.
            out.write((task.body == null ? "" : task.body).getBytes("utf-8"));
            out.close();
            // Statuses of 400 and above are read from the error stream, so an HTTP error still
            // ends with code 1 and the server's error body in message. getErrorStream may return
            // null, which the loop and close guard against and which leaves message empty.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while (in != null && (n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            if (in != null) {
                in.close();
            }
            result.code = 1;
            result.message = buf.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            result.code = -1;
            result.message = "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
