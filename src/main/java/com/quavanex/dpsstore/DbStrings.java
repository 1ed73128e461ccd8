/*
 * Holds the table, column and SQL text for the journal and issue tables, plus the download-state
 * numbers and on-sale flag values stored in them. The create statements fix the column order that
 * the positional inserts here and the index-based cursor reads depend on.
 */
package com.quavanex.dpsstore;

public class DbStrings {

	/**
	 * Padded with spaces so that name, TEXT and comma concatenate into valid SQL, e.g.
	 * "journalName TEXT ,coverPath TEXT ".
	 */
	public final static String TEXT = " TEXT ";
	public final static String COMMA_SEP = ",";

	public final static String COLUMN_IssueMagguid = "issueMagguid";
	public final static String COLUMN_DownloadState = "downloadState";
	public final static String COLUMN_DownloadSize = "downloadSize";
	public final static String COLUMN_OnSale = "onSale";
	public final static String COLUMN_JournalID = "journalID";
	public final static String COLUMN_IssueID = "issueID";
	public final static String COLUMN_JournalName = "journalName";
	public final static String COLUMN_IssueName = "issueName";
	public final static String COLUMN_PublishedDate = "publishedDate";
	public final static String COLUMN_DataPackageURL = "dataPackageURL";
	public final static String COLUMN_DataPackageSize = "dataPackageSize";
	public final static String COLUMN_CoverPath = "coverPath";
	public final static String COLUMN_CoverPath_Max = "coverPath_Max";
	public final static String COLUMN_CoverPath_Medium = "coverPath_Medium";
	public final static String COLUMN_CoverPath_Min = "coverPath_Min";

	public final static String DATABASE_NAME = "dpsdb.db";
	public final static String TABLE_NAME_IssueInfo = "IssueInfo";
	public final static String TABLE_NAME_JournalInfo = "JournalInfo";

	public final static String SQL_CREATE_JournalInfo = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_JournalInfo + "("
			+ COLUMN_JournalID + TEXT + " PRIMARY KEY " + COMMA_SEP + COLUMN_JournalName + TEXT + COMMA_SEP
			+ COLUMN_CoverPath + TEXT + COMMA_SEP + COLUMN_OnSale + TEXT + ")";

	public final static String SQL_DELETE_JournalInfo = "DROP TABLE IF EXISTS " + TABLE_NAME_JournalInfo;

	/**
	 * Declares 13 columns, all of type TEXT, so numbers such as states and sizes are stored as
	 * text under SQLite type affinity and read back with getInt.
	 */
	public final static String SQL_CREATE_IssueInfo = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_IssueInfo + "("
			+ COLUMN_IssueMagguid + TEXT + " PRIMARY KEY " + COMMA_SEP + COLUMN_DownloadState + TEXT + COMMA_SEP
			+ COLUMN_DownloadSize + TEXT + COMMA_SEP + COLUMN_OnSale + TEXT + COMMA_SEP + COLUMN_JournalID + TEXT
			+ COMMA_SEP + COLUMN_IssueID + TEXT + COMMA_SEP + COLUMN_IssueName + TEXT + COMMA_SEP + COLUMN_PublishedDate
			+ TEXT + COMMA_SEP + COLUMN_DataPackageURL + TEXT + COMMA_SEP + COLUMN_DataPackageSize + TEXT + COMMA_SEP
			+ COLUMN_CoverPath_Max + TEXT + COMMA_SEP + COLUMN_CoverPath_Medium + TEXT + COMMA_SEP
			+ COLUMN_CoverPath_Min + TEXT + ")";
	public final static String SQL_DELETE_IssueInfo = "DROP TABLE IF EXISTS " + TABLE_NAME_IssueInfo;

	/**
	 * Values of the downloadState column; queries compare them as strings, e.g. STATE_WAIT + "" is
	 * "3".
	 */
	public static final int STATE_NONE = 1; // 未开始
	public static final int STATE_DOWNING = 2; // 正在下载
	public static final int STATE_WAIT = 3; // 等待
	public static final int STATE_UNZIP = 4; // 解压
	public static final int STATE_DONE = 5; // 下载完成

	/**
	 * Positional insert: the four values bind in JournalInfo create order, journalID, journalName,
	 * coverPath, onSale.
	 */
	public static final String SQL_INSERT_JournalInfo = "insert into " + DbStrings.TABLE_NAME_JournalInfo + " values"
			+ "(?,?,?,?)";

	public static final String SQL_UPDATE_JournalInfo = "update " + DbStrings.TABLE_NAME_JournalInfo + " set "
			+ COLUMN_JournalName + "=?, " + COLUMN_CoverPath + "=?, " + COLUMN_OnSale + "=?" + " where "
			+ COLUMN_JournalID + "=?";

	/**
	 * Thirteen placeholders, one per IssueInfo column in create order.
	 */
	public static final String SQL_INSERT_IssueInfo = "insert into " + DbStrings.TABLE_NAME_IssueInfo + " values"
			+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	public static final String SQL_UPDATE_IssueInfo = "update " + DbStrings.TABLE_NAME_IssueInfo + " set "
			+ COLUMN_OnSale + "=? where " + COLUMN_IssueMagguid + "=?";

	/**
	 * Selects a single issue by its primary key, issueMagguid.
	 */
	public static final String SQL_WhereClause_ISSUE = COLUMN_IssueMagguid + "=?";
	public static final String SQL_UPDATE_Journal_OFF = "update " + TABLE_NAME_JournalInfo + " set " + COLUMN_OnSale
			+ "=? where " + COLUMN_JournalID + "=?";
	/**
	 * Unlike SQL_UPDATE_IssueInfo this matches on issueID, which is not the key, so it updates
	 * every row carrying that issueID.
	 */
	public static final String SQL_UPDATE_Issue_OFF = "update " + TABLE_NAME_IssueInfo + " set " + COLUMN_OnSale
			+ "=? where " + COLUMN_IssueID + "=?";

	/**
	 * Values of the onSale column; journal and issue reads compare against SALE_ON.
	 */
	public static final String SALE_ON = "on";
	public static final String SALE_OFF = "off";

}
