/*
 * Opens an ImageLoader's disk cache on a background thread from the first File given to execute.
 * It then clears the loader's starting flag and wakes every thread waiting on diskCacheLock.
 */
package com.quatavo.sdk.util;

import android.os.AsyncTask;

import java.io.File;

final class DiskCacheTask extends AsyncTask<File, Integer, Void> {

    private ImageLoader loader;

    DiskCacheTask(ImageLoader loader) {
        this.loader = loader;
    }

    private Void initCache(File... files) {
        synchronized (this.loader.diskCacheLock) {
            // 打开10MB的磁盘缓存，并唤醒等待的线程
            this.loader.diskCache = BitmapDiskCache.open(files[0], 10485760L);
            // The flag is cleared inside the lock before notifyAll, so woken waiters see that
            // startup has finished.
            ImageLoader.setDiskCacheStarting(this.loader, false);
            this.loader.diskCacheLock.notifyAll();
        }
        return null;
    }

    @Override
    protected final Void doInBackground(File... files) {
        return initCache(files);
    }
}
