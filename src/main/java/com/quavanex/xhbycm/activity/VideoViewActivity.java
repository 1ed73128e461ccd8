/*
 * Plays the video at the "url" extra in a VideoView driven by an NfMediaController. The controller
 * and the view are linked in both directions. Once the player is prepared it starts, loops, and
 * hides the loading layout. Touch events are only logged.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.view.NfMediaController;

/**
 *视频播放控制类
 */


public class VideoViewActivity extends BaseActivity {
	private static final String TAG = "VideoViewActivity";

	private VideoView mViedoView;
	private View titleBar;//自定义标题
	private View loadingBar;
	private MediaController mController;
	private Intent intent;

	private boolean isPressing = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// requestWindowFeature must come before setContentView. Android throws if the feature is
		// requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_view);
		mViedoView = (VideoView) findViewById(R.id.show_video_view);
		
		mController=new NfMediaController(this);
		TextView testtitle=new TextView(mContext);
		testtitle.setBackgroundResource(R.color.white);
		testtitle.setText("hahahahah");
		testtitle.setTextColor(getResources().getColor(R.color.gray));
		FrameLayout.LayoutParams para=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		testtitle.setLayoutParams(para);
		mController.setAnchorView(testtitle);

		loadingBar = findViewById(R.id.layout_loading_video);

		intent = getIntent();
		// The caller must supply extras with a "url" string. getExtras() returning null, or a
		// missing key, fails here.
		String  strVideoPath = intent.getExtras().getString("url");

		Uri uri = Uri.parse(strVideoPath);
		mViedoView.setVideoURI(uri);
		mViedoView.setMediaController(mController);
		// The controller needs the view as its player, and the view needs the controller to show
		// it, so both links are set.
		mController.setMediaPlayer(mViedoView);
		mViedoView.requestFocus();
		mViedoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {

				mp.start();
				// Looping is enabled after start, so playback restarts from the beginning each
				// time it reaches the end.
				mp.setLooping(true);
				loadingBar.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Returning false means the touch is not consumed and stays available to other handling.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i(TAG, "触摸屏幕");
		}
		return false;
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	private void toggleTitleBarVisiblity() {
		// isShown is true only when the view and all of its ancestors are visible, so a hidden
		// parent also leads to the VISIBLE branch.
		if (titleBar.isShown()) {
			titleBar.setVisibility(View.INVISIBLE);
		} else {
			titleBar.setVisibility(View.VISIBLE);
		}
	}
}
