/*
 * Gathers static helpers used across the app: decoding, downsampling and scaling bitmaps,
 * reporting storage and network state, formatting timestamps and strings, resolving resource ids
 * by name and asking a server for its type. The bitmap helpers chain together: getBitmap2 or
 * getBitmapLarge decode a file with an inSampleSize chosen from file size or upload quality, and
 * getScaleBitmap and the resize methods then shrink the result, each resize recycling the bitmap
 * it is given. Apart from AFTER_ECLAIR, which is computed once at class load, the methods keep no
 * state between calls.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.galvovex.mobile.bean.Screen;
import com.galvovex.mobile.bean.Store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 与信息相关的一些公用方法
 *
 */
public class InfoHelper {
	
	/**
	 * Server names as strings, kept separate from the numeric SERVER_TYPE_* codes that
	 * getServerType and getServerTypeByStr return.
	 */
	public static final String SERVER_CAIBIAN = "caibian";
	public static final String SERVER_CAIJI = "caiji";
	public static final int SERVER_TYPE_CAIJI = 1;
	public static final int SERVER_TYPE_CAIBIAN = 2;
	public static final int SERVER_TYPE_XY = 3;
	//协同稿件类型
	public static final int MEDIA_TEXT = 0;
	public static final int MEDIA_IMAGE = 1;
	public static final int MEDIA_MULTIMEDIA = 2;
	//协同(信源)稿件状态,0:草稿，1:已提交  
	public static final int STATUS_DRAFT = 0;
	public static final int STATUS_SUBMIT = 1;
	
	//文字类型（参数flag），0:普通类型，1：群发短信
	public static final int TEXT_FLAG_COMMON = 0;
	public static final int TEXT_FLAG_GROUP_MEMBER = 1;
	
	//APP配置信息,程序布局模式：0表格模式，1列表模式
	public static final int APP_LAYOUT_TABLE = 0;
	public static final int APP_LAYOUT_LIST = 1;
	
	//照片上传质量，0：流量优先，1：中等质量，2：高画质
	public static final int PHOTO_UPLOAD_SMALL = 0;
	public static final int PHOTO_UPLOAD_MIDDLE = 1;
	public static final int PHOTO_UPLOAD_LARGE = 2;
	
	/**
	 * SDK版本号；AFTER_ECLAIR表示当前系统是否为eclair及以后的版本
	 */
	public final static int SDK_VERSION_CUPCAKE = 3; // 1.5
	public final static int SDK_VERSION_DONUT = 4; // 1.6
	public final static int SDK_VERSION_ECLAIR = 7; // 2.1
	/**
	 * Evaluated once when the class loads, so it holds for the life of the process; with the parse
	 * fallback of 3 it is false.
	 */
	public static boolean AFTER_ECLAIR = (getSDKVersionNumber() >= SDK_VERSION_ECLAIR) ? true
			: false;
	
	/**
	 * 获取系统SDK版本（Android系统版本）
	 *
	 * @return
	 */
	public static int getSDKVersionNumber() {
		int sdkVersion;
		try {
			// Build.VERSION.SDK is a string; if it does not parse as an integer the method falls
			// back to 3, the same value as SDK_VERSION_CUPCAKE.
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 3;
		}
		return sdkVersion;
	}
	
	/**
	 * 将Bitmap转换为InputStream
	 * @param bm
	 * @return InputStream
	 */
	public static InputStream getInputStream(Bitmap bm){
		// PNG is lossless, so the quality argument of 100 has no effect; the whole encoded image
		// is held in memory, and the returned stream reads from that byte array.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);  
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		InputStream is = new ByteArrayInputStream(byteArray); 
		return is;
	}

