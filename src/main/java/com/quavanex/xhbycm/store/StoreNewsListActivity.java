/*
 * Shows the articles of one parent column as swipeable sub-column pages: one ListViewOfNews per
 * column inside a ViewPager, with a tab bar above. onCreate reads the parent column from the
 * intent and loads its sub-columns from local storage, which may be reordered from a city plist.
 * It then builds the pages, or starts a download whose result reaches the UI through handler. A
 * page loads its first 20 articles through MyAsyncTask when first selected, then from local cache
 * through setListView. The paging cursors, isHashMore, the column list and the one footerView are
 * shared by all pages, so the page loaded last owns them.
 */
package com.quavanex.xhbycm.store;

import android.content.Context;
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
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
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

/**
 * Fields such as readApp, mContext, instance, readerMsg and mTabBarView are used here without
 * being declared in this class, so they come from BaseActivity.
 */
public class StoreNewsListActivity extends BaseActivity{

	private static final String TAG = "StoreNewsListActivity";

	private HomeSideShowView myMoveView = null;
	public static LinearLayout titleBarView = null;
	public static ImageView logoImageView = null;
	public static TextView titleText = null; 					// 标题文字
	public static View titleProgressView = null; 				// 标题进度条
	public static ImageView titleRefreshBtn = null;
	public static WebView weatherWebView = null;
	public static Button weatherinfo = null;
	private DataService dataService;
	public static Button btnBackColumn = null;
	private AsyncTask<Void, Void, Void> weatherTask;
	private GestureDetector mGestureDetector;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	private Point current_point;
	private Point start_point;

	// 请求参数相关
	private int siteID = 0; // 站点ID
	private int lastColumnID = 0; // 最后缓存的栏目ID
	/**
	 * initColumnTab resets this to 0 at its start, so each rebuild of the tab bar selects the
	 * first column.
	 */
	private int lastColumnIndex = 0; // 最后缓存的栏目索引
	private int thisColumnID = 0; // 初始栏目ID
	private int thisColumnIndex = 0; // 初始栏目索引
	private String thisColumnName = ""; // 当前栏目名称
	private int thisColumnTopNum = 0; // 当前栏目置顶数量
	/**
	 * One-element arrays so that getNextData, which receives them as final parameters, writes the
	 * new cursor back into these same fields. They are reset to 0 whenever a page's first 20
	 * articles are loaded.
	 */
	private int[] thisLastdocID = new int[1]; // 最后一篇稿件ID
	private int[] thisRowNumber = new int[1]; // 已缓存的稿件数量

	/**
	 * Only one flag for all pages: it reflects whichever page was loaded, refreshed or paged last,
	 * and it decides whether the shared footer stays attached.
	 */
	private boolean isHashMore = false; // 是否有更多的稿件

	// 视图控件相关
	private ListViewOfNews listView = null; 	// 列表视图，用来显示稿件
	private FooterView footerView = null; 		// 列表视图的底部加载更多视图
	private NewsAdapter adapter = null; 		// 专门为列表视图提供数据（稿件列表）的适配器
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
	/**
	 * Set by ColumnsAndDocsDownThread after a networked download. It tells handler to rebuild
	 * every page and the tab bar instead of only refreshing the current list.
	 */
	private boolean isDownColumns = false;
	private View progressView = null; 			// 内容加载中进度条视图
	private View columnView = null; 			// 栏目所在的父布局视图

	// 数据相关
	private ArrayList<Column> columns = new ArrayList<Column>(); 	// 频道列表
	private ArrayList<Column> tempColumns = new ArrayList<Column>(); 	// 临时频道列表
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>(); 	// 用户不感兴趣的频道列表

	private ColumnHelper columnHelper = null;
	private Column currentColumn = null;
	private long columnVersion = 0;

	private Toast oToast = null;
	/**
	 * onResume checks this flag so that it does not start a second ColumnsAndDocsDownThread while
	 * the one from onCreate is still running.
	 */
	private boolean isCreateDownLoad = false; // 是否在onCreate中已开始下载栏目

	Location location = null;

