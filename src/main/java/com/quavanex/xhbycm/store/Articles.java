/*
 * Holds one column's id and its article list, and copies the id onto each article after parsing.
 */
package com.quavanex.xhbycm.store;

import java.util.ArrayList;

/**
 * A column's article list as the getArticles interface returns it (JSON: columnId and
 * list).
 */
public class Articles {

	private int columnId;
	private ArrayList<Article> list;

	/** Gives every article of the list this list's column id, which the article JSON lacks. */
	public void updateArticlesColumnId() {
		// A response without a list leaves nothing to update.
		if (list == null) {
			return;
		}
		for (Article article : list) {
			article.setColumnId(columnId);
		}
	}
}
