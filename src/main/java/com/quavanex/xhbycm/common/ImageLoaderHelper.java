/*
 * Builds the Universal-Image-Loader configuration and display options from one process-wide
 * instance. getImageLoaderConfiguration sets a disk cache under the app cache directory and uses
 * getDisplayOptions as the default. The other getters give options per call, for views that need a
 * placeholder or memory-only caching.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Universal-Image-Loader 的显示选项
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper instance;
	private final Context mContext;

	private ImageLoaderHelper(Context context) {
		// Keeps the application context, so the singleton does not hold on to the context passed
		// in.
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. Later calls ignore
	 * their context argument.
	 */
	public static synchronized ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderHelper(context);
		}
		return instance;
	}

	/** 图片磁盘缓存放在应用缓存目录下的 imageCachePath 中 */
	public ImageLoaderConfiguration getImageLoaderConfiguration(String imageCachePath) {
		java.io.File cacheDir = new java.io.File(mContext.getCacheDir(), imageCachePath);
		cacheDir.mkdirs();
		// Three loader threads, a LIFO queue so the most recently requested images load first, and
		// one cached size per image in memory. UnlimitedDiskCache never evicts by size.
		return new ImageLoaderConfiguration.Builder(mContext).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheDir)).tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(getDisplayOptions()).build();
	}

	/** 内存缓存、磁盘缓存、淡入 */
	public DisplayImageOptions getDisplayOptions() {
		return getDisplayOptions(true);
	}

	/** cacheOnDisk 为 false 时只缓存在内存（如选图宫格里的本地图） */
	public DisplayImageOptions getDisplayOptions(boolean cacheOnDisk) {
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel. The fade-in lasts
		// 300 ms.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(cacheOnDisk)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/** 加载中、地址为空和加载失败时显示 defaultResId */
	public DisplayImageOptions getDisplayOptionsID(int defaultResId) {
		// No displayer is set here, so images appear without the fade-in used by
		// getDisplayOptions.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
