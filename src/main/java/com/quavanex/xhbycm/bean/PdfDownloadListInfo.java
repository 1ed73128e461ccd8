/*
 * Tracks one issue in the PDF download list: ids, package URL and size, cover paths, progress and
 * UI flags. The combined issueMagguID drives getJournalId and the folder used by getPdfFilename
 * and getXmlFilename. Progress is judged by comparing downloadedFileSize with dataPackageSize, and
 * resetState restores the starting values.
 */
package com.quavanex.xhbycm.bean;

import com.quavanex.xhbycm.common.FileUtils;

import java.io.File;

/**
 * PDF下载列表信息
 * 
 * 
 */
public class PdfDownloadListInfo {

	public String issueName;
	/**
	 * 组合后的id，由报刊id、分隔符和刊期id组成
	 */
	public String issueMagguID;
	/**
	 * 刊期id
	 * **/
	public int issueID;

	public int journalID;
	/**
	 * PDF下载url
	 */
	public String dataPackageURL;
	/**
	 * 刊期下载大小
	 */
	public int dataPackageSize;
	/**
	 * 已下载完文件大小
	 */
	public volatile int downloadedFileSize = 0;

	public String publishedDate;
	/**
	 * 报刊封面大图
	 */
	public String coverPath_Max;

	/**
	 * 报刊封面中图
	 */
	public String coverPath_Medium;

	/**
	 * 报刊封面小图
	 */
	public String coverPath_Min;
	/**
	 * 下载状态
	 */
	public int downloadState = 1;

	/**
	 * 标识是否可以删除
	 */
	public boolean deleteImageVisible = false;

	/**
	 * issueMagguID字段的分隔符定义
	 */
	public static final String SEP = "@";

	/**
	 * 从组合后的id中，获取报刊id
	 */
	public final static int getJournalId(String issueMagguID) {
		// Parses the text before the first SEP. For "12@345", end is 2 and the result is 12. An id
		// without SEP returns 0, and non-numeric text before SEP makes Integer.valueOf throw
		// NumberFormatException.
		int jounral = 0;
		int end = issueMagguID.indexOf(SEP);
		if (end != -1) {
			String journalString = issueMagguID.substring(0, end);
			jounral = Integer.valueOf(journalString);
		}
		return jounral;
	}

	/**
	 * 
	 * @return	根据下载目录/issueMagguID/下载文件名.pdf组合出pdf文件的存储路径
	 */
	public String getPdfFilename() {
		// Takes the URL's last segment without its extension, so ".../files/abc.zip" becomes
		// DIR_DOWNLOAD/<issueMagguID>/abc.pdf. That segment needs a dot for the substring bounds
		// to hold.
		return FileUtils.DIR_DOWNLOAD + File.separator + issueMagguID
				+ File.separator
				+ dataPackageURL.substring(dataPackageURL.lastIndexOf("/") + 1, dataPackageURL.lastIndexOf("."))
				+ ".pdf";
	}

	/**
	 * 
	 * @return	根据下载目录/issueMagguID/下载文件名.xml组合出xml文件的存储路径
	 */
	public String getXmlFilename() {
		return FileUtils.DIR_DOWNLOAD + File.separator + issueMagguID
				+ File.separator
				+ dataPackageURL.substring(dataPackageURL.lastIndexOf("/") + 1, dataPackageURL.lastIndexOf("."))
				+ ".xml";
	}

	/**
	 * 恢复状态，以及已下载文件大小等
	 */
	public void resetState() {
		downloadState = 1;
		downloadedFileSize = 0;
		deleteImageVisible = false;
	}

	/**
	 * Compares for exact equality, so while both values are 0, as on a reset entry with no size
	 * set, this returns true.
	 */
	public boolean getFinished() {
		return dataPackageSize == downloadedFileSize;
	}

}
