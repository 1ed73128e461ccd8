/*
 * Downloads an image and shows it as a button's background. down() starts an AsyncDownLoadImage
 * that reports back to this handler, and a message whose what is 0 makes handleMessage read the
 * bitmap, wrap it in a BitmapDrawable and make the button visible.
 */
package com.quavanex.xhbycm.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.quavanex.download.asyncdownloadimage.AsyncDownLoadImage;

class DownloadImageHandler extends Handler {
	ImageButton btn = null;
	String btnimageUrl = null;
	AsyncDownLoadImage adli = null;
	Context mContext;

	public DownloadImageHandler(Context context, ImageButton btn, String url) {
		this.btn = btn;
		this.btnimageUrl = url;
		mContext = context;
	}

	/**
	 * Must run before any message with what 0 arrives, because handleMessage reads the bitmap from
	 * the adli created here.
	 */
	void down() {
		adli = new AsyncDownLoadImage(this, btnimageUrl);
		adli.down(mContext);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 取得bitmap对象。
			Bitmap bmp = adli.getBitmap();
			BitmapDrawable bd = new BitmapDrawable(bmp);
			btn.setVisibility(View.VISIBLE);
			btn.setBackgroundDrawable(bd);
		}
	}
}
