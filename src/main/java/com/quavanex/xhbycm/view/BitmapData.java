/*
 * Pairs a bitmap with its target view. The Parcelable methods write nothing, so an instance
 * carries its data only as a live object reference.
 */
package com.quavanex.xhbycm.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A loaded bitmap and the ImageView it is for, handed from GetBitMap's loader to the UI thread in a
 * Message (within one process: the fields are not written to the parcel).
 */
public class BitmapData implements Parcelable {
	public Bitmap bitmap;
	public ImageView imageView;

	public BitmapData(Bitmap bitmap, ImageView imageView) {
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
