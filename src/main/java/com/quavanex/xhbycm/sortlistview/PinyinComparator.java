package com.quavanex.xhbycm.sortlistview;

import com.quavanex.xhbycm.bean.Column;

import java.util.Comparator;

/**
 * 按首字母排序栏目："#"（非字母开头）排在最后
 */
public class PinyinComparator implements Comparator<Column> {

	@Override
	public int compare(Column o1, Column o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		if ("#".equals(l1) && !"#".equals(l2)) {
			return 1;
		} else if ("#".equals(l2) && !"#".equals(l1)) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
