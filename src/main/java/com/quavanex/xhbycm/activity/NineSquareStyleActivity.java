/*
 * Builds a home screen with a weather WebView, an auto-rotating headline ViewPager and a grid of
 * column buttons that is either fixed or paged six buttons at a time. On resume, ColumnsDownThread
 * fetches the column list into readApp.columns and then sends message 0 to m_handler. The handler
 * runs downLoadTopAd, an AsyncTask that downloads the first column's articles and turns them into
 * clickable ImageViews with titles and dots, and builds the menu grid once. A single-thread
 * scheduled executor runs MyRunnable every 3 seconds; it advances currentItem and posts to
 * handler, which moves the pager. The executor is created in onResume and shut down in onStop, and
 * the isRunning and first flags tie these steps to the lifecycle.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.download.asyncdownloadimage.AsyncDownLoadImage;
import com.quavanex.dpsstore.FileUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NineSquareScrollAdapter;
import com.quavanex.xhbycm.adapter.TopArticlePageAdapter;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.thread.VerCheckThread;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.NewsViewPagerSimple;
import com.quavanex.xhbycm.weather.DataService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 九宫格页面
 */
public class NineSquareStyleActivity extends BaseActivity
{
	// 日志Tag
	private static final String TAG = "NineSquareStyleActivity";

	/**
	 * Entries parsed from R.xml.list_toolbar for the fixed grid; it stays null until initMenuPage
	 * runs, and that null check makes the setup happen once.
	 */
	private ArrayList<HashMap<String, String>> itemsList = null;
	
	/**
	 * Entries parsed from R.xml.listtool_bar_server_base for the paged grid; null until
	 * initMenuPageScroll runs, which also uses it as its run-once guard, and
	 * performClickForScrollModel searches it by "name".
	 */
	private ArrayList<HashMap<String, String>> itemsListr_serverbased = null;
	// 菜单页布局
	private LinearLayout menuPage = null;
	// 顶上的小圆点
	private ArrayList<View> dots_top = null;
	// 中间的小圆点
	private ArrayList<View> dots_ninesquare = null;
	// 顶上的小圆点Layout对象
	private LinearLayout ll_dosts_top = null;
	// 中间的小圆点Layout对象
	private LinearLayout ll_dosts_ninesquare = null;
	//标题栏图片
	private ImageView setting;
	
	private DisplayMetrics dm;
	
	// 位置对象
	public Location location = null;
	
	public  static String strWeatherHtml  =     "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	
	// 推送新闻地址
	public static String tuiSURL = "";
	
	/**
	 * Configured in initView and reloaded by refreshWeatherInfo on every onResume and after a city
	 * is picked.
	 */
	WebView weatherWebView;
	// 天气按钮对象
	Button weatherinfo = null;
	// DataService对象
	DataService dataService;

	/**
	 * Set to this in onCreate and used for toasts, dot views and XML parsing.
	 */
	private Context mContext;

	// currentCounter:总页数
	private int currentCounter;
	// currentItem:当前页
	private int currentItem;
	// 头条标题
	public String[] pagetitles;

	/**
	 * downLoadTopAd appends the first column's id to this prefix, so id 12 gives "&columnId=12".
	 * The result is passed unchanged to the detail activities.
	 */
	private String columnId = "&columnId=";
	/**
	 * Stays 0, like the name below, in the code shown; both are only forwarded in the bundles of
	 * dealItemClick and dealImageItemClick.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	/**
	 * Scratch value that the headline loop overwrites for each article. Click listeners therefore
	 * copy it into a final local instead of reading it later.
	 */
	private String imageUrl = "";
	// 自定义pager适配器
	TopArticlePageAdapter pagerAdapter = new TopArticlePageAdapter();

