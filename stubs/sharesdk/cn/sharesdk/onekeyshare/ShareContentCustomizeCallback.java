package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/* Stand-in for ShareSDK (Mob), a host share/social-login service that no registry serves: no sharing happens. */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
