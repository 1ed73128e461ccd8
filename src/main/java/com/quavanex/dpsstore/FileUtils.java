/*
 * Manages the app's folder tree on external storage and the file work done on downloaded issues:
 * merging parts, unzipping archives, writing an issue's main.xml, reading assets and deleting
 * folders. The first getInstance call creates the download, cache and image-cache folders under
 * the Journal root. Static helpers report mount state and free or total bytes through StatFs.
 * Merge, unzip and XML writing first compare free bytes with the needed size plus a 128 MiB
 * reserve, and return false before touching disk when space is short. These three operations also
 * catch IOException and report it as false.
 */
package com.quavanex.dpsstore;

import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.http.util.EncodingUtils;

public class FileUtils {
	private static final String TAG = "file";

	/**
	 * Values handed out by getStorePlace to say where saved files live.
	 */
	public static int STORE_PLACE_PHONE = 1; // 存储在手机上
	public static int STORE_PLACE_SDCARD = 2; // 存储在SD卡

	/**
	 * Built once at class load; every folder constant ends with a separator so names can be
	 * appended straight on.
	 */
	private static final String SDCardRoot = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator;
	public static final String APP_DIR = SDCardRoot + "Journal"
			+ File.separator;
	public static final String DIR_CACHE = APP_DIR + "cache" + File.separator;
	public static final String DIR_IMAGE_CACHE = APP_DIR + "imagecache"
			+ File.separator;
	public static final String DIR_DOWNLOAD = APP_DIR + ".downloads"
			+ File.separator;
	private static FileUtils fileUtilsInstance = null;

	// 手机内存最小的剩余空间
	private static final long MIN_LEFT_STORE = 128 * 1024 * 1024;
	// 最小的存储文件的空间
	private static final long MIN_STORE = MIN_LEFT_STORE * 4;

	/**
	 * Chunk size, in bytes, for mergeFiles copies.
	 */
	private static final int READ_LEN = 8192;

	/**
	 * mkdirs also creates the Journal root, so these three calls build the whole tree on first
	 * use.
	 */
	private FileUtils() {
		File downloadDir = new File(DIR_DOWNLOAD);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		File dirCache = new File(DIR_CACHE);
		if (!dirCache.exists()) {
			dirCache.mkdirs();
		}
		File imageChche = new File(DIR_IMAGE_CACHE);
		if (!imageChche.exists()) {
			imageChche.mkdirs();
		}
	}

	/**
	 * Double-checked locking; only the first call pays for the lock and the folder creation.
	 */
	public static FileUtils getInstance() {
		if (fileUtilsInstance == null) {
			synchronized (FileUtils.class) {
				if (fileUtilsInstance == null) {
					fileUtilsInstance = new FileUtils();
				}
			}
		}

		return fileUtilsInstance;
	}

	/**
	 * A read-only card counts as not writable here, though isExternalStorageReadable accepts it.
	 */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/* Checks if external storage is available to at least read */
	public static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取SD卡剩余空间
	 * 
	 * @return
	 */
	public static long getSDFreeSize() {
		// Returns 0 when storage is not writable, so every space check fails then. Example:
		// 4096-byte blocks × 1000 available blocks gives 4,096,000 bytes.
		if (isExternalStorageWritable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long freeBlocks = sf.getAvailableBlocks();
			return freeBlocks * blockSize; // 单位Byte
		} else {
			return 0;
		}
	}

	/**
	 * Total capacity rather than free space, with the same 0 result when not writable.
	 */
	public static long getSDAllSize() {
		if (isExternalStorageWritable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long allBlocks = sf.getBlockCount();
			return allBlocks * blockSize; // 单位Byte
		} else {
			return 0;
		}
	}


	/**
	 * 在缓存目录下为每一期杂志建立目录，保存离线杂志的数据
	 * 
	 * @param issueMagguid
	 * @return
	 */
	public String getJournalCacheIssueDir(String issueMagguid) {
		// Example: magguid "m1" yields DIR_CACHE + "m1/", created if absent, with a trailing
		// separator ready for file names.
		String filename = DIR_CACHE + issueMagguid + File.separator;
		File dirFile = new File(filename);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		return filename;
	}
	
	/**
	 * 判断空间剩余够不够保存大小为needSize的文件
	 * 
	 * @param needSize
	 * @return
	 */
	public static boolean isSDFreeSizeEnough(int needSize) {
		// Example: needSize 50,000,000 needs at least 50,000,000 + 134,217,728 free bytes.
		if (getSDFreeSize() < needSize + MIN_LEFT_STORE) {
			Log.d(TAG, "isSDFreeSizeEnough no ! = getSDFreeSize() = "
					+ getSDFreeSize() + ", fileSixe = " + needSize);
			return false;
		}
		return true;
	}

