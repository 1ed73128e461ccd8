package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/* Stand-in for ShareSDK (Mob), a host share/social-login service that no registry serves: no sharing happens. */
public class Email extends Platform {
	public static final String NAME = "Email";

	public Email(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
