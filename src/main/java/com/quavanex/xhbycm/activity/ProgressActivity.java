/*
 * Displays the loading bar layout, showing its bar on creation and hiding it whenever the activity
 * pauses.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;

/**
 * 调用进度条的Activity
 */
public class ProgressActivity extends BaseActivity {

	LinearLayout mBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadingbar);
		mBar = (LinearLayout) findViewById(R.id.linear_loadingbar);
		mBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mBar != null) {
			// Only onCreate shows the bar again, so a paused and resumed instance keeps it hidden.
			mBar.setVisibility(View.GONE);
		}
	}
}
