package com.quavanex.xhbycm.view;

import android.content.Context;
import android.widget.MediaController;

/**
 * 视频播放控制条
 */
public class NfMediaController extends MediaController {

	public NfMediaController(Context context) {
		super(context);
	}
}
