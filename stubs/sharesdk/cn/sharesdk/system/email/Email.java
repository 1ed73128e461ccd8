package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK (a host share service, served by no registry): no share is sent. */
public class Email extends Platform {
	public static final String NAME = "Email";

	public Email(Context context) {
		super(context, NAME);
	}
}
