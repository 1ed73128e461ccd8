package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK (a host share service, served by no registry): no share is sent. The authorised account's data of a platform: empty, as nothing is authorised. */
public class PlatformDb {
	private final HashMap<String, String> data = new HashMap<String, String>();

	public String get(String key) {
		return data.get(key);
	}

	public void put(String key, String value) {
		data.put(key, value);
	}

	public String getToken() {
		return data.get("token");
	}

	void clear() {
		data.clear();
	}
}
