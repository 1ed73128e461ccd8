/*
 * Puts "#" after every other sort letter and orders all other letters by String.compareTo, so "A"
 * comes before "Z" and "Z" before "#". Two "#" entries compare equal.
 */
package com.quavanex.xhbycm.sortlistview;

import com.quavanex.xhbycm.bean.Column;

import java.util.Comparator;

/**
 * Orders columns by their sort letter, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<Column> {

	@Override
	public int compare(Column a, Column b) {
		String la = a.getSortLetters();
		String lb = b.getSortLetters();
		if ("#".equals(la) && !"#".equals(lb)) {
			return 1;
		}
		if ("#".equals(lb) && !"#".equals(la)) {
			return -1;
		}
		return la.compareTo(lb);
	}
}
