/*
 * Hosts a single news-column fragment under a title bar and passes the launching intent's extras
 * straight through as the fragment's arguments. onCreate reads the extras, sets the layout, fills
 * in the title and back button, then adds the fragment only if the container holds none. Tapping
 * the back button finishes the activity.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

@SuppressLint("NewApi")
public class SideNewsCurrentColumnActivity extends FragmentActivity {

	private View backBotton;
	private TextView titleText;
	private String titleString;
	private boolean showBackBtn;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// The intent has to carry extras, and this same Bundle is later handed to the fragment as
		// its arguments.
		Bundle intentBundle = getIntent().getExtras();
		showBackBtn = intentBundle.getBoolean("showBackBtn",false);
		
		setContentView(R.layout.side_news_current_column);
		
		// A default title is used when the launcher passes no column name.
		titleString = intentBundle.getString("theCurrentColumnName","新闻资讯");
	
		
		// This call must come after setContentView and after titleString and showBackBtn are read,
		// because it looks up views and uses both values.
		initView();
		
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.side_mainnews_fragment_container);
		
		// After recreation the FragmentManager puts back the earlier fragment, so this check stops
		// a second copy being stacked in the container.
		if (fragment == null) {

			fragment = new SideNewsCurrentColumnFragment();
			fragment.setArguments(intentBundle);
			
			((SideNewsCurrentColumnFragment)fragment).setNeedLoad(true);
			fm.beginTransaction().
			add(R.id.side_mainnews_fragment_container, fragment).
			commit();
			
			
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView() {
		
		titleText = (TextView)findViewById(R.id.side_mainnews_title);
		titleText.setText(titleString);
		
		backBotton = (View)findViewById(R.id.side_mainnews_back);
		backBotton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SideNewsCurrentColumnActivity.this.finish();
			}
		});
		
		// When the showBackBtn extra is true, the button is hidden with GONE, which also frees its
		// space in the layout.
		if(showBackBtn){
			backBotton.setVisibility(View.GONE);
		}
	}
}
