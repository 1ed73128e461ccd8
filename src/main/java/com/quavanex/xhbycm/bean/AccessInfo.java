/*
 * Serializable holder for a third-party platform login: user id, access token, secret and type,
 * each a plain string that is set and read without checks.
 */
package com.quavanex.xhbycm.bean;

/**
 * 第三方平台的授权信息
 */
public class AccessInfo implements java.io.Serializable {
	/**
	 * The id is fixed so that serialized forms written before fields were added or removed still
	 * load, with any new fields left null.
	 */
	private static final long serialVersionUID = 1L;
	private String userID;
	private String accessToken;
	private String accessSecret;
	private String accessType;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessSecret() {
		return accessSecret;
	}

	public void setAccessSecret(String accessSecret) {
		this.accessSecret = accessSecret;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

}
