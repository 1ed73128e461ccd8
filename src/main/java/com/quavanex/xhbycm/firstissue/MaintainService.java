/*
 * Shows a parent column's sub-columns as swipeable pages of news lists: one ListViewOfNews per
 * column sits in a ViewPager, and a TabBarView of column tabs is kept in step with it. onCreate
 * reads the parent column from the intent and loads the column list from local storage, filtering
 * it by a per-city plist when ReaderHelper.isExist is false. It then either builds the pages at
 * once or starts a download whose result comes back through handler. Pages fill lazily: signs
 * marks which pages have been loaded, MyAsyncTask downloads and reads a page's first 20 articles,
 * and the one shared footer view loads the next 20 through getNextData. Fields such as
 * thisColumnIndex, thisLastdocID, thisRowNumber, isHashMore, adapter and footerView are shared by
 * every page and are rewritten whenever a page is loaded, selected or refreshed.
 */
package com.quavanex.xhbycm.firstissue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.xmlwise.Plist;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CustomColumn;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.SplashActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainService extends BaseActivity {
	private final static String TAG = "MaintainService";
	/**
	 * Copied from ReaderApplication.siteid in onCreate and used for every column-list lookup and
	 * download.
	 */
	private int siteID = 0;
	/**
	 * initColumnTab resets lastColumnIndex to 0 on every call and stores the chosen column's id in
	 * lastColumnID, so a rebuilt tab strip always starts at the first column.
	 */
	private int lastColumnID = 0;
	private int lastColumnIndex = 0;
	/**
	 * Index of the page in view. onPageSelected, the tab callback and columnClick update it;
	 * setProgressBar and getNextData use it to pick which list in listViews to hide, show or give
	 * the footer.
	 */
	private int thisColumnID = 0;
	private int thisColumnIndex = 0;
	private String thisColumnName = "";
	private int thisColumnTopNum;
	/**
	 * One-element arrays hold the paging cursor, so getNextData and its Handler can advance it in
	 * place. thisLastdocID is the fileId of the last loaded article and thisRowNumber is its row
	 * index. For example, after 20 articles thisRowNumber is 19 and thisLastdocID is the fileId of
	 * item 19.
	 */
	private int[] thisLastdocID = new int[1];
	private int[] thisRowNumber = new int[1];

	
	private TextView title;
	/**
	 * Set from the "hasMore" entry of the last article map read. It decides whether the footer
	 * stays on the list with a load-more click handler or is removed.
	 */
	private boolean isHashMore = false;
	private ViewPager viewPager;
	/**
	 * List used by the no-argument setListView, columnClick and NewsListViewRefresh. The paged
	 * lists live in listViews instead.
	 */
	private ListViewOfNews listView = null;
	/**
	 * A single footer moved between pages. Before adding it to one list, the code removes it from
	 * the others.
	 */
	private FooterView footerView = null;
	/**
	 * The NewsAdapter created most recently by setListView or MyAsyncTask. onResume,
	 * onActivityResult and onDestroy act on this one.
	 */
	private NewsAdapter adapter = null;
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
	/**
	 * Set by ColumnsAndDocsDownThread after a download attempt with network. handler reads it to
	 * choose between rebuilding all pages and only refreshing the list.
	 */
	private boolean isDownColumns = false;
	private View progressView = null; // 进度Bar
	private View columnView = null;
	/**
	 * Static references to the title bar views, assigned by initTitleView.
	 */
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null;
	public static View titleProgressView = null;
	public static ImageView titleRefreshBtn = null; // 刷新控件
	
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	public static Button btnBackColumn = null;
	
	
	/**
	 * Local file URL of the weather page template in the app's files directory.
	 */
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";

	/**
	 * Current sub-columns of the parent column. Page i, tab i and signs[i] all refer to
	 * columns.get(i).
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * compareToColumn collects here, in plist order, the columns chosen for the current city.
	 */
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	/**
	 * The columns left over after compareToColumn moves the chosen ones out. Saved as JSON under
	 * the name "unChosenColumn".
	 */
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();

	private ColumnHelper columnHelper = null;
	private Column currentColumn = null;
	/**
	 * Filled by getVersionByColumn from the ColumnHelper store and passed to article downloads. It
	 * is 0 when the column has no stored record.
	 */
	private long columnVersion = 0;
	private Toast oToast = null;
	/**
	 * True while the column download started by onCreate runs. It keeps onResume from starting a
	 * second one, and handler clears it.
	 */
	private boolean isCreateDownLoad = false;
	/**
	 * Read from the intent by getParentColumnInfo. It keys the column lookups and downloads,
	 * prefixes the CustomColumn folder and keys the data pool in the no-argument list paths.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";

	// 顶部浮动广告
	private AdvertView mAdverView = null;
	// 顶部固定广告
	private AdvertView mAdverViewTop = null;
	private int scrollIndex = 0;
	private GestureDetector mGestureDetector;

	private int columnID = 0;
	private MyListPagerAdapter pageAdapter ;
	private HorizontalScrollView mHorizontalScrollView;

	private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();
	/**
	 * One flag per column, all false after initViewPagerAdapterData. A page's flag becomes true
	 * once its MyAsyncTask has started, and onPageSelected uses it to choose between a first
	 * download and a reload from local files.
	 */
	private Boolean[] signs;
	private boolean isOnCreate = false;
	/**
	 * Article list of the page filled most recently by MyAsyncTask.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	
	Location location = null;
	
	/**
	 * Entries read from webColumn.plist. Each map carries "CityCode" and "ColumnId" as strings.
	 */
	private List<Map<String,Object>> CustomConfig;
	/**
	 * Column ids from the plist whose CityCode matches the current city or is "-1", in plist
	 * order.
	 */
	private ArrayList<String> columnIDs = new ArrayList<String>();
	private String cityName;
	private HomeSideShowView myMoveView;
	private DataService dataService;
	private AsyncTask<Void, Void, Void> weatherTask;
	private Point current_point;
	private Point start_point;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "NewsListActivity===onCreate");
		
		setContentView(R.layout.maintain_list_item);
		// The side-show view arrives as a Parcelable extra. It is handed to the tab bar and to
		// every adapter, and the tab callback checks its state.
		myMoveView = (HomeSideShowView) getIntent().getParcelableExtra(
				"myMoveView");

		isOnCreate = true;
		// Must run first: it assigns readApp, mContext and the views that getParentColumnInfo, the
		// column lookup and the page setup below all use.
		initView();

		siteID = ReaderApplication.siteid;
		getParentColumnInfo();

		columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
				theParentColumnId);
		// The plist filter runs only when ReaderHelper.isExist is false. Otherwise the stored
		// column list is used as read.
		if (!ReaderHelper.isExist) {
			// 比较本地的customColumn与解析出来的栏目
			compareToColumn();
		}

		// With no stored columns, a background download runs. Its message reaches handler with
		// isDownColumns set, and handler then builds the pages and tabs.
		if (columns == null || columns.size() == 0) {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			setProgressBar(true);
			isCreateDownLoad = true;
			Thread thread = new Thread(new ColumnsAndDocsDownThread());
			thread.start();
		} else {
			Log.i(TAG, "columns不为null");
			initViewPagerAdapterData();
			initColumnTab();
		}
		// setLists hands the adapter the same listViews object, so later clear and add calls on
		// listViews show up in the pager after notifyDataSetChanged.
		pageAdapter = new MyListPagerAdapter();
		pageAdapter.setLists(listViews);
		Log.i(TAG, "MyPageAdapter开始适配数据");
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(0);
	}

	private View makeView(int layoutID) {
		// Inflates with no parent, so the caller supplies the layout params when it adds the view.
		return View.inflate(this, layoutID, null);
	}

	// 初始化顶部标题栏
	private void initTitleView() {

		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);

		// The layout id is looked up by name, taking the name from the app_title_bar string
		// resource.
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(
				mContext, getString(R.string.app_title_bar)));
		// The inflated bar takes the width and height from the title bar's own layout params.
		titleBarView.addView(ll, new LinearLayout.LayoutParams(
				titleBarView.getLayoutParams().width,
				titleBarView.getLayoutParams().height));
		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		titleProgressView = titleBarView
				.findViewById(R.id.title_bar_progress_view);

		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		WebSettings webSettings = weatherWebView.getSettings();
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		weatherWebView.setInitialScale(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);//设置webview支持javascript解析	
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button)titleBarView.findViewById(R.id.weatherinfo);
		 dataService = new DataService();
		
		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView
				.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);

		// The id of "backhome" is resolved by name at run time. The null check below keeps layouts
		// without that view working.
		int nId = -1;
		try {
			nId = getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome!=null){
		backhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MaintainService.this.finish();
			}
		});
		}

		// Title bars for three-level columns show the logo and hide the back-to-columns button.
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView
					.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one ListViewOfNews per column and appends it to listViews, which callers clear first
	 * when rebuilding. Requires a non-empty columns list, because page 0 is loaded at the end.
	 */
	private void initViewPagerAdapterData() {
		signs = new Boolean[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			signs[i] = false;
			// Each page's refresh listener captures its own index, so a pull-to-refresh reloads
			// that page's column rather than whichever page is current.
			final int index = i;
			ListViewOfNews lv = new ListViewOfNews(mContext);
			lv.setFocusable(true);
			lv.setClipToPadding(false);
			lv.setHeaderDividersEnabled(false);
			lv.setDivider(mContext.getResources().getDrawable(
					R.drawable.list_divider_line));
			lv.setSelector(R.color.transparent);
			lv.initColumnDateInfo(readerMsg, mContext);
			listViews.add(lv);
			lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
				public void onRefresh() {
					Log.i(TAG, "listview下拉刷新,index===" + index);
					HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
					Log.i(TAG, "listview下拉刷新,columnId===" + columns.get(index).getColumnID());
					currentColumnData.put("columnId", columns.get(index)
							.getColumnID());
					// The pull-to-refresh download always asks with version 0 rather than the
					// stored column version.
					currentColumnData.put("columnVersion", 0);
					NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(
							lv, index);
					mListViewRefresh.execute(currentColumnData);
				}

			});
		}
		// 加载第一个栏目的内容
		MyAsyncTask getListDataTask = new MyAsyncTask(columns, 0);
		getListDataTask.execute(listViews.get(0));
		signs[0] = true;
	}

	/**
	 * 比较服务器栏目和本地自定义栏目,产生栏目列表
	 */
	private void compareToColumn() {
		Log.i(TAG, "开始处理customColumn");
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName,
				fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();
		try {
			// Without the plist file, or without a current city code, columns stays as read from
			// storage.
			if (exists) {
				CustomConfig = (List<Map<String, Object>>) Plist
						.loadObject(customColumnConfig);
				if (SplashActivity.currentCityCode != null
						&& !SplashActivity.currentCityCode.equals("")) {
					for (int configIndex = 0; configIndex < CustomConfig.size(); configIndex++) {
						Map<String, Object> configs = CustomConfig
								.get(configIndex);
						String code = (String) configs.get("CityCode");
						String columnId = (String) configs.get("ColumnId");
						if (code.equals(SplashActivity.currentCityCode)) {
							columnIDs.add(columnId);
						}
						if (code.equals("-1")) {
							columnIDs.add(columnId);
						}
					}
					
					// Matching columns are removed from columns as they are copied, so after these
					// loops columns holds only the unmatched ones.
					for (int id = 0; id < columnIDs.size(); id++) {
						String columnID = columnIDs.get(id);
						for (int index = 0; index < columns.size(); index++) {
							if (Integer.parseInt(columnID) == columns.get(index)
									.getColumnID()) {
								tempColumns.add(columns.get(index));
								columns.remove(index);
							}
						}
					}
					
					// Swaps the lists: the leftover list object becomes unChosenCustom and the
					// city-ordered tempColumns becomes the shown list.
					unChosenCustom = columns;
					columns = tempColumns;
					if (unChosenCustom != null && unChosenCustom.size() > 0) {
						String under = GsonUtils
								.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						// Both files go to phone storage, whatever FileUtils.getStorePlace
						// returns.
						FileUtils.writeFile(
								mContext,
								theParentColumnId + File.separator
										+ "CustomColumn", "unChosenColumn",
								under.getBytes(), FileUtils.STORE_PLACE_PHONE);
					}
					if (columns != null && columns.size() > 0) {
						String above = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(mContext, theParentColumnId
								+ File.separator + "CustomColumn",
								"chosenColumn", above.getBytes(),
								FileUtils.STORE_PLACE_PHONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
		}
	}

	protected void onResume() {
		super.onResume();
		Log.i(TAG, "NewsListActivity===onResume");
		MobclickAgent.onResume(this);
		readApp.isAdContiune = true;
		// CustomColumn.isEnterCustom signals that the column choice may have changed. It is reset
		// here so the rebuild happens once per change.
		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			CustomColumn.isEnterCustom = false;
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			if (columns != null && columns.size() > 0) {
				Log.i(TAG, "NewsListActivity==onResume==columns.size=="
						+ columns.size());
				for (int index = 0; index < columns.size(); index++) {
					Log.i(TAG, "NewsListOnResume读取自定义栏目文件," + index + "=="
							+ columns.get(index).toString());
				}
				ReaderHelper.getColumnVersionByType(
						mContext, ReaderApplication.siteid, theParentColumnId);
				// updateData ends in initColumnTab, which sets thisColumnIndex to 0, so the column
				// id and ads set below are those of the first column.
				updateData();
				Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
				readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
				mAdverView.showAdInfoByColumnId(instance, columns
						.get(thisColumnIndex).getColumnID(), 1,false);
				mAdverViewTop.showAdInfoByColumnId(instance, columns
						.get(thisColumnIndex).getColumnID(), 0,false);
			} else {
				// With no stored columns, this clears the tabs and the adapter, shows the progress
				// views and reads the list again. A download starts only if there is network and
				// onCreate's download is not still running.
				mTabBarView.clearTabBarView();
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				setProgressBar(true);
				if(adapter != null) {
					adapter.setClear();
					adapter.setMyMoveView(myMoveView);
					adapter.setFromMaintain(true);
					adapter.notifyDataSetChanged();
				}
				if (footerView != null && listView != null) {
					listView.removeFooterView(footerView);
				}
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
				if (columns == null || columns.size() == 0) {
					Log.i(TAG, "onResume中取二次以后column为null");
					if(InfoHelper.checkNetWork(mContext)){
						if(!isCreateDownLoad){
							Thread threadColumns = new Thread(new ColumnsAndDocsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.i(TAG, "onResume中连续取了二次以后column有值");
					// initViewPagerAdapterData appends pages, so the old ones are dropped first.
					listViews.clear();
					initViewPagerAdapterData();
					if(pageAdapter!= null){
						adapter.setFromMaintain(true);
						pageAdapter.notifyDataSetChanged();
					}
					initColumnTab();
				}
			}
		} else {
			Log.i(TAG, "用户没有修改过栏目,thisColumnIndex=="+thisColumnIndex);
			if(adapter != null) {
			adapter.setMyMoveView(myMoveView);
			adapter.setFromMaintain(true);
			adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Rebuilds all pages and tabs from the current columns. Notifying with the emptied list first
	 * makes the pager drop its old page views (getItemPosition returns POSITION_NONE) before the
	 * new ones are added. The pooled article data is cleared as well.
	 */
	private void updateData(){
		mTabBarView.clearTabBarView();
		listViews.clear();
		pageAdapter.setLists(listViews);
		pageAdapter.notifyDataSetChanged();
		DataAdapterFactory.clearData(instance);
		initViewPagerAdapterData();
		pageAdapter.setLists(listViews);
		pageAdapter.notifyDataSetChanged();
		initColumnTab();
		
	}

	protected void onPause() {
		super.onPause();
		Log.i(TAG, "NewsListActivity===onPause");
		// Turning the ad flag off while paused pairs with onResume turning it back on. A pending
		// toast is cancelled so it does not show over another screen.
		readApp.isAdContiune = false;
		MobclickAgent.onPause(this);
		if (oToast != null) {
			oToast.cancel();
		}
	}

	private void initView() {
		// Assigns the context, application and preference fields that this class uses but does not
		// declare, and registers the activity with the application.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
		readApp.isAdContiune = true;
		// columnView below looks up the same id, so when setProgressBar hides columnView it hides
		// this tab bar.
		mTabBarView = (TabBarView) findViewById(R.id.maintain_column); // 栏目
		//设置滑动手势
		mTabBarView.SetMyMoveView(myMoveView);
		title = (TextView) findViewById(R.id.maintain_home_title);
		title.setText(readApp.thisAttName);
		columnView = findViewById(R.id.maintain_column);
		progressView = findViewById(R.id.progressinner);
		
		// The footer is built once here and moved between page lists later.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext
				.getString(R.string.maintain_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		columnHelper = new ColumnHelper(mContext);
		// 顶部浮动广告
		mAdverView = (AdvertView) findViewById(R.id.maintain_advert_view);
		// 顶部固定广告
		mAdverViewTop = (AdvertView) findViewById(R.id.maintain_advert_view_top);
		
		viewPager = (ViewPager) findViewById(R.id.maintain_vp);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		ImageView back = (ImageView) findViewById(R.id.maintain_home_back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 初始化栏目和栏目内容
	 */
	private void initColumnList(int index) {
		if (columns == null || columns.size() == 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index >= columns.size()) {
			index = columns.size() - 1;
		}
		viewPager.setCurrentItem(index);
	}

	/**
	 * 初始化栏目内容页
	 */
	private void initColumnTab() {
		// Because this is reset to 0, the branch below always selects index 0, and currentColumn
		// and lastColumnID follow the first column.
		lastColumnIndex = 0;
		if (columns != null && columns.size() != 0) {
			if (lastColumnID != 0) {
				thisColumnID = lastColumnID;
			} else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}
			if (lastColumnIndex >= columns.size()) {
				thisColumnIndex = columns.size() - 1;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = lastColumnIndex;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}

			mTabBarView.setTabBar(mContext, columns, thisColumnIndex,
					theParentColumnId, myMoveView, new ColumnCallBack() {

						// While the side view is in state 1 or 2, a tab tap only moves back to the
						// main view. Otherwise it switches the page and shows that column's ads.
						public void callBack(int index) {
							int now_state = myMoveView.getNowState();
							if (now_state == 1 || now_state == 2) {
								myMoveView.moveToMain(true);
							} else {
								Log.i(TAG, "initColumnTab,点击栏目,index===" + index);
								scrollIndex = index;
								thisColumnIndex = index;
								viewPager.setCurrentItem(index);
								readApp.thisColumnID = columns.get(index).getColumnID();
								mAdverView.showAdInfoByColumnId(instance, columns.get(
										index).getColumnID(), 1,false);
								mAdverViewTop.showAdInfoByColumnId(instance, columns
										.get(index).getColumnID(), 0,false);
							}
						}
					});
		}

		// A single column hides the tab bar. An empty or null list leaves it visible, which
		// matches setProgressBar.
		if (columns != null && columns.size() == 1) {
			mTabBarView.setVisibility(View.GONE);
		} else {
			mTabBarView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 栏目点击事件处理
	 * 
	 * @param columns
	 * @param index
	 */
	private void columnClick(ArrayList<Column> columns, int index) {
		if (columns == null) {
			return;
		}
		currentColumn = columns.get(index);
		thisColumnID = columns.get(index).getColumnID();
		thisColumnName = columns.get(index).getColumnName();
		thisColumnTopNum = columns.get(index).getColumnTopNum();
		thisColumnIndex = index;
		scrollIndex = index;
		readApp.thisColumnID = thisColumnID;
		readApp.thisColumnName = thisColumnName;
		Log.i(TAG, "点击了" + thisColumnName + "栏目==index==" + index + ",栏目id===" + thisColumnID);
		
		thisLastdocID[0] = 0;
		thisRowNumber[0] = 0;
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// The event tag is "<parentId>-<index>", for example "5-2".
		String tag = theParentColumnId + "-" + thisColumnIndex;
		MobclickAgent.onEvent(mContext, "columnClick", tag);
		
		listView.setColumnIndex(scrollIndex);
		listView.setColumns(columns);
		listView.setDateByColumnId(thisColumnID);
		setListView();
		getVersionByColumn(currentColumn);
		Thread thread = new Thread(new DocsDownThread(thisColumnID,
				columnVersion));
		thread.start();
	}

	/**
	 * 通过栏目对象查找栏目版本号
	 * 
	 * @param column
	 *            栏目对象
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column columnInfo = columnHelper.select(column);
			if (columnInfo != null) {
				columnVersion = columnInfo.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * Stores the version for the column, inserting a record if none exists. Shares the lock with
	 * getVersionByColumn.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 获取父栏目的ID和Name
	 */
	private void getParentColumnInfo() {
		// The two intent formats differ: three-level columns pass an int "parentColumnId" (default
		// 0) and a name, while others pass "thisAttID" as a string. That string is parsed and
		// throws if it is not numeric, and a missing key gives 0.
		if (readApp.isColumnThree) {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				theParentColumnId = bundle.getInt("parentColumnId", 0);
				theParentColumnName = bundle.getString("parentColumnName");
			}
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				theParentColumnId = bundle.containsKey("thisAttID") ? Integer
						.parseInt(bundle.getString("thisAttID")) : 0;
			}
		}
	}

	/**
	 * 获取栏目文章列表
	 */
	private void setListView() {
		// 获取对应栏目的文章列表
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, thisColumnID, 0, 20, FileUtils.getStorePlace(),
				theParentColumnId);
		if (map != null) {
			updateColumnVersion(currentColumn,
					MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			// Boolean(String) yields true only for "true" in any letter case, so a missing value
			// or any other text means no more pages.
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// 添加到数据池
		DataAdapterFactory.setDataList(instance,
				ReaderHelper.getColumnArticalsList(map), theParentColumnId);

		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, theParentColumnId);

		// 设置数据池的总数
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
				.getDataList(instance, theParentColumnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		if (dataList != null && readApp.currentCounter > 0) {
			// Example: 20 pooled items give thisRowNumber 19 and thisLastdocID equal to the fileId
			// of item 19, which getNextData sends as its starting point.
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}

		listView.setCacheColorHint(Color.TRANSPARENT);

		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
				.getDataList(instance, theParentColumnId);
		Log.i(TAG, "dataLists.size====" + dataLists.size());
		adapter = new NewsAdapter(this, DataAdapterFactory.getDataList(
				instance, theParentColumnId), theParentColumnId,
				theParentColumnName, thisColumnTopNum, thisColumnID, null);
		// The count check keeps the footer from being added twice.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		adapter.setMyMoveView(myMoveView);
		listView.setAdapter(adapter);
		adapter.setData(DataAdapterFactory.getDataList(instance,
				theParentColumnId));
		adapter.setFromMaintain(true);
		adapter.notifyDataSetChanged();
		if (isHashMore) {
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					getNextData();
				}
			});
			footerView.setTextView(mContext
					.getString(R.string.maintain_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/** 获取更多栏目文章列表 */
	private void getNextData() {
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// 生成对应栏目的文章列表
		Handler handler = new Handler() {
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.maintain_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				@SuppressWarnings("unchecked")
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, theParentColumnId);
				int moreCounter = ReaderHelper
						.getColumnArticalsCount(moreMap);

				// The cursor advances only when the map reports new articles. Example: 20 pooled
				// plus 20 new give currentCounter 40, thisRowNumber 39 and thisLastdocID equal to
				// the fileId of the 20th new item.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList,
								theParentColumnId);
						DataAdapterFactory.setCurrentCounter(instance,
								currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(instance);
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList
							.get(moreCounter - 1).get("fileId"));
				}
				
				adapter.setMyMoveView(myMoveView);
				adapter.setData(currentList);
				adapter.setFromMaintain(true);
				adapter.notifyDataSetChanged();

				// The footer stays only while the server reports more pages.
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				} else {
					if (listView.getFooterViewsCount() != 1) {
						listView.addFooterView(footerView);
					}
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				// Logged-in users' requests also carry the credentials and the app and customer
				// ids.
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							columnVersion, thisLastdocID[0],
							thisRowNumber[0], 20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID,
							columnVersion, thisLastdocID[0],
							thisRowNumber[0], 20, theParentColumnId);
				}
				// Reads the batch starting from the cursor, which is not changed until the Handler
				// runs.
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, thisColumnID,
								thisLastdocID[0], 20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Per-page form of getNextData. It keys the pooled list by columnId and advances the cursor
	 * arrays it is given, which are the shared fields in every call here. The footer is added to
	 * or removed from listViews.get(thisColumnIndex), the page current when the reply arrives.
	 */
	private void getNextData(final NewsAdapter adapter, final int columnId,
			final int[] thisLastdocID, final int[] thisRowNumber) {
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// 生成对应栏目的文章列表
		Handler handler = new Handler() {
			public void handleMessage(Message message) {
				footerView.setTextView(mContext
						.getString(R.string.maintain_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				@SuppressWarnings("unchecked")
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				if (moreMap != null && moreMap.containsKey("hasMore")) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore")));
				} else {
					isHashMore = false;
				}

				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, columnId);
				int moreCounter = ReaderHelper
						.getColumnArticalsCount(moreMap);

				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList,
								columnId);
						DataAdapterFactory.setCurrentCounter(instance,
								currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory
							.getCurrentCounter(instance);
					thisRowNumber[0] = readApp.currentCounter - 1;
					thisLastdocID[0] = Integer.parseInt(moreList
							.get(moreCounter - 1).get("fileId"));
				}
				adapter.setMyMoveView(myMoveView);
				adapter.setData(currentList);
				adapter.setFromMaintain(true);
				adapter.notifyDataSetChanged();

				if (!isHashMore) {
					listViews.get(thisColumnIndex).removeFooterView(footerView);
				} else {
					if (listViews.get(thisColumnIndex).getFooterViewsCount() != 1) {
						listViews.get(thisColumnIndex).addFooterView(footerView);
					}
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion,
							thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, columnId,
								thisLastdocID[0], 20,
								FileUtils.getStorePlace(), theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * true hides the current page and the tab strip and shows the progress view. false reverses
	 * that, but keeps the tab strip hidden for a single column. thisColumnIndex must be a valid
	 * index into listViews whenever listViews is non-empty.
	 */
	private void setProgressBar(boolean doing) {
		if (doing) {
			if (listViews != null && listViews.size() > 0) {
				listViews.get(thisColumnIndex).setVisibility(View.GONE);
			}
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			if (listViews != null && listViews.size() > 0) {
				listViews.get(thisColumnIndex).setVisibility(View.VISIBLE);
			}
			if (columns != null && columns.size() == 1) {
				Log.i(TAG, "onCreate===columns只有一个栏目");
				columnView.setVisibility(View.GONE);
			} else {
				columnView.setVisibility(View.VISIBLE);
			}
			progressView.setVisibility(View.GONE);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from request 201 only redraws the current adapter, so it picks up state that
		// may have changed while away.
		if (201 == requestCode && adapter != null) {
			adapter.setMyMoveView(myMoveView);
			adapter.setFromMaintain(true);
			adapter.notifyDataSetChanged();
		}

	}
	

	protected void onDestroy() {
		super.onDestroy();
		readApp.isAdContiune = false;
		// Clears the flag set on the adapter, so the adapter no longer acts as one used by this
		// screen.
		if (adapter != null) {
			adapter.setFromMaintain(false);
		}
	}

	protected void onStart() {
		super.onStart();
		Log.i(TAG, "NewsListActivity===onStart");
	}

	protected void onStop() {
		super.onStop();
		Log.i(TAG, "NewsListActivity===onStop");
		
	}

	/**
	 * Moves to the next column. The caller must make sure index + 1 is a valid column.
	 */
	public void slipToLeft(ArrayList<Column> columns, int index) {
		columnClick(columns, index + 1);
		mTabBarView.freshAnimalScroll(index + 1);
		scrollIndex = index + 1;
	}

	/**
	 * Moves to the previous column. The caller must make sure index - 1 is not negative.
	 */
	public void slipToRight(ArrayList<Column> columns, int index) {
		columnClick(columns, index - 1);
		mTabBarView.freshAnimalScroll(index - 1);
		scrollIndex = index - 1;
	}

	/**
	 * Per-page version of setListView: it reads the first 20 stored articles of columnId, keys the
	 * data pool by columnId and binds a new adapter to the given page. The version is stored
	 * against the Column with that id, or against currentColumn if none matches. The footer moves
	 * here from every other page.
	 */
	private void setListView(final ListViewOfNews listView, final int columnId) {
		// 获取对应栏目的文章列表
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
				mContext, columnId, 0, 20, FileUtils.getStorePlace(),
				theParentColumnId);

		Column column = currentColumn;
		for (Column c : columns) {
			if (c.getColumnID() == columnId) {
				column = c;
				break;
			}
		}
		if (map != null) {
			updateColumnVersion(column,
					MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(column, 0);
		}
		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
		} else {
			isHashMore = false;
		}
		// 添加到数据池
		DataAdapterFactory.setDataList(instance,
				ReaderHelper.getColumnArticalsList(map), columnId);

		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, columnId);

		// 设置数据池的总数
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory
				.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
						.toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}

		listView.setCacheColorHint(Color.TRANSPARENT);

		DataAdapterFactory.getDataList(instance, columnId);

		// thisColumnTopNum is whatever the last load or refresh left there, not necessarily this
		// column's value.
		final NewsAdapter RefreshAdapter = new NewsAdapter(this,
				DataAdapterFactory.getDataList(instance, columnId),
				theParentColumnId, theParentColumnName, thisColumnTopNum,
				columnId, null);
		RefreshAdapter.setMyMoveView(myMoveView);
		RefreshAdapter.setFromMaintain(true);
		if (listView.getFooterViewsCount() != 1) {
			for (ListViewOfNews lv : listViews) {
				if (lv != listView) {
					lv.removeFooterView(footerView);
				}
			}
			listView.addFooterView(footerView);
		}
		if (RefreshAdapter != null) {
			listView.setAdapter(RefreshAdapter);
		}
		RefreshAdapter.setData(DataAdapterFactory.getDataList(instance,
				columnId));
		RefreshAdapter.notifyDataSetChanged();

		if (isHashMore) {
			// The footer's click loads more with this page's adapter and column id.
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					getNextData(RefreshAdapter, columnId, thisLastdocID,
							thisRowNumber);
				}
			});
			footerView.setTextView(mContext
					.getString(R.string.maintain_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/** 生成栏目下载线程 */
	class ColumnsAndDocsDownThread implements Runnable {
		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);

				Log.i(TAG, "ColumnsAndDocsDownThread===columns==="+String.valueOf(columns));
				if (columns != null && columns.size() != 0) {
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion,
								0, 0, 20, theParentColumnId);
					}
					flag = 1;
				} else {
					flag = -1;
				}
				// Set before the message is posted, so handler rebuilds the pages rather than
				// refreshing one list.
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/** 简单栏目内容文档下载线程 */
	class DocsDownThread implements Runnable {
		private int columnID = 0;
		private long columnVersion = 0;

		public DocsDownThread(int columnID, long columnVersion) {
			this.columnID = columnID;
			this.columnVersion = columnVersion;
		}

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID,
							columnVersion, 0, 0, 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0,
							0, 20, theParentColumnId);
				}
			}
			// Posts -2 even without network, so handler always reloads the list from whatever
			// local files exist.
			handler.sendEmptyMessage(-2);
		}
	}

	/**
	 * Asynchronous incremental column update: it downloads changes since the given version. Only
	 * when columnsDocGenerate returns 0 does it re-read columns and post to handlerRefreash, which
	 * rebuilds pages and tabs and ignores the index it receives.
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId,
						this.version);
				if (newFlag == 0) {
					// 生成成功
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
					handlerRefreash.sendEmptyMessage(this.index);
				}
			}
		}
	}

	/** 下载栏目及栏目内容线程handler */
	Handler handler = new Handler() {
		// Message codes: -1 means no columns came back, and only that code shows the network
		// error. Any other code either rebuilds all pages (after a column download) or refreshes
		// listView. Every message hides the progress bar and clears isCreateDownLoad.
		public void handleMessage(Message msg) {
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {
				if (isDownColumns) {
					initViewPagerAdapterData();
					pageAdapter.notifyDataSetChanged();
					initColumnTab();
					isDownColumns = false;
				} else {
					if (listView != null) {
						setListView();
					}
					setProgressBar(false);
				}
			} else {
				setProgressBar(false);
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	Handler handlerRefreash = new Handler() {
		public void handleMessage(Message msg) {
			// Clears tabs and pages before rebuilding, because initViewPagerAdapterData appends.
			mTabBarView.clearTabBarView();
			listViews.clear();
			initViewPagerAdapterData();
			initColumnTab();
		}
	};

	Handler showViewHandle = new Handler() {
		public void handleMessage(Message msg) {
			Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
			// Moves the pager to page msg.what. Out-of-range values are ignored.
			if (msg.what >= 0 && msg.what < columns.size()) {
				pageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(msg.what);
			}
		}
	};

	/** viewPager适配器 */
	private class MyListPagerAdapter extends PagerAdapter {
		
		/** 视图列表 */
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

		/** 设置视图列表 */
		public void setLists(ArrayList<ListViewOfNews> listViews) {
			this.listViews = listViews;
		}

		@Override
		public int getCount() {
			return listViews == null ? 0 : listViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view as the key, so a key matches its view by
			// identity.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object object) {
			try {
				if (object != null) {
					((ViewPager) viewPager).removeView((View) object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			Log.i(TAG, "instantiateItem===position===" + position);
			Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);
			((ViewPager) viewPager).addView(listViews.get(position));
			return listViews.get(position);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager restores no adapter state across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged drop and re-create all pages.
			// updateData relies on this, because it replaces the ListViewOfNews objects.
			return POSITION_NONE;
		}

	}
	
	private class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Syncs the tab strip, thisColumnIndex and the application column id with the new page.
		 * The first visit to a page downloads it with MyAsyncTask. Later visits rebuild it from
		 * local data without downloading. Both advert views then switch to this column.
		 */
		public void onPageSelected(int position) {
			Log.i(TAG, "页面发生改变,position===" + position);
			mTabBarView.freshAnimalScroll(position);
			thisColumnIndex = position;
			readApp.thisColumnID = columns.get(position).getColumnID();
			Log.i(TAG, "页面发生改变,columnId==" + columns.get(position).getColumnID());
			if (!signs[position]) {
				MyAsyncTask getListDataTask = new MyAsyncTask(columns, position);
				getListDataTask.execute(listViews.get(position));
				signs[position] = true;
			} else {
				viewPager.setCurrentItem(position);
				setListView(listViews.get(position), columns.get(position)
						.getColumnID());
			}
			readApp.thisColumnID = columns.get(position).getColumnID();
			mAdverView.showAdInfoByColumnId(instance, columns.get(position)
					.getColumnID(), 1,false);
			mAdverViewTop.showAdInfoByColumnId(instance, columns.get(position)
					.getColumnID(), 0,false);
		}
	}
	
	/**
	 * Loads one page: onPreExecute runs on the UI thread and makes the column current and resets
	 * the cursor. doInBackground downloads the first 20 articles, reads them into the pool under
	 * the column id and sets the cursor. onPostExecute binds a new adapter to the page and moves
	 * the footer there.
	 */
	private class MyAsyncTask extends
			AsyncTask<ListViewOfNews, Void, ListViewOfNews> {

		int columnId;
		int index;
		boolean isTrue;
		ArrayList<Column> columnList;

		public MyAsyncTask(ArrayList<Column> columnList, int index) {
			this.columnList = columnList;
			this.index = index;
			this.isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			currentColumn = columnList.get(index);
			getVersionByColumn(currentColumn);
			columnId = columnList.get(index).getColumnID();
			thisColumnName = columnList.get(index).getColumnName();
			thisColumnTopNum = columnList.get(index).getColumnTopNum();
			readApp.thisColumnID = columnId;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnName===" + readApp.thisColumnName);
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnID===" + readApp.thisColumnID);

			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			// thisColumnIndex is the page index onPageSelected set before starting the task, or 0
			// for the first load.
			String tag = theParentColumnId + "-" + thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId,
							ReaderApplication.columnVersion, 0, 0, 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnId, columnVersion, 0,
							0, 20, theParentColumnId);
				}
			}

			// 获取对应栏目的文章列表
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
					mContext, columnId, 0, 20, FileUtils.getStorePlace(),
					theParentColumnId);

			if (map != null) {
				updateColumnVersion(currentColumn,
						MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map.get("hasMore")));
			} else {
				isHashMore = false;
			}

			// 添加到数据池
			DataAdapterFactory.setDataList(instance,
					ReaderHelper.getColumnArticalsList(map), columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
					.getDataList(instance, columnId);

			// 设置数据池的总数
			DataAdapterFactory.setCurrentCounter(instance,
					DataAdapterFactory.getDataList(instance, columnId).size());
			readApp.currentCounter = DataAdapterFactory
					.getCurrentCounter(instance);
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber[0] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList
						.get(thisRowNumber[0]);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId")
							.toString());
				}
			}

			// Returns the page passed to execute, so onPostExecute fills that same view.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			if(result.getFooterViewsCount() != 1) {
				for (ListViewOfNews lv : listViews) {
					if (lv != result) {
						lv.removeFooterView(footerView);
					}
				}
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId==="+ columnId);
			dataLists = DataAdapterFactory.getDataList(instance, columnId);
			adapter = new NewsAdapter(MaintainService.this, dataLists, theParentColumnId,
					theParentColumnName, thisColumnTopNum, columnId, null);
			if(adapter != null) {
				adapter.setMyMoveView(myMoveView);
				result.setAdapter(adapter);
			}
			adapter.setData(DataAdapterFactory.getDataList(instance, columnId));
			adapter.setFromMaintain(true);
			adapter.notifyDataSetChanged();

			if (isHashMore) {
				// The listener reads the adapter field when clicked, so it uses whichever adapter
				// was created last.
				footerView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						getNextData(adapter, columnId, thisLastdocID,
								thisRowNumber);
					}
				});
				footerView.setTextView(mContext
						.getString(R.string.maintain_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			readApp.thisColumnID = columnId;
			
		}
	}
	
	/**
	 * Refreshes listView: it downloads the first 20 articles of the given column, updates the
	 * column list since its stored version, re-reads the columns and waits one second. The
	 * download flag then decides whether the list is reloaded. thisColumnIndex must be valid for
	 * the re-read list.
	 */
	class NewsListViewRefresh extends
			AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// Stays -1 without network or without parameters, so onPostExecute leaves the list as
			// it is.
			int iDownFlag = -1;

			int iSize = params.clone().length;
			// 进行栏目刷新
			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					int iColumnId = params.clone()[0].get("columnId");
					int iColumnVersion = params.clone()[0].get("columnVersion");
					if (LoginActivity.isLogin) {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId);
					}
				}
			}
			long oldVersion = ReaderHelper.getColumnVersionByType(mContext,
					ReaderApplication.siteid, theParentColumnId);
			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();
			// Holds back the result by one second, so the refresh indicator stays visible at least
			// that long.
			try {
				// 等待
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {

			MaintainService.this.listView.onRefreshComplete();
			// 0 and 1 reload the list from local files, and -1 only hides the progress bar. Any
			// other flag leaves the progress bar shown.
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			}
		}
	}
	
	/**
	 * 栏目翻页重新下载
	 *
	 */
	class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer>{
		int index;
		ListViewOfNews listView;
		int columnId;
		/** The column list read again in the background, taken over on the UI thread in onPostExecute. */
		ArrayList<Column> newColumns;
		public NewsListViewPagerRefresh(){
			
		}
		public NewsListViewPagerRefresh(ListViewOfNews lv,int position){
			this.listView = lv;
			this.index = position;
		}
		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			
			// Without network or parameters this stays -1 and columnId stays 0, so onPostExecute
			// does not reload the page.
			int iDownFlag = -1;
			
			int iSize = params.clone().length;
			// 进行栏目刷新
			if (InfoHelper.checkNetWork(mContext)) {
				if (iSize > 0) {
					int iColumnId = params.clone()[0].get("columnId");
					columnId = iColumnId;
					int iColumnVersion = params.clone()[0].get("columnVersion");
					Log.i(TAG, "下拉刷新===columnId===" + iColumnId
							+ "columnVersion===" + iColumnVersion);
					Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId + ",thisColumnIndex==" + thisColumnIndex);
					if (LoginActivity.isLogin) {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord,
								ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(
								mContext, readApp.columnServer, iColumnId,
								iColumnVersion, 0, 0, 20, theParentColumnId);
					}
				}
			}
			long oldVersion = ReaderHelper.getColumnVersionByType(
					mContext, ReaderApplication.siteid, theParentColumnId);
			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			// The re-read list goes into newColumns rather than columns, so the shared list only
			// changes on the UI thread.
			newColumns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			try {
				// 等待
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// Pages, their load flags and tabs hold one entry per column, so a list of another
			// size rebuilds them all (updateData loads the first page) and this page is dropped.
			boolean rebuilt = newColumns.size() != listViews.size();
			columns = newColumns;
			if (rebuilt) {
				updateData();
			} else {
				// With the same column count, only the top count of the current page's column is
				// refreshed.
				thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();
			}
			// 0 and 1 reload this page from local files unless the pages were rebuilt, and -1 only
			// hides the progress bar. Any other flag leaves the progress bar shown.
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				if (!rebuilt) setListView(listView, columnId);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				if (!rebuilt) setListView(listView, columnId);
				break;
			}
		}
		
	}

	/**
	 * This is the synchronous form of DownLoadColumnsByVersion. It runs on the caller's thread,
	 * only downloads the column list and posts nothing, so the caller must re-read columns itself
	 * and hand them to the UI thread.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		/**
		 * Without network nothing is downloaded. The result of columnsDocGenerate is not checked,
		 * so callers re-read the columns whatever happened.
		 */
		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID, theParentColumnId,
						this.version);
			}
		}
	}
	
}
