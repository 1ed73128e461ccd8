/*
 * Turns server time strings into Date values and then into display text. parse accepts 10- or
 * 13-digit epoch numbers or any pattern in PARSE_FORMATS. Every public formatter goes through
 * parse and falls back to the raw string when nothing matches.
 */
package com.quavanex.xhbycm.common;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字的解析、格式化和“N分钟前”式的相对时间
 */
public class DateUtils {

	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 服务端给出的时间文字可能的格式，依次尝试 */
	private static final String[] PARSE_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		String t = time.trim();
		// Ten digits are read as seconds and thirteen as milliseconds, so 1500000000 becomes
		// 1500000000000 ms. Eleven or twelve digits are taken as milliseconds as they are.
		if (t.matches("\\d{10,13}")) {
			long ms = Long.parseLong(t);
			return new Date(t.length() == 10 ? ms * 1000 : ms);
		}
		for (String format : PARSE_FORMATS) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
				// Non-lenient parsing rejects out-of-range fields such as month 13 instead of
				// rolling them over. Patterns are tried in order, so a date-only string fails the
				// four patterns that include a time and matches the last one.
				sdf.setLenient(false);
				return sdf.parse(t);
			} catch (ParseException e) {
				// try the next format
			}
		}
		return null;
	}

	/** 发布时间转为“刚刚 / N分钟前 / N小时前 / N天前”，超过30天给出日期；解析不了原样返回 */
	public static String transRelativeTime(String time) {
		Date date = parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		return compressData(System.currentTimeMillis(), date.getTime());
	}

	/** now 与 then（毫秒）之差的相对时间文字 */
	public static String compressData(long now, long then) {
		// The difference is in whole seconds, and a future time gives a negative value and so
		// "刚刚". For example, 7200 seconds gives 2小时前 and 90000 seconds gives 1天前.
		long diff = (now - then) / 1000;
		if (diff < 60) {
			return "刚刚";
		} else if (diff < 3600) {
			return diff / 60 + "分钟前";
		} else if (diff < 86400) {
			return diff / 3600 + "小时前";
		} else if (diff < 86400L * 30) {
			return diff / 86400 + "天前";
		}
		// From 30 days (2592000 seconds) on, the absolute day is shown as yyyy-MM-dd instead.
		return transLongToString(then, "yyyy-MM-dd");
	}

	public static String transLongToString(long time, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
	}

	/** 时间文字按 format 重新格式化；解析不了原样返回 */
	public static String getFormatTime(String time, String format) {
		Date date = parse(time);
		return date == null ? time : new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/** 评论时间：“MM-dd HH:mm” */
	public static String getFormatTime2(String time) {
		return getFormatTime(time, "MM-dd HH:mm");
	}

	public static String strToStrByFormat(String time, String format) {
		return getFormatTime(time, format);
	}

	public static Timestamp str2Timestamp(String time, String format) {
		try {
			return new Timestamp(new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime());
		} catch (ParseException e) {
			// An unparsable string gives Timestamp(0), the epoch, not null. Only ParseException is
			// caught here.
			return new Timestamp(0);
		}
	}
}
