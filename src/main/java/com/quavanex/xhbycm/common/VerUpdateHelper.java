/*
 * Reads the installed version of this app and compares it with a given version number. It also
 * downloads an installer file over HTTP and hands that file to the system to open.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本检查与新版本安装包的下载、安装
 */
public class VerUpdateHelper {

	/** 本应用的包信息；取不到时为 null */
	public static PackageInfo getVersionCur(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 服务器的版本号 lastestVersion 高于本应用的 versionCode */
	@SuppressWarnings("deprecation")
	public static boolean isHighVersionExists(int lastestVersion, PackageInfo packInfo) {
		// The comparison is strictly greater, so an equal number means no update, and a missing
		// PackageInfo always gives false.
		return packInfo != null && lastestVersion > packInfo.versionCode;
	}

	/** 下载 url 到文件 fileName（绝对路径或相对 context 的缓存目录）；失败时返回 null */
	public static File targetFileGet(Context context, String url, String fileName) {
		File file = new File(fileName);
		// A relative name goes under the external cache directory, or under the internal one when
		// the external directory is null.
		if (!file.isAbsolute()) {
			file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir()
					: context.getCacheDir(), fileName);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns null before the file or its directories are
			// created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 打开下载好的安装包 */
	public static void openFile(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The APK MIME type directs this view intent to a package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
