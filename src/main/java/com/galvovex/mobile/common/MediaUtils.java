/*
 * Maps a file extension to one of four category names by matching it against fixed lists.
 */
package com.galvovex.mobile.common;

import java.util.Locale;

/**
 * 按扩展名判断附件类型
 */
public class MediaUtils {

	/** "photo"、"video"、"audio"，其他为 "other" */
	public static String getContentType(String fileType) {
		String type = fileType == null ? "" : fileType.toLowerCase(Locale.US);
		// matches needs the whole string to match, so "jpg" is a photo but ".jpg" or "a.jpg" is
		// "other". null becomes "" and also gives "other".
		if (type.matches("jpg|jpeg|png|gif|bmp|webp")) {
			return "photo";
		} else if (type.matches("mp4|3gp|avi|mov|mkv|wmv|flv|rmvb")) {
			return "video";
		} else if (type.matches("mp3|amr|aac|wav|m4a|ogg")) {
			return "audio";
		}
		return "other";
	}
}