	// 将进度相关的信息更新到UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 停止标题工具栏中的进度条
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			// Cleared on every message, failed or not, so a later onResume may start a new column
			// download.
			isCreateDownLoad = false;
			// 处理消息
			if (msg.what != -1) // 成功
			{
				// Only -1 counts as failure. ColumnsAndDocsDownThread sends 1, or 0 when there is
				// no network, in which case isDownColumns stays false and the else branch runs.
				// DocsDownThread always sends -2, which also takes the else branch.
				if (isDownColumns) {
					listViews.clear();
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
			} else // 失败
			{
				setProgressBar(false);
				// Reached only when the column download found the network but stored no columns,
				// so the page is left without tabs.
				Toast.makeText(mContext, "网络不给力，请退出重试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 栏目更新后重建视图
	Handler handlerRefreash = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is ignored, so the index sent by DownLoadColumnsByVersion has no effect;
			// the tab bar and all pages are rebuilt from the current columns.
			mTabBarView.clearTabBarView();
			listViews.clear();
			initViewPagerAdapterData();
			initColumnTab();
		}
	};

	Handler showViewHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
			// Guards setCurrentItem against indexes from a column list that has since shrunk, for
			// example what 5 when only 3 columns remain.
			if (msg.what < 0 || msg.what >= columns.size()) {
				return;
			}
			// getItemPosition returns POSITION_NONE, so this notify makes the pager drop and
			// re-add every page before the jump.
			pageAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(msg.what);
		}
	};

	private ViewPager viewPager;
	private MyListPagerAdapter pageAdapter;

	/**
	 * One flag per page, parallel to columns and listViews; true once that page's first
	 * MyAsyncTask load has started. onPageSelected uses it to choose between a first load and a
	 * cache refresh.
	 */
	private Boolean[] signs;

	// 请求参数相关
	private int theParentColumnId = 0; // 父栏目ID
	private String theParentColumnName = ""; // 父栏目名称

	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;

	private int scrollIndex = 0;
	private int columnID = 0;
	private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();
	private boolean isOnCreate = false;
	/**
	 * Holds the list last handed to a NewsAdapter by MyAsyncTask.onPostExecute.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Column ID strings taken from the custom-column plist, in plist order; compareToColumn uses
	 * this order for the page order.
	 */
	private ArrayList<String> columnIDs = new ArrayList<String>();

	private HorizontalScrollView mHorizontalScrollView;

	// plist文件，用以存放选择的栏目ID
	private List<Map<String, Object>> CustomConfig;
	// 城市名称
	private String cityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "StoreNewsListActivity===onCreate");
		setContentView(R.layout.side_main_news);
		isOnCreate = true;

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this); 					// 添加Activity到容器中

		// Needs readApp from the line above. It also fills theParentColumnId, which keys every
		// later column and article lookup. It must run before initView, which passes myMoveView to
		// the tab bar.
		getParentColumnInfo();

		initView();

		siteID = ReaderApplication.siteid;

		// Re-reads myMoveView from the intent, replacing the value getParentColumnInfo may already
		// have set from the same extras.
		myMoveView = (HomeSideShowView) getIntent()
				.getParcelableExtra("myMoveView");

		TextView columnName = (TextView) findViewById(R.id.side_mainnews_title);
		columnName.setText(theParentColumnName);
		columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
				theParentColumnId);

		// 将用户选择的栏目编号跟服务器最新的栏目列表进行比对
		if (!ReaderHelper.isExist) {
			// May replace columns with the user's chosen subset in plist order; on any exception
			// it reloads the full list.
			compareToColumn();
		}

		// With no local columns the screen shows the spinner and waits for
		// ColumnsAndDocsDownThread. handler builds the pages when it answers.
		if (columns == null || columns.size() == 0) {
			// 头部设置条显示刷新动画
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

		// The adapter is created after the pages and keeps the same listViews object, so later
		// clear or add calls on listViews are seen by it. Handler messages are handled only after
		// onCreate returns, so handler always finds pageAdapter set.
		pageAdapter = new MyListPagerAdapter();
		pageAdapter.setLists(listViews);
		Log.i(TAG, "MyPageAdapter开始适配数据");
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(0);
	}

	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}

	/**
	 * Inflates the title bar layout, whose resource is looked up by the name in app_title_bar. It
	 * sets up the weather WebView without scrollbars, at an initial scale of 100 and with
	 * JavaScript on, and stores the title widgets in static fields.
	 */
	private void initTitleView() {
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(
				mContext, getString(R.string.app_title_bar)));
		titleBarView.addView(
				ll,
				new LinearLayout.LayoutParams(titleBarView.getLayoutParams().width,
						titleBarView.getLayoutParams().height));

		titleRefreshBtn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_refresh);
		titleProgressView = (View) titleBarView
				.findViewById(R.id.title_bar_progress_view);

		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		WebSettings webSettings = weatherWebView.getSettings();
		// 设置页面的缩放密度
		WebSettings.ZoomDensity zoomDensity = WebViewUtil
				.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);

		// 设置不显示上下左右下滚动条
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);

		// 重新设置webview初始缩放比例
		weatherWebView.setInitialScale(100);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true); 						// 启用JS
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);
		dataService = new DataService();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);

		// nId stays -1 if the lookup throws, and getIdentifier gives 0 when no such id exists.
		// findViewById then returns null in either case, so the listener is only attached when the
		// view is really present.
		int nId = -1;
		try {
			nId = getResources().getIdentifier("backhome", "id",
					"com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 返回之前的界面
					StoreNewsListActivity.this.finish();
				}
			});
		}

		// 如果采用左滑右滑实现栏目间的切换
		if (readApp.isColumnThree) {
			// In the swipe-between-columns mode the logo is shown and the back-to-columns button
			// is hidden.
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView
					.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}

	}

	// 实例化viewPagerAdapter的数据
	private void initViewPagerAdapterData() {
		// 设置标识位
		signs = new Boolean[columns.size()];
		// Appends one list view per column, so callers must clear listViews first or the old pages
		// stay in front of the new ones.
		for (int i = 0; i < columns.size(); i++) {
			signs[i] = false;

			final int index = i;
			// 为pager添加item，即ListView
			ListViewOfNews lv = new ListViewOfNews(mContext);
			lv.setFocusable(true);
			lv.setClipToPadding(false);
			lv.setHeaderDividersEnabled(false);
			lv.setBackgroundResource(R.color.newslist_bg);
			lv.setDivider(mContext.getResources().getDrawable(
					R.drawable.list_divider_line));
			lv.setSelector(R.color.transparent);
			lv.initColumnDateInfo(readerMsg, mContext);
			// 将当前列表视图添加到列表视图数组
			listViews.add(lv);
			// index is copied to a final local so each page's refresh targets its own column. The
			// refresh always asks with columnVersion 0 instead of the stored version.
			lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
				public void onRefresh() {
					Log.i(TAG, "listview下拉刷新,index===" + index);
					HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
					Log.i(TAG, "listview下拉刷新,columnId==="+ columns.get(index).getColumnID());
					currentColumnData.put("columnId", columns.get(index).getColumnID());
					currentColumnData.put("columnVersion", 0);
					NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(lv, index);
					@SuppressWarnings("unchecked")
					HashMap<String, Integer>[] hashMaps = new HashMap[] {currentColumnData};
					mListViewRefresh.execute(hashMaps);
				}
			});
		}

		// Loads page 0 at once and marks it in signs, so the columns list must be non-empty here.
		MyAsyncTask getListDataTask = new MyAsyncTask(columns, 0);
		getListDataTask.execute(listViews.get(0));
		signs[0] = true;
	}

	// 将后台从服务器上下载下来的频道跟用户进行比较
	private void compareToColumn() {
		Log.i(TAG, "开始处理customColumn");
		// The config is a plist list of maps with CityCode and ColumnId strings; a CityCode of -1
		// marks columns shown in every city.
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";

		File customColumnConfig = FileUtils.getFile(
				mContext,
				folderName,
				fileName, FileUtils.getStorePlace());

		// Without the plist, columns stays as loaded from the store.
		boolean exists = customColumnConfig.exists();
		try {
			if (!exists) {
				return;
			}
			CustomConfig = (List<Map<String, Object>>) Plist
					.loadObject(customColumnConfig);
			// 收集当前城市的栏目和所有城市默认的栏目
			int configIndex;
			int idIndex;
			// With no current city code nothing is filtered, and columns keeps the store order.
			if (SplashActivity.currentCityCode != null
					&& !SplashActivity.currentCityCode.equals("")) {
				// Example: entries (A, 5) and (-1, 3) with current city A give columnIDs [5, 3].
				// An entry for another city is skipped.
				for (configIndex = 0; configIndex < CustomConfig.size(); configIndex++) {
					Map<String, Object> configs = CustomConfig.get(configIndex);
					String code = (String) configs.get("CityCode");
					String columnId = (String) configs.get("ColumnId");
					if (code.equals(SplashActivity.currentCityCode)) {
						columnIDs.add(columnId);
					}
					if (code.equals("-1")) // 所有城市都默认的栏目
					{
						columnIDs.add(columnId);
					}
				}
				// Matching columns move from columns into tempColumns in plist order. With columns
				// [3, 5, 7] and IDs [5, 3], tempColumns becomes [5, 3] and columns is left with
				// [7].
				for (idIndex = 0; idIndex < columnIDs.size(); idIndex++) {
					String columnID = columnIDs.get(idIndex);
					for (int index = 0; index < columns.size(); index++) {
						if (Integer.parseInt(columnID) == (columns.get(index))
								.getColumnID()) {
							tempColumns.add(columns.get(index));
							columns.remove(index);
						}
					}
				}
				// The leftovers become the unchosen list and the matches become the visible
				// columns; both are then saved as JSON under parentId/CustomColumn.
				unChosenCustom = columns;
				columns = tempColumns;

				if (unChosenCustom != null && unChosenCustom.size() > 0) {
					String under = GsonUtils.arrayList2String(unChosenCustom);
					Log.i(TAG, "under===" + under);
					FileUtils.writeFile(
							mContext,
							theParentColumnId + File.separator
							+ "CustomColumn", "unChosenColumn", under.getBytes(),
							FileUtils.STORE_PLACE_PHONE);
				}

				if (columns != null && columns.size() > 0) {
					String above = GsonUtils.arrayList2String(columns);
					Log.i(TAG, "above===" + above);
					FileUtils
					.writeFile(mContext, theParentColumnId
							+ File.separator + "CustomColumn",
							"chosenColumn", above.getBytes(),
							FileUtils.STORE_PLACE_PHONE);
				}
			}
		} catch (Exception e) {
			// A bad plist, for example a non-numeric ColumnId that makes parseInt throw, restores
			// the full column list from the store.
			e.printStackTrace();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
		}
	}

	// 连接或重新打开应用的时候从服务器获取新的数据
	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "NewsListActivity===onResume");

		MobclickAgent.onResume(this); // 标识Umeng统计
		readApp.isAdContiune = true;

		// CustomColumn sets this flag when the user edits the column choice. It is cleared at once
		// so that the rebuild below runs once per edit.
		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			CustomColumn.isEnterCustom = false;
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			if (columns != null && columns.size() > 0) {
				Log.i(TAG, "NewsListActivity==onResume==columns.size==" + columns.size());
				for (int index = 0; index < columns.size(); index++) {
					Log.i(TAG, "NewsListOnResume读取自定义栏目文件," + index + "==" + columns.get(index).toString());
				}
				// Called for its effect on the store; the returned version is not kept here.
				ReaderHelper.getColumnVersionByType(
						mContext, ReaderApplication.siteid, theParentColumnId);
				updateData();
				Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
				// updateData ends in initColumnTab, which sets thisColumnIndex to 0, so the ads
				// are switched to the first column.
				readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
				mAdverView.showAdInfoByColumnId(instance, columns.get(thisColumnIndex).getColumnID(), 1, false);
				mAdverViewTop.showAdInfoByColumnId(instance, columns.get(thisColumnIndex).getColumnID(), 0, false);
			} else { // 根据城市情况，取出的栏目可能为null
				// No columns came back for this city: the old tabs and list are cleared and the
				// spinner is shown before a second read and, if needed, a download.
				mTabBarView.clearTabBarView();
				// 头部设置条显示刷新动画
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				setProgressBar(true);

				if (adapter != null) {
					adapter.setClear();
					adapter.setMyMoveView(myMoveView);
					adapter.notifyDataSetChanged();
				}

				if (footerView != null && listView != null) {
					listView.removeFooterView(footerView);
				}

				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
				if (columns == null || columns.size() == 0) {
					Log.i(TAG, "onResume中取二次以后column为null");
					if (InfoHelper.checkNetWork(mContext)) {
						// Skips the download while the one started in onCreate is still pending;
						// handler clears the flag.
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(
									new ColumnsAndDocsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.i(TAG, "onResume中连续取了二次以后column有值");
					// The second read found columns, so the pages are rebuilt here without any
					// download.
					listViews.clear();
					initViewPagerAdapterData();
					if(pageAdapter != null){
						pageAdapter.notifyDataSetChanged();
					}
					initColumnTab();
				}
			}
		} else {
			Log.i(TAG, "用户没有修改过栏目,thisColumnIndex=="+thisColumnIndex);
			// Column choice unchanged: only the visible adapter is told about myMoveView and
			// redrawn.
			if (adapter != null) {
				adapter.setMyMoveView(myMoveView);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void updateData() {
		// The steps must run in this order. The pager is emptied and notified before clearData
		// drops the cached article lists; then the pages are rebuilt into the same listViews
		// object and notified again, and finally initColumnTab redraws the tabs.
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

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "NewsListActivity===onPause");

		// Stops the ad flag while the screen is hidden; onResume sets it back.
		readApp.isAdContiune = false;
		MobclickAgent.onPause(this); // 结束记录应用页面统计
		if (oToast != null) {
			oToast.cancel();
		}
	}

	private void initView() {
		// Sets the shared BaseActivity fields that every other method here uses, so initView must
		// run before any loading.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);

		readApp.isAdContiune = true;

		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		// myMoveView holds only what getParentColumnInfo set from the bundle, since onCreate reads
		// the intent extra after this call.
		mTabBarView.SetMyMoveView(myMoveView);
		// Same view id as mTabBarView, so setProgressBar shows and hides the tab bar through this
		// field.
		columnView = (View) findViewById(R.id.main_column);

		// 内容加载中进度条视图
		progressView = (View) findViewById(R.id.progressinner);
		// 列表底部加载更多视图
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		// 频道帮助类
		columnHelper = new ColumnHelper(mContext);


		mAdverView = (AdvertView) findViewById(R.id.advert_view);
		mAdverViewTop = (AdvertView) findViewById(R.id.advert_view_top);

		// 初始化左右滑动的viewpager
		viewPager = (ViewPager) findViewById(R.id.vp);
		// 监听页面切换
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		View back = findViewById(R.id.side_mainnews_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				StoreNewsListActivity.this.finish();
			}
		});
	}

	/**
	 * Clamps index into range before switching pages. With 5 columns, 7 becomes 4 and -2 becomes
	 * 0; an empty list does nothing.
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


	// 获取栏目
	private void initColumnTab() {
		// Always starts from the first column. thisColumnID takes lastColumnID when that is set,
		// but thisColumnIndex is always 0.
		lastColumnIndex = 0;
		if (columns != null && columns.size() != 0) {
			if (lastColumnID != 0)
				thisColumnID = lastColumnID;
			else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}

			// lastColumnIndex was set to 0 above and columns is non-empty here, so the else branch
			// is the one that runs.
			if (lastColumnIndex >= columns.size()) {
				thisColumnIndex = columns.size() - 1;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = lastColumnIndex;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}

			mTabBarView.setTabBar(mContext, columns,
					thisColumnIndex, theParentColumnId, myMoveView,
					new ColumnCallBack() {
						public void callBack(int index) {
							// While the side view is open (state 1 or 2), a tab tap only closes it
							// and does not change the column.
							int now_state = myMoveView.getNowState();
							// 侧边视图打开时（状态1或2）先回到主视图
							if (now_state == 1 || now_state == 2) {
								myMoveView.moveToMain(true);
							}else {
								Log.i(TAG, "initColumnTab,点击栏目,index===" + index);
								scrollIndex = index;
								thisColumnIndex = index;
								viewPager.setCurrentItem(index);
								// 替换下广告信息
								readApp.thisColumnID = columns.get(index).getColumnID();
								mAdverView.showAdInfoByColumnId(instance, columns.get(index).getColumnID(), 1, false);
								mAdverViewTop.showAdInfoByColumnId(instance, columns.get(index).getColumnID(), 0, false);
							}
						}
					});
		}
		// A single column needs no tabs, so the bar is hidden; a null list leaves it visible.
		if(columns != null && columns.size() == 1){
			mTabBarView.setVisibility(View.GONE);
		}else{
			mTabBarView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 栏目的点击事件,处理点击栏目
	 * @param columns
	 * @param index
	 */
	private void columnClick(ArrayList<Column> columns, int index) {
		// Makes index the current column, shows its cached articles at once, and then downloads
		// fresh ones. DocsDownThread answers with -2, and handler then calls setListView again to
		// show the new data.
		if (columns != null) {
			currentColumn = columns.get(index);
			thisColumnID = columns.get(index).getColumnID(); 						// 当前栏目ID
			thisColumnName = columns.get(index).getColumnName();					// 当前栏目名称
			thisColumnTopNum = columns.get(index).getColumnTopNum(); 				// 当前栏目置顶数量
			thisColumnIndex = index; 												// 当前栏目索引
			scrollIndex = index;

			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG,"点击了" + thisColumnName + "栏目" +"==index=="+ index + ",栏目id==="+thisColumnID);

			// 初始要缓存的量
			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;

			// 显示进度条
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			String tag = theParentColumnId+"-"+thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", tag);

			listView.setColumnIndex(scrollIndex);
			listView.setColumns(columns);
			listView.setDateByColumnId(thisColumnID);
			setListView();

			// Reads the stored version into columnVersion before the thread copies it.
			getVersionByColumn(currentColumn);
			// 从网络下载当前栏目的稿件
			Thread thread = new Thread(new DocsDownThread(thisColumnID,
					columnVersion));
			thread.start();
		}
	}

	/**
	 * 工具方法，获取指定栏目的版本号
	 * @param column 注意该栏目对象的栏目id是必须的
	 */
	public synchronized void getVersionByColumn(Column column) {
		// synchronized because the same columnHelper is opened and closed both from the UI thread
		// and from MyAsyncTask.doInBackground. A column not in the store gives version 0.
		if (column != null) {
			Column columnInfo = null;
			columnHelper.open();
			columnInfo = columnHelper.select(column);
			if (columnInfo != null) {
				columnVersion = columnInfo.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * 工具方法，更新栏目列表明细的临时缓存SQLite
	 * @param column
	 * @param iVersion 可变版本号
	 */
	public synchronized void updateColumnVersion(Column column,
			int iVersion) {
		// Saves the version read from the article map, and creates the row if the column is new.
		// Shares the lock with getVersionByColumn so that open and close calls do not interleave.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	// 获取传递过来的挂接栏目ID和名称
	private void getParentColumnInfo() {
		// The two modes use different extras: an int parentColumnId, or the thisAttID string. For
		// example "12" gives 12, and a missing key gives 0 and an empty name.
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
				theParentColumnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")): 0;
				theParentColumnName = bundle.containsKey("columnName") ? bundle.getString("columnName") : "";
				myMoveView = (HomeSideShowView) bundle.getParcelable("myMoveView");
			}
		}
	}

	/**
	 * 设置listview显示
	 */
	private void setListView() {
		HashMap<String, Object> map;
		// Reads only the locally cached first 20 articles of thisColumnID; nothing is downloaded
		// here.
		map = ReaderHelper.getColumnAtricalsMap(mContext, thisColumnID, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		if (map != null) {
			updateColumnVersion(currentColumn,
					MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		// 初始化hasMore标识
		if (map != null && map.containsKey("hasMore")) {
			// The value is turned into a string and read as a Boolean, so only "true", in any
			// letter case, sets the flag; any other value gives false.
			isHashMore = new Boolean(
					String.valueOf(map.get("hasMore"))).booleanValue();
		} else {
			isHashMore = false;
		}
		// 将数据存储到单例列表中
		DataAdapterFactory.setDataList(instance,
				StoreUtils.getColumnArticalsList(map), theParentColumnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
				.getDataList(instance, theParentColumnId);
		DataAdapterFactory.setCurrentCounter(
				instance,
				DataAdapterFactory.getDataList(instance, theParentColumnId)
				.size());
		readApp.currentCounter = DataAdapterFactory
				.getCurrentCounter(instance);

		// Moves the paging cursor to the last cached item. With 20 items, thisRowNumber becomes 19
		// and thisLastdocID becomes item 19's fileId. An empty list hides the list and shows the
		// spinner instead.
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList
					.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem
						.get("fileId").toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		// 消除下载前视图残影
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 获取数据列表
		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
				.getDataList(instance, theParentColumnId);
		Log.i(TAG, "dataLists.size===="+dataLists.size());
		// The article list comes from thisColumnID, but the Column object comes from
		// thisColumnIndex, so the two must point to the same column.
		adapter = new NewsAdapter(this,
				DataAdapterFactory.getDataList(instance, theParentColumnId),
				theParentColumnId, theParentColumnName, thisColumnTopNum,
				thisColumnID, columns.get(thisColumnIndex));
		// 添加“更多”视图，以便以后的分页显示
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		adapter.setMyMoveView(myMoveView);
		listView.setAdapter(adapter);
		adapter.setData(DataAdapterFactory.getDataList(instance,
				theParentColumnId));
		adapter.notifyDataSetChanged();
		// 判断是否有“显示0-20更多”视图
		if (isHashMore) {
			// The shared footer is rebound each time, so its click always pages the column that
			// was set up last.
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					getNextData();
				}
			});
			footerView.setTextView(mContext
					.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * 获取下一页的系列数据
	 */
	private void getNextData() {
		// 将首页自动刷新状态设置为手动刷新
		ReaderApplication.isManualFlush = true;
		// 更新“更多”视图的显示
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE); // 进度条可见
		// 显示进度条
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// 通知主线程进行UI的更新
		final Handler handler = new Handler() {
			// The handler is created on the UI thread, so this runs there after the download
			// thread posts the parsed map.
			public void handleMessage(Message message) {
				// 隐藏进度条
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE); // 进度条不可见
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				// 先处理是否有更多的选项
				if ((moreMap != null) && (moreMap.containsKey("hasMore"))) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore"))).booleanValue();
				} else {
					isHashMore = false;
				}
				// 将数据存储到单例列表中
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, theParentColumnId);
				// Appends the new block to the cached list. With 20 old and 20 new items the list
				// holds 40, thisRowNumber becomes 39 and thisLastdocID the fileId of the last new
				// item.
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = StoreUtils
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
				// 自定义适配器
				adapter.setMyMoveView(myMoveView);
				adapter.setData(currentList);
				adapter.notifyDataSetChanged();
				// 判断是否有“显示0-20更多”视图
				if (!isHashMore) {
					listView.removeFooterView(footerView);
				} else {
					if (listView.getFooterViewsCount() != 1) {
						listView.addFooterView(footerView);
					}
				}
			}
		};
		// Asks the server for 20 articles after the current cursor, with login data when logged
		// in, then parses the cached result from thisLastdocID. Both calls block, so they stay off
		// the UI thread.
		new Thread() {
			public void run() {
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, thisColumnID, columnVersion,
							thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId);
				}
				// 将服务器返回的xml文档进行解析出来
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
						mContext, thisColumnID, thisLastdocID[0], 20,
						FileUtils.getStorePlace(), theParentColumnId);
				// 通知主线程进行UI的更新
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			};
		}.start();
	}

	/**
	 * 获取下一页的系列数据
	 * @param adapter
	 * @param columnId
	 * @param thisLastdocID
	 * @param thisRowNumber
	 */
	private void getNextData(final NewsAdapter adapter, final int columnId,
			final int[] thisLastdocID, final int[] thisRowNumber) {
		// 将首页自动刷新状态设置为手动刷新
		ReaderApplication.isManualFlush = true;
		// 更新“更多”视图的显示
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		// Same paging as getNextData() but for a given adapter and columnId. It is used by pages
		// built through MyAsyncTask and setListView(ListViewOfNews, int).
		footerView.setProgressVisibility(View.VISIBLE); // 进度条可见
		// 显示进度条
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		// 通知主线程进行UI的更新
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				// 隐藏进度条
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE); // 进度条不可见
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setProgressBar(false);
				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				// 先处理是否有更多的选项
				if ((moreMap != null) && (moreMap.containsKey("hasMore"))) {
					isHashMore = new Boolean(String.valueOf(moreMap
							.get("hasMore"))).booleanValue();
				} else {
					isHashMore = false;
				}
				// 将数据存储到单例列表中
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory
						.getDataList(instance, columnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = StoreUtils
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
				// 自定义适配器
				adapter.setMyMoveView(myMoveView);
				adapter.setData(currentList);
				adapter.notifyDataSetChanged();
				// 判断是否有“显示0-20更多”视图
				if (!isHashMore) {
					// The footer is toggled on the page at thisColumnIndex, which is the page on
					// screen when the result arrives, not necessarily the page of columnId.
					listViews.get(thisColumnIndex).removeFooterView(footerView);
				} else {
					if (listViews.get(thisColumnIndex).getFooterViewsCount() != 1) {
						listViews.get(thisColumnIndex).addFooterView(footerView);
					}
				}
			}
		};
		new Thread() {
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
				// 将服务器返回的xml文档进行解析出来
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(
						mContext, columnId, thisLastdocID[0], 20,
						FileUtils.getStorePlace(), theParentColumnId);
				// 通知主线程进行UI的更新
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);
			};
		}.start();
	}

	// 设置进度条是否可用【用于切换栏目时】
	private void setProgressBar(boolean doing) {
		// true hides the current page and the tab bar and shows the spinner; false reverses this,
		// but keeps the tab bar hidden with only one column. It expects thisColumnIndex to be a
		// valid index into listViews.
		if (doing) {
			if(listViews != null && listViews.size() > 0)
				listViews.get(thisColumnIndex).setVisibility(View.GONE);
			columnView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			if(listViews != null && listViews.size() > 0)
				listViews.get(thisColumnIndex).setVisibility(View.VISIBLE);
			if(columns != null && columns.size() == 1){
				Log.i(TAG, "onCreate===columns只有一个栏目");
				columnView.setVisibility(View.GONE);
			}else{
				columnView.setVisibility(View.VISIBLE);
			}
			progressView.setVisibility(View.GONE);
		}
	}

	// 当前Activity退出前接收的最后一个Activity发送过来的消息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 201 leads to a redraw, so that items reflect any change made on the
		// screen that returned.
		if (201 == requestCode) {
			if (adapter != null) {
				adapter.setMyMoveView(myMoveView);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		readApp.isAdContiune = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "NewsListActivity===onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "NewsListActivity===onStop");
	}

	/**
	 * Moves one column to the right of index (index + 1) and scrolls the tab bar to it; the caller
	 * must keep index + 1 in range.
	 */
	public void slipToLeft(ArrayList<Column> columns, int index) {
		columnClick(columns, index + 1);
		mTabBarView.freshAnimalScroll(index + 1);
		scrollIndex = index + 1;
	}

	/**
	 * Moves one column to the left (index - 1); at index 0 this would ask for column -1, so
	 * callers must check first.
	 */
	public void slipToRight(ArrayList<Column> columns, int index) {
		columnClick(columns, index - 1);
		mTabBarView.freshAnimalScroll(index - 1);
		scrollIndex = index - 1;
	}

	/**
	 * First-run loader: fetches the column list for the parent column from version 0, reloads it
	 * from the store, and then fetches the first 20 articles of the first column. It runs on a
	 * plain thread and reports to handler.
	 */
	class ColumnsAndDocsDownThread implements Runnable {

		@Override
		public void run() {
			// Stays 0 without a network, which handler treats as success without a rebuild.
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				long oldVersion = 0;
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId, oldVersion);
				// 从SQLite获取栏目列表数据
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
						theParentColumnId);
				Log.i(TAG, "ColumnsAndDocsDownThread===columns==="+ String.valueOf(columns));
				if (columns != null && columns.size() != 0) {
					// 获取默认栏目
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					columnVersion = 0;
					if (LoginActivity.isLogin) { // 如果用户已经登录，传入用户名和密码
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0, 0,
								20, theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnID, columnVersion, 0, 0,
								20, theParentColumnId);
					}
					flag = 1;
				} else { // 频道为空
					flag = -1;
				}
				// Set whenever the network was available, including when no columns came back.
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Linear search of columns; returns null when the id is not present.
	 */
	private Column getColumnById(int columnId) {
		for (Column column : columns) {
			if (column.getColumnID() == columnId) {
				return column;
			}
		}
		return null;
	}

	/**
	 * Per-page version of setListView(): it rebuilds the given page from the cached first 20
	 * articles of columnId and resets the shared paging cursors, hasMore flag and footer to that
	 * page.
	 */
	private void setListView(ListViewOfNews listView, int columnId) {
		HashMap<String, Object> map;
		map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20,
				FileUtils.getStorePlace(), theParentColumnId);
		Column column = getColumnById(columnId);
		if (map != null) {
			updateColumnVersion(column, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(column, 0);
		}
		// 初始化hasMore标识
		if (map != null && map.containsKey("hasMore")) {
			isHashMore = new Boolean(String.valueOf(map.get("hasMore"))).booleanValue();
		} else {
			isHashMore = false;
		}
		// 将数据存储到单例列表中
		DataAdapterFactory.setDataList(instance, StoreUtils.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, columnId);
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance, columnId).size());
		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter - 1;
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		// 消除下载前视图残影
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 获取数据列表
		DataAdapterFactory.getDataList(instance, columnId);
		// The adapter gets columnId's articles, but its Column is taken from thisColumnIndex, so
		// the current index must match the column.
		final NewsAdapter RefreshAdapter = new NewsAdapter(this,
				DataAdapterFactory.getDataList(instance, columnId),
				theParentColumnId, theParentColumnName, thisColumnTopNum,
				columnId, columns.get(thisColumnIndex));
		RefreshAdapter.setMyMoveView(myMoveView);
		// 添加“更多”视图，以便以后的分页显示
		if (listView.getFooterViewsCount() != 1) {
			// The one shared footerView is removed from every other page before it is attached
			// here, so at most one page shows it.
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
		RefreshAdapter.setData(DataAdapterFactory.getDataList(instance, columnId));
		RefreshAdapter.notifyDataSetChanged();
		// 判断是否有“显示0-20更多”视图
		if (isHashMore) {
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					getNextData(RefreshAdapter, columnId, thisLastdocID, thisRowNumber);
				}
			});
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		} else {
			listView.removeFooterView(footerView);
		}
	}

	// 下载单个栏目
	class DocsDownThread implements Runnable {

		/**
		 * Copies taken when the thread is built, so a later change to the activity's columnVersion
		 * does not affect this download.
		 */
		private int columnID;
		private long columnVersion;

		public DocsDownThread(int columnID, long columnVersion) {
			this.columnID = columnID;
			this.columnVersion = columnVersion;
		}

		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion,
							0, 0, 20, theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID,
							ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext,
							readApp.columnServer, columnID, columnVersion, 0, 0,
							20, theParentColumnId);
				}
			}
			// Sent even when there is no network, so handler still redraws from cache and hides
			// the spinner.
			handler.sendEmptyMessage(-2);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; the spinner is hidden while
			// the user drags.
			if (state == 0) {
				// Shown again only while the current page has not been loaded yet.
				if (thisColumnIndex < listViews.size()
						&& listViews.get(thisColumnIndex).getAdapter() == null) {
					progressView.setVisibility(View.VISIBLE);
				}
			} else if (state == 1) {
				progressView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			Log.i(TAG, "页面发生改变,position===" + position);
			mTabBarView.freshAnimalScroll(position);
			thisColumnIndex = position;

			readApp.thisColumnID = columns.get(position).getColumnID();
			Log.i(TAG, "页面发生改变,columnId=="+ columns.get(position).getColumnID());
			// 首次进入该页时加载数据，否则刷新列表
			if (!signs[position]) {
				// First visit: loads the page in the background and marks it, so later visits take
				// the cache path.
				MyAsyncTask getListDataTask = new MyAsyncTask(columns, position);
				getListDataTask.execute(listViews.get(position));
				signs[position] = true;
			} else {
				// Later visits rebuild the page from local cache, which also moves the shared
				// footer and cursors to this column.
				viewPager.setCurrentItem(position);
				setListView(listViews.get(position), columns.get(position).getColumnID());
			}

			// 替换下广告信息
			readApp.thisColumnID = columns.get(position).getColumnID();
			mAdverView.showAdInfoByColumnId(instance, columns.get(position).getColumnID(), 1, false);
			mAdverViewTop.showAdInfoByColumnId(instance, columns.get(position).getColumnID(), 0, false);
		}

	}


	/**
	 * Runs its work synchronously inside update(); it is not a thread and is called from refresh
	 * tasks that are already in the background.
	 */
	class UpdateColumnsByVersion {

		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID,
						theParentColumnId, version);
				// The column list is rebuilt in the store only when columnsDocGenerate returns 0.
				// update() runs off the UI thread, so the callers read the list back themselves.
				if (newFlag == 0) {
					ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
				}
			}
		}

	}

	/**
	 * Thread form of a column-list update: on a 0 result it replaces columns and asks
	 * handlerRefreash to rebuild the pages and tabs.
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			this.version = oldVersion;
			this.index = index;
		}

		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, siteID,
						theParentColumnId, version);
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
							theParentColumnId);
					handlerRefreash.sendEmptyMessage(index);
				}
			}
		}

	}

	/**
	 * First load of one page. onPreExecute makes the column current and reads its version on the
	 * UI thread. doInBackground downloads and reads the first 20 articles, and onPostExecute binds
	 * them to the page passed to execute.
	 */
	private class MyAsyncTask
	extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {

		int index;
		ArrayList<Column> columnList;
		boolean isTrue;
		int columnId;

		public MyAsyncTask(ArrayList<Column> columns, int index) {
			this.columnList = columns;
			this.index = index;
			this.isTrue = false;
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			// Keeps the column list and index given at construction, so a later change to columns
			// does not change which column this task loads.
			currentColumn = columnList.get(index);
			getVersionByColumn(currentColumn);
			columnId = columnList.get(index).getColumnID();
			thisColumnName = columnList.get(index).getColumnName(); 					// 当前栏目名称
			thisColumnTopNum = columnList.get(index).getColumnTopNum(); 				// 当前栏目置顶数量

			readApp.thisColumnID = columnId;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnName==="+ readApp.thisColumnName);
			Log.i(TAG, "MyAsyncTask===readApp.thisColumnID==="+ readApp.thisColumnID);

			// 初始要缓存的量
			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;

			// 显示进度条
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// The event tag uses thisColumnIndex, which may differ from index if the page has
			// changed since.
			String tag = theParentColumnId+"-"+thisColumnIndex;
			MobclickAgent.onEvent(mContext, "columnClick", tag);
		}

		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			if (InfoHelper.checkNetWork(mContext)){ // 如果没有网络，则取本地数据
					if (LoginActivity.isLogin) {
						// 已登录，则下载时带上用户名和密码
						Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
						// The logged-in branch passes ReaderApplication.columnVersion, while the
						// other branch uses the columnVersion read in onPreExecute.
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, ReaderApplication.columnVersion,
								0, 0, 20, theParentColumnId, LoginActivity.userName,
								LoginActivity.passWord, ReaderApplication.appID,
								ReaderApplication.CustomerId);
					} else { // 用户没有登录，则进行公共的文件下载
						Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columnId, columnVersion, 0, 0,
								20, theParentColumnId);
					}
			}
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20,
					FileUtils.getStorePlace(), theParentColumnId);
			if (map != null) {
				updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			// 初始化hasMore标识
			if (map != null && map.containsKey("hasMore")) {
				isHashMore = new Boolean(String.valueOf(map.get("hasMore"))).booleanValue();
			} else {
				isHashMore = false;
			}
			// 将数据存储到单例列表中
			DataAdapterFactory.setDataList(instance, StoreUtils.getColumnArticalsList(map), columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, columnId);
			DataAdapterFactory.setCurrentCounter(instance,
					DataAdapterFactory.getDataList(instance, columnId).size());
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);

			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber[0] = readApp.currentCounter - 1;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber[0]);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			// Returns the page it was given, so onPostExecute binds the data to that page.
			return params[0];
		}

		@Override
		protected void onPostExecute(final ListViewOfNews result) {
			result.setDateByColumnId(columnId);
			// 消除下载前视图残影
			result.setCacheColorHint(Color.TRANSPARENT);

			// 添加“更多”视图，以便以后的分页显示
			if (result.getFooterViewsCount() != 1) {
				// Moves the shared footer onto this page, as setListView(ListViewOfNews, int)
				// does.
				for (ListViewOfNews lv : listViews) {
					if (lv != result) {
						lv.removeFooterView(footerView);
					}
				}
				result.addFooterView(footerView);
			}

			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId==="+ columnId);
			// 获取数据列表
			dataLists = DataAdapterFactory.getDataList(instance, columnId);
			// 自定义新闻列表适配器
			// It takes the column this page was loaded for: a column refetch on resume may have
			// emptied columns meanwhile.
			adapter = new NewsAdapter(StoreNewsListActivity.this, dataLists,
					theParentColumnId, theParentColumnName, thisColumnTopNum,
					columnId, columnList.get(index));

			if (adapter != null) {
				adapter.setMyMoveView(myMoveView);
				result.setAdapter(adapter);
			}

			adapter.setData(DataAdapterFactory.getDataList(
					instance, columnId));
			adapter.notifyDataSetChanged();

			// 判断是否有“显示0-20更多”视图
			if (isHashMore) {
				footerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getNextData(adapter, columnId, thisLastdocID,
								thisRowNumber);
					}
				});
				footerView.setTextView(mContext.getString(
						R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}

			// Re-reads the version after doInBackground stored the downloaded one, so
			// columnVersion matches the store.
			getVersionByColumn(currentColumn);

			// 隐藏进度条
			progressView.setVisibility(View.INVISIBLE);
			readApp.thisColumnID = columnId;
		}
	}

	/**
	 * Serves the ListViewOfNews pages as ViewPager items, with one page per column.
	 */
	private class MyListPagerAdapter extends PagerAdapter {

		/**
		 * Shadows the activity's listViews, but setLists makes both point to the same list object.
		 */
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

		public void setLists(ArrayList<ListViewOfNews> listViews) {
			this.listViews = listViews;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return listViews == null ? 0 : listViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// Removal errors are only logged. The page is taken from object, because the list
				// may have been cleared or rebuilt before ViewPager asks to destroy a page.
				((ViewPager) container).removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds the stored view itself as the page and returns it as the key, which
		 * isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.i(TAG, "instantiateItem===position===" + position);
			Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);
			((ViewPager) container).addView(listViews.get(position));
			return listViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		/**
		 * POSITION_NONE makes every notifyDataSetChanged recreate all pages, which the rebuild
		 * paths need after listViews is refilled.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * Pull-to-refresh for one page: it downloads the column's first 20 articles, then checks the
	 * column list version and reads the list back. onPostExecute applies the result on the UI
	 * thread.
	 */
	class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer>{

		int columnId;
		int index;
		ListViewOfNews listView;

		ArrayList<Column> newColumns = null;

		public NewsListViewPagerRefresh(){}

		public NewsListViewPagerRefresh(ListViewOfNews lv, int position){
			this.listView = lv;
			this.index = position;
		}

		@Override
		protected void onPreExecute() {
			// 显示进度条
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1; // 标识下载结果，如果出错，返回-1，否则显示0或1
			// The first map is read through clones of the varargs array; a call with no maps skips
			// the download and returns -1.
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = (Integer) ((HashMap[])params.clone())[0].get("columnId");
				this.columnId = iColumnId;
				int iColumnVersion = (Integer) ((HashMap[]) params.clone())[0].get("columnVersion");
				Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion===" + iColumnVersion);
				Log.i(TAG, "下拉刷新,doInBackground==columnId=="+columnId+",thisColumnIndex==" + thisColumnIndex);
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, 20, theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, 20, theParentColumnId);
				}
			}
			// 获取本地栏目版本号，并按版本更新栏目列表
			long oldVersion = 0;
			oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);
			// The column list may change here. It is only read here and applied on the UI thread
			// in onPostExecute.
			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			// Read on the background thread, but only stored in newColumns; the shared columns
			// field is changed in onPostExecute.
			newColumns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			// The fixed one-second pause keeps the pull-to-refresh header on screen before
			// onPostExecute completes it.
			try {
				// 等待1秒后再刷新视图
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// The column list read in doInBackground is applied here. A list of another size
			// rebuilds every page, which also reloads the first one.
			boolean isRebuilt = false;
			if (newColumns != null && newColumns.size() > 0) {
				isRebuilt = newColumns.size() != columns.size();
				columns = newColumns;
				if (isRebuilt) {
					updateData();
				}
				thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();
			}
			// -1 only hides the progress indicator. 0 and 1 rebuild the page from local data unless
			// every page was rebuilt. Any other value leaves the indicator showing.
			switch (result) {
			case -1:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				if (!isRebuilt) {
					setListView(listView, columnId);
				}
				break;
			case 1:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				if (!isRebuilt) {
					setListView(listView, columnId);
				}
				break;
			}
		}

	}

	/**
	 * Older refresh that works on the activity's listView field and setListView(). Unlike
	 * NewsListViewPagerRefresh, it replaces columns and reads thisColumnTopNum on the background
	 * thread.
	 */
	class NewsListViewRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer>{

		@Override
		protected void onPreExecute() {
			// 显示进度条
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1; // 标识下载结果，如果出错，返回-1，否则显示0或1
			int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = (Integer) ((HashMap[])params.clone())[0].get("columnId");
				int iColumnVersion = (Integer) ((HashMap[]) params.clone())[0].get("columnVersion");
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, 20, theParentColumnId, LoginActivity.userName,
							LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId,
							iColumnVersion, 0, 0, 20, theParentColumnId);
				}
			}
			// 获取本地栏目版本号，并按版本更新栏目列表
			long oldVersion = 0;
			oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);
			new UpdateColumnsByVersion(oldVersion, thisColumnIndex).update();
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
					theParentColumnId);
			// Assumes thisColumnIndex is valid in the reloaded list.
			thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();
			try {
				// 等待1秒后再刷新视图
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iDownFlag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// -1 only hides the progress indicator; 0 and 1 also redraw the current column from
			// cache. Any other result leaves the indicator showing.
			switch (result) {
			case -1:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			case 1:
				// 隐藏进度条
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView();
				break;
			}
		}

	}

}
