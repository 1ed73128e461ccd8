/*
 * Hosts SideAskPageFragment below a title bar with a back button that closes the screen. The title
 * comes from the "theCurrentColumnName" extra, and the whole intent extras bundle becomes the
 * fragment's arguments.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.sideshow.SideAskPageFragment;

/**
 * 向我记者提问列表
 * */
public class SideAskPageActivity extends FragmentActivity {


	/** 标题 */
	private TextView titleText;

	private View backBotton;
	

	private String titleString;

	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle intentBundle = getIntent().getExtras();

		setContentView(R.layout.side_news_current_column);

		// If the extra is absent, the title defaults to "提问".
		titleString = intentBundle.getString("theCurrentColumnName", "提问");

		initView();

		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm
				.findFragmentById(R.id.side_mainnews_fragment_container);

		// After a recreation the fragment manager already holds the restored fragment, so a new
		// one is added only when the container is empty.
		if (fragment == null) {
			fragment = new SideAskPageFragment();

			Bundle mBundle = new Bundle();
			// The fragment receives the activity's full extras bundle, not the empty mBundle.
			fragment.setArguments(intentBundle);

			fm.beginTransaction()
					.add(R.id.side_mainnews_fragment_container, fragment)
					.commit();
		}
	}

	private void initView() {

		titleText = (TextView) findViewById(R.id.side_mainnews_title);
		titleText.setText(titleString);

		backBotton = findViewById(R.id.side_mainnews_back);
		backBotton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}
	
}
