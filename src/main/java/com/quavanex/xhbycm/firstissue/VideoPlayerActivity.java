package com.quavanex.xhbycm.firstissue;

import java.util.HashMap;

/**
 * 视频播放: holds the video item that the video list hands over before opening it.
 */
public class VideoPlayerActivity {

	/** The list item (its "contentUrl", "title", ...) of the video being opened. */
	public static HashMap<String, String> thisMap;
}
