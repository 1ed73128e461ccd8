/*
 * Saves cached news images and cleans up cached files under a root folder. Images are written and
 * read back at a path built from an attribute id, a news id and a name from getFileName, so
 * saveDrawable, getCacheImageFile and getDrawable must all build that path the same way. The
 * cleanup methods list every path under the root in the app's files directory, drop the paths that
 * must survive (favorited items from the Collect list, account and data-list files, templates,
 * config files), and delete the rest. getCacheNewSize applies the same filters but reports a byte
 * total instead of deleting. deleteCache2 works through the static FileUtils.filesPaths list, so
 * it fills that list before use and clears it afterwards.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.quavanex.xhbycm.bean.Collect;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class CacheUtils {
	
	/**
	 * Log tag used by getImageCacheDirectory and by the size logging in the cleanup methods.
	 */
	private static String TAG = "CacheUtils";
	
	/**
	 * Characters that replaceIllegalChars turns into '_' so that a name taken from a URL can be
	 * used as a file name.
	 */
	private static final char[] ILLEGAL_CHARS = { '/', '\\', ':', '*', '?',
			'\"', '<', '>', '|' };

	/**
	 * Set once by getImageCacheDirectory and returned by every later call.
	 */
	private static File IMAGE_CACHE_DIR = null;
	
	public static void getCache(int columnId) {
		
		
		
	}
	
	/**
	 * Scales the drawable's bitmap by the screen density, encodes it as PNG and writes the bytes
	 * to root/attId/newsID/getFileName(newsID, imgName). Does nothing when drawable or context is
	 * null. Any Exception, including a ClassCastException for a drawable that is not a
	 * BitmapDrawable, is printed and the image is not saved.
	 */
	public static void saveDrawable(Context mContext, Resources res, int attId, int newsID, String imgName, Drawable drawable) {
		if (drawable == null || mContext == null)
			return;

		Bitmap mBitmap = null;
		ByteArrayOutputStream baos = null;
		try {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			Bitmap bitmap = bd.getBitmap();
			// With density 2.0, a 100x50 bitmap becomes 200x100.
			float mDensity = res.getDisplayMetrics().density;
			Matrix matrix = new Matrix();
			matrix.postScale(mDensity, mDensity);
			mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			baos = new ByteArrayOutputStream();
			
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
			
			// This folder layout must match getCacheImageFile, or getDrawable will not find what
			// is written here.
			StringBuffer localFolderBuffer = new StringBuffer();
			localFolderBuffer.append("FounderReader").append(File.separator)
					.append(attId).append(File.separator).append(newsID);
			String fileName = getFileName(newsID, imgName);
			FileUtils.writeFile(mContext, localFolderBuffer.toString(), fileName, bytes, FileUtils.getStorePlace());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
		} finally {
			// The stream is closed and the scaled bitmap recycled whether or not the write
			// succeeded, so the bitmap memory is not held after returning.
			try {
				if (baos != null)
					baos.close();
				if (mBitmap != null && !mBitmap.isRecycled()) {
					mBitmap.recycle();
					mBitmap = null;
				}
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Returns the image that saveDrawable wrote for the same attId, newsID and imgName, or null
	 * when the file is missing or decoding throws.
	 */
	public static Drawable getDrawable(Context mContext, int attId, int newsID, String imgName) {
		Drawable drawable = null;
        File file = CacheUtils.getCacheImageFile(mContext, attId, newsID, imgName);
        if (file != null) {
            try {
                if (file.exists()) {
                	drawable = Drawable.createFromPath(file.getAbsolutePath());
                }
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        return drawable;
	}
	
	/**
	 * Absolute path of the cached image file, or an empty string when getCacheImageFile gives
	 * null.
	 */
	public static String getCacheImageFileName(Context context, int attId, int newsId, String imgName) {
		 try {
	        	File file = getCacheImageFile(context, attId, newsId, imgName);
	        	if (file != null) {
	        		return file.getAbsolutePath();
	        	}
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return "";
	}
	
	/**
	 * Builds the same folder and file name as saveDrawable and asks FileUtils for the File.
	 * Returns null if anything throws, for example a null imgName inside getFileName.
	 */
	public static File getCacheImageFile(Context context, int attId, int newsId, String imgName) {
		File file = null;
		try {
			StringBuffer localFolderBuffer = new StringBuffer();
			localFolderBuffer.append("FounderReader").append(File.separator)
					.append(attId).append(File.separator).append(newsId);
			String fileName = getFileName(newsId, imgName);
			file = FileUtils.getFile(context, localFolderBuffer.toString(), fileName, FileUtils.getStorePlace());
		} catch (Exception e) {
		}
		return file;
	}
	
	/**
	 * Walks the numbered subfolders of the root. A folder whose number matches no Collect's
	 * attribute id is deleted with its contents. In a matching folder, a file is kept only if its
	 * name equals some Collect's "attId_<a>_newsId_<n>". With one Collect of attribute 12 and news
	 * 5, folder "12" keeps only "attId_12_newsId_5" and folder "13" is removed.
	 */
	public static void deleteCache(Context mContext, ArrayList<Collect> collectIDList) {
		File phoneFile = mContext.getFilesDir();
		StringBuffer phonePathBuffer = new StringBuffer();
		phonePathBuffer.append(phoneFile.getAbsolutePath())
				.append(File.separator).append("FounderReader");
		
		File file = new File(phonePathBuffer.toString());
		File[] phoneMembers = CacheUtils.getChildDirectorys(file);
		if (phoneMembers != null) {
			for (int i = 0, len = phoneMembers.length; i < len; i++) {
				int j = 0;
				String absoluteName = phoneMembers[i].getAbsolutePath();
				String folder = absoluteName.substring(
						absoluteName.lastIndexOf(File.separator) + 1,
						absoluteName.length());
				// A folder whose name is not a number is not an attribute folder and is skipped.
				int folderId;
				try {
					folderId = Integer.parseInt(folder);
				} catch (NumberFormatException e) {
					continue;
				}
				// Linear search: j stops at the first Collect with this attribute id, or reaches
				// size() when there is none.
				for (; j < collectIDList.size()
						&& collectIDList.get(j).getTheAttrID() != folderId; j++);
				if (j == collectIDList.size()) {
					FileUtils.deleteFiles(phoneMembers[i]);
					phoneMembers[i].delete();
				} else {
					File dir = new File(absoluteName);
					File[] files = dir.listFiles();
					// A file is deleted only when its name matches no Collect's
					// "attId_<a>_newsId_<n>" name.
					for (int n = 0; n < files.length; n++) {
						boolean keep = false;
						// The name is checked against every Collect, not only those with this
						// folder's attribute id.
						for (int k = 0; k < collectIDList.size(); k++) {
							String filename = "attId_" + collectIDList.get(k).getTheAttrID() + "_newsId_" + collectIDList.get(k).getTheNewsID();
							if (files[n].getName().equals(filename)) {
								keep = true;
								break;
							}
						}
						if (!keep) {
							FileUtils.deleteFiles(absoluteName + "/" + files[n].getName());
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Keeps only the paths given by Collect.toFile and deletes every other path listed under the
	 * root, then calls deleteEmptyDir on the root.
	 */
	public static void deleteCache2(Context mContext, ArrayList<Collect> collectIDList) {
		File phoneFile = mContext.getFilesDir();
		StringBuffer phonePathBuffer = new StringBuffer();
		phonePathBuffer.append(phoneFile.getAbsolutePath())
				.append(File.separator).append("FounderReader");
		
		File file = new File(phonePathBuffer.toString());
		
		// fills FileUtils.filesPaths
		FileUtils.listFilesPath(file);
		ArrayList<String> mCollectIDList = new ArrayList<String>();
		for (Collect mCollect : collectIDList) {
			mCollectIDList.add(mCollect.toFile(phonePathBuffer.toString()));
		}
		// removeAll drops exact matches only, so a path survives only when it equals a toFile
		// result character for character.
		FileUtils.filesPaths.removeAll(mCollectIDList);
		for (String mfilePath : FileUtils.filesPaths) {
			FileUtils.deleteFiles(mfilePath);
		}
		FileUtils.deleteEmptyDir(file);
		FileUtils.filesPaths.clear();
	}
	
	/**
	 * Deletes cached news data under the root but keeps: paths containing "Account" or
	 * "DataListFile", each Collect's file and folder path, the client and weather template paths,
	 * the interface config, the ad list and the config file for appId. It then calls
	 * deleteEmptyDir on the root and empties the image loader's cache directory.
	 */
	public static void deleteCacheNews(Context mContext, String appId, ArrayList<Collect> collectIDList) {
		File phoneFile = mContext.getFilesDir();
		StringBuffer phonePathBuffer = new StringBuffer();
		phonePathBuffer.append(phoneFile.getAbsolutePath())
				.append(File.separator).append("FounderReader");
		
		File file = new File(phonePathBuffer.toString());
		
		ArrayList<String> filesPaths = FileUtils.listFilesAndFolderPath(file);
		ArrayList<String> filesPathsTemp = new ArrayList<String>();
		// After a removal, the next path shifts into index i, so i-- makes the loop check it. With
		// ["x/Account", "y/Account", "z"], both account paths are removed and "z" stays.
		for (int i = 0; i < filesPaths.size(); i++) {
			if (filesPaths.get(i)
					.contains("Account")) {
				String accountFile = filesPaths.get(i);
				filesPaths.remove(accountFile);
				i--;
			}
		}
		// Matches are gathered first and removed in a second loop, so the list is not changed
		// while this loop walks it by index.
		for (int i = 0; i < filesPaths.size(); i++) {
			String accountFile = filesPaths.get(i);
			if (accountFile.contains("DataListFile")) {
				filesPathsTemp.add(accountFile);
			}
		}
 		for (int i = 0; i < filesPathsTemp.size(); i++) {
 			String temp = filesPathsTemp.get(i);
 			filesPaths.remove(temp);
		}
 		
		ArrayList<String> mCollectIDList = new ArrayList<String>();
		for (Collect mCollect : collectIDList) {
			mCollectIDList.add(mCollect.toFile(phonePathBuffer.toString()));
			mCollectIDList.add(mCollect.toFolder(phonePathBuffer.toString()));
		}
		filesPaths.removeAll(mCollectIDList);
		
		
		StringBuffer about = new StringBuffer();
		about.append(phonePathBuffer).append(File.separator).append("localClientTemplate/about.html");
		StringBuffer content_template = new StringBuffer();
		content_template.append(phonePathBuffer).append(File.separator).append("localClientTemplate/content_template.html");
		StringBuffer ender = new StringBuffer();
		ender.append(phonePathBuffer).append(File.separator).append("localClientTemplate/ender.js");
		StringBuffer fileMapping = new StringBuffer();
		fileMapping.append(phonePathBuffer).append(File.separator).append("localClientTemplate/fileMapping.js");
		StringBuffer jquery = new StringBuffer();
		jquery.append(phonePathBuffer).append(File.separator).append("localClientTemplate/jquery-1.6.4.min.js");
		StringBuffer local_default = new StringBuffer();
		local_default.append(phonePathBuffer).append(File.separator).append("localClientTemplate/local_default.png");
		StringBuffer logo = new StringBuffer();
		logo.append(phonePathBuffer).append(File.separator).append("localClientTemplate/logo.gif");
		StringBuffer video_js = new StringBuffer();
		video_js.append(phonePathBuffer).append(File.separator).append("localClientTemplate/video-js.css");
		StringBuffer video = new StringBuffer();
		video.append(phonePathBuffer).append(File.separator).append("localClientTemplate/video.js");
		
		StringBuffer weatherTemplate = new StringBuffer();
		weatherTemplate.append(phonePathBuffer).append(File.separator).append("localWeatherTemplate/weatherFiles");
		StringBuffer weatherTemplate_zip = new StringBuffer();
		weatherTemplate_zip.append(phonePathBuffer).append(File.separator).append("localWeatherTemplate/localWeatherTemplate.zip");
		
		// These exact-path removals keep the named template files; the iterator loop below then
		// keeps anything else whose path contains localClientTemplate.
		filesPaths.remove(about.toString());
		filesPaths.remove(content_template.toString());
		filesPaths.remove(ender.toString());
		filesPaths.remove(fileMapping.toString());
		filesPaths.remove(jquery.toString());
		filesPaths.remove(local_default.toString());
		filesPaths.remove(logo.toString());
		filesPaths.remove(video_js.toString());
		filesPaths.remove(weatherTemplate.toString());
		filesPaths.remove(weatherTemplate_zip.toString());

		// Iterator.remove is used because removing through the list during a for-each would throw
		// ConcurrentModificationException.
		Iterator<String> it = filesPaths.iterator();
		while(it.hasNext()) {
			String path = it.next();
			if (path.contains("localClientTemplate")) {
				it.remove();
			}
		}
		
		StringBuffer strInterface = new StringBuffer();
		strInterface.append(phonePathBuffer).append(File.separator).append("localInterfaceServer.cfg");
		filesPaths.remove(strInterface.toString());
		
		StringBuffer strAdver = new StringBuffer();
		strAdver.append(phonePathBuffer).append(File.separator).append("ycwbAd.plist");
		filesPaths.remove(strAdver.toString());
		
		StringBuffer strConfig = new StringBuffer();
		// The config file name carries the appId; appId "3" keeps the path ending in
		// "getConfig_3".
		strConfig.append(phonePathBuffer).append(File.separator).append("getConfig").append("_").append(appId);
		filesPaths.remove(strConfig.toString());
		
		
		// Reset here so the total logged after the loop reflects only the paths handled in this
		// call.
		FileUtils.size = 0;
		
		for (String mfilePath : filesPaths) {
			Log.i("yx", "mfilePath=================" + mfilePath);
			FileUtils.deleteFiles(mfilePath);
		}
		String len = FileUtils.getFileSize(FileUtils.size);
		Log.i(TAG, "len===" + len);
		
		// Called after the deletions, so it sees the tree as they left it.
		FileUtils.deleteEmptyDir(file);
		filesPaths.clear();
		filesPathsTemp.clear();
		
		// Also empties the image loader's cache directory, removing only its direct children.
		File imageCacheDir = StorageUtils.getCacheDirectory(mContext);
		deleteFilesByDirectory(imageCacheDir);

	}
	
	/**
	 * Applies the same keep rules as deleteCacheNews but, instead of deleting, passes each
	 * remaining path to FileUtils.getFileLen and returns FileUtils.size. The two filter lists must
	 * stay in step, or the size shown will not match what deleteCacheNews removes. The image
	 * loader cache is not counted here.
	 */
	public static long getCacheNewSize(Context mContext, String appId, ArrayList<Collect> collectIDList) {
		
		File phoneFile = mContext.getFilesDir();
		StringBuffer phonePathBuffer = new StringBuffer();
		phonePathBuffer.append(phoneFile.getAbsolutePath())
				.append(File.separator).append("FounderReader");
		
		File file = new File(phonePathBuffer.toString());
		
		ArrayList<String> filesPaths = FileUtils.listFilesAndFolderPath(file);
		ArrayList<String> filesPathsTemp = new ArrayList<String>();
		for (int i = 0; i < filesPaths.size(); i++) {
			if (filesPaths.get(i)
					.contains("Account")) {
				String accountFile = filesPaths.get(i);
				filesPaths.remove(accountFile);
				i--;
			}
		}
		for (int i = 0; i < filesPaths.size(); i++) {
			String accountFile = filesPaths.get(i);
			if (accountFile.contains("DataListFile")) {
				filesPathsTemp.add(accountFile);
			}
		}
 		for (int i = 0; i < filesPathsTemp.size(); i++) {
 			String temp = filesPathsTemp.get(i);
 			filesPaths.remove(temp);
		}
		ArrayList<String> mCollectIDList = new ArrayList<String>();
		for (Collect mCollect : collectIDList) {
			mCollectIDList.add(mCollect.toFile(phonePathBuffer.toString()));
			mCollectIDList.add(mCollect.toFolder(phonePathBuffer.toString()));
		}
		filesPaths.removeAll(mCollectIDList);
		
		
		StringBuffer about = new StringBuffer();
		about.append(phonePathBuffer).append(File.separator).append("localClientTemplate/about.html");
		StringBuffer content_template = new StringBuffer();
		content_template.append(phonePathBuffer).append(File.separator).append("localClientTemplate/content_template.html");
		StringBuffer ender = new StringBuffer();
		ender.append(phonePathBuffer).append(File.separator).append("localClientTemplate/ender.js");
		StringBuffer fileMapping = new StringBuffer();
		fileMapping.append(phonePathBuffer).append(File.separator).append("localClientTemplate/fileMapping.js");
		StringBuffer jquery = new StringBuffer();
		jquery.append(phonePathBuffer).append(File.separator).append("localClientTemplate/jquery-1.6.4.min.js");
		StringBuffer local_default = new StringBuffer();
		local_default.append(phonePathBuffer).append(File.separator).append("localClientTemplate/local_default.png");
		StringBuffer logo = new StringBuffer();
		logo.append(phonePathBuffer).append(File.separator).append("localClientTemplate/logo.gif");
		StringBuffer video_js = new StringBuffer();
		video_js.append(phonePathBuffer).append(File.separator).append("localClientTemplate/video-js.css");
		StringBuffer video = new StringBuffer();
		video.append(phonePathBuffer).append(File.separator).append("localClientTemplate/video.js");
		
		StringBuffer weatherTemplate = new StringBuffer();
		weatherTemplate.append(phonePathBuffer).append(File.separator).append("localWeatherTemplate/weatherFiles");
		StringBuffer weatherTemplate_zip = new StringBuffer();
		weatherTemplate_zip.append(phonePathBuffer).append(File.separator).append("localWeatherTemplate/localWeatherTemplate.zip");
		
		filesPaths.remove(about.toString());
		filesPaths.remove(content_template.toString());
		filesPaths.remove(ender.toString());
		filesPaths.remove(fileMapping.toString());
		filesPaths.remove(jquery.toString());
		filesPaths.remove(local_default.toString());
		filesPaths.remove(logo.toString());
		filesPaths.remove(video_js.toString());
		filesPaths.remove(weatherTemplate.toString());
		filesPaths.remove(weatherTemplate_zip.toString());
		
		Iterator<String> it = filesPaths.iterator();
		while(it.hasNext()) {
			String path = it.next();
			if (path.contains("localClientTemplate")) {
				it.remove();
			}
		}
		
		StringBuffer strInterface = new StringBuffer();
		strInterface.append(phonePathBuffer).append(File.separator).append("localInterfaceServer.cfg");
		filesPaths.remove(strInterface.toString());
		
		StringBuffer strAdver = new StringBuffer();
		strAdver.append(phonePathBuffer).append(File.separator).append("ycwbAd.plist");
		filesPaths.remove(strAdver.toString());
		
		StringBuffer strConfig = new StringBuffer();
		strConfig.append(phonePathBuffer).append(File.separator).append("getConfig").append("_").append(appId);
		filesPaths.remove(strConfig.toString());
		
		// Zeroed first because the method returns this static total, which would otherwise still
		// hold the values from earlier calls.
		FileUtils.size = 0;
		
		for (String mfilePath : filesPaths) {
			Log.i("yx", "mfilePath=================" + mfilePath);
			FileUtils.getFileLen(mfilePath);
		}
		String len = FileUtils.getFileSize(FileUtils.size);
		Log.i(TAG, "len===" + len);
		
		return FileUtils.size;
	}
	
	/**
	 * Deletes only the paths containing "DataListFile", which deleteCacheNews and getCacheNewSize
	 * keep.
	 */
	public static void deleteDataListFiles(Context mContext) {
		File phoneFile = mContext.getFilesDir();
		StringBuffer phonePathBuffer = new StringBuffer();
		phonePathBuffer.append(phoneFile.getAbsolutePath())
				.append(File.separator).append("FounderReader");
		
		File file = new File(phonePathBuffer.toString());
		
		ArrayList<String> filesPaths = FileUtils.listFilesAndFolderPath(file);
		ArrayList<String> filesPathsTemp = new ArrayList<String>();
		for (int i = 0; i < filesPaths.size(); i++) {
			String accountFile = filesPaths.get(i);
			if (accountFile.contains("DataListFile")) {
				filesPathsTemp.add(accountFile);
			}
		}
		for (String mfilePath : filesPathsTemp) {
			FileUtils.deleteFiles(mfilePath);
		}
	}

	/**
	 * Deletes only direct children. File.delete fails on a subdirectory that is not empty, and
	 * that result is ignored.
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}
	
	/**
	 * Returns the direct subdirectories of file, without recursing. Returns an empty array when
	 * file cannot be listed or has no subdirectories.
	 */
	public static File[] getChildDirectorys(File file) {
		ArrayList<File> list = new ArrayList<File>();
		File[] files = file.listFiles();
		// listFiles() returns null if the file is not a readable directory; no children then.
		if (files == null) {
			return new File[0];
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				list.add(files[i]);
		}

		return list.toArray(new File[list.size()]);
	}

	@SuppressWarnings("unused")
	private static File[] getChildFiles(File file) {
		ArrayList<File> list = new ArrayList<File>();
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].isDirectory())
				list.add(files[i]);
		}

		return list.toArray(new File[list.size()]);
	}
	
	public static String getFileName(int newsID, String imgName) {
		String bmUrl = imgName;
		String fileName = "";
		fileName = bmUrl.substring(bmUrl.lastIndexOf('/') + 1, bmUrl.length());
		fileName = String.valueOf(newsID) + "_" + fileName;
		fileName = replaceIllegalChars(fileName);
		return fileName;
	}
	
	/**
	 * Replaces each of the nine characters in ILLEGAL_CHARS with '_' and leaves all other
	 * characters as they are.
	 */
	public static final String replaceIllegalChars(String fileName) {
		for (char ch : ILLEGAL_CHARS) {
			fileName = fileName.replace(ch, '_');
		}
		return fileName;
	}

	/**
	 * Uses the URI's String.hashCode as a decimal name, which may begin with '-'. Two URIs with
	 * the same hash get the same name.
	 */
	public static final String generateFileName(final String imageUri) {

		return String.valueOf(imageUri.hashCode());
	}
	
	/**
	 * Double-checked locking creates the directory once. The first call's context decides it, and
	 * later calls return that same File even when given another context. The phoneCache lookup and
	 * log still run on every call.
	 */
	public static final File getImageCacheDirectory(Context context) {
		String phoneCache = StorageUtils.getCacheDirectory(context).getAbsolutePath();
		Log.i(TAG, "phoneCache===" + phoneCache);
		if (IMAGE_CACHE_DIR == null) {
			synchronized (CacheUtils.class) {
				if (IMAGE_CACHE_DIR == null) {
					IMAGE_CACHE_DIR = StorageUtils.getOwnCacheDirectory(context,
							new StringBuilder(phoneCache).append(File.separator).append("FounderReader").append(File.separator)
							.append("ImageCache").toString());
				}
			}
		}
		return IMAGE_CACHE_DIR;
	}
	
	/**
	 * Appends "?cacheTime=" and the current time formatted to the hour. Every call within the same
	 * clock hour yields the same key, and the key changes when the hour changes. A null imageUri
	 * becomes the text "null".
	 */
	public static final String transformHeadUrlCacheKeyByHour(final String imageUri) {
		return new StringBuilder(String.valueOf(imageUri))
		.append("?cacheTime=")
		.append(DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd HH")).toString();
	}
}
