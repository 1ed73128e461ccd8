/*
 * Converts images between Drawable, Bitmap, encoded byte arrays and files using Android's graphics
 * classes. Each method stands alone and returns null when its input is null or cannot be turned
 * into an image, so callers must check the result.
 */
package com.quavanex.xhbycm.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageHelper {


	/**
	 * Draws the drawable onto a new bitmap of its intrinsic size. That width and height must be
	 * positive, because Bitmap.createBitmap rejects sizes of zero or less, and drawables with no
	 * intrinsic size report -1.
	 */
	public static Bitmap getBitmapByDrawable(Drawable imageDrawable) {
		Bitmap bitmap = null;
		Bitmap.Config config = null;
		if (imageDrawable != null) {
			// Only an opaque drawable gets RGB_565; anything translucent or unknown keeps its
			// alpha with ARGB_8888. The drawable is drawn into the bitmap at its intrinsic size.
			config = imageDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
					: Bitmap.Config.RGB_565;
			bitmap = Bitmap.createBitmap(imageDrawable.getIntrinsicWidth(),
					imageDrawable.getIntrinsicHeight(), config);
			Canvas canvas = new Canvas(bitmap);
			imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(),
					imageDrawable.getIntrinsicHeight());
			imageDrawable.draw(canvas);
		}
		return bitmap;
	}

	public static Drawable getDrawableByBitmap(Bitmap bitmap) {
		Drawable drawable = null;
		if (bitmap != null) {
			drawable = new BitmapDrawable(bitmap);
		}

		return drawable;
	}

	/**
	 * type must be non-null and is matched case-insensitively, so "JPG" and "png" both work, each
	 * encoded at quality 100. Any other type writes nothing and gives a zero-length array; only a
	 * null bitmap gives null.
	 */
	public static byte[] getByteByBitmap(Bitmap bitmap, String type) {

		byte[] bs = null;
		ByteArrayOutputStream os = null;
		if (bitmap != null) {
			os = new ByteArrayOutputStream();
			if ("jpg".equals(type.toLowerCase())) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			}
			if ("png".equals(type.toLowerCase())) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
		}
		if (os != null) {
			bs = os.toByteArray();
		}
		return bs;
	}

	/**
	 * @param bytes
	 *            流
	 * @return bitmap.
	 */
	public static Bitmap getBitmapByByte(byte[] bytes) {

		Bitmap bitmap = null;
		// Empty arrays are skipped here, and decodeByteArray itself returns null when the bytes
		// are not a decodable image.
		if (bytes != null && bytes.length > 0) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		return bitmap;
	}

	/**
	 * @param file
	 *            文件
	 * @return bitmap.
	 */
	public static Bitmap getBitmapByFile(File file) {
		Bitmap bitmap = null;
		// A null or missing file, or any decode or I/O error, gives null. Default Options decode
		// the image at full size.
		try {
			if (file.exists()) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				bitmap = BitmapFactory.decodeStream(new FileInputStream(file),
						null, option);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return bitmap;
	}
}
