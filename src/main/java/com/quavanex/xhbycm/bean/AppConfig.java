/*
 * Collects application-wide settings as mutable fields: weather forecast text, the current site id
 * and name, the latest version and its address, about and weibo server addresses, website links,
 * template and ad-configuration addresses, a share address, a customer id, a disclosure image and
 * phone, and a column relation string. Each getter and setter only reads or writes its field. The
 * initialized strings start empty, customerId starts at "0" and siteId at 0, while the rest stay
 * null until set.
 */
package com.quavanex.xhbycm.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfig {

	public String getWebColumnRelation() {
		return WebColumnRelation;
	}

	public void setWebColumnRelation(String webColumnRelation) {
		WebColumnRelation = webColumnRelation;
	}

	public String getShareAppAddressesUrl() {
		return shareAppAddressesUrl;
	}

	public void setShareAppAddressesUrl(String shareAppAddressesUrl) {
		this.shareAppAddressesUrl = shareAppAddressesUrl;
	}

	public String getDisclosureBackImage() {
		return disclosureBackImage;
	}

	public void setDisclosureBackImage(String disclosureBackImage) {
		this.disclosureBackImage = disclosureBackImage;
	}

	public String getDisclosurePhone() {
		return disclosurePhone;
	}

	public void setDisclosurePhone(String disclosurePhone) {
		this.disclosurePhone = disclosurePhone;
	}

	// 天气预告
	private String weatherForeast = "";

	public String getWeatherForeast() {
		return weatherForeast;
	}

	public void setWeatherForeast(String weatherForeast) {
		this.weatherForeast = weatherForeast;
	}

	// 当前的站点的ID
	private int siteId = 0;
	// 当前站点的名称
	private String siteName = "";

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	/**
	 * These addresses, the weibo list and the website links have no initializer, so their getters
	 * return null until set.
	 */
	private String lastestVersion;
	private String lastestVersionUrl;
	private String aboutServerAddress;
	private List weiboServerAddress;
	/**
	 * Each entry is a map of string keys to string values. The setter keeps the list reference it
	 * is given, so later changes to that list are seen through getWebsiteLinks.
	 */
	private ArrayList<HashMap<String, String>> websiteLinks;
	// 内容模板地址
	private String contentTemplateAddress;
	// 天气模板地址
	private String weatherTemplateAddress;
	
	//分享应用的地址
	private String shareAppAddressesUrl;

	// 客户ID
	private String customerId = "0";

	public String getLastestVersion() {
		return lastestVersion;
	}

	public void setLastestVersion(String lastestVersion) {
		this.lastestVersion = lastestVersion;
	}

	public String getLastestVersionUrl() {
		return lastestVersionUrl;
	}

	public void setLastestVersionUrl(String lastestVersionUrl) {
		this.lastestVersionUrl = lastestVersionUrl;
	}

	public String getAboutServerAddress() {
		return aboutServerAddress;
	}

	public void setAboutServerAddress(String aboutServerAddress) {
		this.aboutServerAddress = aboutServerAddress;
	}

	public List getWeiboServerAddress() {
		return weiboServerAddress;
	}

	public void setWeiboServerAddress(List weiboServerAddress) {
		this.weiboServerAddress = weiboServerAddress;
	}

	public ArrayList<HashMap<String, String>> getWebsiteLinks() {
		return websiteLinks;
	}

	public void setWebsiteLinks(ArrayList<HashMap<String, String>> websiteLinks) {
		this.websiteLinks = websiteLinks;
	}

	public String getContentTemplateAddress() {
		return contentTemplateAddress;
	}

	public void setContentTemplateAddress(String contentTemplateAddress) {
		this.contentTemplateAddress = contentTemplateAddress;
	}

	public String getWeatherTemplateAddress() {
		return weatherTemplateAddress;
	}

	public void setWeatherTemplateAddress(String weatherTemplateAddress) {
		this.weatherTemplateAddress = weatherTemplateAddress;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@Override
	public String toString() {
        return weatherTemplateAddress;
	}
	
	/**
	 * Null until setAdConfigAddress is called, unlike the disclosure fields below, which start
	 * empty.
	 */
	private String adConfigAddress;

	public String getAdConfigAddress() {
		return adConfigAddress;
	}

	public void setAdConfigAddress(String adConfigAddress) {
		this.adConfigAddress = adConfigAddress;
	}
	
	private String disclosureBackImage = "";
	private String disclosurePhone = "";
	
	/**
	 * Starts empty; its accessors are declared at the top of the class.
	 */
	private String WebColumnRelation = "";
}
