/*
 * Shows a three-page full-screen guide in a ViewPager, then hands off to
 * FirstQuickCustomizeActivity. Each page is an ImageView filled when a UPDATEDATA message reaches
 * mHandler with its bitmap. The page-change callbacks update a "n/total" hint and fade in the
 * finish button on the way to the last page. If the intent carries isTuiS, an article from the
 * static tuiSURL is opened first, and the intent's extras are passed on to the next screen.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.view.BitmapData;
import com.quavanex.xhbycm.view.GetBitMap;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面, 显示图片
 */
@SuppressWarnings("deprecation")
public class HelpActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{
	
	private static final String TAG = "HelpActivity";
	/*top image viewpager*/
	private ViewPager viewPager;
	private List<View> views;
	private boolean isTuiS = false;
	private boolean isRight;
	private boolean isFromGeTui = false;
	private String getui_title;
	private int theNewsID;
	public static String title;
	public static String tuiSURL = "";
	
	private Button button;
	private Drawable helpfinishDrawable;
	private int lastValue = -1;  
	private int currentCounter;
	private TextView hint;
	private int[] pics = {R.drawable.help1,R.drawable.help2,R.drawable.help3};
	private int[] imageResId;  

	private final int UPDATEDATA = 1;
	private int mCount;
	/**
	 * Expects a "bitmap" parcelable of type BitmapData that carries both the target ImageView and
	 * the bitmap to show on it.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEDATA:
				Bundle bundle = msg.getData();
				BitmapData data = (BitmapData) bundle.getParcelable("bitmap");
				ImageView imageView = data.imageView;
				imageView.setImageBitmap(data.bitmap);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				                  WindowManager.LayoutParams.FLAG_FULLSCREEN);   

		setContentView(R.layout.help_main);
		readApp = (ReaderApplication) getApplication();
		mContext = getApplicationContext();
		
		this.isRight = getIntent().getBooleanExtra("isRight", false);
		
		this.isTuiS = getIntent().getBooleanExtra("isTuiS", false);
		if (isTuiS){
			this.showTuiS();
			// Cleared after the article opens, so the finish button passes isTuiS as false to the
			// next screen.
			this.isTuiS = false;
		}
		
		isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);//获取栏目类型 是否是推送
        getui_title = getIntent().getStringExtra("getui_title");
        theNewsID = getIntent().getIntExtra("theNewsID", -1);
        // getExtras() must be non-null here; an intent without extras makes this line throw.
        currentCounter = getIntent().getExtras().getInt("currentCounter");
		
		hint = (TextView)findViewById(R.id.hint);
		
		views = new ArrayList<View>();  
	    initImage();  
	    mCount = views.size();
	    
	    helpfinishDrawable = (Drawable) getResources().getDrawable(R.drawable.help_coming_border_bg);
	    
		button = (Button) findViewById(R.id.imgbutton_help_finish);

		
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new SlideImageAdapter());  
		viewPager.setOnPageChangeListener(this); 
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent first_quick_intent=new Intent();
				first_quick_intent.setClass(HelpActivity.this.getApplication()
						.getApplicationContext(),
						FirstQuickCustomizeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isTuiS", isTuiS);
				bundle.putBoolean("isFromGeTui", isFromGeTui);
				bundle.putString("getui_title", getui_title);
				bundle.putInt("theNewsID", theNewsID);
				bundle.putInt("currentCounter", currentCounter);
				first_quick_intent.putExtras(bundle);
				startActivity(first_quick_intent);
				finish();
				
			}
		});
	}
	
	@SuppressLint("InlinedApi")
	private void initImage() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Passes mHandler and UPDATEDATA so the bitmap arrives as the message that mHandler
			// handles. The tag holds the page index that onClick reads back.
			GetBitMap.instance().add(this, mHandler, pics[i], UPDATEDATA, iv);
			iv.setTag(i);
			iv.setOnClickListener(this);
			views.add(iv);
		}
	}  

	/**
	 * Tapping a page moves to the next one. The tapped index is incremented first, so a tap on the
	 * last page (index 2) gives 3, which is not below pics.length, and nothing happens.
	 */
	private void setCurView(int position) {
		position = position +1;
		if (position < 0 || position >= pics.length) {
			return;
		}
		viewPager.setCurrentItem(position);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	private class SlideImageAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			// Serves the prebuilt views, so the same three ImageViews are added and removed as
			// pages scroll and are never recreated.
			return views != null ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			
			return null;
		}

		@Override
		public void startUpdate(View view) {
			
		}

		@Override
		public void finishUpdate(View view) {
			view.postInvalidate();
			
		}
	}
	
	
	/**
	 * The file id is the text after the first "="; for a URL ending in "id=42" it is "42". Without
	 * any "=", indexOf gives -1 and the whole URL is used. The article screen gets the title as
	 * both title and abstract.
	 */
	private void showTuiS(){
		String theFileID;
		if (tuiSURL != null && !tuiSURL.equals("")){
			int beginIndex = tuiSURL.indexOf("=");
			theFileID = tuiSURL.substring(beginIndex + 1);
			Bundle bundle = new Bundle();
			bundle.putString("fileId", theFileID);
			bundle.putString("imageUrl", "");
			bundle.putString("columnId", readApp.thisColumnID + "");
			bundle.putInt("totalCounter", 1);
			bundle.putInt("currentID", 0);
			bundle.putInt("thisParentColumnId", 0);
			bundle.putString("thisParentColumnName", "");
			bundle.putString("theTitle", title);
			bundle.putString("theAbstract", title);
			bundle.putString("theShareUrl", "");
			bundle.putString("theContentUrl", tuiSURL);
			bundle.putBoolean("isCollect", false);
			bundle.putBoolean("isTuiS", true);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, NewsContentViewActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is idle: once scrolling settles, the finish button shows only when the last
		// reported position is the last page, index 2.
		if (state == 0) { 
			if (lastValue == pics.length-1) {
				button.setVisibility(View.VISIBLE);
				}else {
					button.setVisibility(View.GONE);
			}  
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {  
		// Position 1 covers the scroll from the second page to the third. The alpha follows the
		// offset, so an offset of 0.5 gives (int)(255 × 0.5) = 127 for both the background and the
		// text.
		if (position == 1) {
			float i = position;
			if (i >=0.5) {
				button.setVisibility(View.VISIBLE);  
			}  
			int Alpha = (int) (255 * positionOffset);
			helpfinishDrawable.setAlpha(Alpha);
			button.setTextColor(Color.argb(Alpha, 255, 255, 255));
			button.setBackgroundDrawable(helpfinishDrawable);
		}  if (position == 2) {
			button.setVisibility(View.VISIBLE);  
			button.setAlpha(255);
		}
		lastValue = position;  
		
	}

	@Override
	public void onPageSelected(int position) {
		// mCount holds the number of guide pages, set once the images are created.
		hint.setText(new StringBuilder().append(position + 1).append("/").append(mCount)
		        .toString());
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		setCurView(position);
	}
	
}
