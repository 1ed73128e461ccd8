/*
 * Loads remote images as Drawables without blocking the caller, and saves images into a download
 * folder on external storage. Each loadDrawable first checks a cache: either the on-disk cache
 * through CacheUtils, or an in-memory map of soft references keyed by URL. On a miss it returns
 * null at once, fetches the image on a new thread with loadImage, and posts the result to a
 * Handler so that ImageCallback runs on the caller's thread. The downLoadImageInfo methods write
 * an image into the same folder, by download or by copying a local file. They return its path, an
 * empty string on failure, or "2" when external storage is not mounted.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.galvovex.mobile.common.InfoHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader {
	private Context mContext = null;
	
	/**
	 * Soft references let the garbage collector reclaim cached images under memory pressure, so a
	 * key that is present can still yield null and trigger a refetch.
	 */
	private HashMap<String, SoftReference<Drawable>> imageCache = null;
	
	public AsyncImageLoader(Context context) {
		this.mContext = context;
		imageCache = new HashMap<String, SoftReference<Drawable>>();
	}

	/**
	 * 获得内存中的缓存图片
	 * @param imageUrl
	 * @return
	 */
	private Drawable getCacheDrawable(String imageUrl){
		Drawable cacheDrawable = null;
		SoftReference<Drawable> softReference;
		synchronized (imageCache) {
			softReference = imageCache.get(imageUrl);
		}
		if(softReference != null){
			cacheDrawable = softReference.get();
		}
		return cacheDrawable;
	}

	/**
	 * 加载图片，先查本地缓存，否则从网络加载
	 * @param attId
	 * @param newsID
	 * @param imgName
	 * @param imageUrl
	 * @param imageCallback
	 * @return
	 */
	public Drawable loadDrawable(final int attId, final int newsID, final String imgName, final String imageUrl, final ImageCallback imageCallback) {
		Drawable cacheDrawable = CacheUtils.getDrawable(mContext, attId, newsID, imgName);
		if (cacheDrawable != null) {
			return cacheDrawable;
		}
		// The Handler is bound to the calling thread, so this method must be called on a thread
		// with a Looper. Message what 1 marks a failed fetch, and the callback then receives null.
		final Handler handler = new Handler(){
			public void handleMessage(Message message) {
				if (message.what == 1) {
					imageCallback.imageLoaded(null, imageUrl);
				} else {
					imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
				}
			}
		};
		new Thread() {
			public void run() {
				Drawable drawable = loadImage(imageUrl);
				if(drawable != null) {
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				} else {
					handler.sendEmptyMessage(1);
				}
			};
		}.start();
		// This point is reached only on a cache miss, so the return is always null. The image
		// arrives later through the callback.
		return cacheDrawable;
	}

	/**
	 * 加载图片，先查内存缓存，否则从网络加载并放入内存缓存
	 * @param imageUrl
	 * @param imageCallback
	 * @return
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		Drawable cacheDrawable = getCacheDrawable(imageUrl);
		if (cacheDrawable != null) {
			return cacheDrawable;
		}
		// In this overload a failed fetch sends no message, so the callback fires only when a
		// Drawable was decoded.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
			}
		};
		new Thread() {
			public void run() {
				Drawable drawable = loadImage(imageUrl);
				if(drawable != null) {
					// Written from a worker thread while holding the map's lock, which
					// getCacheDrawable also holds when reading.
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			};
		}.start();
		return cacheDrawable;
	}

	/**
	 * 加载图片
	 * @param url
	 * @return
	 */
	public Drawable loadImage(String url) {
		// When InfoHelper reports no network, this returns null without trying. Otherwise any
		// Exception or Error during open or decode leaves drawable null, and the stream is closed
		// in every case.
		if (InfoHelper.checkNetWork(mContext)) {
			InputStream in = null;
			Drawable drawable = null;
			try {
				URL url2 = new URL(url);
				in = url2.openStream();
				if (in != null) {
					drawable = Drawable.createFromStream(in, "src");
				}
			} catch (Exception e) {
				e.getMessage();
			} catch (Error e) {
				//忽略错误（如OOM），返回已有结果
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			return drawable;
		}
		return null;
	}
	
	public interface ImageCallback {
		public void imageLoaded(Drawable drawable, String imageUrl);
	}

	/**
	 * 下载远程图片
	 * @param context
	 * @param downLoad
	 * @param attId
	 * @param newsId
	 * @param imageUrl
	 * @param imgName
	 * @param storePlace
	 * @return
	 */
	public String downLoadImageInfo(Context context, HttpDownloader downLoad, int attId, int newsId, String imageUrl, String imgName, int storePlace){
		String downAddress ="";
		int downFlag;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			String folderName = "FounderReader" + File.separator + "downLoad";
			String fileName = ReaderHelper.getImageName("downLoad", String.valueOf(attId), String.valueOf(newsId), imgName);
			if(downLoad != null){
				downFlag = downLoad.downFile(context, imageUrl, folderName, fileName, storePlace);
				// Download flags 0 and 1 count as success; any other flag, or a file that cannot
				// be found, leaves the empty string.
				if(downFlag == 0 || downFlag == 1){
					File file = FileUtils.getFile(context, folderName, fileName, storePlace);
					if(file != null){
						downAddress = file.getPath();
					}
				}
			}else{
				downAddress = "";
			}
		}else{
			// Unmounted storage yields the marker "2" instead of an empty string, so callers can
			// tell this failure apart from the others.
			downAddress = "2";
		}
		return downAddress;
		
	}

	/**
	 * 保存本地图片
	 * @param context
	 * @param attId
	 * @param newsId
	 * @param imglocal
	 * @param imageUrl
	 * @param storePlace
	 * @return
	 */
	public String downLoadImageInfo(Context context, int attId, int newsId, String imglocal, String imageUrl, int storePlace){
		String downAddress ="";
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			boolean writeFlag;
			String folderName = "FounderReader" + File.separator + "downLoad";
			// Here the file name is built from imageUrl, whereas the download overload uses
			// imgName. A missing or empty local file leaves the empty result.
			String fileName = ReaderHelper.getImageName("downLoad", String.valueOf(attId), String.valueOf(newsId), imageUrl);
			byte[] bytes = FileUtils.fileToByte(imglocal);
			if(bytes != null && bytes.length > 0){
				writeFlag = FileUtils.writeFile(context, folderName, fileName, bytes, storePlace);
				if(writeFlag){
					File file = FileUtils.getFile(context, folderName, fileName, storePlace);
					if(file != null){
						downAddress = file.getPath();
					}
				}
				
			}else{
				downAddress = "";
			}
		}else{
			downAddress = "2";
		}
		return downAddress;
		
	}
}