	/**
	 * Reads to end of stream in 512-byte chunks and returns all the bytes; the finally block
	 * closes both streams even when a read throws, so the caller's stream is closed on every exit.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[512];
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			byte[] data = outStream.toByteArray();
			return data;
		} finally {
			outStream.close();
			inStream.close();
		}
	}

	/**
	 * 根据byte[]获取位图
	 * @param bytes
	 * @param opts
	 * @return
	 */
	public static Bitmap getPicFromBytes(byte[] bytes,
			BitmapFactory.Options opts) {
		Bitmap bmp = null;
		// Null or zero-length input skips decoding and returns null; a null opts decodes with the
		// default options.
		if (bytes != null && bytes.length > 0) {
			if (opts != null) {
				bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else {
				bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return bmp;
	}

	/**
	 * 等比例缩放图片
	 *
	 * @param bitmap
	 * @param width
	 * @return
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, long width) {
		// Keeps the aspect ratio from the target width and truncates the height: a 300x200 bitmap
		// with width 100 gives scale 0.667 and height (int)66.7 = 66, so both factors are about
		// 0.333. The input bitmap is recycled, so callers must use only the returned one.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		long newWidth = width;
		float scale = (float) h / w;
		int newHeight = (int) (newWidth * scale);
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		bitmap.recycle();
		return newBitmap;
	}
	
	/**
	 * 按指定宽度等比例自动调整高度、缩放图片
	 * @param bitmap
	 * @param newWidth
	 * @return
	 */
	public static Bitmap resizeBitmapByWidth(Bitmap bitmap, long newWidth) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = (float) h / w;
		// Unlike resizeBitmap(Bitmap, long), the height is rounded: 300x200 to width 100 gives
		// round(66.7) = 67, so the vertical factor 67/200 differs slightly from the horizontal
		// 100/300.
		long newHeight = Math.round(newWidth * scale);
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		bitmap.recycle();
		return newBitmap;
	}
	
	/**
	 * 按指定高度等比例自动调整宽度，缩放图片
	 * @param bitmap
	 * @param newHeight
	 * @return
	 */
	public static Bitmap resizeBitmapByHeight(Bitmap bitmap, long newHeight) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Same as resizeBitmapByWidth with the axes swapped: 200x300 to height 100 gives width
		// round(66.7) = 67; the input bitmap is recycled here too.
		float scale = (float) w / h;
		long newWidth = Math.round(newHeight * scale);
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		bitmap.recycle();
		return newBitmap;
	}

	/**
	 * 返回图片列表中最大的高度
	 *
	 * @param bitmapList
	 * @return
	 */
	public static int getMaxHeight(List<Bitmap> bitmapList) {
		// The maximum is seeded from element 0, so the list must be non-empty; the loop then
		// compares that element again.
		int maxHeight = bitmapList.get(0).getHeight();
		for (int i = 0; i < bitmapList.size(); i++) {
			if (maxHeight < bitmapList.get(i).getHeight()) {
				maxHeight = bitmapList.get(i).getHeight();
			}
		}
		return maxHeight;
	}

	/**
	 * 按指定宽高缩放图片
	 *
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		// Each axis is scaled on its own, so the aspect ratio changes unless the caller keeps it:
		// 400x300 to 200x200 uses factors 0.5 and 0.667. The input is recycled.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		bitmap.recycle();
		return newBitmap;
	}

	/**
	 * 根据照片上传质量获取对应的Bitmap
	 *
	 * @param context
	 * @param path
	 * @param file
	 * @param photoUploadQuality
	 * @return
	 */
	public static Bitmap getBitmapLarge(Context context, String path, File file, int photoUploadQuality) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int opsize = getLargeInSampleSize(file.length(), photoUploadQuality);
		opts.inSampleSize = opsize;
		// decodeFile returns null when the path cannot be decoded; file and path should name the
		// same image.
		bitmap = BitmapFactory.decodeFile(path, opts);
		return bitmap;
	}

	private static int getLargeInSampleSize(long fileLength, int photoUploadQuality) {
		int inSampleSize = 1;
		// Maps upload quality to a decode sample size: SMALL gives 8, so a 4000x3000 photo decodes
		// at about 500x375, MIDDLE gives 4, LARGE gives 1, and an unknown value keeps the default
		// of 1.
		switch (photoUploadQuality) {
			case PHOTO_UPLOAD_SMALL:
				inSampleSize = 8;
				break;
			case PHOTO_UPLOAD_MIDDLE:
				inSampleSize = 4;
				break;
			case PHOTO_UPLOAD_LARGE:
				inSampleSize = 1;
				break;
			default:
				break;
		}
		return inSampleSize;
	}

