/*
 * Hosts a LiveRoomFragment below a title bar that shows the column name taken from the intent,
 * with a back control that finishes the activity. On API 19 and above it requests a translucent
 * status bar. The intent extras are passed unchanged as the fragment's arguments. The fragment is
 * added only when the container is empty, so a fragment restored after recreation is reused.
 */
package com.quavanex.xhbycm.live;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseFragmentActivity;

public class LiveRoomActivity extends BaseFragmentActivity
{
	public static final int KITKAT = 19; //安卓4.4版本
	public static final int FLAG_TRANSLUCENT_STATUS = 67108864; //安卓4.4版本的常量
	private TextView titleText = null;
	private View backBotton = null;
	private String titleString = null;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Extras must be present for the getString call below; only a missing key falls back to
		// the default title.
		Bundle intentBundle = getIntent().getExtras();
	
		setContentView(R.layout.side_news_current_column);
		
		mContext = this;
		
		instance = this;
		
		readApp = ((ReaderApplication)getApplication());
		
		titleString = intentBundle.getString("theCurrentColumnName", "新闻资讯");
		
		//安卓4.4及以上设置透明状态栏
		if (Build.VERSION.SDK_INT >= KITKAT)
		{
			Window window = getWindow();
			window.setFlags(FLAG_TRANSLUCENT_STATUS, FLAG_TRANSLUCENT_STATUS);
		}
		
		initView();
		
		FragmentManager fm = getSupportFragmentManager();
		
		Fragment fragment = fm.findFragmentById(R.id.side_mainnews_fragment_container);
		
		if(fragment == null)
		{
			fragment = new LiveRoomFragment();
			Bundle args = new Bundle();
			fragment.setArguments(intentBundle);
			
			fm.beginTransaction().add(R.id.side_mainnews_fragment_container,fragment).commit();
			
		}
		
	}

	private void initView()
	{
		titleText = (TextView)findViewById(R.id.side_mainnews_title);
		titleText.setText(titleString);
		backBotton = (View)findViewById(R.id.side_mainnews_back);

        View topLine 	= (View)findViewById(R.id.title_bar);
        
        // The title bar view is hidden, while the title text and back control set up above stay
        // wired.
        topLine.setVisibility(View.GONE);

		backBotton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
}
