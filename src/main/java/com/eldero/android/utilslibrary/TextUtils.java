/*
 * Masks phone numbers, ID numbers, names and email addresses for display, builds random strings,
 * detects Chinese characters and computes an age from an ID number's birth date. The static
 * methods are independent; in each masking method, a blank input as judged by StringUtils.isSpace
 * returns an empty string.
 */
package com.eldero.android.utilslibrary;

import android.content.Context;

import com.eldero.android.utils.NetManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {
	// 返回第 index 次匹配（或最后一次匹配）的起始位置
	public static int getFromIndex(String str, String pattern, Integer index) {
		// Counts matches until the index-th; if there are fewer, the loop ends on the last one and
		// its start is returned. With no match at all, start() throws IllegalStateException.
		Matcher slashMather = Pattern.compile(pattern).matcher(str);
		int count = 0;
		while (slashMather.find()) {
			count++;
			if (count == index) {
				break;
			}
		}
		return slashMather.start();
	}

	/**
	 * 处理手机号
	 *
	 * @param mobile
	 * @return
	 */
	public static String handlePhone(String mobile) {
		if(StringUtils.isSpace(mobile)){
			return "";
		}else {
			// Only 11-character numbers are masked, keeping the first three and last four:
			// 13812345678 becomes 138****5678.
			return (mobile.length() != 11) ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
		}
	}

	/**
	 * 处理身份证号
	 *
	 * @param idCard
	 * @return
	 */
	public static String handleCardId(String idCard) {
		if(StringUtils.isSpace(idCard)){
			return "";
		}else {
			String masked = "";
			// Keeps the first and last characters and stars the rest: 18 characters give 1 + 16
			// stars + 1. A one-character input skips the loop and is returned whole.
			int len = idCard.length() - 1;
			for (int i = 0; i < len; i++) {
				if (i == 0) {
					masked = idCard.substring(0, 1);
				} else {
					masked += "*";
				}
			}
			return masked += idCard.substring(len);
		}
	}

	/**
	 * 处理用户名
	 *
	 * @param userName
	 * @return
	 */
	public static String handleUserName(String userName) {
		if(StringUtils.isSpace(userName)){
			return "";
		}else {
			String masked = "";
			// All but the last character become stars, so "abc" becomes "**c".
			int len = userName.length() - 1;
			for (int i = 0; i < len; i++) {
				masked += "*";
			}
			return masked += userName.substring(len);
		}
	}

	/**
	 * 处理身份证号
	 *
	 * @param idCard
	 * @return
	 */
	public static String handleCardIdNew(String idCard) {
		if(StringUtils.isSpace(idCard)){
			return "";
		}else {
			String masked = "";
			int sublen = 9;
			// Keeps the first six and last four characters with len - 1 stars between: for 18
			// characters, 6 + 8 + 4 = 18. Nine characters or fewer skip the loop and leave only
			// the last four.
			int len = idCard.length() - sublen;
			for (int i = 0; i < len; i++) {
				if (i == 0) {
					masked = idCard.substring(0, 6);
				} else {
					masked += "*";
				}
			}
			return masked + idCard.substring(idCard.length() - 4);
		}
	}

	public static String handleLoginName(String loginName) {
		if(StringUtils.isSpace(loginName)){
			return "";
		}else {
			int len = loginName.length();
			// Keeps two characters and stars the remaining length - 2, so "alice" becomes "al***".
			String masked = loginName.substring(0, 2);
			for (int i = 0; i < len - 2; i++) {
				masked += "*";
			}
			return masked;
		}
	}

	public static String handleEmail(String in) {
		if(StringUtils.isSpace(in)){
			return "";
		}else {
			if (!in.contains("@")) {
				return in;
			}
			String masked = "";
			String[] s1 = in.split("@");
			String s2 = s1[0];
			for (int i = 0; i < s2.length(); i++) {
				if (i == 0) {
					masked = s2.substring(0, 1);
				} else if (i == (s2.length() - 1)) {
					masked += s2.substring(s2.length() - 1);
				} else {
					masked += "*";
				}
			}
			return masked + "@" + s1[1];
		}
	}

	/**
	 * 生成32位随机数
	 *
	 * @return
	 */
	public static String getRandomString() {
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		int maxPos = chars.length();
		Random rand = new Random();
		StringBuffer noceStr = new StringBuffer();
		// 32 characters drawn from 36 lowercase letters and digits using java.util.Random.
		for (int i = 0; i < 32; i++) {
			noceStr.append(chars.charAt(rand.nextInt(maxPos)));
		}
		return noceStr.toString();
	}

	public static String getRandomString12() {
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int maxPos = chars.length();
		Random rand = new Random();
		StringBuffer noceStr = new StringBuffer();
		for (int i = 0; i < 12; i++) {
			noceStr.append(chars.charAt(rand.nextInt(maxPos)));
		}
		return noceStr.toString();
	}

	public static boolean checkcountname(String countName) {
		// Any single character in the range U+4E00 to U+9FA5 anywhere in the input makes the
		// result true.
		String regex="[\u4e00-\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		Matcher m = pattern.matcher(countName);
		if(m.find()){
			return true;
		}else{
			return false;
		}
	}

	public static String getLocalIPAddress(Context context){
		return NetManager.getIpAddress(context);
	}

	/**
	 * 根据身份证的号码算出当前身份证持有者的年龄
	 *
	 * @param IdNO
	 * @return
	 */
	public static int countAge(String IdNO) {
		int year = 0, month = 0, day = 0;
		//获取当前时间
		Date d = new Date();
		String sthisyear, sthismonth, sthisday;
		int thisyear, thismonth, thisday;
		// Any length other than 15 or 18 throws IllegalArgumentException; non-digit date fields
		// throw NumberFormatException.
		if (IdNO.length() == 18 || IdNO.length() == 15) {
			// 获取出生年月日
			if (IdNO.length() == 18) {
				year = Integer.valueOf(IdNO.substring(6).substring(0, 4));
				month = Integer.valueOf(IdNO.substring(10).substring(0, 2));
				day = Integer.valueOf(IdNO.substring(12).substring(0, 2));
			} else {
				// 15-character numbers hold a two-digit year at offsets 6–7, taken to be in the
				// 1900s.
				year = Integer.valueOf("19" + IdNO.substring(6, 8));
				month = Integer.valueOf(IdNO.substring(8, 10));
				day = Integer.valueOf(IdNO.substring(10, 12));
			}
			//获取当前出年月日
			sthisyear = new SimpleDateFormat("yyyy-MM-dd").format(d).substring(0, 4);
			sthismonth = new SimpleDateFormat("yyyy-MM-dd").format(d).substring(5, 7);
			sthisday = new SimpleDateFormat("yyyy-MM-dd").format(d).substring(8, 10);
			thisyear = Integer.valueOf(sthisyear);
			thismonth = Integer.valueOf(sthismonth);
			thisday = Integer.valueOf(sthisday);
		} else {
			throw new IllegalArgumentException("身份证号长度错误");
		}
		// One year is subtracted when the birthday has not yet come: birth month 5 day 20 with
		// today month 5 day 10 gives thisyear - year - 1.
		if (month == thismonth) {
			//同月，判断日
			if (day > thisday) {
				//当前日小于出生日
				return thisyear - year - 1;
			} else {
				return thisyear - year;
			}
		} else if (month < thismonth) {
			//当前月大于出生月
			return thisyear - year;
		} else {
			return thisyear - year - 1;
		}
	}

}
