/*
 * Accepts only file names that start with cache_, the prefix BitmapDiskCache gives every file it
 * writes.
 */
package com.quatavo.sdk.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("cache_");
    }
}
