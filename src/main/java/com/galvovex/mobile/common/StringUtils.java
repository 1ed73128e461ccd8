/*
 * Static string helpers for blank checks, form trimming, literal splitting and literal replacing.
 */
package com.galvovex.mobile.common;

import java.util.ArrayList;

/**
 * 字符串工具
 */
public class StringUtils {

	/** null、空串或只有空白字符 */
	public static boolean isBlank(String str) {
		// trim removes every character up to U+0020, so tabs and newlines count as blank too.
		return str == null || str.trim().length() == 0;
	}

	/** 表单提交用：null 变为 ""，其余去掉首尾空白 */
	public static String StringToString(String str) {
		return str == null ? "" : str.trim();
	}

	/** 按分隔串 separator 切分（非正则），不含空段 */
	public static String[] split(String str, String separator) {
		// Unlike the other branches, a null string gives null, not an empty array.
		if (str == null) {
			return null;
		}
		ArrayList<String> parts = new ArrayList<String>();
		if (separator == null || separator.length() == 0) {
			// With no separator the whole string is one part, so "" gives a single empty part.
			parts.add(str);
		} else {
			int start = 0;
			int index;
			while ((index = str.indexOf(separator, start)) != -1) {
				// Empty parts are skipped. "a,,b," split on "," gives "a" at index 1, skips the
				// empty part at index 2, then gives "b", with nothing after the final comma, so
				// the result is [a, b].
				if (index > start) {
					parts.add(str.substring(start, index));
				}
				start = index + separator.length();
			}
			if (start < str.length()) {
				parts.add(str.substring(start));
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

	/** 把 content 中每处 target 换为 replacement（非正则），ignoreCase 时不分大小写 */
	public static String replaceString(String content, String target, String replacement, boolean ignoreCase) {
		// A blank target returns the content untouched, so a target of only spaces is never
		// replaced.
		if (content == null || isBlank(target)) {
			return content;
		}
		int flags = ignoreCase ? java.util.regex.Pattern.CASE_INSENSITIVE : 0;
		// quote and quoteReplacement make the target and the replacement literal, so a $ or \ in
		// either is taken as it is.
		return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(target), flags).matcher(content)
				.replaceAll(java.util.regex.Matcher.quoteReplacement(replacement));
	}
}
