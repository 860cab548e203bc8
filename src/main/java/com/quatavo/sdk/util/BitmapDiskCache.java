/*
 * Caches bitmaps as compressed files in one directory, keyed by URL, with an in-memory map from
 * each key to its file path. open checks that the directory is writable and has room. get reads
 * through the map, or adopts a matching file already on disk. put writes a file, records it, then
 * trims the entries touched longest ago. get and put both lock the map itself, so entryCount and
 * currentSize change only under that lock.
 */
package com.quatavo.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapDiskCache {

    private final File cacheDir;
    /**
     * Mirrors cacheMap.size() after every add or remove; put evicts while it is above 64.
     */
    private int entryCount = 0;
    /**
     * Running total of the file lengths of mapped entries; it grows when an entry is registered
     * and shrinks on eviction, and is compared against maxSize.
     */
    private int currentSize = 0;
    private long maxSize = 5242880L; // 5MB
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int quality = 70;
    /**
     * Access-ordered LinkedHashMap: every get moves the key to the end, so the iterator's first
     * entry is the one touched longest ago, and put evicts that one first.
     */
    private final Map<String, String> cacheMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));

    static {
        new CacheFileFilter();
    }

    private BitmapDiskCache(File directory, long maxSize) {
        this.cacheDir = directory;
        this.maxSize = maxSize;
    }

    /**
     * Creates the directory if it is absent and returns null when it is not a writable directory.
     * Free space comes from File.getUsableSpace on Gingerbread and later, and from StatFs block
     * size times available blocks before that. A cache with a 10485760-byte limit is returned only
     * when more than that many bytes are usable; otherwise the result is null.
     */
    public static BitmapDiskCache open(File cacheDir, long maxSize) {
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        if (!cacheDir.isDirectory() || !cacheDir.canWrite()) {
            return null;
        }
        long availableBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            availableBytes = cacheDir.getUsableSpace();
        } else {
            StatFs stat = new StatFs(cacheDir.getPath());
            availableBytes = ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
        }
        if (availableBytes > 10485760L) {
        	  return new BitmapDiskCache(cacheDir, 10485760L);
        }
        return null;
    }

    /**
     * Strips every '*' from the key and URL-encodes the rest as UTF-8 behind a cache_ prefix, so
     * any URL maps to one flat file name; for example "a b*c" becomes cache_a+bc. Returns null
     * only if the encoding call throws.
     */
    private static String buildFilePath(File cacheDir, String key) {
        String filePath = null;
        try {
            filePath = cacheDir.getAbsolutePath() + File.separator + "cache_" + URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("DiskLruCache", "createFilePath - " + e);
        }
        return filePath;
    }

    /**
     * Reads the file length after the file exists, so callers must write the file first; a missing
     * file adds a length of zero.
     */
    private void addEntry(String key, String file) {
        long fileSize;
        cacheMap.put(key, file);
        entryCount = cacheMap.size();
        fileSize = (new File(file)).length();
        currentSize += fileSize;
    }

    /**
     * Returns what Bitmap.compress reports, which is false when encoding fails; the stream is
     * closed in finally even if compress throws.
     */
    private boolean writeBitmap(Bitmap bitmap, String filePath) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
            return bitmap.compress(compressFormat, quality, outputStream);
        } finally {
            if (outputStream != null)
                outputStream.close();
        }
    }

    /**
     * The map lookup marks the key as most recently used. With no mapping, a cache_ file from an
     * earlier session at the derived path is adopted into the map and counted. Returns null when
     * neither exists, or when BitmapFactory cannot decode the file.
     */
    public final Bitmap get(String url) {
        synchronized (cacheMap) {
            String filePath = cacheMap.get(url);

            if (filePath != null) {
                Log.d("DiskLruCache", "Disk cache hit");
                return BitmapFactory.decodeFile(filePath);
            } else {
                filePath = buildFilePath(cacheDir, url);

                if ((new File(filePath)).exists()) {
                    addEntry(url, filePath);
                    Log.d("DiskLruCache", "Disk cache hit (existing file)");
                    return BitmapFactory.decodeFile(filePath);
                }
            }
        }

        return null;
    }

    /**
     * Does nothing when the key is already mapped, so a mapped entry is never rewritten; an
     * unmapped file at the same path is overwritten.
     */
    public final void put(String url, Bitmap data) {
        synchronized (cacheMap) {
            if (cacheMap.get(url) == null) {
                try {
                    String cacheFilePath = buildFilePath(cacheDir, url);

                    if (writeBitmap(data, cacheFilePath)) {
                        addEntry(url, cacheFilePath);
                        // Evicts at most four of the eldest entries per call, so one put can leave
                        // the cache above 64 entries or above maxSize until later puts trim it.
                        for(int i = 0; i < 4 && ( entryCount > 64 || currentSize > maxSize); i++)
                        {
                        	 Map.Entry<String, String> eldest = cacheMap.entrySet().iterator().next();
                        	 File cacheFile = new File(eldest.getValue());
                        	 // The length is read before delete, because a deleted file reports
                        	 // zero.
                        	 long fileSize = cacheFile.length();
                        	 cacheMap.remove(eldest.getKey());
                             cacheFile.delete();
                             entryCount = cacheMap.size();
                             currentSize -= fileSize;
                             Log.d("DiskLruCache", (new StringBuilder("flushCache - Removed cache file, ")).append(cacheFile).append(", ").append(fileSize).toString());	
                        }
                    }
                } catch (FileNotFoundException e) {
                    Log.e("DiskLruCache", "Error in put: " + e.getMessage());
                } catch (IOException e) {
                    Log.e("DiskLruCache", "Error in put: " + e.getMessage());
                }
            }
        }
    }
}
