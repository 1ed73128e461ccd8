package com.galvovex.mobile.common;

import java.util.Locale;

/**
 * 媒体类型: the kind of media a file extension names.
 */
public class MediaUtils {

	/** "photo", "video" or "audio" for a known extension (with or without the dot), else "other". */
	public static String getContentType(String fileType) {
		if (fileType == null) {
			return "other";
		}
		String ext = fileType.toLowerCase(Locale.ROOT);
		if (ext.startsWith(".")) {
			ext = ext.substring(1);
		}
		if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")
				|| ext.equals("webp")) {
			return "photo";
		}
		if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mov") || ext.equals("mkv")) {
			return "video";
		}
		if (ext.equals("mp3") || ext.equals("amr") || ext.equals("aac") || ext.equals("wav")) {
			return "audio";
		}
		return "other";
	}
}