	/**
	 * 根据照片文件大小获取对应的Bitmap
	 *
	 * @param context
	 * @param path
	 * @return
	 */
	public static Bitmap getBitmap2(Context context, String path) {

		File file = new File(path);

		Bitmap bitmap = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();

		// Larger files decode at lower resolution; the decoder rounds a sample size that is not a
		// power of two down to one, so 6 acts as 4 and 10 as 8. A missing file has length 0, falls
		// into the first branch, and decodeFile then returns null.
		if (file.length() < 20480) { // 0-20k

			opts.inSampleSize = 1;

		} else if (file.length() < 51200) { // 20-50k

			opts.inSampleSize = 1;

		} else if (file.length() < 102400) {// 50-100k

			opts.inSampleSize = 1;

		} else if (file.length() < 204800) {// 100-200k

			opts.inSampleSize = 2;

		} else if (file.length() < 307200) {// 200-300k

			opts.inSampleSize = 4;

		} else if (file.length() < 819200) {// 300-800k

			opts.inSampleSize = 6;

		} else if (file.length() < 1048576) {// 800K-1M

			opts.inSampleSize = 8;

		} else {// 1M以上

			opts.inSampleSize = 10;

		}

		bitmap = BitmapFactory.decodeFile(path, opts);

		return bitmap;
	}

	/**
	 * 获取在指定最大宽度内的缩放图片
	 *
	 * @param context
	 * @param path
	 * @param maxWidth
	 * @return
	 */
	public static Bitmap getScaleBitmap(Context context, String path, int maxWidth) {
		// getBitmap2 may return null if the file cannot be decoded, and null is then returned
		// as is.
		Bitmap bitmapLarge = getBitmap2(context, path);
		if (bitmapLarge == null) {
			return null;
		}
		// Math.round on a double returns a long, matching the resize parameters. With maxWidth
		// 1000 the caps are 900 wide and 618 high: a 1800x1200 decode becomes 900x600 and passes
		// the height check, while 1000x1000 becomes 900x900 and then 618x618.
		if (bitmapLarge.getWidth() > Math.round(maxWidth * 0.9)) {
			bitmapLarge = resizeBitmapByWidth(bitmapLarge, Math.round(maxWidth * 0.9));
		}
		
		// The height check runs on the bitmap already limited by width, so both caps hold
		// afterwards; each resize recycles the bitmap it replaces.
		if (bitmapLarge.getHeight() > Math.round(maxWidth * 0.618)) {
			bitmapLarge = resizeBitmapByHeight(bitmapLarge, Math.round(maxWidth * 0.618));
		}
		return bitmapLarge;
	}
	
	/**
	 * 获取在指定最大宽度内的缩放图片
	 * @param bitmap
	 * @param maxWidth
	 * @return
	 */
	public static Bitmap getScaleBitmap(Bitmap bitmap, int maxWidth) {
		Bitmap bitmapLarge = bitmap;
		// Null passes through unchanged. Only one axis is adjusted: width is checked first, and
		// after a width resize the height is not checked again, so 800x1200 with maxWidth 600
		// becomes 600x900.
		if (bitmap != null) {
			if (bitmap.getWidth() > maxWidth) {
				bitmapLarge = resizeBitmapByWidth(bitmap, maxWidth);
			} else if(bitmap.getHeight() > maxWidth) {
				bitmapLarge = resizeBitmapByHeight(bitmap, maxWidth);
			}
		}
		
		return bitmapLarge;
	}

	/**
	 * Call this to recycle a bitmap that is not used any more.
	 *
	 */
	public void bitmapRecycle(Bitmap bitmapObject) {
		// An instance method, so it needs an InfoHelper object; the isRecycled check makes a
		// second call on the same bitmap do nothing.
		if (!bitmapObject.isRecycled()) {
			bitmapObject.recycle();
		}
	}


