/*
 * Shows a network image in an ImageView, trying the memory cache first, then a disk cache, then a
 * download. On a memory hit the constructor posts the bitmap at once; otherwise it starts a
 * DiskCacheTask on the cache directory and a background thread running load. load waits on
 * diskCacheLock until diskCacheStarting is cleared, reads or fills the disk cache, and then stores
 * the bitmap in memory. Each found bitmap is posted to the handler as message 0 with the bitmap as
 * obj.
 */
package com.quatavo.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片加载到ImageView：先查内存缓存，再查磁盘缓存，最后下载并写入两级缓存
 */
public final class ImageLoader {
    BitmapDiskCache diskCache;
    final Object diskCacheLock = new Object();
    /**
     * load blocks while this is true. Whatever clears it through setDiskCacheStarting must also
     * notifyAll on diskCacheLock, or the loader thread waits forever.
     */
    private boolean diskCacheStarting = true;
    ImageView imageView;
    String url;
    int width;
    int height;
    private final LruCache<String, Bitmap> memoryCache;
    private final Handler handler = new ImageViewHandler(this);

    /**
     * 内存缓存，占最大可用内存的1/8
     */
    @SuppressWarnings("unchecked")
    public static LruCache<String, Bitmap> createCache(Activity activity) {
        // maxMemory is in bytes, so a 256 MB heap gives a limit of 33,554,432.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        return (LruCache) new BitmapLruCache(maxSize);
    }

    static void setDiskCacheStarting(ImageLoader loader, boolean starting) {
        loader.diskCacheStarting = starting;
    }

    public ImageLoader(Activity activity, LruCache<String, Bitmap> cache, ImageView imageView, String url, String cacheDirName, int width, int height) {
        this.memoryCache = cache;
        this.imageView = imageView;
        this.url = url;
        this.width = width;
        this.height = height;
        // A null or empty url returns before any lookup, and nothing is posted.
        if (url == null || url.length() == 0) {
            return;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            handler.obtainMessage(0, bitmap).sendToTarget();
            return;
        }
        new DiskCacheTask(this).execute(new File(activity.getCacheDir(), cacheDirName));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap b = load();
                if (b != null) {
                    handler.obtainMessage(0, b).sendToTarget();
                }
            }
        }).start();
    }

    private Bitmap load() {
        BitmapDiskCache disk;
        synchronized (diskCacheLock) {
            // The loop also covers spurious wakeups: it waits again until the flag is actually
            // false. An interrupt gives up and returns null, so nothing is shown.
            while (diskCacheStarting) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            disk = diskCache;
        }
        // If the disk cache failed to open and diskCache stayed null, the image is still
        // downloaded, but only the memory cache keeps it.
        Bitmap bitmap = disk != null ? disk.get(url) : null;
        if (bitmap == null) {
            bitmap = download(url);
            if (bitmap != null && disk != null) {
                disk.put(url, bitmap);
            }
        }
        if (bitmap != null) {
            memoryCache.put(url, bitmap);
        }
        return bitmap;
    }

    /**
     * Any network or decode failure returns null. decodeStream also returns null for data that is
     * not an image.
     */
    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
