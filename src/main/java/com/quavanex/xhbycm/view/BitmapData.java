package com.quavanex.xhbycm.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * 一张载好的图片和要显示它的 ImageView（只在本进程的 Message 中传递）
 */
public class BitmapData implements Parcelable {
	public ImageView imageView;
	public Bitmap bitmap;

	public BitmapData(ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** 只写出图片；ImageView 不能跨进程 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(bitmap, flags);
	}

	public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
		@Override
		public BitmapData createFromParcel(Parcel source) {
			return new BitmapData(null, (Bitmap) source.readParcelable(Bitmap.class.getClassLoader()));
		}

		@Override
		public BitmapData[] newArray(int size) {
			return new BitmapData[size];
		}
	};
}
