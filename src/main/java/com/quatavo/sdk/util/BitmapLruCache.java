/*
 * An LRU cache of Bitmaps whose entries are weighed in bytes, so maxSize is a byte budget rather
 * than an entry count.
 */
package com.quatavo.sdk.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<Object, Object> {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getByteCount();
    }
}