	/**
	 * 合并多个文件为一个文件
	 * 
	 * @param fileSize
	 * @param fileNames
	 * @param targetFileName
	 * @return
	 */
	public boolean mergeFiles(int fileSize, ArrayList<String> fileNames,
			String targetFileName) {
		// fileSize is the expected size of the merged output; the same 128 MiB reserve must stay
		// free.
		if (getSDFreeSize() < fileSize + MIN_LEFT_STORE) {
			Log.d(TAG, "mergeFiles getSDFreeSize() = " + getSDFreeSize()
					+ ", fileSixe = " + fileSize);
			return false;
		}
		try {
			File fout = new File(targetFileName);
			// The target is created or truncated, then each part is appended in list order.
			FileOutputStream output = new FileOutputStream(fout);

			for (int i = 0; i < fileNames.size(); i++) {
				File fin = new File(fileNames.get(i));
				FileInputStream in = new FileInputStream(fin);

				byte[] b = new byte[READ_LEN];
				int off = 0;
				// Copies in READ_LEN chunks until the byte count reported when the part was opened
				// has been written.
				int totalCount = in.available();
				while (off < totalCount) {
					int readCount = in.read(b, 0, b.length);
					output.write(b, 0, readCount);
					off += readCount;
					output.flush();
				}
				in.close();
			}
			output.close();

			return true;
		} catch (IOException e) {
			Log.i(TAG, "mergeFiles IOException e = " + e.getMessage());
			return false;
		}
	}

