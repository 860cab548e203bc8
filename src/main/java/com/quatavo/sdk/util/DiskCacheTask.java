package com.quatavo.sdk.util;

import android.os.AsyncTask;

import java.io.File;

final class DiskCacheTask extends AsyncTask<File, Integer, Void> {

    private ImageLoader holder;

    DiskCacheTask(ImageLoader holder) {
        this.holder = holder;
    }

    private Void initCache(File... files) {
        synchronized (this.holder.diskCacheLock) {
            // 打开10MB的磁盘缓存，并唤醒等待的线程
            this.holder.diskCache = BitmapDiskCache.open(files[0], 10485760L);
            ImageLoader.setDiskCacheStarting(this.holder, false);
            this.holder.diskCacheLock.notifyAll();
        }
        return null;
    }

    @Override
    protected final Void doInBackground(File... files) {
        return initCache(files);
    }
}
