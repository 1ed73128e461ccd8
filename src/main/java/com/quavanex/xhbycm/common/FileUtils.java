/*
 * Static helpers for app files. Paths are built from a root chosen by storePlace (the external app
 * files directory when mounted, otherwise internal files) plus a folder and a file name, and the
 * read, write, copy, delete and size helpers all work on those paths. The public static fields
 * size and filesPaths collect results across calls of deleteFiles, getFileLen and listFilesPath,
 * so callers must reset them before each run and must not run those helpers from several threads
 * at once. Streams are closed through closeQuietly, which swallows close errors.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 文件读写工具：应用缓存文件放在手机内存或SD卡的 folderName 目录下
 */
public class FileUtils {
	public static final int STORE_PLACE_PHONE = 1; // 存储在手机上
	public static final int STORE_PLACE_SDCARD = 2; // 存储在SD卡

	/**
	 * A fixed path under external storage, computed once when the class loads, that does not
	 * depend on getStorePlace.
	 */
	public static final String DIR_DOWNLOAD = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "FounderReader" + File.separator + "download" + File.separator;

	/** 由 deleteFiles / getFileLen 累加的文件字节数 */
	public static long size = 0;
	/** 由 listFilesPath 填充的文件路径 */
	public static ArrayList<String> filesPaths = new ArrayList<String>();

	private static final int READ_LEN = 8192;

	/** SD卡可写时存在SD卡，否则存在手机上 */
	public static int getStorePlace() {
		// Only reports whether external storage is mounted. getRoot still falls back to internal
		// storage when no external directory is returned.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? STORE_PLACE_SDCARD
				: STORE_PLACE_PHONE;
	}

	private static File getRoot(Context context, int storePlace) {
		File root = null;
		if (storePlace == STORE_PLACE_SDCARD) {
			// getExternalFilesDir can return null when external storage is unavailable, which the
			// null check below covers.
			root = context.getExternalFilesDir(null);
		}
		if (root == null) {
			root = context.getFilesDir();
		}
		return root;
	}

	public static File getFile(Context context, String folderName, String fileName, int storePlace) {
		// A null folderName maps to an empty string, which puts the file directly under the root.
		File dir = new File(getRoot(context, storePlace), folderName == null ? "" : folderName);
		return new File(dir, fileName);
	}

	/** folderName 目录 */
	public static File getFile(Context context, String folderName, int storePlace) {
		return new File(getRoot(context, storePlace), folderName == null ? "" : folderName);
	}

	public static boolean isFileExist(Context context, String folderName, String fileName, int storePlace) {
		return getFile(context, folderName, fileName, storePlace).exists();
	}

