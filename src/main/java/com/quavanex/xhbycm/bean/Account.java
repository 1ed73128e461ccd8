/*
 * Keeps the logged-in user's profile and persists it as JSON in a per-site file. saveAccount
 * writes this object with Gson, and checkAccountInfo reads the same file back into a new Account.
 * Both methods build the path from ReaderApplication.siteid, so the two must stay in step, and a
 * changed siteid points at a different file.
 */
package com.quavanex.xhbycm.bean;

/**
 * 登录用户的账号信息
 */
public class Account implements java.io.Serializable {
	/**
	 * Gson skips static fields, so this id never appears in the saved JSON.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String loginName;
	private String nickName;
	private String realName;
	private String phone;
	private String email;
	private String userPhoto;
	private String score;
	private String sex;
	private String birthday;
	private String region;
	private String address;
	private String invitationCode;
	/**
	 * This is stored as a primitive, so JSON lacking this key loads as false, while missing string
	 * fields load as null.
	 */
	private boolean thirdPartyLogin;

	/**
	 * 本地保存的登录信息（FounderReader/Account/&lt;siteid&gt;_account.txt 中的 JSON）；未登录时为 null
	 */
	public static Account checkAccountInfo() {
		com.quavanex.xhbycm.ReaderApplication app = com.quavanex.xhbycm.ReaderApplication.getInstace();
		// Without the application instance there is no context to locate the file, so the account
		// counts as absent.
		if (app == null) {
			return null;
		}
		String folderName = "FounderReader" + java.io.File.separator + "Account";
		String fileName = com.quavanex.xhbycm.ReaderApplication.siteid + "_" + "account.txt";
		// STORE_PLACE_PHONE selects the same storage place that saveAccount writes to.
		String json = com.quavanex.xhbycm.common.FileUtils.readJS(com.quavanex.xhbycm.common.FileUtils.getFile(app,
				folderName, fileName, com.quavanex.xhbycm.common.FileUtils.STORE_PLACE_PHONE));
		// A null, empty or whitespace-only read means there is no saved login.
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return new com.google.gson.Gson().fromJson(json, Account.class);
		} catch (com.google.gson.JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * Stores this account where checkAccountInfo reads it (JSON), for the given site.
	 */
	public boolean saveAccount(android.content.Context context, com.quavanex.xhbycm.ReaderApplication app) {
		String folderName = "FounderReader" + java.io.File.separator + "Account";
		String fileName = com.quavanex.xhbycm.ReaderApplication.siteid + "_" + "account.txt";
		// Gson leaves out null fields by default, so unset values are simply absent from the file
		// and read back as null.
		byte[] json = new com.google.gson.Gson().toJson(this).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		// The result is writeFile's own success flag.
		return com.quavanex.xhbycm.common.FileUtils.writeFile(context, folderName, fileName, json,
				com.quavanex.xhbycm.common.FileUtils.STORE_PLACE_PHONE);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public boolean isThirdPartyLogin() {
		return thirdPartyLogin;
	}

	public void setThirdPartyLogin(boolean thirdPartyLogin) {
		this.thirdPartyLogin = thirdPartyLogin;
	}

}
