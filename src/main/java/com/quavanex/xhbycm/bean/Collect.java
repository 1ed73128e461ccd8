/*
 * Represents a collected item by its url, title, icon, abstract, news id, attribute id and collect
 * id. It also builds storage paths from the attribute and news ids.
 */
package com.quavanex.xhbycm.bean;

import java.io.File;

public class Collect
{
	private String theUrl;

	private String theTitle;

	private String theIcon;

	private String theAbstract;

	private int theNewsID;

	private int theAttrID;
	private int collectID;

	public int getCollectID() {
		return collectID;
	}

	public void setCollectID(int collectID) {
		this.collectID = collectID;
	}

	public String getTheUrl() {
		return theUrl;
	}

	public void setTheUrl(String theUrl) {
		this.theUrl = theUrl;
	}

	public String getTheIcon()
	{
		return theIcon;
	}

	public void setTheIcon(String theIcon)
	{
		this.theIcon = theIcon;
	}

	public String getTheTitle()
	{
		return theTitle;
	}

	public void setTheTitle(String theTitle)
	{
		this.theTitle = theTitle;
	}

	public String getTheAbstract()
	{
		return theAbstract;
	}

	public void setTheAbstract(String theAbstract)
	{
		this.theAbstract = theAbstract;
	}

	public int getTheNewsID()
	{
		return theNewsID;
	}

	public void setTheNewsID(int theNewsID)
	{
		this.theNewsID = theNewsID;
	}

	public int getTheAttrID()
	{
		return theAttrID;
	}

	public void setTheAttrID(int theAttrID)
	{
		this.theAttrID = theAttrID;
	}

	/**
	 * Builds a file path under strDir: a directory named by the attribute id, then a name joining
	 * both ids. For strDir "/data", attribute 3 and news 42 on a "/" separator it returns
	 * "/data/3/attId_3_newsId_42".
	 */
	public String toFile(String strDir)
	{
		return strDir + File.separator + this.getTheAttrID() + File.separator + "attId_" + this.getTheAttrID() + "_newsId_" + this.getTheNewsID();
	}

	/**
	 * Same layout as toFile but ends in the bare news id, so the example above gives "/data/3/42".
	 */
	public String toFolder(String strDir)
	{
		return strDir + File.separator + this.getTheAttrID() + File.separator + this.getTheNewsID();
	}

}
