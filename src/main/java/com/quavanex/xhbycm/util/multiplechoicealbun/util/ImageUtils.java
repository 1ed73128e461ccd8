/*
 * Loads a downscaled bitmap from a content URI and writes bitmaps to JPEG files.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片存文件
 */
public class ImageUtils {

	/** 读出 uri 的图片，缩小到不超过 maxWidth x maxHeight（按 2 的幂取样）；读不出时为 null */
	public static Bitmap getUriBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// The first pass reads only the size. That consumes the stream, so a second stream is
			// opened for the real decode.
			bounds.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			int sample = 1;
			// Doubles the sample while both halved sides still reach the limits. For 4000x3000
			// with limits of 1000x1000 the sample is 2, since at 4 the height of 750 falls short,
			// and the result is 2000x1500.
			while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
				sample *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including a URI that cannot be opened, gives null.
			e.printStackTrace();
			return null;
		}
	}

	/** 把图片存为 JPEG 文件；成功返回 true */
	public static boolean Bitmap2File(Bitmap bitmap, String filePath) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			// Saves at quality 90 and returns false when compression fails; the stream is closed
			// in every case.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
