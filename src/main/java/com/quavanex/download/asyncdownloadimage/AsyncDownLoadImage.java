/*
 * Downloads one image on a background thread, decodes the saved file into a Bitmap and then sends
 * message code 0 to the supplied Handler, whose receiver reads the result through getBitmap. The
 * bitmap field is written on the worker thread and read on the handler's thread, so getBitmap
 * holds the image only once that message arrives. On any exception the stack trace is printed and
 * no message is sent, so the receiver is never told.
 */
package com.quavanex.download.asyncdownloadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpDownloader;

public class AsyncDownLoadImage {

	Handler handler = null;
	Bitmap bitmap = null;
	String imgurl = null;
	public Bitmap getBitmap(){
		
		return bitmap;
	}
	public AsyncDownLoadImage(Handler phandler,String pimgurl){
	
		imgurl = pimgurl;
		handler = phandler;
		
	}

	String getSpecialImageNameFromUrl(String pimgurl){
		
		String specialImageName = pimgurl.replace('/', 'a');
		specialImageName = specialImageName.replace('\\', 'a');
		specialImageName = specialImageName.replace('&', 'a');
		
		return specialImageName;
	}
	
	public void down(Context cxt){
		
		
		/* start downloading threads*/
		Thread threadDown = new Thread(new ImageDownLoadThread(cxt));
		threadDown.start();
	}
	
	class ImageDownLoadThread implements Runnable{

		public Context cxt = null;
		 @Override
		 public void run() {
			 
			 down(imgurl);
		 }
		
		public ImageDownLoadThread(Context pcxt){
			
			cxt = pcxt;
			
		}
		
		 public void down(String params){
			
			String imgfilepath = null;
			String imgname = getSpecialImageNameFromUrl(params);
			
			HttpDownloader downloader = new HttpDownloader();
			try {
				imgfilepath = downloader.downLoadImage(cxt, params,"squaredimage",imgname,FileUtils.getStorePlace());
				
				bitmap = BitmapFactory.decodeFile(imgfilepath);
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
