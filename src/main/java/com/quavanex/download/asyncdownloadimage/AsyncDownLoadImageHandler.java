/*
 * Binds an ImageView to an asynchronous download: down starts an AsyncDownLoadImage that reports
 * back to this handler, and handleMessage sets the decoded bitmap as the view's background on the
 * handler's thread. down must run before code 0 arrives, because handleMessage reads the bitmap
 * through adli.
 */
package com.quavanex.download.asyncdownloadimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

public class AsyncDownLoadImageHandler extends Handler {

	
	 ImageView imageview = null;
	 String btnimageUrl = null;
	 AsyncDownLoadImage adli = null;
	 public AsyncDownLoadImageHandler(ImageView pimageview,String imgUrl){
		 
		 imageview = pimageview;
		 btnimageUrl = imgUrl;
	 }
	 
	 public void down(Context cxt){
		 
		 adli = new AsyncDownLoadImage(this,btnimageUrl);
		 adli.down(cxt);
	 }
	 
	 @SuppressLint("NewApi")
	@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				case 0:
					Bitmap bmp = adli.getBitmap();
					BitmapDrawable bd = new  BitmapDrawable(bmp);
					imageview.setBackground(bd);
					break;				
			}
		}
}
