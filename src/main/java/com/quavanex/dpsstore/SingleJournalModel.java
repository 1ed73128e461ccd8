package com.quavanex.dpsstore;

/**
 * 某个期刊的信息对应的model
 */
public class SingleJournalModel {
	/**
	 * 杂志的id
	 */
	private String mJournalID;

	/**
	 * 期刊的名字
	 */
	private String mJournalName;

	/**
	 * 期刊的版本
	 */
	private String mJournalVersion;
}