	/**
	 * Null until initViewPage runs after the first headline download. MyRunnable polls until it is
	 * set.
	 */
	private ViewPager viewPager = null;
	// 顶部文字
	private TextView topTitle;
	/**
	 * Page that was last selected in the headline pager, kept so its dot can be reset to the
	 * normal drawable.
	 */
	private int oldPosition = 0;
	/**
	 * True while the activity is resumed. MyRunnable's wait loop exits once onStop clears it.
	 */
	private boolean isRunning = false;
	/**
	 * Set in onCreate and cleared in onStop and onDestroy. While true, onResume reloads the
	 * columns even if some are cached, and onPostExecute builds the dots and pager.
	 */
	private boolean first = false;
	private SharedPreferences sharedPreferences = null;
	// 头条图片加载
	private AnimateFirstDisplayListener animateFirstListener;
	/**
	 * One ImageView per headline, in dataList order. The pager adapter shows them, and
	 * MyOnPageChangeListener uses their count to wrap titles.
	 */
	public List<ImageView> imageViews;
	private ArrayList<HashMap<String, String>> dataList;
	/**
	 * A new executor is created on each onResume and shut down in onStop, so only one rotation
	 * schedule is live at a time.
	 */
	private ScheduledExecutorService scheduledExecutor;
	// 转动显示当前头条用
	private Handler handler = new Handler()
	{
		// Created on the main thread, so this runs there even though MyRunnable posts from the
		// executor thread.
		@Override
		public void handleMessage(Message msg)
		{
			Log.i(TAG, "currentItem===" + currentItem);
			viewPager.setCurrentItem(currentItem);
		}
	};
	
	public static String title;
	// 当前首页id,用于存储
	private int topnewsid = 0;
	// 判断是否为推送
	private boolean isTuiS = false;
	// 获取天气
	private String cityName;
	
	/**
	 * Makes sure the grid is built only once, although the column thread sends message 0 on every
	 * qualifying resume.
	 */
	private boolean m_bInitSquaredButton = false;

