/*
 * A Glide bitmap transformation that shrinks the image by sampling and then blurs its pixels in an
 * int array. The blur is three rounds of horizontal and vertical box blur passes, and the small
 * bitmap from Glide's pool is returned. transform drives boxBlur, which uses index to walk the
 * rows or columns of that one array. equals, hashCode and updateDiskCacheKey all key on radius and
 * sampling, so Glide's caches keep results of different settings apart.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the picture: it is scaled down by sampling, blurred with the
 * given radius (three box blurs, close to a Gaussian) and drawn back at the small size.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.fenvinia.common.util.BlurTransformation";
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // sampling must be at least 1. For example, 1000 x 600 with sampling 4 gives 250 x 150,
        // and max(1, ...) stops a tiny source from giving a zero size.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale draws the whole source into the smaller bitmap, and FILTER_BITMAP_FLAG smooths
        // the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three passes of radius/3 spread about as far as one pass of the full radius. Radius 25
        // gives r 8, and any radius below 6 still blurs with r 1.
        int r = Math.max(1, radius / 3);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        // lines is the number of rows or columns, and len is the length of each one.
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            // A sliding window: at step i the sums hold pixels i-r to i+r that fall inside the
            // line. Pixel i+r enters and pixel i-r-1 leaves, so each step costs constant work.
            // Near the edges count is smaller; with len 5 and r 1, out[0] averages only pixels 0
            // and 1.
            for (int i = -r; i < len + r; i++) {
                if (i + r < len && i + r >= 0) {
                    int c = px[index(line, i + r, w, horizontal)];
                    // Using >>> for alpha keeps the top byte unsigned.
                    a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; count++;
                }
                if (i - r - 1 >= 0 && i - r - 1 < len) {
                    int c = px[index(line, i - r - 1, w, horizontal)];
                    a -= c >>> 24; rr -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff; count--;
                }
                if (i >= 0 && i < len && count > 0) {
                    // Each channel mean stays within 0 to 255, so the shifted channels never
                    // overlap.
                    out[i] = (int) ((a / count) << 24 | (rr / count) << 16 | (g / count) << 8 | (b / count));
                }
            }
            // Results go through out and are copied back only once the line is done. The window
            // still reads pixel i-r-1 from px after out[i] is computed, so writing in place would
            // feed blurred values back in.
            for (int i = 0; i < len; i++) px[index(line, i, w, horizontal)] = out[i];
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // The array is row-major: horizontal walks along row line, otherwise the walk goes down
        // column line.
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