	public static boolean writeFile(Context context, String folderName, String fileName, byte[] data, int storePlace) {
		File file = getFile(context, folderName, fileName, storePlace);
		// The parent directory is created first. The mkdirs result is ignored, so a failure shows
		// up as the IOException from FileOutputStream.
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(out);
		}
		// Reached only when the write succeeded, because the catch returns false first.
		return true;
	}

	public static boolean writeFile(Context context, File file, byte[] data) {
		// A bare file name has no parent, hence the null check. The other overload always builds a
		// parent, so it has no such check.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(out);
		}
	}

	public static boolean delete(Context context, String folderName, String fileName, int storePlace) {
		return getFile(context, folderName, fileName, storePlace).delete();
	}

	/** 流的全部内容（UTF-8）；in 为 null 或读不出时为 null */
	public static String inputStreamToString(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			// The whole stream is read into memory before decoding, and the stream is not closed
			// here.
			return new String(toBytes(in), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 读完后关闭流 */
	public static String fileInputStreamToString(FileInputStream in) {
		try {
			// closeQuietly in the finally block closes the stream even when reading fails.
			return inputStreamToString(in);
		} finally {
			closeQuietly(in);
		}
	}

	/** 流为 null（下载失败）时返回 null */
	public static byte[] toBytes(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[READ_LEN];
		int len;
		// Reads until read returns -1. The caller owns the stream and must close it.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	/** 读出文本文件的内容；文件不存在或读不出时返回 null */
	public static String readJS(File file) {
		// A missing file returns null at once. The FileNotFoundException catch below still covers
		// a path that exists but cannot be opened.
		if (file == null || !file.exists()) {
			return null;
		}
		try {
			return fileInputStreamToString(new FileInputStream(file));
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readFile(String filePath) {
		return readJS(new File(filePath));
	}

	public static InputStream getInputStream(String filePath) throws IOException {
		// The caller must close the returned stream.
		return new FileInputStream(filePath);
	}

	/** 文件的全部字节；读不出时为 null */
	public static byte[] fileToByte(String filePath) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(filePath);
			// An I/O error returns null rather than a partial array.
			return toBytes(in);
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/** 扩展名（不含点），没有时为 "" */
	public static String getFileFormat(String fileName) {
		if (fileName == null) {
			return "";
		}
		int point = fileName.lastIndexOf('.');
		// Only the last dot counts, so "a.tar.gz" gives "gz" and "README" gives "".
		return point < 0 ? "" : fileName.substring(point + 1);
	}

	public static String getFileName(String filePath) {
		if (filePath == null) {
			return "";
		}
		// When there is no separator, lastIndexOf gives -1, so adding 1 gives 0 and the whole
		// string is returned.
		return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
	}

	public static String getFileNameNoFormat(String filePath) {
		String name = getFileName(filePath);
		int point = name.lastIndexOf('.');
		// For example, "/x/photo.jpg" gives "photo", and a name without a dot comes back
		// unchanged.
		return point < 0 ? name : name.substring(0, point);
	}

	/** 字节数转为 B/KB/MB/GB 文字 */
	public static String getFileSize(long size) {
		// The "#.00" pattern always keeps two decimals, so 1536 bytes give "1.50KB" and 512000
		// bytes give "500.00KB".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}

	/**
	 * Recursive total of file lengths. Directories themselves add nothing, and a null or missing
	 * file gives 0.
	 */
	public static long getFilesAndFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long total = 0;
		// listFiles returns null for a directory that cannot be read, and such a directory is then
		// counted as empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				total += getFilesAndFolderSize(f);
			}
		}
		return total;
	}

	/** 累加 path 下（文件或目录）所有文件的长度到 size */
	public static void getFileLen(String path) {
		// Adds to size rather than replacing it, so size must be zeroed before measuring a new
		// path.
		size += getFilesAndFolderSize(new File(path));
	}

	/** 删除 path 下所有文件（目录保留），删除的字节数累加到 size */
	public static void deleteFiles(String path) {
		File file = new File(path);
		if (file.isFile()) {
			long len = file.length();
			// The length is read before the delete and added only when the delete succeeds, so
			// size counts only freed bytes.
			if (file.delete()) {
				size += len;
			}
		} else if (file.isDirectory()) {
			String[] names = file.list();
			if (names != null) {
				for (String name : names) {
					// Directories are walked but never deleted. deleteEmptyDir can remove them
					// afterwards.
					deleteFiles(path + File.separator + name);
				}
			}
		}
	}

	public static void deleteFiles(File file) {
		deleteFiles(file.getAbsolutePath());
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		// Returns false for directories and for paths that do not exist.
		return file.isFile() && file.delete();
	}

	public static boolean deleteFolder(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					// Children are deleted first because File.delete fails on a non-empty
					// directory. A child that cannot be deleted makes the final delete return
					// false.
					deleteFolder(f.getAbsolutePath());
				}
			}
		}
		return file.delete();
	}

	public static void deleteEmptyDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteEmptyDir(f);
			}
		}
		// The directory is listed again after the recursion, so one emptied by removing its empty
		// subdirectories is removed as well.
		String[] left = dir.list();
		if (left == null || left.length == 0) {
			dir.delete();
		}
	}

	/** 把 file 下所有文件的路径加入 filesPaths */
	public static void listFilesPath(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isFile()) {
			filesPaths.add(file.getAbsolutePath());
			return;
		}
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				listFilesPath(f);
			}
		}
	}

	/** file 下一层的文件和目录路径 */
	public static ArrayList<String> listFilesAndFolderPath(File file) {
		ArrayList<String> paths = new ArrayList<String>();
		// Unlike listFilesPath this is not recursive, and it returns an empty list for null or
		// unreadable input.
		File[] files = file == null ? null : file.listFiles();
		if (files != null) {
			for (File f : files) {
				paths.add(f.getAbsolutePath());
			}
		}
		return paths;
	}

	public static void copyFile(File source, File target) throws IOException {
		// The source stream is closed too, by copyFile(InputStream, File).
		copyFile(new FileInputStream(source), target);
	}

	public static void copyFile(InputStream in, File target) throws IOException {
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[READ_LEN];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} finally {
			// Both streams are closed even on failure, so this overload takes ownership of in.
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/** 把 assets/localClientTemplate 复制到 targetDir */
	public static void copyDirectiory(Context context, String targetDir) throws IOException {
		copyAssetDir(context.getAssets(), "localClientTemplate", new File(targetDir));
	}

	/** 把 assets/localWeatherTemplate 复制到 targetDir */
	public static void copyWeatherDirectiory(Context context, String targetDir) throws IOException {
		copyAssetDir(context.getAssets(), "localWeatherTemplate", new File(targetDir));
	}

	private static void copyAssetDir(AssetManager assets, String assetDir, File target) throws IOException {
		// names is null only when list returns null. A path that names an asset file gives an
		// empty array and copies nothing.
		String[] names = assets.list(assetDir);
		if (names == null) {
			return;
		}
		target.mkdirs();
		for (String name : names) {
			String path = assetDir + "/" + name;
			String[] children = assets.list(path);
			// list returns an empty array for a file, so an entry with children is treated as a
			// directory and copied recursively.
			if (children != null && children.length > 0) {
				copyAssetDir(assets, path, new File(target, name));
			} else {
				copyFile(assets.open(path), new File(target, name));
			}
		}
	}

	/** 把图片存为 SD 卡下载目录中的 JPEG 文件，返回其路径 */
	public static String saveBitToSD(Bitmap bitmap, String fileName) {
		File file = new File(DIR_DOWNLOAD, fileName);
		// Writes under the fixed DIR_DOWNLOAD path on external storage, whatever getStorePlace
		// reports.
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality is 90 on the 0–100 JPEG scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(out);
		}
		return file.getAbsolutePath();
	}

	@SuppressWarnings("deprecation")
	public static long getSDFreeSize() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Cast to long before multiplying, so the byte count does not overflow int on large cards.
		return (long) sf.getAvailableBlocks() * sf.getBlockSize();
	}

	/** needSize 为字节数 */
	public static boolean isSDFreeSizeEnough(long needSize) {
		// The check is strictly greater, so exactly needSize free bytes counts as not enough.
		return getSDFreeSize() > needSize;
	}

	/**
	 * Swallows close errors so they never replace the caller's result or its exception.
	 */
	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