	/**
	 * 删除一个文件夹及其里面的文件
	 * 
	 * @param sPath
	 * @return
	 */
	public boolean deleteFolder(String sPath) {
		// A missing path gives false; a file goes to deleteFile and a folder to deleteDirectory.
		boolean flag = false;
		File file = new File(sPath);
		// 判断目录或文件是否存在
		if (!file.exists()) { // 不存在返回 false
			return flag;
		} else {
			// 判断是否为文件
			if (file.isFile()) { // 为文件时调用删除文件方法
				return deleteFile(sPath);
			} else { // 为目录时调用删除目录方法
				return deleteDirectory(sPath);
			}
		}
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 * 
	 * @param sPath
	 *            被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
			Log.i(TAG, "deleteDirectory !sPath.endsWith(File.separator)");
		}
		File dirFile = new File(sPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Depth-first: children go first and the loop stops at the first failure, so entries
		// deleted before it stay gone.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param sPath
	 *            被删除文件的文件名
	 * @return 单个文件删除成功返回true，否则返回false
	 */
	public boolean deleteFile(String sPath) {
		boolean flag = false;
		File file = new File(sPath);
		// 路径为文件且不为空则进行删除
		if (file.isFile() && file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	/**
	 * 解压缩一个文件
	 * 
	 * @param fileSize
	 * @param unZipfileName
	 * @param mDestPath
	 * @return
	 */
	public static boolean unZip(int fileSize, String unZipfileName,
			String mDestPath) {
		// Needs twice the archive size plus the reserve. Example: fileSize 10,000,000 needs
		// 20,000,000 + 134,217,728 free bytes.
		if (getSDFreeSize() < (fileSize * 2) + MIN_LEFT_STORE) {
			Log.d(TAG, "unZip getSDFreeSize() = " + getSDFreeSize()
					+ ", fileSixe = " + fileSize);
			return false;
		}
		File zipFile = new File(unZipfileName);
		String zipName = zipFile.getName();
		// The archive name must contain a dot; otherwise substring throws before any extraction.
		zipName = zipName.substring(0, zipName.lastIndexOf("."));
		if (!mDestPath.endsWith("/")) {
			mDestPath += "/";
		}
		// Example: "/x/issue7.zip" with destination "/d" gives "/d/issue7/JournalData".
		mDestPath += zipName + File.separatorChar + "JournalData";
		Log.i(TAG, "unZip mDestPath = " + mDestPath);
		String name = null;
		try {
			// Entry names in the archive are decoded with the GB2312 charset.
			ZipFile zfile = new ZipFile(zipFile, "GB2312");

			Enumeration<ZipArchiveEntry> zList = zfile.getEntries();
			ZipArchiveEntry ze = null;
			byte[] buf = new byte[1024];
			// Entries are extracted in archive order; the first one that escapes its folder aborts
			// the run with false, leaving earlier entries on disk.
			while (zList.hasMoreElements()) {
				ze = zList.nextElement();
				String entryName = ze.getName();
				name = new String(entryName.getBytes(), "utf-8");
				System.err.println("upZipFile, ze.getName() = " + name);
				if (ze.isDirectory()) {
					String dirPath = mDestPath + ze.getName();
					String dirstr = new String(dirPath.getBytes("utf8"));

					File f = new File(dirstr);
					// Directory entries are checked against the parent of mDestPath, the
					// per-archive folder.
					if (!isInsideDir(new File(mDestPath).getParentFile(), f)) {
						throw new IOException("Entry is outside the target dir: "
								+ name);
					}
					f.mkdir();
				} else {
					// File entries must resolve inside mDestPath itself.
					if (!isInsideDir(new File(mDestPath), new File(mDestPath,
							name))) {
						throw new IOException("Entry is outside the target dir: "
								+ name);
					}
					// getRealFileNameNew creates any missing parent folders before the stream
					// opens.
					BufferedOutputStream os = new BufferedOutputStream(
							new FileOutputStream(getRealFileNameNew(mDestPath,
									name)));
					InputStream is = new BufferedInputStream(
							zfile.getInputStream(ze));
					int readLen = 0;
					while ((readLen = is.read(buf, 0, 1024)) != -1) {
						os.write(buf, 0, readLen);
					}
					is.close();
					os.close();
				}
			}
			zfile.close();
		} catch (IOException e) {
			Log.i("upZipFile", "ze.getName() = " + name);
			return false;
		}
		return true;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
	 * keeps "/d/ab" from matching folder "/d/a".
	 */
	private static boolean isInsideDir(File dir, File f) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String path = f.getCanonicalPath();
		return path.equals(dirPath)
				|| path.startsWith(dirPath + File.separator);
	}

	/**
	 * 给定根目录，返回一个相对路径所对应的实际文件名. 避免在zip压缩文件中使用中文名称目录出现解压异常
	 * 
	 * @param baseDir
	 *            指定根目录
	 * @param absFileName
	 *            相对路径名，来自于ZipEntry中的name
	 * @return java.io.File 实际的文件
	 */
	public static File getRealFileNameNew(String baseDir, String absFileName) {
		// Every segment but the last becomes a folder under baseDir, and the last is the file
		// name. Example: "a/b/c.xml" under "/d" creates "/d/a/b" and returns "/d/a/b/c.xml".
		String[] dirs = absFileName.split("/");
		File ret = new File(baseDir);
		String substr = null;
		int length = dirs.length;
		if (length >= 1) {
			for (int i = 0; i < length - 1; i++) {
				substr = dirs[i];
				try {
					substr = new String(substr.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				ret = new File(ret, substr);

			}

			if (!ret.exists())
				ret.mkdirs();
			substr = dirs[length - 1];
			try {
				substr = new String(substr.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, substr);
			return ret;
		}
		return ret;
	}

	/**
	 * 阅读期刊里面的main.xml 在某期期刊内将其内容写入文件
	 * 
	 * @param xmlStr
	 * @param issueId
	 * @return
	 */
	public boolean writeXML2Journal(String xmlStr, String issueId) {
		// writeChars 每个字符写入两个字节
		int fileSize = xmlStr.length() * 2;
		// Example: a 1000-character string needs 2000 bytes plus the reserve.
		if (FileUtils.getSDFreeSize() < fileSize + MIN_LEFT_STORE) {
			Log.d(TAG,
					"unZip getSDFreeSize() = " + FileUtils.getSDFreeSize()
							+ ", fileSixe = " + fileSize);
			return false;
		}
		try {
			StringBuilder filename = new StringBuilder();
			// Target path is DIR_DOWNLOAD/issueId/main.xml; the issue folder is created before the
			// file opens.
			filename.append(FileUtils.DIR_DOWNLOAD).append(issueId)
					.append(File.separatorChar);
			File file = new File(filename.toString());
			if (!file.exists()) {
				file.mkdirs();
			}
			// 写入main.xml文件
			filename.append("main.xml");
			File saveFile = new File(filename.toString());
			// Mode "rwd" writes content synchronously to the device. An existing longer main.xml
			// is truncated and then rewritten from offset 0.
			RandomAccessFile threadFile = new RandomAccessFile(saveFile, "rwd");
			threadFile.setLength(0);
			threadFile.writeChars(xmlStr);
			threadFile.close();
			return true;
		} catch (IOException e) {
			Log.i(TAG, "writeXML2Journal ");

			return false;
		}
	}

	/**
	 * 获取asset目录下面某个文件
	 * 
	 * @param res
	 * @param fileName
	 * @return
	 */
	public static String getFromAsset(Resources res, String fileName) {
		// Any failure, including a missing asset, yields the empty string.
		String result = "";
		InputStream in = null;
		try {
			in = res.getAssets().open(fileName);
			// 获取文件的字节数
			int length = in.available();
			// 创建byte数组
			byte[] buffer = new byte[length];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			// The buffer is decoded as UTF-8.
			result = EncodingUtils.getString(buffer, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 保存文件存放在什么地方
	 * 
	 * @return
	 */
	public static int getStorePlace() {
		// Always the phone constant.
		return STORE_PLACE_PHONE;
	}
}
