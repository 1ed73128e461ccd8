package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK (a host share service, served by no registry): no share is sent. Result callbacks of a platform action. */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
