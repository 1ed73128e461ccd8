/*
 * Holds server and interface addresses for the app's services: CMS, disclosure, comment, vote,
 * upload, activity, push, style, publishing, article upload, weather, file, config, original style
 * and registration. Each field is a String with a getter and setter that only read or assign it.
 * None has an initializer, so every getter returns null until its setter has run. Several fields
 * are declared after their accessors, which Java permits for instance fields.
 */
package com.quavanex.xhbycm.bean;

public class Config {
	/**
	 * Addresses are kept as bare strings; the class neither joins them with paths nor checks their
	 * format.
	 */
	private String cmsInterface;
	private String disclosureInterface;
	private String commentInterface;
	private String voteInterface;
	private String uploadInterface;
	private String activityServer;
	// android接受推送消息的服务器地址
	private String androidPushServer;
	private String newOriginalstyleServer;

	private String pubServer;

	/**
	 * Accessors for uploadForArticleServer, whose field is declared just after them.
	 */
	public String getUploadForArticleServer() {
		return uploadForArticleServer;
	}

	public void setUploadForArticleServer(String uploadForArticleServer) {
		this.uploadForArticleServer = uploadForArticleServer;
	}

	private String uploadForArticleServer;

	public String getActivityServer() {
		return activityServer;
	}

	public void setActivityServer(String activityServer) {
		this.activityServer = activityServer;
	}

	public String getAndroidPushServer() {
		return androidPushServer;
	}

	public void setAndroidPushServer(String androidPushServer) {
		this.androidPushServer = androidPushServer;
	}

	public String getNewOriginalstyleServer() {
		return newOriginalstyleServer;
	}

	public void setNewOriginalstyleServer(String newOriginalstyleServer) {
		this.newOriginalstyleServer = newOriginalstyleServer;
	}

	public String getPubServer() {
		return pubServer;
	}

	public void setPubServer(String pubServer) {
		this.pubServer = pubServer;
	}

	public String getCmsInterface() {
		return cmsInterface;
	}

	public void setCmsInterface(String cmsInterface) {
		this.cmsInterface = cmsInterface;
	}

	public String getDisclosureInterface() {
		return disclosureInterface;
	}

	public void setDisclosureInterface(String disclosureInterface) {
		this.disclosureInterface = disclosureInterface;
	}

	public String getCommentInterface() {
		return commentInterface;
	}

	public void setCommentInterface(String commentInterface) {
		this.commentInterface = commentInterface;
	}

	public String getVoteInterface() {
		return voteInterface;
	}

	public void setVoteInterface(String voteInterface) {
		this.voteInterface = voteInterface;
	}

	public String getUploadInterface() {
		return uploadInterface;
	}

	public void setUploadInterface(String uploadInterface) {
		this.uploadInterface = uploadInterface;
	}

	/**
	 * The weather, file, config, original style and registration fields each sit after their
	 * accessors, so look below a getter to find its field.
	 */
	public String getWeatherServerInterface() {
		return weatherServerInterface;
	}

	public void setWeatherServerInterface(String weatherServerInterface) {
		this.weatherServerInterface = weatherServerInterface;
	}

	private String weatherServerInterface;

	public String getFileServerInterface() {
		return fileServerInterface;
	}

	public void setFileServerInterface(String fileServerInterface) {
		this.fileServerInterface = fileServerInterface;
	}

	private String fileServerInterface;

	public String getConfingInterface() {
		return confingInterface;
	}

	public void setConfingInterface(String confingInterface) {
		this.confingInterface = confingInterface;
	}

	private String confingInterface;

	public String getOriginalstyleServerInterface() {
		return originalstyleServerInterface;
	}

	/**
	 * The parameter is stored as given, with no trimming or format check, like every setter here.
	 */
	public void setOriginalstyleServerInterface(
			String originalstyleServerInterface) {
		this.originalstyleServerInterface = originalstyleServerInterface;
	}

	private String originalstyleServerInterface;

	public String getRegistServerInterface() {
		return registServerInterface;
	}

	public void setRegistServerInterface(String registServerInterface) {
		this.registServerInterface = registServerInterface;
	}

	private String registServerInterface;

}
