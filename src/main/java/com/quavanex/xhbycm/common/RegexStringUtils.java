/*
 * Splits a search phrase into words and wraps every occurrence of those words in a text with HTML.
 */
package com.quavanex.xhbycm.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关键字的切分与高亮
 */
public class RegexStringUtils {

	/** 按空白切出关键字 */
	public static List<String> splitKeyWordsStr(String keyWordsStr) {
		List<String> keyWords = new ArrayList<String>();
		if (keyWordsStr != null) {
			// An empty or blank phrase splits into one empty piece, which the length check drops.
			for (String word : keyWordsStr.trim().split("\\s+")) {
				if (word.length() > 0) {
					keyWords.add(word);
				}
			}
		}
		return keyWords;
	}

	/** 把 text 中的每个关键字包进红色 <font>，供 Html.fromHtml 显示 */
	public static String markString(List<String> keyWords, String text) {
		if (text == null || keyWords == null || keyWords.isEmpty()) {
			return text;
		}
		StringBuilder alternatives = new StringBuilder();
		for (String word : keyWords) {
			if (alternatives.length() > 0) {
				alternatives.append('|');
			}
			// Quoting makes characters such as . or + match literally.
			alternatives.append(Pattern.quote(word));
		}
		Matcher m = Pattern.compile(alternatives.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
		// $0 puts back the matched text itself, so with the keyword "abc" the text "Abc" keeps its
		// case inside the tag.
		return m.replaceAll("<font color='red'>$0</font>");
	}
}
