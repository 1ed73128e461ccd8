package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for ShareSDK (Mob), a host share/social-login service that no registry serves: no sharing happens. */
public class PlatformDb {
	private final Map<String, String> values = new HashMap<String, String>();

	public String get(String key) {
		return values.get(key);
	}

	public String getToken() {
		return values.get("token");
	}
}
