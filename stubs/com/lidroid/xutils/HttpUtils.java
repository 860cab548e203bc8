// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (xUtils is not on Maven Central): only the members
// this project calls. download() saves the url to the target file on a background thread and calls the
// RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int timeout = 15 * 1000;

    /** Connect and read timeout in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** Expiry of the GET cache; downloads are never cached, so it does not change them. */
    public HttpUtils configCurrentHttpCacheExpiry(long cacheExpiry) {
        return this;
    }

    public void download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        download(url, target, autoResume, false, callback);
    }

    /**
     * @param autoResume continue a partly saved file (Range request) instead of starting over
     * @param autoRename naming the file from the server's answer is not supported (callers pass false)
     */
    public void download(final String url, final String target, final boolean autoResume,
            boolean autoRename, final RequestCallBack<File> callback) {
        mainHandler.post(callback::onStart);
        EXECUTOR.execute(() -> {
            File file = new File(target);
            HttpURLConnection conn = null;
            try {
                long saved = autoResume && file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                if (saved > 0) {
                    conn.setRequestProperty("Range", "bytes=" + saved + "-");
                }
                final int code = conn.getResponseCode();
                if (code >= 300) {
                    final String msg = code + " " + conn.getResponseMessage();
                    mainHandler.post(() -> callback.onFailure(new HttpException(msg), msg));
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? saved : 0;
                long length = conn.getContentLengthLong();
                final long total = length < 0 ? -1 : length + current;
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long loaded = current;
                        mainHandler.post(() -> callback.onLoading(total, loaded, false));
                    }
                }
                mainHandler.post(() -> callback.onSuccess(new ResponseInfo<File>(file)));
            } catch (final IOException e) {
                mainHandler.post(() -> callback.onFailure(new HttpException(e), e.toString()));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
