/*
 * A LinearLayout header that shows a column's picture carousel in a ViewPager, with an underline
 * indicator, a title with a page counter, a switch-city button and a weather block. Every
 * constructor ends in initHeaderInfo, which inflates the layout into the view, wires the adapter
 * and page listener, and fills in the weather. The weather views, strings and day flag are static,
 * so setWeatherData can refresh the most recently built header from anywhere; getWeatherIcon maps
 * an icon code to a file under assets icon/day or icon/night. When more than one item is counted,
 * a scheduled task advances the pager through a Handler. onMeasure keeps the height at width
 * divided by ratio.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.SwitchXHLocationActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Weather;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LocHeaderView extends LinearLayout {

	/**
	 * Static and overwritten by each constructor, so getWeatherIcon always lists assets through
	 * the context of the last header built.
	 */
	public  static Context mContext = null;
	private static final String TAG = "LocHeaderView";

	/**
	 * Roughly 16:9; initHeaderInfo replaces it with the headrviewAspectRatio string resource
	 * whenever that parses as a float.
	 */
	private float ratio = 1.7778f;
	private LocHeaderView instance = null;
	private ReaderApplication readApp = null;
	public Activity mActivity = null;

	public ViewPager viewPager;
	private TextView pagetitle;
	private TextView pageCount;
	public List<ImageView> imageViews;
	private View singlePage;
	public String[] pagetitles;
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	private Column currentColumn;
	
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	protected DisplayImageOptions imageLoaderOptions;

	private HomeSideShowView myMoveView;

	private LinearLayout header_dots;
	private ArrayList<View> dots_top = null;
	
	/**
	 * Number of carousel items: the modulus for titles, the page count text and autoplay. It is 0
	 * in the single-image constructor, which turns those features off.
	 */
	private int currentCounter = 0;
	/**
	 * Next index the autoplay task sends the pager to, kept in 0..currentCounter-1.
	 */
	private int currentViewPagerItem = 0;

	private SharedPreferences fontStyleMsg;
	
	private TextView changeCityTextInfo ;
	private TextView locTopInfo;
	private LinearLayout showChangCity;//切换城市按钮
	
	/**
	 * These static views are rebound by every initHeaderInfo call, so setWeatherData writes to
	 * whichever header inflated last.
	 */
	private static ImageView weatherIcon;//天气图标
	private static TextView weatherIconText;
	private static TextView temperatureText;
	private static TextView temperatureText2;
	
	private static Weather weatherResult;
	
	/**
	 * Cached weather strings: a null Weather leaves the previous values, and they are shown again.
	 */
	private static String icon = "";
	private static String iconText = "";
	private static String temperature = "";
	
	LayoutInflater inflater;
	
	private static boolean isDay;
	private static String currentDay;

	/**
	 * Single-image header: one ImageView loads the column's high-resolution image URL, falls back
	 * to the normal URL, and falls back to the default drawable when both are blank. pagetitles is
	 * still null and currentCounter stays 0, so no titles, count or autoplay appear.
	 */
	public LocHeaderView( Context context, int iParentId,String iParentName, String columnId, Column column,ReaderApplication readApp,boolean isDay, Weather weather){
		super(context);
		instance = this;
		mContext = context;
		mActivity = (Activity)context;
		this.readApp = readApp;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.columnId = columnId;
		this.currentColumn = column;
		Log.i(TAG,"currentColumn==="+currentColumn);
		this.isDay = isDay;
		this.weatherResult = weather;

		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// While offline the loader may only serve images it has already cached.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		
		imageViews = new ArrayList<ImageView>();
		ImageView imageView = new ImageView( mContext );
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(  LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		imageView.setLayoutParams( layoutParams );
		String columnImageUrl = currentColumn.getHighColumnImgUrl();
		if (StringUtils.isBlank(columnImageUrl)) {
			columnImageUrl = currentColumn.getColumnImgUrl();
		}
		
		// RGB_565 uses two bytes per pixel instead of four. Images are cached on disk only, and a
		// failed load shows the default drawable.
		imageLoaderOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.list_image_default)
				.cacheInMemory(false).cacheOnDisk(true).build();
		
		if(!StringUtils.isBlank(columnImageUrl) ){
			imageLoader.displayImage(columnImageUrl, imageView, imageLoaderOptions, animateFirstListener);
		}else{
			imageView.setImageResource( R.drawable.list_image_default );
		}
		imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
		imageViews.add(imageView);
		
		initHeaderInfo( context,imageViews,pagetitles);
	}
	
	/**
	 * Sets only the context; the activity, column, parent-column and weather fields keep their
	 * defaults.
	 */
	public LocHeaderView( Context context, List<ImageView> viewlist,String[] pagetitles){
		super(context);
		instance = this;
		mContext = context;
		initHeaderInfo( context,viewlist,pagetitles);
	}

	/**
	 * Carousel header. mydata must not be null. The counter is capped by its size, so iCounter 5
	 * with 3 rows gives 3.
	 */
	public LocHeaderView( Context context, List<ImageView> imageViewlist,String[] pagetitles,ArrayList<HashMap<String,String>> mydata, int iParentId,String iParentName, String columnId, int iCounter,
			HomeSideShowView myMoveView, List topArticleListIndex, Column column,ReaderApplication readApp,boolean isDay, Weather weather){
		super(context);
		instance = this;
		mContext = context;
		mActivity = (Activity)context;
		this.readApp = readApp;
		this.dataList = mydata;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.columnId = columnId;
		this.currentCounter = Math.min(iCounter, mydata.size());
		this.currentColumn = column;
		Log.i(TAG,"currentColumn==="+currentColumn);
		this.isDay = isDay;
		this.weatherResult = weather;
		
		initHeaderInfo( context,imageViewlist,pagetitles);

		// Autoplay only makes sense with two or more items. The executor lives in
		// HomeSideShowActivity's static field; it first runs after 5 s and then every 5 s.
		if ( this.currentCounter  > 1){
			// 每过五秒去执行一次线程，控制自动切换
			HomeSideShowActivity.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			HomeSideShowActivity.scheduledExecutor.scheduleAtFixedRate( new MyRunnable(), 5, 5, TimeUnit.SECONDS );
		}
	}

	public String[] getPagetitles() {
		return pagetitles;
	}

	public void setPagetitles(String[] pagetitles) {
		this.pagetitles = pagetitles;
	}

	public List<ImageView> getImageViews() {
		return imageViews;
	}

	public void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	/**
	 * Not capped by the data size here, unlike the constructor, so titles must hold at least this
	 * many entries.
	 */
	public void setHeaderCounter(int iCounter){
		this.currentCounter = iCounter;
	}

	public void setMyMoveView(HomeSideShowView myMoveView){
		this.myMoveView = myMoveView;
	}

	public void setRatio(float ratio){
		this.ratio = ratio;
	}

	public  LocHeaderView( Context context, List<ImageView> imageViewlist,String[] pagetitles,ArrayList<HashMap<String,String>> mydata, int iParentId,String iParentName, String columnId, int iCounter,
			HomeSideShowView myMoveView, Column column, ReaderApplication readApp, boolean isDay, Weather weather) {
		// Same as the full constructor with no top-article index list.
		this( context, imageViewlist,pagetitles,mydata,iParentId,iParentName,columnId, iCounter, myMoveView,null, column,readApp,isDay,weather);
	}

	/**
	 * Shared setup for all constructors. It must run before anything touches viewPager, adapter,
	 * indicator or the weather views.
	 */
	private void initHeaderInfo( Context context, List<ImageView> imageViewlist,String[] pagetitles){
		this.pagetitles = pagetitles;
		
		fontStyleMsg = mContext.getSharedPreferences("fontSytleMsg", 0);
		
		inflater = LayoutInflater.from(mContext);
		// A non-null root makes the inflater attach the layout to this view and return the view
		// itself, so singlePage is this header.
		singlePage = (View) inflater.inflate(R.layout.loc_headerview_mian,
				this.instance);
		if(singlePage != null){
			// The default picture stays visible behind the pager until images arrive.
			singlePage.setBackgroundResource(R.drawable.list_image_default);
		}
		viewPager = (ViewPager)singlePage.findViewById( R.id.viewpager );
		pagetitle = (TextView)singlePage.findViewById( R.id.title );
		pageCount = (TextView)singlePage.findViewById( R.id.page_count_tv );

		adapter = new NewsPagerAdapter( imageViewlist );
		viewPager.setAdapter(adapter);

		// The page listener is registered on the indicator, and the indicator is bound to the
		// pager, not directly to it.
		indicator = (UnderlinePageIndicator)singlePage.findViewById( R.id.indicator );
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener( new PageChangeListener() );
		indicator.setFades(false);
		changeCityTextInfo = (TextView)singlePage.findViewById(R.id.local_changecity_textinfo);
		locTopInfo = (TextView)singlePage.findViewById(R.id.loc_top_textinfo);
		String ratioStr = getResources().getString( R.string.headrviewAspectRatio );
		// If the resource does not parse, ratio keeps its previous value.
		try{
			ratio = Float.valueOf( ratioStr );
		}catch( Exception ex ){
			Log.i( TAG,"当前配置的默认宽高比不正确，无法转换为浮点数" );
		}

		// 切换城市按钮
		showChangCity = (LinearLayout)singlePage.findViewById(R.id.loc_top_changcity);
		// Opens the city picker and passes the parent column id under "parentColumnId".
		showChangCity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(mActivity, SwitchXHLocationActivity.class);
	            Bundle bundle= new Bundle();
	            bundle.putInt("parentColumnId", thisParentColumnId);
	            intent.putExtras(bundle);
	            mActivity.startActivity(intent);
			}
		});
		weatherIcon=(ImageView)singlePage.findViewById(R.id.loc_weather_icon);
		weatherIconText=(TextView)singlePage.findViewById(R.id.loc_weather_icon_text);
		temperatureText=(TextView)singlePage.findViewById(R.id.loc_weather_temperature_text);
		temperatureText2=(TextView)singlePage.findViewById(R.id.loc_weather_temperature_text2);
		
		// Weather is copied into the static strings before display, so later calls to
		// setWeatherData can reuse them.
		if (weatherResult != null){
  		  icon = weatherResult.getIcon();
  		  iconText = weatherResult.getWeather();
  		  temperature = weatherResult.getTemperature();
        }
		
		// getWeatherIcon returns null when no asset name matches, and the check skips the image
		// load in that case.
		if(!StringUtils.isBlank(icon)){
			String iconPath=getWeatherIcon(icon);
			if(iconPath!=null && !iconPath.equals("")){
				ImageLoader.getInstance().displayImage(getWeatherIcon(icon), weatherIcon);
			}
		}	
		// The literal text "null" counts as missing weather. The temperature is shown only when
		// the weather text is present.
		if(!StringUtils.isBlank(iconText)&&!iconText.equals("null")){
			if(!StringUtils.isBlank(iconText)&& weatherIconText!=null){
				
				weatherIconText.setText(iconText);
			}
			if(!StringUtils.isBlank(iconText)&& temperatureText2!=null){
				
				temperatureText2.setText("局部"+iconText);
			}
			if(!StringUtils.isBlank(temperature)&& temperatureText!=null){
				// "18/25" becomes "18°C/25°C". A value with no slash, such as "20", becomes
				// "20°C".
				String[] temps = temperature.split("/");
				if(temps!=null&&temps.length>1)
					temperatureText.setText(temps[0] + "°C" + "/" + temps[1] + "°C");
				else
					temperatureText.setText(temperature + "°C");
			}
		}
	}

	/**
	 * Static refresh of the latest header's weather views. It needs a header to have been built
	 * first (for mContext), and it must run on the UI thread because it sets view content. isDay
	 * is assigned before the icon is resolved, so the right folder is used.
	 */
	public static void setWeatherData(boolean isDay, Weather weatherResult){
		LocHeaderView.isDay = isDay;
		LocHeaderView.weatherResult = weatherResult;
		if (weatherResult != null){
	  		  icon = weatherResult.getIcon();
	  		  iconText = weatherResult.getWeather();
	  		  temperature = weatherResult.getTemperature();
	        }
		
		if(!StringUtils.isBlank(icon)){
			String iconPath=getWeatherIcon(icon);
			if(iconPath!=null && !iconPath.equals("")){
				ImageLoader.getInstance().displayImage(getWeatherIcon(icon), weatherIcon);
			}
		}	
		if(!StringUtils.isBlank(iconText)&&!iconText.equals("null")){
			if(!StringUtils.isBlank(iconText)&& weatherIconText!=null){
				
				weatherIconText.setText(iconText);
			}
			if(!StringUtils.isBlank(iconText)&& temperatureText2!=null){
				
				temperatureText2.setText("局部"+iconText);
			}
			if(!StringUtils.isBlank(temperature)&& temperatureText!=null){
				String[] temps = temperature.split("/");
				if(temps!=null&&temps.length>1)
					temperatureText.setText(temps[0] + "°C" + "/" + temps[1] + "°C");
				else
					temperatureText.setText(temperature + "°C");
			}
		}
		Log.i(TAG, "更新了天气数据完毕");
	}
	
	public static String getWeatherIcon(String code) {
		String icon = null;
		if (isDay){
			currentDay = "day";
		}	
		else{
			currentDay = "night";
		}
		
		String sorceDir = "icon/" + currentDay;
		
		try {
			String[] paths = mContext.getAssets().list(sorceDir);
			for(int i = 0;i<paths.length;i++) {
				if(paths[i].contains(code)){
					icon = "assets://"+sorceDir+"/"+paths[i];
					break;
				}
			}
		} catch (IOException e) {
			icon="assets://icon/day/undefined.png";
		}
		return icon;
	}
	/**
	 * Builds one indicator dot per item, up to the smaller of currentCounter and the data size.
	 */
	private void initDot()
	{
		dots_top = new ArrayList<View>();
		header_dots = (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);

		for (int i = 0; i < Math.min(currentCounter, dataList.size()); i++){
			createDot(i, dots_top, header_dots, R.drawable.focused, R.drawable.normal);
		}
	}

	/**
	 * Dots are 20x20 pixels with 8-pixel side and bottom margins; only index 0 starts with the
	 * focused drawable.
	 */
	private void createDot(int index, ArrayList<View> dots, LinearLayout ll_dosts, int FocusedId, int NormalId)
	{
		View view = new View(mContext);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(8, 0, 8, 8);
		if(index==0){
			view.setBackgroundResource(FocusedId);
		}
		else{
			view.setBackgroundResource(NormalId);
		}

		ll_dosts.addView(view, params);
		dots.add(view);
	}

	/**
	 * An empty titles array is ignored entirely. Otherwise the new views replace the adapter's
	 * list, the stored "HeaderItem" position is cleared, and the pager returns to item 0 with its
	 * title.
	 */
	public void updateDataSet( List<ImageView> viewlist,String[] pagetitles ){
		if( pagetitles.length != 0 ){
			adapter.setViews( viewlist );
			this.pagetitles = pagetitles;
			int lastItem = 0;
			SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);

			// 将上次滑动的位置信息清空
			SharedPreferences.Editor editor = sp.edit();
			editor.remove("HeaderItem");
			editor.commit();
			if (lastItem < pagetitles.length) {
				indicator.setCurrentItem(lastItem);
				pagetitle.setText(pagetitles[lastItem]);
			}
			// The adapter's getItemPosition returns POSITION_NONE, so this makes the pager rebuild
			// every page from the new list.
			adapter.notifyDataSetChanged();
			indicator.notifyDataSetChanged();
			singlePage.postInvalidate();
		}

	}

	/**
	 * Serves a small list of ImageViews as a long wrapping sequence so the carousel can keep
	 * moving forward.
	 */
	private class NewsPagerAdapter extends PagerAdapter {

		List<ImageView> imageViews;

		public List<ImageView> getViews() {
			return imageViews;
		}

		public void setViews(List<ImageView> imageView) {
			this.imageViews = imageView;
		}

		public NewsPagerAdapter(List<ImageView> views) {
			this.imageViews = views;
		}

		@Override
		public int getCount() {
			// Two or more views give 200 positions, which wrap by modulo; a single view gives 1
			// page and none gives 0.
			int size = 200;
			if( imageViews == null || imageViews.size() == 0 ){
				size = 0;
			}else if( imageViews.size() == 1 ){
				size = 1;
			}
			return size;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Wraps the position onto the list. With 3 views, position 7 maps to 1. A negative
			// remainder is shifted up, so -1 maps to 2.
			ImageView iv = imageViews.get( position % imageViews.size() < 0 ? imageViews.size() + position % imageViews.size() : position % imageViews.size() );
			// 此处需要判断当前View是否存在父View
			ViewParent vp = iv.getParent();
			if (vp != null){
			   ViewGroup parent = (ViewGroup)vp;
			   parent.removeView(iv);
			}
			((ViewGroup) container).addView(iv);
			return iv;
		}

		/**
		 * Pages are left attached; instantiateItem moves a view when another position needs it.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			// 页面不移除，保留在内存中
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be treated as changed on notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored after recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {}
	}

	private NewsPagerAdapter adapter;

	private UnderlinePageIndicator indicator;

	private	int currentItem=0;

	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Persists the selected position under "HeaderItem" in "readerMsg". With pagetitles set
		 * and currentCounter above 0, it shows the wrapped title and count. With 3 items, position
		 * 4 shows title 1 and "2/3".
		 */
		@Override
		public void onPageSelected(int position) {
			Log.i( TAG, "onPageSelected:position:-->"+position );
			SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove("HeaderItem");
			editor.commit();
			editor.putInt("HeaderItem", position);
			editor.commit();
			currentItem = position;
			if( pagetitles != null && currentCounter>0 ){
				pagetitle.setText( pagetitles[position%currentCounter] );
				pageCount.setText((position % currentCounter +1) + "/" + currentCounter);
			}
		}

	}
	/**
	 * Fades an image in over 100 ms only the first time its URI finishes loading. The URI list is
	 * static and synchronized, so it is shared by all headers and the listener's threads.
	 */
	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		final static List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean isFirstDisplay = !displayedImages.contains(imageUri);
				if (isFirstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Runs on the executor thread. Each run advances one step (with 3 items: 1, 2, 0, 1 …), reads
	 * the pause length from a string resource (3000 ms if it does not parse), then asks the
	 * handler to move the pager. This happens only while HomeSideShowActivity.isRunning is true.
	 */
	private class MyRunnable implements Runnable{

		@Override
		public void run() {
			currentViewPagerItem++ ;
			
			if( currentCounter > 0 ){
				currentViewPagerItem = currentViewPagerItem % currentCounter;
			}
			
			String strTopNewsCircleplayTimeSpace = mActivity.getApplicationContext().getString( R.string.newslist_header_circleplay_time_space );
			int nPlayTime = 3000;
			try {
				if( strTopNewsCircleplayTimeSpace != null ){
					nPlayTime = Integer.parseInt( strTopNewsCircleplayTimeSpace );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Waits in 10 ms steps until viewPager exists. It then posts once and sleeps.
			// Fixed-rate runs never overlap, so a pause longer than 5 s would stretch the period.
			while( HomeSideShowActivity.isRunning ){
				if( viewPager == null ){
					SystemClock.sleep( 10 );
				}else{
					handler.obtainMessage().sendToTarget();
					try {
						Thread.sleep( nPlayTime );
					} catch (Exception e) {
					}
					break;
				}
			}
		}
	}

	/**
	 * Created during construction, so it is tied to the constructing thread's looper. That lets it
	 * change the pager from the executor's messages.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentViewPagerItem);// 切换当前显示的图片
		};
	};

	/**
	 * 保持二者宽高比例相同	  height = width / ratio
	 */
	@Override
	protected void onMeasure( int widthMeasureSpec,int heightMeasureSpec ){
		// The height spec is ignored. A 1080-pixel width with ratio 1.7778 gives 607 after
		// truncation.
		int nWidth  = MeasureSpec.getSize( widthMeasureSpec );
		int nHeight = (int)( nWidth / ratio );

		int widthSpec = MeasureSpec.EXACTLY;

		setMeasuredDimension( nWidth,nHeight );//自己设置大小
		// Children get exactly the header's size, so the pager and overlays fill the computed box.
		measureChildren( MeasureSpec.makeMeasureSpec( nWidth, widthSpec ),MeasureSpec.makeMeasureSpec( nHeight,MeasureSpec.EXACTLY ) ); //子对象按照其要求设置大小
		
	} 

}
