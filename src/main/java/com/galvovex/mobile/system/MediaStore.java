/*
 * Forwards to the platform's android.provider.MediaStore under the same nested names, so code
 * using this class gets the platform's external images URI and thumbnail lookup. The class cannot
 * be instantiated.
 */
package com.galvovex.mobile.system;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * The app's access to the system media store: the pictures' content URI and their thumbnails.
 */
public final class MediaStore {

	private MediaStore() {
	}

	public static final class Images {

		public static final class Media {
			public static final Uri EXTERNAL_CONTENT_URI = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}

		public static final class Thumbnails {
			public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
				// kind and options go straight to the platform call, which may return null when no
				// thumbnail can be made.
				return android.provider.MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
			}
		}
	}
}
