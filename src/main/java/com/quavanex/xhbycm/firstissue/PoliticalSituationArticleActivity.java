/*
 * Reuses the whole topic screen of XHSpecialActivity. Only the extra key changes, so the column ID
 * is read from "politicalsituationId".
 */
package com.quavanex.xhbycm.firstissue;

/**
 * 政情: the articles of one political-situation column (extra "politicalsituationId"), titled with
 * "parentColumnName".
 */
public class PoliticalSituationArticleActivity extends XHSpecialActivity {

	@Override
	protected String columnIdKey() {
		return "politicalsituationId";
	}
}