	/**
	 * 删除指定路径的文件
	 *
	 * @param path
	 */
	public static void delete(String path) {
		File file = new File(path);
		// A missing file is ignored and the boolean from delete is discarded, so a failed delete
		// goes unreported.
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/**
	 * 判断SD卡是否安装
	 *
	 * @return
	 */
	public static boolean isSDMounted() {
		// Only the fully mounted read-write state counts; read-only or shared storage gives false.
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Path prefixes that getAbsolutePathFromNoStandardUri matches in file URIs.
	 */
	public static final String SDCARD = "/sdcard";
	public static final String SDCARD_MNT = "/mnt/sdcard";

	/**
	 * 获取SD卡的存储信息
	 *
	 * @return
	 */
	public static Store getSDCardStore() {
		// Store gets raw block counts, not bytes; total bytes are blockSize times totalBlockCount,
		// so 4096-byte blocks times 1,000,000 blocks is about 4 GB, which the log line prints in
		// KB.
		File path = Environment.getExternalStorageDirectory(); // 获取存储路径
		StatFs stat = new StatFs(path.getPath()); // 实例化StatFs类
		// 以下几个方法是StatFs对可用信息的获取
		long blockSize = stat.getBlockSize(); // 获取block大小
		long blockCount = stat.getBlockCount(); // 获取block数目
		long availableCount = stat.getAvailableBlocks(); // 获取可用block数目
		// 打印信息
		Log.d("", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:"
				+ blockSize * blockCount / 1024 + "KB");
		Log.d("", "可用的block数目：:" + availableCount + ",剩余空间:" + availableCount
				* blockSize / 1024 + "KB");
		Store store = new Store();
		store.setBlockSize(blockSize);
		store.setTotalBlockCount(blockCount);
		store.setAvailBlockCount(availableCount);
		return store;
	}

	/**
	 * 获取系统的存储信息
	 *
	 * @return
	 */
	public static Store getSystemStore() {
		// Same steps as getSDCardStore, measuring the system partition from getRootDirectory; the
		// available count is the number of blocks open to ordinary apps.
		File path = Environment.getRootDirectory(); // 获取存储路径
		StatFs stat = new StatFs(path.getPath()); // 实例化StatFs类
		// 以下几个方法是StatFs对可用信息的获取
		long blockSize = stat.getBlockSize(); // 获取block大小
		long blockCount = stat.getBlockCount(); // 获取block数目
		long availableCount = stat.getAvailableBlocks(); // 获取可用block数目
		// 打印信息
		Log.d("", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:"
				+ blockSize * blockCount / 1024 + "KB");
		Log.d("", "可用的block数目：:" + availableCount + ",可用大小:" + availableCount
				* blockSize / 1024 + "KB");
		Store store = new Store();
		store.setBlockSize(blockSize);
		store.setTotalBlockCount(blockCount);
		store.setAvailBlockCount(availableCount);
		return store;
	}

	/**
	 * 投稿信息入库，目前始终返回0
	 *
	 * @param dbID id集合（数据库中主键值）
	 * @return
	 *
	 */
	public static int docSubmit(Set<Integer> dbID) {
		int result = 0;
		return result;
	}

	/**
	 * 获取文件名（无后缀名）
	 *
	 * @return
	 */
	public static String getFileName() {
		// SS prints milliseconds with at least two digits (5 ms gives 05, 123 ms gives 123), so
		// names differ only between calls in different milliseconds; hyphens and underscores keep
		// colons out of the name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
		String timeNow1 = sdf.format(new Timestamp(System.currentTimeMillis()));
		return timeNow1;
	}

	/**
	 * 获取日期格式字符串
	 *
	 * @param currentTime
	 * @return
	 */
	public static String getFormatTime(Timestamp currentTime) {
		// Month, day and 24-hour time only, with no year, in the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		String timeNow1 = sdf.format(currentTime);
		return timeNow1;
	}

	/**
	 * 返回网络是否已连接
	 *
	 * @param context
	 * @return
	 */
	public static boolean checkNetWork(Context context) {
		boolean newWorkOK = false;
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any non-null active network counts as available, whatever its connection state.
		NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			newWorkOK = true;
		}
		return newWorkOK;
	}
	
	/**
	 * 返回飞行模式是否开启
	 *
	 * @param context
	 * @return
	 * 
	 */
	public static boolean isAirPlaneMode(Context context){
		boolean isAirPlaneMode = false;
		// Reads the global setting with 0 (off) as the default for a missing value; only the value
		// 1 means on.
		if(Settings.System.getInt(context.getContentResolver(), 
				Settings.System.AIRPLANE_MODE_ON, 0) == 1){
			isAirPlaneMode = true;
		}
		return isAirPlaneMode;
	}

	/**
	 * 用于对搜索内容进行高亮显示
	 *
	 * @param content
	 * @param hignLightStr
	 * @return
	 */
	public static Spanned getTextViewHignLightStr(String content,
			String hignLightStr) {
		if (!StringUtils.isBlank(content)) {
			
		} else if (StringUtils.isBlank(hignLightStr)) {
			
		}
		// Wraps matches of the search term in bold red HTML and parses the result into a Spanned,
		// so any markup already in content is interpreted too.
		return Html.fromHtml(StringUtils.replaceString(content, hignLightStr,
				"<b><font color='red'>" + hignLightStr + "</font></b>", false));
	}


	/**
	 * 返回两个数中较大的值
	 *
	 * @param exit
	 * @param out
	 * @return
	 */
	public static int getLarger(int exit, int out) {
		int result = Math.max(exit, out);
		return result;
	}

	/**
	 * 返回Object是否为空
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean isNull(Object obj) {
		boolean isNull = false;
		if (obj == null) {
			isNull = true;
		}
		return isNull;
	}

	/**
	 * 返回List<String>是否相等
	 * 
	 * @param list1
	 * @param list2
	 * @return
	 */
	public static boolean equals(List<String> list1, List<String> list2) {
		boolean isEquals = true;
		// Both null counts as equal and exactly one null as unequal; otherwise sizes must match
		// and elements are compared in order with the null-safe TextUtils.equals, so ["a", null]
		// equals ["a", null] but not [null, "a"].
		if(list1 == null && list2 == null)
			isEquals = true;
		else if(list1 != null && list2 != null){
			if(list1.size() != list2.size())
				isEquals = false;
			else {
				for(int i = 0;i < list1.size();i++){
					if(!TextUtils.equals(list1.get(i), list2.get(i)))
						return false;
				}
			}
		}else
			isEquals = false;
		return isEquals;
	}
	
	/**
	 * 获取照片上传质量，默认最高
	 * 
	 * @param settingMsg
	 * @return
	 */
	public static int getPhotoUploadQuality(SharedPreferences settingMsg) {
		// A missing preference gives PHOTO_UPLOAD_LARGE, which getLargeInSampleSize maps to
		// full-resolution decoding.
		int result = settingMsg.getInt("photoUploadQuality", PHOTO_UPLOAD_LARGE);
		return result;
	}
	
	/**
	 * 获取many中图片ID
	 * 
	 * @param context
	 * @param iconName
	 * @return
	 */
	public static int getResID(Context context, String iconName) {
		Resources resources = context.getResources();
		// Builds a fully qualified package:type/name, so getIdentifier needs no default type or
		// package; an unknown name returns 0. The layout, string and id lookups below use the same
		// scheme.
		String name = context.getPackageName()+":drawable/" + iconName;
		return resources.getIdentifier(name,null,null);
	}
	
	/**
	 * 获取many中布局ID
	 * 
	 * @param context
	 * @param layoutName
	 * @return
	 */
	public static int getLayoutID(Context context, String layoutName) {
		Resources resources = context.getResources();
		String name = context.getPackageName()+":layout/" + layoutName;
		return resources.getIdentifier(name,null,null);
	}
	
	/**
	 * 获取many中字符ID
	 * 
	 * @param context
	 * @param stringName
	 * @return
	 */
	public static int getStringID(Context context, String stringName) {
		Resources resources = context.getResources();
		String name = context.getPackageName()+":string/" + stringName;
		return resources.getIdentifier(name,null,null);
	}
	
	/**
	 * 获取many中资源ID
	 * 
	 * @param context
	 * @param idName
	 * @return
	 */
	public static int getID(Context context, String idName) {
		Resources resources = context.getResources();
		String name = context.getPackageName()+":id/" + idName;
		return resources.getIdentifier(name,null,null);
	}
	
	/**
	 * 获取照相文件保存路径（本地）
	 * @return
	 */
	public static String getCamerPath() {
		// Ends with a separator so a file name can be appended directly; the directory is not
		// created here.
		String path = Environment.getExternalStorageDirectory() + File.separator + "FounderNews" + File.separator;
		return path;
	}
	
	/**
	 * 替换回车
	 * 
	 * @param str
	 * @return
	 * 
	 */
	public static String replaceEnter(String str) {
		String ret;
		if (str == null) {
			ret = "";
		} else {
			// replaceAll takes a regex; each line feed becomes one space, a carriage return before
			// it is kept, and null becomes an empty string.
			ret = str.replaceAll("\n", " ");
		}
		return ret;
	}
	
	/**
	 * 将换行符\r\n置换为\n，以避免在手机上的多余空白（主要用于稿件内容处理）
	 * 
	 * @param text
	 * @return
	 */
	public static String replaceRNToN(String text) {
		String result = "";
		// Text that StringUtils.isBlank reports as blank gives an empty string, not the input.
		if (!StringUtils.isBlank(text)) {
			result = text.replace("\r\n", "\n");
		}
		return result;
	}
	
	/**
	 * 获取服务器类型（见SERVER_TYPE_*常量），默认为SERVER_TYPE_CAIJI
	 * 
	 * @param context
	 * @param loginMsg
	 * @return
	 */
	public static int getServerType(Context context, SharedPreferences loginMsg) {
		int result = SERVER_TYPE_CAIJI;
		// Falls back to SERVER_TYPE_CAIJI when offline or when the reply has no serverType; the
		// base address comes from the serverIP preference, so an empty preference leaves only the
		// path. A non-numeric serverType makes parseInt throw NumberFormatException.
		if (checkNetWork(context)) {
			String requestURL = loginMsg.getString("serverIP", "")
			+ "/Service/v1/Account.mvc/GetServerType?format=json";
			HttpRequestInterface oHttpRequest = new HttpRequestInterface();// 声明类
			Map<Object, Object> returnObj = oHttpRequest
			.doRequestGet(requestURL);
			if (returnObj != null && returnObj.containsKey("serverType")) {
				result = Integer.parseInt(returnObj.get("serverType").toString());
			}
		}
		return result;
	}
	
	/**
	 * 根据系统版本和屏幕尺寸获取Icon大小
	 * 
	 * @param screen
	 * @return
	 */
	public static int getIconWidth(Screen screen) {
		// Release string 1.5 always gets 48; otherwise the longer screen side decides: 800 or more
		// gives 72 (e.g. 480x854), 640 to 799 gives 52, and anything smaller keeps 48.
		int result = 48;
		if (!android.os.Build.VERSION.RELEASE.equals("1.5")) {
			if (Math.max(screen.getHeight(),screen.getWidth()) >= 800) {
				result = 72;
			} else if (Math.max(screen.getHeight(),screen.getWidth()) >= 640
					&& Math.max(screen.getHeight(),screen.getWidth()) < 800) {
				result = 52;
			}
		}
		return result;
	}
	
	/**
	 * 获取服务器类型 说明：不需要登录，输入服务器IP地址就可以通过此方法获取服务器类型。
	 * 
	 * @param context
	 * @param url
	 *            服务器地址
	 * @return 服务器类型（见SERVER_TYPE_*常量），默认为SERVER_TYPE_CAIJI
	 */
	public static int getServerTypeByStr(Context context, String url) {
		int result = SERVER_TYPE_CAIJI;
		// Same request as getServerType but with a base URL from the caller, so no login is
		// needed; a blank URL skips the request and returns SERVER_TYPE_CAIJI.
		if (checkNetWork(context) && !StringUtils.isBlank(url)) {
			String requestURL = url
					+ "/Service/v1/Account.mvc/GetServerType?format=json";
			HttpRequestInterface oHttpRequest = new HttpRequestInterface();// 声明类
			Map<Object, Object> returnObj = oHttpRequest
					.doRequestGet(requestURL);
			if (returnObj != null && returnObj.containsKey("serverType")) {
				result = Integer.parseInt(returnObj.get("serverType")
						.toString());
			}
		}
		return result;
	}
	
	/**
	 * 从非系统标准选择器返回的URI中获取absolute path
	 * @param mUri
	 * @return
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
		String filePath = null;
		
		String mUriString = mUri.toString();
		mUriString = Uri.decode(mUriString);
		
		String pre1 = "file://" + SDCARD + File.separator;
		String pre2 = "file://" + SDCARD_MNT + File.separator;
		
		if(mUriString.startsWith(pre1)) {
			filePath = Environment.getExternalStorageDirectory().getPath() 
				+ File.separator + mUriString.substring(pre1.length());
		} else if(mUriString.startsWith(pre2)) {
			filePath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + mUriString.substring(pre2.length());
		}
		
		return filePath;
	}

}
