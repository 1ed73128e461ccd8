/*
 * PictureSelector's compression step. Each source uri is decoded at a power-of-two sample size
 * that brings its longer side to 1280 px or less. The result is written as a quality-80 JPEG in
 * the cache folder, and the pair (source string, new path) goes to the callback. Any failure
 * reports null for that uri.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * PictureSelector's compression step: each picked image is scaled so that its longer side is at
 * most 1280 px and written as a JPEG into the cache folder; an image that can't be read keeps its
 * own path (the result path is then null and PictureSelector uses the original).
 */
public class ImageFileCompressEngine implements CompressFileEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String src = uri.toString();
            String result = null;
            try {
                // On any exception the result stays null, and the callback still runs once for
                // every source uri.
                result = compress(context, uri);
            } catch (Exception ignored) {
            }
            if (call != null) call.onCallback(src, result);
        }
    }

    private static String compress(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels. The stream is opened
        // again for the second pass because the first one consumed it.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) return null;
        // Adding the uri's hash to the time keeps apart files written in the same millisecond.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        }
        return out.getAbsolutePath();
    }

    private static InputStream open(Context context, Uri uri) throws Exception {
        // A uri with no scheme is treated as a plain file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
