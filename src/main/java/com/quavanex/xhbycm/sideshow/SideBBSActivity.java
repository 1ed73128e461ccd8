/*
 * Hosts SideBBSFragment below a title bar whose back button finishes the activity. onCreate
 * inflates the layout, stores the top-bar views in static fields, and adds the fragment with the
 * intent's extras as its arguments only when the container does not already hold one.
 */
package com.quavanex.xhbycm.sideshow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseFragmentActivity;

public class SideBBSActivity extends BaseFragmentActivity{
	private RelativeLayout backBtn;
	/**
	 * These static fields are overwritten each time an instance runs initView.
	 */
	public static ImageView img_top_xiala;
	public static TextView title;
	public static View blackView;
	public static View redView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局
		setContentView(R.layout.bbs_activity);
		initView();
		// 找到这个Frament
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.bbs_fragment);
		// After recreation the fragment manager restores the added fragment, so this check stops a
		// second copy from being added.
		if (fragment == null) {
			// 如果没找到，就new 一个
			fragment = new SideBBSFragment();
			fragment.setArguments(getIntent().getExtras());
			fm.beginTransaction().add(R.id.bbs_fragment, fragment).commit();// 添到Activity中
		}
	}
	private void initView(){
		img_top_xiala=(ImageView)findViewById(R.id.img_top_xiala);;
		title=(TextView)findViewById(R.id.title_text);
		backBtn=(RelativeLayout)findViewById(R.id.backBtn);
		title.setText("全部");
		img_top_xiala.setVisibility(View.VISIBLE);
		blackView=findViewById(R.id.black_view);
		redView=findViewById(R.id.red_line);
		backBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}
	

}
