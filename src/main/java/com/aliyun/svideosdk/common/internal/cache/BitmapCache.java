/*
 * Keeps a synchronized map from keys to image file paths and reads or writes those images on disk.
 * saveBitmapToDisk writes a JPEG under the cache directory and returns its path without recording
 * it, so a caller must pass that path to put before getBitmap or containsKey can find it. clear
 * deletes each recorded file and empties the map.
 */
package com.aliyun.svideosdk.common.internal.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.common.utils.BitmapUtil;
import com.aliyun.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Bitmap caching system based on disk caching
 */
public class BitmapCache<K> {
    private Hashtable<K, String> entries = new Hashtable<>();
    private String cacheDir = null;

    public BitmapCache(String cachePath) {
        cacheDir = cachePath;
    }

    /**
     * Decodes the file anew on each call and keeps no bitmap in memory; null comes back if the key
     * is unmapped, its path is empty, or the path is missing or not a regular file.
     */
    public synchronized Bitmap getBitmap(K key) {
        String path = entries.get(key);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            return BitmapUtil.safeDecodeFile(path, null);
        }
        return null;
    }

    /**
     * Save the bitmap to disk
     *
     * @param key    标识符
     * @param bitmap 要保存的图片
     */
    public synchronized String saveBitmapToDisk(String key, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        // The file name is the key plus ".jpeg": key "k1" with cache directory "/c" gives
        // "/c/k1.jpeg".
        StringBuilder builder = new StringBuilder(cacheDir);
        builder.append(File.separator);
        builder.append(key);
        builder.append(".jpeg");

        try {
            BitmapUtil.generateFileFromBitmap(bitmap, builder.toString(), "image/jpeg");
        } catch (IOException e) {
            Log.e("AliYunLog", "Create cache file failed!");
            return null;
        }
        return builder.toString();
    }

    public synchronized void clear() {
        if (entries != null) {
            Iterator<Map.Entry<K, String>> it = entries.entrySet().iterator();
            Map.Entry<K, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                if (!TextUtils.isEmpty(entry.getValue())) {
                    FileUtils.deleteFile(entry.getValue());
                }
            }
            entries.clear();
        }
    }

    public synchronized void put(K key, String path) {
        // The first path stored for a key wins; later puts for that key and null paths are
        // ignored.
        if (path == null || entries.containsKey(key)) return;
        entries.put(key, path);
    }

    public synchronized boolean containsKey(K key) {
        return entries.containsKey(key);
    }
}
