/*
 * Shared static format checks: each returns false for null and otherwise requires the whole string
 * to match its precompiled pattern.
 */
package com.quavanex.xhbycm.activity;

import java.util.regex.Pattern;

/**
 * 注册: the format checks the account screens share (e-mail and mobile number).
 */
public class RegisterActivity extends BaseActivity {

	/** An e-mail address: letters and digits joined by single '-' or '.', then '@' and the domain. */
	private static final Pattern EMAIL = Pattern.compile(
			"^[a-z0-9A-Z]+([-|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", Pattern.CASE_INSENSITIVE);
	/** A mainland mobile number: 11 digits starting with 1. */
	private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

	public static boolean EmailFormat(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean IsMobileFormat(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
