/*
 * Extracts every entry of a zip archive into a folder and returns 0 on success or -1 on any I/O
 * error. Entries whose canonical path falls outside the folder are skipped, directory entries are
 * created, and file entries are copied in 8 KB chunks.
 */
package com.quavanex.xhbycm.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip 包（模板包、字体包）
 */
public class Descompress {

	/** 把 zipFile 解到 folderPath 下；成功返回 0，失败返回 -1 */
	public static int upZipFile(File zipFile, String folderPath) {
		File folder = new File(folderPath);
		folder.mkdirs();
		ZipFile zf = null;
		try {
			// The trailing separator makes the prefix check exact, so a sibling folder such as
			// "tpl2" does not count as inside "tpl".
			String root = folder.getCanonicalPath() + File.separator;
			zf = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(folder, entry.getName());
				// 不解出包外路径（../）
				if (!target.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// A file entry can come before the entry for its directory, so the parent is
				// created for every file.
				target.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
			}
			// A failure part-way through returns -1, but files already extracted stay in place.
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (zf != null) {
				try {
					zf.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