	Handler m_handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			// Message 0 is the only value ColumnsDownThread sends, and it sends it even when the
			// network check failed.
			if (msg.what == 0)
			{
				// 刷新顶部新闻
				downLoadTopAd();
				String strFirstColumnName = getApplicationContext().getString(R.string.modelineSquare);
				if (!m_bInitSquaredButton) {
					// The application flag chooses the paged six-button grid over the fixed grid
					// from the layout.
					if (readApp.bNineScrollMenuPage)
					{
						initMenuPageScroll();
					}
					else
					{
						initMenuPage();
					}
				
					m_bInitSquaredButton = true;
				}
				
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nine_square_style);
		Log.i(TAG, "OnCreate");
		// instance is the key DataAdapterFactory uses to store and look up this screen's headline
		// list, and it is also handed to VerCheckThread.
		instance = this;
		// 该标识判断此线程需要一直运行
		isRunning = true;
		// 初始化mContext
		mContext = this;
		// 接收推送中传递过来值
		isTuiS = getIntent().getBooleanExtra("isTuiS", false);
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this);
		initView();
		// 图片加载监听
		animateFirstListener = new AnimateFirstDisplayListener();
		first = true;
		// Preferences named "readerMsg" in mode 0, which is Context.MODE_PRIVATE, passed to the
		// version check thread.
		sharedPreferences = getSharedPreferences("readerMsg", 0);
		// The version check thread is started only when the configured newspaper label equals
		// "strJingMen".
		if (GlobalLabel.getNewsPaper().equals("strJingMen"))
		{
			new VerCheckThread(instance, mContext, sharedPreferences).start();
		}
		// 如果为推送，加载推送的新闻
		if (isTuiS)
		{
			// When launched from a push notification, the pushed article opens on top of this
			// screen right away.
			showTuiS();
		}

	}

	/**
	 * 推送显示
	 */
	private void showTuiS()
	{
		if ((!tuiSURL.equals("")) && (tuiSURL != null))
		{
			// The article id is whatever follows the first "=" in the pushed URL; for example
			// "...?id=345" gives "345".
			String theNewsID = tuiSURL.substring(tuiSURL.indexOf("=") + 1);
			Bundle bundle = new Bundle();
			bundle.putString("fileId", theNewsID);
			bundle.putString("imageUrl", "");
			bundle.putString("columnId", "" + readApp.thisColumnID);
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
	protected void onResume()
	{
		super.onResume();
		Log.i(TAG, "onResume");
		// 刷新当前天气
		refreshWeatherInfo();
		// Columns are fetched when none are cached, or on the first resume after onCreate; later
		// resumes reuse readApp.columns.
		if (readApp.columns.size() == 0 || first)
		{
			Thread thread = new Thread(new ColumnsDownThread(getApplicationContext(),
					ReaderApplication.siteid, readApp.columnServer, 0));
			thread.start();
		}
		
		// 启动轮播线程
		isRunning = true;
		// 单线程的定时执行器
		scheduledExecutor = Executors
				.newSingleThreadScheduledExecutor();

		// scheduleAtFixedRate参数1，是要运行的task,参数2，是延时多长时间后开始运行，参数3，是每个task将被运行的时间间隔。
		scheduledExecutor.scheduleAtFixedRate(new MyRunnable(), 2, 3,
				TimeUnit.SECONDS);

	}//end onResume

	@Override
	protected void onStop()
	{
		super.onStop();
		// 停止轮播线程
		scheduledExecutor.shutdown();
		isRunning = false;
		first = false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		first = false;
	}

	/**
	 * 头条轮播
	 */
	private class MyRunnable implements Runnable
	{
		public void run()
		{
			// Wraps around the headline count; with 5 headlines, currentItem 4 becomes 5 and then
			// 0. Before any headlines load, it simply keeps counting up.
			currentItem++;
			if (dataList != null && dataList.size() > 0)
			{
				currentItem %= dataList.size();
			}
			// String resource holding the pause in milliseconds. A value that fails to parse falls
			// back to 1000.
			String strTopNewsCircleplayTimeSpace = getApplicationContext()
					.getString(R.string.topnews_circleplay_time_space);
			int nPlayTime = 1000;
			if (strTopNewsCircleplayTimeSpace != null) {
				try {
					nPlayTime = Integer.parseInt(strTopNewsCircleplayTimeSpace);//ms
				} catch (Exception e) {
					e.printStackTrace();
					nPlayTime = 1000;
				}
				
			}
			// Polls every 10 ms until the pager exists, then posts one page change, sleeps for
			// nPlayTime and breaks. Each tick therefore advances at most one page.
			while (isRunning)
			{
				if (viewPager == null)
				{
					SystemClock.sleep(10L);
				}
				else
				{
					handler.obtainMessage().sendToTarget();
					long nSleepTime = nPlayTime;
					
					try
					{
						Thread.sleep(nSleepTime);
					}
					catch (Exception e)
					{
					}
					break;
				}
			}

		}

	}// private class MyRunnable implements Runnable

	private void initViewPage()
	{
		// The adapter and listener are attached only when headlines were loaded. Otherwise a
		// network-error toast is shown and the pager stays empty.
		viewPager = (ViewPager) findViewById(R.id.topViewPager);
		// 判断是否有头条图片，有图片则显示，没有则提示网络错误
		if (currentCounter > 0)
		{
			pagerAdapter.setViews(imageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		}
		else{
			Toast.makeText(mContext, getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 描述 : 得到首页头条数据，存到map，传递给view。
	 * */
	private void downLoadTopAd() {
		// 头条数据为空时才下载
		if (dataList == null || dataList.size() <= 0) {
			// Runs only while no headlines are held. Repeated column messages after a successful
			// load do not fetch again.
			new AsyncTask<Void, Void, HashMap<String, Object>>() {

				@Override
				protected HashMap<String, Object> doInBackground(Void... arg0) {
					// With no columns, null is returned and onPostExecute shows the failure toast.
					if (readApp.columns.size() == 0) {
						return null;
					}
					// 栏目的文章总数默认20条
					int thisColumnTopNum = readApp.columns.get(0)
							.getColumnTopNum();
					// The first column's configured headline count is used; zero or a negative
					// value becomes 20.
					if (thisColumnTopNum <= 0) {
						// 默认为 20
						thisColumnTopNum = 20;
					}
					// 获取第一个栏目的Id
					topnewsid = readApp.columns.get(0).getColumnID();
					// Runs on the background thread and mutates the shared prefix field that the
					// click handlers later read.
					columnId += topnewsid;
					// 开始下载头条
					ReaderHelper.columnTextFilesDocGenerate(
							getApplication().getApplicationContext(),
							readApp.columnServer, topnewsid, 0, 0, 0,
							thisColumnTopNum, 0);
					// 获取下载到的头条文章
					HashMap<String, Object> map = ReaderHelper
							.getColumnAtricalsMap(
									getApplication().getApplicationContext(),
									topnewsid, 0, thisColumnTopNum,
									FileUtils.getStorePlace(), 0);
					// Article map read back from the files just generated in the store location,
					// for the first column, with counts up to thisColumnTopNum.
					return map;
				}

				@Override
				protected void onPostExecute(HashMap<String, Object> map) {
					// 如果加载成功，设置adapter中的数据，并显示
					if (map != null) {
						// 加入头条数据
						DataAdapterFactory.setDataList(instance,
								ReaderHelper.getColumnArticalsList(map),
								topnewsid);
						// 赋值信息
						dataList = DataAdapterFactory.getDataList(instance,
								topnewsid);
						// The count is stored in DataAdapterFactory and read back. currentCounter
						// then equals the size of dataList.
						DataAdapterFactory.setCurrentCounter(instance,
								DataAdapterFactory.getDataList(instance,
										topnewsid).size());
						currentCounter = DataAdapterFactory
								.getCurrentCounter(instance);
						Log.i(TAG, "头条个数" + "===currentCounter===" + currentCounter);
						imageViews = new ArrayList<ImageView>();
						// 页签标题文字
						pagetitles = new String[currentCounter];
						// Both bounds are checked, so a mismatch between the counter and the list
						// cannot index past either one.
						for (int i = 0; i < currentCounter
								&& i < dataList.size(); i++) {
							// 得到每个i对应的集合类
							HashMap<String, String> dataMap = dataList.get(i);
							Log.i(TAG, "i===" + i + ",dataMap===" + dataMap);
							// 获取图片url
							String imageUrl = MapUtils
									.getString(dataMap, "imageUrl");
							
							// 设置新闻图片加载地址
							if (StringUtils.isBlank(imageUrl)) {
								// A blank URL becomes null, which selects the default logo
								// background further down.
								NineSquareStyleActivity.this.imageUrl = null;
							} else {
								// 获取图片地址
								NineSquareStyleActivity.this.imageUrl = imageUrl;
							}
							// 新闻图片
							ImageView imageView = new ImageView(
									getApplication().getApplicationContext());
							// 页签布局
							imageView
									.setLayoutParams(new FrameLayout.LayoutParams(
											FrameLayout.LayoutParams.WRAP_CONTENT,
											FrameLayout.LayoutParams.WRAP_CONTENT));
							Log.d("lcy", "NewsAdapter imageUrl == "
									+ NineSquareStyleActivity.this.imageUrl);
							if (StringUtils
									.isBlank(NineSquareStyleActivity.this.imageUrl)) {
								// 没有图片时显示的图片
								imageView
										.setBackgroundResource(R.drawable.list_image_default_logo);
							} else {
								// 缓存图片加载类
								ImageLoader imageLoader = ImageLoader
										.getInstance();
								// Gives the shared listener the loader so that onLoadingFailed can
								// retry the display.
								animateFirstListener.imageLoader = imageLoader;
								// 显示图片和加载监听
								imageLoader
										.displayImage(
												NineSquareStyleActivity.this.imageUrl,
												imageView,
												null,
												NineSquareStyleActivity.this.animateFirstListener);
							}

							// 适应尺寸，充满全部
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							// 设置点击事件，根据类型处理不同的事件
							if (MapUtils.getString(dataMap, "articleType")
									.equalsIgnoreCase("61")) {
								// Click routing: articleType "61" opens ImageViewActivity, a
								// contentUrl containing "getArticleContent" opens
								// NewsContentViewActivity, and any other headline opens the URL in
								// InnerWebView.
								final HashMap<String, String> data = dataMap;
								final int currentId = i;
								imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												dealImageItemClick(null, null,
														data, currentId);
											}
										});
							} else if (MapUtils.getString(dataMap, "contentUrl").contains("getArticleContent")) {
								final HashMap<String, String> data = dataMap;
								final int currentId = i;
								// Captures this article's image URL now, because the field is
								// overwritten by the next loop iteration.
								final String url = NineSquareStyleActivity.this.imageUrl;
								imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												dealItemClick(null, null, data,
														currentId, url);
											}
										});
							} else {
								final HashMap<String, String> data = dataMap;
								final int currentId = i;
								imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												dealAdItemClick(null, null,
														data, currentId);
											}
										});
							}
							// 页签列表
							imageViews.add(imageView);
							// 添加每个新闻简短信息，顶部滚动标题文字
							pagetitles[i] = MapUtils.getString(dataMap, "title");
						}

					} else {
						Toast.makeText(
								getApplication().getApplicationContext(),
								"网络不给力，头条获取失败", Toast.LENGTH_SHORT).show();
					}
					Log.i(TAG, "first===" + first);
					// 顶部第一次显示底部的小点
					if (first) {
						initDot();
						// 初始化头条
						initViewPage();
					}
				}// end onPostExecute
			}.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, "onActivityResult");
		// Only RESULT_OK is handled. The chosen city is logged, and after a one-second wait on a
		// background thread the weather page is reloaded on the UI thread.
		switch (resultCode)
		{
		case RESULT_OK:
			// 获取选择的城市名
			cityName = data.getExtras().getString("city");
			Log.i(TAG, "onActivityResult---cityName:--->" + cityName);
			// 延迟刷新
			new Thread()
			{
				public void run()
				{
					try
					{
						Thread.currentThread().sleep(1000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					NineSquareStyleActivity.this.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							refreshWeatherInfo();
						}
					});
				}
			}.start();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nine_square_style, menu);
		return true;
	}
	
	/**
	 * Gives the button its column's id so its click handler can recover that id through v.getId(),
	 * and starts the button image download when the column has an image URL. Always returns true.
	 */
	private boolean setButtonIdAndImg(int nIndex, ImageButton btn ) {

			int id = readApp.columns.get(nIndex).getColumnID();

			// 给动态添加的按钮id和column id相等
			btn.setId(id);
			String btnimageUrl = readApp.columns.get(nIndex).getHighColumnImgUrl();
			if (null != btnimageUrl && btnimageUrl.length() > 0)
			{
				// 缓存图片加载类
				ImageLoader imageLoader = ImageLoader.getInstance();
				animateFirstListener.imageLoader = imageLoader;
				// 下载按钮图片
				DownloadImageHandler dh = new DownloadImageHandler(btn, btnimageUrl);
				dh.down();
			}
			
			// 设置点击事件
			btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					performClickForScrollModel(v.getId());
				}
			});
			
			return true;
	};
	
	/**
	 * Builds the paged grid once. Each page is a sixsquare layout filled with up to six column
	 * buttons, and a dot is added per page.
	 */
	private boolean initMenuPageScroll()
	{
		if (null == itemsListr_serverbased)
		{
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);

			DisplayMetrics dp = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dp);
			int nW = dp.widthPixels;
		
			NewsViewPagerSimple ly = (NewsViewPagerSimple) this
					.findViewById(R.id.nineSquareViewPager);
			if (null != ly) {
				ViewGroup.LayoutParams llp = ly.getLayoutParams();
				// The pager is made screen width minus 20 pixels and two-thirds of that high; a
				// 1080-pixel screen gives 1060 by 706.
				llp.width =  nW - 20;
				llp.height = (llp.width*2)/3;
				ly.setLayoutParams(llp);
			}

			// 获得xml
			itemsListr_serverbased = XmlParseUtils.getList(mContext,
					R.xml.listtool_bar_server_base, "item");
			// 设置可显示
			LinearLayout ll = (LinearLayout) findViewById(R.id.scrollmenupage);
			ll.setVisibility(View.VISIBLE);
			int nLen = readApp.columns.size();
			int nStartIndex = 0;
			
			List<LinearLayout> listViewPager = new ArrayList<LinearLayout>();
			//点的个数
			int nCount = 0;

			// 每页最多6个栏目按钮
			while (nStartIndex  < nLen)
			{
				LinearLayout lItem = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.sixsquare, null);
				for (int nSixIndex = 0; nSixIndex < 6 && nStartIndex < nLen; nSixIndex++)
				{
					if (nSixIndex > 5)
					{
						Toast
						.makeText(getBaseContext(),
										"nStartIndexId sixsquare > 5",
										5000);
						return false;
					}
					// 填充里层View
					int nId = getResources().getIdentifier("id" + nSixIndex,
							"id", "com.quavanex.xhbycm");
					ImageButton btn = (ImageButton) (lItem.findViewById(nId));
					if(!setButtonIdAndImg(nStartIndex++, btn)){
						return false;
					}
					
				}//end for
				//外层viewpager添加数据
				listViewPager.add(lItem);
				nCount++;
			}
			
			// 初始化中间的小圆点
			initDotNineSquare(nCount);
			// 获取外层ViewPager
			ViewPager hsc = (ViewPager) findViewById(R.id.nineSquareViewPager);
			// 外层ScroolViewPager
			NineSquareScrollAdapter nssa = new NineSquareScrollAdapter();
			nssa.setViews(listViewPager);
			hsc.setAdapter(nssa);
			// 设置轮播监听器，包括移动小圆点
			hsc.setOnPageChangeListener(new MyOnPageChangeListenerNineSquare(dots_ninesquare));

		}//itemsListr_serverbased == null

		return true;
	}//end initMenuPageScroll
	/**
	 * The clicked column id is mapped to its "ColumnType" through readApp.map_map_Id_Url, and the
	 * first XML entry whose "name" matches is launched. "directactivity" is preferred over
	 * "activity" as the class name, and the entry's index is sent as "columnindex". If launching
	 * fails, the exception is printed and the search continues with later entries.
	 */
	private void performClickForScrollModel(int nIdPar){
		String activitytype = PListTypeXmlParser.GetValueById(""+nIdPar, "ColumnType", getApplicationContext(), this.readApp.map_map_Id_Url);
		for(int i= 0;i<itemsListr_serverbased.size();i++){
			
			HashMap<String, String> hp = itemsListr_serverbased.get(i);
			
			if(activitytype.equals(hp.get("name"))){
				try{
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putInt("id", nIdPar);
					data.putString("thisAttID", ""+nIdPar);
					data.putInt("columnindex", i);
					data.putInt("currentTab", 0);
					data.putString("activity",hp.get("activity"));
					intent.putExtras(data);
					String classstr = "";
					if(hp.get("directactivity")!=null){
						classstr = hp.get("directactivity");
					}
					else{
						classstr = hp.get("activity");
					}
					intent
							.setClass(getApplication().getApplicationContext(),
									Class.forName(classstr
											));
					startActivity(intent);
					break;
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The fixed grid uses buttons already in the layout, named "id" plus each XML entry's id.
	 * Entries whose button is missing are skipped without a listener.
	 */
	private boolean initMenuPage()
	{
		if (null == itemsList)
		{
			// 设置可显示
			LinearLayout ll = (LinearLayout) findViewById(R.id.menuPage);
			ll.setVisibility(View.VISIBLE);
			// 获得xml
			itemsList = XmlParseUtils.getList(mContext,
					R.xml.list_toolbar, "item");
			for (int i = 0; i < itemsList.size(); i++)
			{

				String id = ((itemsList.get(i)).get("id")).toString();
				id = "id" + id;

				
				
				int nId = 0;
				try
				{
					nId = getResources().getIdentifier(id, "id",
							"com.quavanex.xhbycm");
				}
				catch (Exception e)
				{
					// getResource时报错
					e.printStackTrace();
					continue;
				}
				ImageButton bt = (ImageButton) findViewById(nId);

				// 设置可了控件以及相关属性
				if (bt != null)
				{
					bt.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (v != null)
							{
								performClick(v.getId());
							}
						}

					});
				}

			}

		}// end if null ==...

		return true;

	}
	
	/**
	 * The clicked view id is matched against each entry's resolved resource id. The first match
	 * starts that entry's "directactivity" with the entry index as "currentTab".
	 */
	private void performClick(int nIdPar)
	{
		if (itemsList != null)
		{
			for (int i = 0; i < itemsList.size(); i++)
			{

				String id = ((itemsList.get(i)).get("id")).toString();
				id = "id" + id;
				int nId = 0;
				try
				{
					nId = getResources().getIdentifier(id, "id",
							"com.quavanex.xhbycm");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					continue;
				}

				if (nIdPar != nId)
				{
					continue;
				}

				try
				{
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putInt("currentTab", i);
					intent.putExtras(data);
					intent
							.setClass(getApplication().getApplicationContext(),
									Class.forName(itemsList.get(i).get(
											"directactivity")));
					startActivity(intent);
					break;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Moves the focused dot of the paged grid. Indexes are taken modulo the dot count, so with 3
	 * pages, selecting page 2 after page 0 focuses dot 2 and resets dot 0.
	 */
	private class MyOnPageChangeListenerNineSquare implements ViewPager.OnPageChangeListener
	{
		private ArrayList<View> m_dots_top = null;
		private int m_oldPosition = 0;

		public MyOnPageChangeListenerNineSquare(ArrayList<View> dots_top)
		{
			this.m_dots_top = dots_top;

		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
	
				m_dots_top.get(position % m_dots_top.size())
					.setBackgroundResource(R.drawable.focusedninesquaredot);
				m_dots_top.get(m_oldPosition % m_dots_top.size()).setBackgroundResource(
						R.drawable.normal);
				m_oldPosition = position;
		}
	}
	//顶上的小圆点生成
	private void initDot()
	{
		dots_top = new ArrayList<View>();
		// One dot per headline is appended to the top dot row. The first dot starts focused,
		// matching pager page 0.
		ll_dosts_top = (LinearLayout) this.findViewById(R.id.ll_dots);
		for (int i = 0; i < currentCounter; i++)
		{
			createDot(i, dots_top,ll_dosts_top,R.drawable.focused, R.drawable.normal);
		}
	}
	
	private void createDot(int index, ArrayList<View> dots, LinearLayout ll_dosts, int FocusedId, int NormalId){
		View view = new View(mContext);
		// Each dot is a 13 by 13 pixel View with 4 pixels of horizontal margin. Only index 0 gets
		// the focused drawable.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(13, 13);
		params.setMargins(4, 0, 4, 0);
	
		if (index == 0)
		{
			// 第一个是选中状态
			view.setBackgroundResource(FocusedId);
		}
		else
		{
			view.setBackgroundResource(NormalId);
		}
		ll_dosts.addView(view, params);
		dots.add(view);
	}
	
	//中间小圆点生成
	private void initDotNineSquare(int nCount)
	{
		// One dot per grid page. The paged grid listener receives this list and keeps it in step
		// with the selected page.
		dots_ninesquare = new ArrayList<View>();
		ll_dosts_ninesquare = (LinearLayout) this.findViewById(R.id.nineSquare_ll_dots);
		for (int i = 0; i < nCount; i++)
		{
			createDot(i, dots_ninesquare, ll_dosts_ninesquare, R.drawable.focusedninesquaredot, R.drawable.normal);
		}
	}

	
	/**
	 * 描述 : 初始化控件
	 * */
	protected void initView() {
		ImageView setting = (ImageView) findViewById(R.id.title_bar_image);
		setting.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
			}
		});

		// 天气
		weatherWebView = (WebView) findViewById(R.id.weatherWebView);
		// The transparent background and hidden scrollbars let the weather page blend into the
		// header.
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
		weatherWebView.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
		weatherWebView.setInitialScale(100);
		// 获取一个WebSetting
		WebSettings webSettings = weatherWebView.getSettings();
		// 取出一些默认值
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(getApplication().getApplicationContext());
		webSettings.setDefaultZoom(zoomDensity);
		// 是否支持缩放
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// JavaScript is turned on for the weather page.
		webSettings.setJavaScriptEnabled(true);//启用js
		// 设置文字大小
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) findViewById(R.id.weatherinfo);
		// 天气显示类
		dataService = new DataService();
		// 文字
		topTitle = (TextView) findViewById(R.id.topTitle);
		// 第一个文字
		if (pagetitles != null)
		{
			topTitle.setText(pagetitles[0]);

		}

	}

	/**
	 * Starts a thread that downloads the city list and its version from the network whenever
	 * dataService reports that the head version is not current.
	 */
	private void initCityList() {
		Thread cityListThread = new Thread() {
			@Override
			public void run() {
				// 判断版本号
				// 从网络获取
				if (!dataService.isHeadVersion()) {
					Log.i(TAG, "get new city list");
					dataService.getCityListFromNet();
					dataService.getCityListVersion();
				}
			}
		};
		cityListThread.start();
	}

	/**
	 * imageloader加载异步处理类
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		// 图片缓存管理类
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());
		// 已重新加载过的图片
		static final List<String> retriedImages = Collections
				.synchronizedList(new LinkedList<String>());
		// 缓存图片加载类
		public ImageLoader imageLoader = null;

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			// 重新加载图片
			if (imageLoader != null && !retriedImages.contains(imageUri)) {
				retriedImages.add(imageUri);
				imageLoader.displayImage(imageUri, (ImageView) view, null, this);
			}
			super.onLoadingFailed(imageUri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = ((ImageView) view);
			// The fade-in runs only the first time a URI is shown in this process. Later displays
			// of the same image appear without animation.
			boolean firstDisplay = !displayedImages.contains(imageUri);// 判断图片是否存在
			// 加载信息
			if (loadedImage != null) {
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}

	}

	/**
	 * 下载栏目的类
	 */
	class ColumnsDownThread implements Runnable {
		Context mContext;
		int siteid = 0;
		String columnServer;

		int theParentColumnId;

		public ColumnsDownThread(Context pmContext, int psiteid,
				String pcolumnServer, int ptheParentColumnId) {
			mContext = pmContext;
			siteid = psiteid;
			columnServer = pcolumnServer;
			theParentColumnId = ptheParentColumnId;
		}

		@Override
		public void run() {
			int flag = 0;
			// Without a network connection no columns are fetched, but the handler is still
			// notified so downLoadTopAd can run against the existing columns.
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				// Column data for the site and parent id is regenerated with old version 0 and
				// then read back into the shared application list.
				ReaderHelper.columnsDocGenerate(mContext, columnServer, siteid,
						theParentColumnId, oldVersion);
				// 获得栏目
				readApp.columns = ReaderHelper.getColumnsByAttId(mContext,
						siteid, theParentColumnId);
			}

			// Always sends 0, so the handler's only branch runs whether or not the download
			// happened.
			NineSquareStyleActivity.this.m_handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Receives completion from AsyncDownLoadImage and sets the downloaded bitmap as the button
	 * background. It is created on the main thread, so handleMessage runs there.
	 */
	class DownloadImageHandler extends Handler
	{
		ImageButton btn = null;
		String btnimageUrl = null;
		AsyncDownLoadImage adli = null;
		public DownloadImageHandler(ImageButton pbtn, String imgUrl) {
			btn = pbtn;
			btnimageUrl = imgUrl;
		}
		
		void down()
		{
			adli = (AsyncDownLoadImage) new AsyncDownLoadImage(this, btnimageUrl);
			adli.down(getApplicationContext());
		}
		@SuppressLint("NewApi") @Override
		public void handleMessage(Message msg)
		{
			// What value 0 is treated as the signal that the bitmap is ready; the button is shown
			// only at that point.
			if (msg.what == 0)
			{
				Bitmap bmp = adli.getBitmap();
				BitmapDrawable bd = new BitmapDrawable(bmp);
				btn.setVisibility(View.VISIBLE);
				// 设置背景
				if(Build.VERSION.SDK_INT >= 16){
					btn.setBackground(bd);
				}else{
					btn.setBackgroundDrawable(bd);
				}
				
			}
		}
	}

	/**
	 * 刷新天气信息
	 */
	private void refreshWeatherInfo() {
		Log.i(TAG, "refreshWeatherInfo");
		// Reloads whatever page the WebView currently holds, so a city change shows up only if
		// that page reads the new city itself.
		weatherWebView.reload();

	}

	/**
	 * Updates the headline title and dots when the page changes. Titles wrap on the image count
	 * and dots on currentCounter; with 4 headlines, position 5 maps to index 1.
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			if (pagetitles != null)
			{
				// 第一个文字
				topTitle.setText(pagetitles[position % imageViews.size()]);
				
			}

			Log.i(TAG, "position===" + position + ",imageViews.size()===" + imageViews.size()+",currentCounter==" + currentCounter);
			// 设置底部圆点选中的状态
			((View) (dots_top.get(position % currentCounter)))
					.setBackgroundResource(R.drawable.focused);

			((View) (dots_top.get(oldPosition % currentCounter)))
					.setBackgroundResource(R.drawable.normal);

			// 设置当前位置为选中状态
			oldPosition = position;

		}
	}
	
	/**
	 * 打开文章详细内容activity
	 */
	private void dealItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID, String imageUrl) {
		// Opens the article with request code 201, passing the headline count and this headline's
		// index so the detail screen knows its place in the list.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl",imageUrl);
		Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl===="+imageUrl);
		bundle.putString("columnId",columnId);
		bundle.putInt("totalCounter",dataList.size());
		bundle.putInt("currentID", currentID);
		// The file id is read as an integer from the article map and sent as "theNewsID".
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", theParentColumnId);
		bundle.putString("thisParentColumnName",theParentColumnName);
		intent.putExtras(bundle);
		intent.setClass(this, NewsContentViewActivity.class);
		startActivityForResult(intent, 201);
	}
	/**
	 * 内嵌网页打开
	 */
	private void dealAdItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		String url = MapUtils.getString(thisMap, "contentUrl");
		if (url.startsWith("HTTP://")) {
			url = "http" + url.substring(4);
		} else if (url.startsWith("HTTPS://")) {
			url = "https" + url.substring(5);
		}			
		Intent intent  = new Intent(this, InnerWebView.class);
		intent.putExtra("URL", url);
		// CLEAR_TOP plus NO_HISTORY keep the web page out of the back stack once the user leaves
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		try{
			startActivity(intent);
			overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
		} catch (ActivityNotFoundException e) {
			// If no activity can handle the intent, the error is only logged and the click does
			// nothing.
			Log.w(TAG, "Nothing available to handle "+intent);	
		}

	}
	
	/**
	 * 显示大图
	 */
	private void dealImageItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		// Opens the image viewer with the article's share URL and file id. The file id is passed
		// as a string here, unlike the integer sent for articles.
		Intent intent  = new Intent();
		Bundle bundle  = new Bundle();
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId",MapUtils.getString(thisMap, "fileId"));
		bundle.putInt("theParentColumnId",theParentColumnId);
		bundle.putString("columnId",columnId);
		bundle.putString("theParentColumnName",theParentColumnName);
		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		intent.setClass(mContext, ImageViewActivity.class);
		startActivity(intent);
	}

}
