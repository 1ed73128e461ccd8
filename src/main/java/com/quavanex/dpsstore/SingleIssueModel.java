/*
 * Holds one issue's catalogue data as plain public strings, plus a selection flag. Either
 * constructor fills the fields, and toString lists every string field for logging.
 */
package com.quavanex.dpsstore;

/**
 * 期刊的model
 */
public class SingleIssueModel {
	/**
	 * Defaults are empty strings, so fields a constructor leaves unset read as "" instead of null.
	 */
	public String strJournalID = "";
	public String strIssueProductID = "";
	public String strIssueMagguid = "";
	public String strIssueNumber = "";
	public String strIssuePublishedDate = "";
	public String strIssueDataSize = "";
	public String strIssuePageNumber = "";
	public String strIssueBrief = "";
	public String strIssueCoverPath_Max = "";
	public String strIssueCoverLabel_Max = "";
	public String strIssueCoverPath_Medium = "";
	public String strIssueCoverLabel_Medium = "";
	public String strIssueCoverPath_Min = "";
	public String strIssueCoverLabel_Min = "";
	public String strIssueNumberYear = "";
	public String strIssuePrice = "";
	public String strIssueTag = "";

	/**
	 * A selection flag that starts false and is not part of toString.
	 */
	public boolean isSelected = false;

	/**
	 * Sets only the data size; every other field keeps its empty-string default.
	 */
	public SingleIssueModel(String strIssueDataSize) {
		this.strIssueDataSize = strIssueDataSize;
	}

	/**
	 * Stores each argument as given, so a null argument replaces the empty-string default with
	 * null.
	 */
	public SingleIssueModel(String strJournalID, String strIssueProductID,
			String strIssueMagguid, String strIssueNumber,
			String strIssuePublishedDate, String strIssueDataSize,
			String strIssuePageNumber, String strIssueBrief,
			String strIssueCoverPath_Max, String strIssueCoverLabel_Max,
			String strIssueCoverPath_Medium, String strIssueCoverLabel_Medium,
			String strIssueCoverPath_Min, String strIssueCoverLabel_Min,
			String strIssueNumberYear, String strIssuePrice, String strIssueTag) {
		super();
		this.strJournalID = strJournalID;
		this.strIssueProductID = strIssueProductID;
		this.strIssueMagguid = strIssueMagguid;
		this.strIssueNumber = strIssueNumber;
		this.strIssuePublishedDate = strIssuePublishedDate;
		this.strIssueDataSize = strIssueDataSize;
		this.strIssuePageNumber = strIssuePageNumber;
		this.strIssueBrief = strIssueBrief;
		this.strIssueCoverPath_Max = strIssueCoverPath_Max;
		this.strIssueCoverLabel_Max = strIssueCoverLabel_Max;
		this.strIssueCoverPath_Medium = strIssueCoverPath_Medium;
		this.strIssueCoverLabel_Medium = strIssueCoverLabel_Medium;
		this.strIssueCoverPath_Min = strIssueCoverPath_Min;
		this.strIssueCoverLabel_Min = strIssueCoverLabel_Min;
		this.strIssueNumberYear = strIssueNumberYear;
		this.strIssuePrice = strIssuePrice;
		this.strIssueTag = strIssueTag;
	}

	@Override
	public String toString() {
		// Prints all seventeen string fields in declaration order inside "SingleIssueModel [...]";
		// isSelected is left out.
		return "SingleIssueModel [strJournalID=" + strJournalID
				+ ", strIssueProductID=" + strIssueProductID
				+ ", strIssueMagguid=" + strIssueMagguid + ", strIssueNumber="
				+ strIssueNumber + ", strIssuePublishedDate="
				+ strIssuePublishedDate + ", strIssueDataSize="
				+ strIssueDataSize + ", strIssuePageNumber="
				+ strIssuePageNumber + ", strIssueBrief=" + strIssueBrief
				+ ", strIssueCoverPath_Max=" + strIssueCoverPath_Max
				+ ", strIssueCoverLabel_Max=" + strIssueCoverLabel_Max
				+ ", strIssueCoverPath_Medium=" + strIssueCoverPath_Medium
				+ ", strIssueCoverLabel_Medium=" + strIssueCoverLabel_Medium
				+ ", strIssueCoverPath_Min=" + strIssueCoverPath_Min
				+ ", strIssueCoverLabel_Min=" + strIssueCoverLabel_Min
				+ ", strIssueNumberYear=" + strIssueNumberYear
				+ ", strIssuePrice=" + strIssuePrice + ", strIssueTag="
				+ strIssueTag + "]";
	}
}
