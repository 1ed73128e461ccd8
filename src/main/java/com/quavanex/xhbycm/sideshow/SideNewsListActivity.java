/*
 * An Android activity that shows the child news columns of one parent column as swipeable pages,
 * each page a pull-to-refresh ListViewOfNews, with a tab bar above them. On create,
 * MyColumnVersionTask compares the local column version with the server's to choose where the
 * column list comes from. initViewPagerAdapterData then builds one list per column, and
 * MyAsyncTask loads page 0; MyOnPageChangeListener loads each other page the first time it is
 * selected, tracked in signs. ReaderHelper downloads article data into local storage, which is
 * read back 20 items at a time and kept in DataAdapterFactory, keyed by column id or parent id.
 * thisLastdocID and thisRowNumber serve as the paging cursor for loads at the bottom of a list.
 * AsyncTasks and plain threads write shared fields such as columns, columnVersion and isHashMore,
 * and report back through Handlers created on the UI thread.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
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
import com.quavanex.xhbycm.util.YxyUtils;
import com.quavanex.xhbycm.view.AdvertView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.TabBarView;
import com.quavanex.xhbycm.weather.DataService;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are shared by the UI thread, several AsyncTasks and raw threads without
 * locking. Only the column-version reads and writes are synchronized, in getVersionByColumn and
 * updateColumnVersion.
 */
public class SideNewsListActivity extends BaseActivity {

	private static final String TAG = "SideNewsListActivity";
	// 分站的siteID(默认是0)
	private int siteID = 0;
	// 用来存储点击的上一个新闻栏目ID的
	private int lastColumnID = 0;
	// 上一次点击栏目索引值：默认为0
	private int lastColumnIndex = 0;
	// 用来存储点击的当前新闻栏目ID(默认为0)
	private int thisColumnID = 0;
	// 用来存储当前栏目的索引值(默认为0)
	private int thisColumnIndex = 0;
	// 用来存储当前栏目的名称(默认为"")
	private String thisColumnName = "";
	// 标题栏布局
	public static LinearLayout titleBarView = null;
	// 标题栏Logo图标
	public static ImageView logoImageView = null;
	// 标题栏文本
	public static TextView titleText = null;
	// 标题内部进度View
	public static View titleProgressView = null;
	// 标题内部刷新按钮
	public static ImageView titleRefreshBtn = null;
	/**
	 * These public static title-bar views are assigned in initTitleView, which also applies the
	 * WebView settings before anything is loaded.
	 */
	public static WebView weatherWebView = null;
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	public static Button weatherinfo = null;
	// 用来存储最后一篇文章的ID(docID)
	private int[] thisLastdocID = new int[1];
	// 栏目中新闻文章的数量(默认为0)
	private int[] thisRowNumber = new int[1];
	// 用来标记是否还有更多数据
	private boolean isHashMore = false;
	/**
	 * List filled by the no-argument setListView, columnClick and NewsListViewRefresh. The pager's
	 * pages are kept separately in listViews.
	 */
	private ListViewOfNews listView = null;
	// 自定义底部加载View
	private FooterView footerView = null;
	/**
	 * Holds the most recently built NewsAdapter. Each setListView variant and
	 * MyAsyncTask.onPostExecute replace it, while onResume and onActivityResult only call
	 * notifyDataSetChanged on it.
	 */
	private NewsAdapter adapter = null;
	private ArrayList<NewsAdapter> adapters = new ArrayList<NewsAdapter>();
	/**
	 * ColumnsAndDocsDownThread sets this flag before posting to handler. It tells handler to
	 * rebuild every page and the tab bar instead of refilling the single list, and handler clears
	 * it again afterwards.
	 */
	private boolean isDownColumns = false;
	/**
	 * Shared loading indicator for all pages. setProgressBar, MyColumnVersionTask, MyAsyncTask and
	 * the page-change listener each toggle it.
	 */
	private View progressView = null;
	/**
	 * Uses the same view id as mTabBarView. setProgressBar hides it while loading and also when
	 * there is exactly one column.
	 */
	private View columnView = null;
	// 用来存储栏目的集合列表
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Refers to the same list object as columns at the moment pages are built, not a copy.
	 * initColumnTab checks its size to hide the tab bar when there is only one column.
	 */
	private ArrayList<Column> columns2 = new ArrayList<Column>();
	// 用来存储子类栏目的集合列表
	private ArrayList<Column> tempColumns = new ArrayList<Column>();
	// 用来存储子类未选择的栏目的集合列表
	private ArrayList<Column> unChosenCustom = new ArrayList<Column>();
	/**
	 * Opened and closed around every single version read or write, inside the two synchronized
	 * version methods.
	 */
	private ColumnHelper columnHelper = null;
	/**
	 * The column whose stored version is read and written. initColumnTab, columnClick,
	 * MyAsyncTask.onPreExecute and ColumnsAndDocsDownThread all reassign it.
	 */
	private Column currentColumn = null;
	/**
	 * Locally stored version of currentColumn, as loaded by getVersionByColumn, or 0 when no row
	 * exists. It is passed to downloads and to checks for more articles.
	 */
	private long columnVersion = 0l;
	private Toast oToast = null;
	/**
	 * True while the column download started by MyColumnVersionTask is still running. onResume
	 * checks it so it does not start a second ColumnsAndDocsDownThread, and handler clears it.
	 */
	private boolean isCreateDownLoad = false;
	/**
	 * Taken from the launching intent in getParentColumnInfo. It is the key for column queries,
	 * for the single-list DataAdapterFactory data, and for the CustomColumn file paths.
	 */
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private AdvertView mAdverView = null;
	private AdvertView mAdverViewTop = null;
	/**
	 * Index most recently chosen by a tab tap, a slip, or columnClick.
	 */
	private int scrollIndex = 0;
	private int columnID = 0;
	/**
	 * One ListViewOfNews per column, in the same order as columns. The pager's positions and the
	 * signs array use the same indexes.
	 */
	private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();
	// 是否是onCreate方法中
	private boolean isOnCreate = false;
	/**
	 * The list most recently handed to a NewsAdapter by MyAsyncTask.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Collects column ids in compareToColumn: first those for the current city code, then those
	 * for the code "-1", in config order.
	 */
	private ArrayList<String> columnIDs=new ArrayList<String>();
	/**
	 * Parsed plist entries. Each map is read for the string values "CityCode" and "ColumnId".
	 */
	private List<Map<String, Object>> CustomConfig;
	private String cityName;
	Location location=null;
	private Point current_point;
	private Point start_point;
	private TextView title;
	private GestureDetector mGestureDetector;
	public static Button btnBackColumn = null;
	/**
	 * Top count of the selected column, passed into each NewsAdapter. Refresh tasks, MyAsyncTask
	 * and page selection all update it.
	 */
	private int thisColumnTopNum;
	private HorizontalScrollView mHorizontalScrollView;
	private ViewPager viewPager;
	/**
	 * Created in MyColumnVersionTask.onPostExecute and null before then, which is why handler and
	 * onResume check it before calling notifyDataSetChanged.
	 */
	private MyListPagerAdapter pageAdapter;
	private DataService dataService;
	private AsyncTask<Void, Void, Void> weatherTask;
	// 栏目的本地版本号与服务器版本号
	private long oldVersion = 0;
	/**
	 * Starts at -1, so it cannot equal oldVersion's starting 0 before MyColumnVersionTask sets
	 * both. After that, any difference makes onPostExecute take the server's column list.
	 */
	private long newVersion = -1;
	// 标记各页是否已经加载过数据
	private Boolean[] signs;
	// 栏目及文章下载结束后的处理
	Handler handler = new Handler() {
		// Message codes in use: ColumnsAndDocsDownThread sends 1 after downloading columns, -1
		// when none came back, and 0 when there was no network. DocsDownThread sends -2. Every
		// value except -1 is treated as success. With no network, flag stays 0 and isDownColumns
		// stays false, so the single-list branch runs. After a real download, the pages and tabs
		// are rebuilt.
		@Override
		public void handleMessage(Message msg) {
			// The title progress indicator is hidden and isCreateDownLoad is cleared for every
			// outcome, so onResume can start a later download.
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			isCreateDownLoad = false;
			if (msg.what != -1) {
				if (isDownColumns) {
					// Makes columns2 refer to the downloaded list, so initColumnTab's
					// single-column check uses the new column count.
					columns2 = columns;
					// Builds a page for each downloaded column and starts loading page 0. Because
					// getItemPosition returns POSITION_NONE, the notify below makes the pager
					// rebuild every page.
					initViewPagerAdapterData();
					if (pageAdapter != null) {
						pageAdapter.notifyDataSetChanged();
					}
					initColumnTab();
					isDownColumns = false;
				} else {
					if (listView != null) {
						setListView();
					}
					setProgressBar(false);
				}
			} else {
				// A code of -1 means the download returned no columns, so the lists are shown
				// again and a network error toast appears.
				setProgressBar(false);
				Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Posted by DownLoadColumnsByVersion after newer columns are stored. The tabs and page lists
	 * are cleared before rebuilding, because initViewPagerAdapterData only appends. msg.what
	 * carries an index that this handler does not read.
	 */
	Handler handlerRefreash = new Handler() {
		public void handleMessage(Message msg) {
			mTabBarView.clearTabBarView();
			listViews.clear();
			initViewPagerAdapterData();
			initColumnTab();
		};

	};

	/**
	 * Moves the pager to page msg.what and ignores values outside the column range. For example,
	 * with 3 columns a message with what 3 is dropped.
	 */
	Handler showViewHandle = new Handler() {
		public void handleMessage(Message msg) {
			Log.i(TAG, "showViewHandle===msg.what===" + msg.what);
			if (msg.what >= 0 && msg.what < columns.size()) {
				pageAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(msg.what);
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. initView sets mContext, readApp and the views that later steps use.
		// siteID and the parent id must be known before MyColumnVersionTask queries columns.
		super.onCreate(savedInstanceState);

		Log.i(TAG, "NewsListActivity===onCreate");
		setContentView(R.layout.side_main_news);
		
		isOnCreate = true;

		// initView assigns the instance, mContext, readApp and readerMsg fields that every later
		// method relies on.
		initView();

		// 初始化各个栏目数据
		siteID = ReaderApplication.siteid;
		// Must run before the version task, which keys every query on theParentColumnId.
		getParentColumnInfo();
		MyColumnVersionTask verTask = new MyColumnVersionTask();
		verTask.execute();
	}

	/**
	 * Inflates without a parent, so the caller supplies layout params when it adds the view.
	 */
	private View makeView(int layoutID) {
		return View.inflate(this, layoutID, null);
	}

	/**
	 * 初始化标题栏布局
	 */
	private void initTitleView() {
		// Adds the title-bar layout found at runtime by a resource name into the title bar
		// container, using the container's own width and height params.
		titleBarView = (LinearLayout) findViewById(R.id.title_bar);
		titleBarView.setVisibility(View.VISIBLE);
		// The layout id is looked up by the name stored in the app_title_bar string, not by a
		// compile-time constant.
		LinearLayout ll = (LinearLayout) makeView(InfoHelper.getLayoutID(mContext, mContext.getString(R.string.app_title_bar)));
		titleBarView.addView(ll, new LinearLayout.LayoutParams(titleBarView.getLayoutParams().width, titleBarView.getLayoutParams().height));
		// 刷新按钮与进度View
		titleRefreshBtn = (ImageView) titleBarView.findViewById(R.id.title_bar_refresh);
		titleProgressView = (View) titleBarView.findViewById(R.id.title_bar_progress_view);

		// 天气
		weatherWebView = (WebView) titleBarView.findViewById(R.id.weatherWebView);
		// The weather WebView is set up with a zoom density matched to the device, a transparent
		// background, no scroll bars, a fixed initial scale of 100, overview mode, a wide
		// viewport, JavaScript on, and larger text.
		WebSettings webSettings = weatherWebView.getSettings();
		WebSettings.ZoomDensity zoomDensity = WebViewUtil.getWebViewZoomDensity(mContext);
		webSettings.setDefaultZoom(zoomDensity);
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);// 隐藏滚动条
		weatherWebView.setInitialScale(100);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo = (Button) titleBarView.findViewById(R.id.weatherinfo);

		dataService = new DataService();

		titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
		logoImageView = (ImageView) titleBarView.findViewById(R.id.title_bar_image);
		titleText.setText(readApp.thisAttName);

		// The back-home id is resolved by name at runtime and stays -1 if the lookup throws. A
		// name that does not resolve gives no view, so the null check below covers title layouts
		// that lack it.
		int nId = -1;
		try {
			nId = this.getResources().getIdentifier("backhome", "id", "com.quavanex.xhbycm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView backhome = (ImageView) titleBarView.findViewById(nId);
		if (backhome != null) {
			backhome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SideNewsListActivity.this.finish();
				}
			});
		}

		// In three-level column mode the logo is shown and the back-to-columns button is hidden.
		if (readApp.isColumnThree) {
			logoImageView.setVisibility(View.VISIBLE);
			btnBackColumn = (Button) titleBarView.findViewById(R.id.btn_back_columns);
			btnBackColumn.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds one configured ListViewOfNews per column, appends each to listViews, resets signs to
	 * false for every page, and then starts MyAsyncTask for page 0. columns must be non-empty
	 * here, because page 0 is loaded without a size check.
	 */
	@SuppressLint("NewApi")
	private void initViewPagerAdapterData() {
		// A new flag array sized to the current column count. Each flag stays false until its page
		// first loads.
		signs=new Boolean[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			signs[i]=false;
			// The index is captured per page so that each page's refresh and bottom listeners act
			// on that page's own column.
			final int index = i;
			final ListViewOfNews lv = new ListViewOfNews(mContext);
			lv.setFocusable(true);
			lv.setClipToPadding(false);
			lv.setHeaderDividersEnabled(false);
			lv.setBackgroundResource(R.color.jhd_list_bg);
			lv.setDividerHeight(0);
			lv.setDivider(mContext.getResources().getDrawable(R.color.transparent));
			lv.setSelector(R.color.transparent);

			lv.initColumnDateInfo(readerMsg, mContext);
			lv.setScrollBarSize(YxyUtils.dip2px(mContext, 6));
			// 通过反射替换滚动条的样式
			try {
				Field mScrollCacheField = View.class.getDeclaredField("mScrollCache");
				mScrollCacheField.setAccessible(true);
				Object mScrollCache = mScrollCacheField.get(lv);

				Field scrollBarField = mScrollCache.getClass().getDeclaredField("scrollBar");
				scrollBarField.setAccessible(true);
				Object scrollBar = scrollBarField.get(mScrollCache);

				Method method = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
				method.setAccessible(true);
				method.invoke(scrollBar, getResources().getDrawable(R.drawable.shape_scroll_bar));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The page is added at index i, so it lines up with columns.get(i) and signs[i].
			listViews.add(lv);

			lv.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

				// Pull-to-refresh sends this page's column id with version 0 and passes
				// NewsListViewPagerRefresh this page's own list view and index.
				public void onRefresh() {

					Log.i(TAG, "listview下拉刷新,index===" + index);
					HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
					Log.i(TAG, "listview下拉刷新,columnId===" + columns.get(index).getColumnID());
					currentColumnData.put("columnId", columns.get(index).getColumnID());

					currentColumnData.put("columnVersion", 0);

					NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(lv, index);
					mListViewRefresh.execute(currentColumnData);

				};

			});

			lv.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

				// Loads the next 20 items only if the last check for more set isHashMore. That one
				// flag is shared by all pages, so it holds the result of whichever check finished
				// last.
				@Override
				public void onGetBottom() {
					if (isHashMore) {
						getNextData(columns.get(index).getColumnID());
					}
				}
			});
		}

		// Only page 0 is loaded here, and signs[0] is set so onPageSelected does not load it
		// again. Other pages load on their first selection.
		MyAsyncTask getListDataTask = new MyAsyncTask(columns,0);
		getListDataTask.execute(listViews.get(0));
		signs[0]=true;
	}

	/**
	 * Decides which column list to show at startup. In the background it reads the local column
	 * version, downloads the column document with that version, and then reads the server version.
	 * onPostExecute then picks the source, builds the pages, and attaches the pager adapter.
	 */
	private class MyColumnVersionTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The local version is read before the download so it can be passed to it. The server
			// version is read only after the download has run.
			oldVersion = ReaderHelper.getColumnVersionByType(mContext, siteID, theParentColumnId);
			
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, theParentColumnId, oldVersion);
			
			newVersion = ReaderHelper.getServiceColumnVer(mContext, siteID, theParentColumnId);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// For example, local version 5 and server version 6 give the server's columns. Equal
			// versions give the columns stored in the database.
			if (oldVersion != newVersion) {
				// 版本不一致时取服务器的栏目
				columns = ReaderHelper.getServiceColumns(mContext, siteID, theParentColumnId);
			} else {
				
				// 从数据库中查询出来显示
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			}

			// With columns available, the pages and tabs are built at once. With none,
			// ColumnsAndDocsDownThread fetches them, and handler rebuilds the pages when it
			// reports back.
			if (columns != null && columns.size() != 0) {
				Log.i(TAG, "columns不为null");
				columns2 = columns;
				initViewPagerAdapterData();
				initColumnTab();
			} else {
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				setProgressBar(true);
				isCreateDownLoad = true;
				Thread thread = new Thread(new ColumnsAndDocsDownThread());
				thread.start();
			}
			progressView.setVisibility(View.GONE);
			// The adapter shares the listViews object itself, so lists appended later appear after
			// notifyDataSetChanged. In the download branch, listViews is still empty at this
			// point.
			pageAdapter = new MyListPagerAdapter();
			pageAdapter.setLists(listViews);
			Log.i(TAG, "MyPageAdapter开始适配数据");
			viewPager.setAdapter(pageAdapter);
			viewPager.setCurrentItem(0);

		}
	}

	/**
	 * Filters columns by a city config plist, if the file exists. Ids for the current city and for
	 * the code "-1" are collected, the matching columns are moved into tempColumns in config
	 * order, and both the chosen and the remaining lists are written to phone storage as JSON. Any
	 * exception reloads columns from the database.
	 */
	private void compareToColumn() {
		Log.i(TAG, "开始处理customColumn");
		// The config is looked up as webColumn.plist under the FounderReader/CustomColumn folder
		// in the current store place.
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		File customColumnConfig = FileUtils.getFile(mContext, folderName, fileName, FileUtils.getStorePlace());
		boolean exists = customColumnConfig.exists();
		if (exists) {
			try {
				// 如果此文件存在,就开始解析放在List<Map<String, Object>>中
				CustomConfig = (List<Map<String, Object>>) Plist.loadObject(customColumnConfig);
				// Filtering only happens when a city code is known. Otherwise columns is left as
				// it is.
				if (SplashActivity.currentCityCode != null && !SplashActivity.currentCityCode.equals("")) {
					for (int i = 0; i < CustomConfig.size(); i++) {
						Map<String, Object> configs = CustomConfig.get(i);
						String code = (String) configs.get("CityCode");
						String columnId = (String) configs.get("ColumnId");
						// 当前城市的栏目以及通用(-1)的栏目
						if (code.equals(SplashActivity.currentCityCode)) {
							columnIDs.add(columnId);
						}
						if (code.equals("-1")) {
							columnIDs.add(columnId);
						}
					}

					// 根据columnIDs去columns中把对应栏目取出
					for (int i = 0; i < columnIDs.size(); i++) {
						String columnID = columnIDs.get(i);
						for (int j = 0; j < columns.size(); j++) {
							if (Integer.parseInt(columnID) == columns.get(j).getColumnID()) {
								tempColumns.add(columns.get(j));
								columns.remove(j);
							}
						}
					}
					// 将columns中剩下的栏目存入未选择集合unChosenCustom中
					unChosenCustom = columns;
					// The two lists trade places. The leftovers become the unchosen list, and the
					// matched subset becomes the shown columns.
					columns = tempColumns;

					if (unChosenCustom != null && unChosenCustom.size() > 0) {
						String under = GsonUtils.arrayList2String(unChosenCustom);
						Log.i(TAG, "under===" + under);
						// Stored as unChosenColumn under the folder <parentId>/CustomColumn. The
						// chosen list goes to chosenColumn in the same folder.
						FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn", "unChosenColumn", under.getBytes(), FileUtils.STORE_PLACE_PHONE);
					}

					if (columns != null && columns.size() > 0) {
						String above = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "above===" + above);
						FileUtils.writeFile(mContext, theParentColumnId + File.separator + "CustomColumn", "chosenColumn", above.getBytes(), FileUtils.STORE_PLACE_PHONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse, cast or number-format failure anywhere above falls back to the columns
				// stored in the database.
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			}
		}
	}

	@Override
	protected void onResume() {
		// If CustomColumn reports an edit, columns are reloaded and every page and tab is rebuilt,
		// or downloaded again if none remain. Otherwise only the current adapter is notified.
		super.onResume();
		Log.i(TAG, "NewsListActivity===onResume");

		MobclickAgent.onResume(this);

		// isAdContiune is set true here and in initView, and false in onPause and onDestroy.
		readApp.isAdContiune = true;

		// 在这里判断上次是否在customColumn中进行了编辑
		if (CustomColumn.isEnterCustom) {
			Log.i(TAG, "用户修改过栏目");
			// The flag is cleared before rebuilding, so one edit causes only one rebuild.
			CustomColumn.isEnterCustom = false;
			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			if (columns != null && columns.size() > 0) {
				Log.i(TAG, "NewsListActivity==onResume==columns.size==" + columns.size());
				for (int i = 0; i < columns.size(); i++) {
					Log.i(TAG, "NewsListOnResume读取自定义栏目文件," + i + "==" + columns.get(i).toString());
				}
				ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);

				// Rebuilds pages and tabs. pageAdapter must already exist, which requires
				// MyColumnVersionTask to have finished.
				updateData();

				Log.i(TAG, "OnResume===thisColumnIndex===" + thisColumnIndex);
				// updateData's initColumnTab has just reset thisColumnIndex to 0, so this records
				// the first column's id.
				readApp.thisColumnID = columns.get(thisColumnIndex).getColumnID();
			} else {

				// No columns came back after the edit. The tab bar is cleared, progress is shown,
				// the single list's adapter and footer are emptied, and the database is read once
				// more before falling back to a network download.
				mTabBarView.clearTabBarView();
				AndroidReader.progressBarDisplay(true, readApp.thisAttName);
				setProgressBar(true);
				if (adapter != null) {
					adapter.setClear();
					adapter.notifyDataSetChanged();
				}
				if (footerView != null && listView != null) {

					listView.removeFooterView(footerView);

				}
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns != null && columns.size() != 0) {
					Log.i(TAG, "onResume中连续取了二次以后column有值");
					listViews.clear();
					initViewPagerAdapterData();
					if (pageAdapter != null) {
						pageAdapter.notifyDataSetChanged();
					}
					initColumnTab();
				} else {
					Log.i(TAG, "onResume中取二次以后column为null");
					if (InfoHelper.checkNetWork(mContext)) {
						// No new download starts while the one from MyColumnVersionTask is still
						// running.
						if (!isCreateDownLoad) {
							Thread threadColumns = new Thread(new ColumnsAndDocsDownThread());
							threadColumns.start();
						}
					} else {
						setProgressBar(false);
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
					}
				}
			}

		} else {
			Log.i(TAG, "用户没有修改过栏目,thisColumnIndex==" + thisColumnIndex);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * The order matters. The pager is first notified with an emptied list so it drops its old
	 * pages, then DataAdapterFactory's data for this activity is cleared. After that the pages are
	 * rebuilt and page 0 starts loading, the pager is notified again, and the tabs are rebuilt.
	 */
	private void updateData() {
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
		readApp.isAdContiune = false;
		MobclickAgent.onPause(this);

		// Cancels any toast that is still showing when the activity leaves the foreground.
		if (oToast != null) {
			oToast.cancel();
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// instance and mContext must be set before anything else, since the list views, helpers
		// and DataAdapterFactory calls all take them. The activity is also registered with the
		// application.
		instance = SideNewsListActivity.this;
		mContext = SideNewsListActivity.this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		// These private preferences are later passed to every ListViewOfNews in
		// initColumnDateInfo.
		readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		readApp.isAdContiune = true;
		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		title = (TextView) findViewById(R.id.side_mainnews_title);
		title.setText(readApp.thisAttName);
		columnView = (View) findViewById(R.id.main_column);
		progressView = (View) findViewById(R.id.progressinner);

		// One FooterView is shared by every page and by the single-list path. Each list adds it
		// only when its footer count is not 1, and removes it when there is nothing more to load.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		columnHelper = new ColumnHelper(mContext);
		mAdverView = (AdvertView) findViewById(R.id.advert_view);
		mAdverViewTop = (AdvertView) findViewById(R.id.advert_view_top);
		viewPager = (ViewPager) findViewById(R.id.vp);
		// The page-change listener drives lazy loading of each page and keeps the tab bar in step
		// with the pager.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		RelativeLayout back = (RelativeLayout) findViewById(R.id.side_mainnews_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 初始化栏目排列位置
	 */
	private void initColumnList(int index) {
		// Clamps the index into range before moving the pager. For example, with 5 columns, -2
		// becomes 0 and 7 becomes 4. An empty or null list does nothing.
		if (columns != null && columns.size() != 0) {
			if (index < 0) {
				index = 0;
			} else if (index >= columns.size()) {
				index = columns.size() - 1;
			}
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * 初始化栏目条
	 */
	private void initColumnTab() {
		// lastColumnIndex is reset on every rebuild, so selection always returns to the first tab.
		lastColumnIndex = 0;
		if (columns != null && columns.size() != 0) {
			// lastColumnID keeps the previously chosen column id across rebuilds. The index still
			// comes from lastColumnIndex, so thisColumnID is set again below from the column at
			// that index.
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
			thisColumnID = lastColumnID;

			// Builds the tab bar. A tab tap updates the index fields, moves the pager and records
			// the column id in the application. The page change then triggers loading through
			// onPageSelected.
			mTabBarView.setTabBar(mContext, columns, thisColumnIndex, theParentColumnId, null, new ColumnCallBack() {
				@Override
				public void callBack(int index) {
					Log.i(TAG, "initColumnTab,点击栏目,index===" + index);
					scrollIndex = index;
					thisColumnIndex = index;
					viewPager.setCurrentItem(index);
					readApp.thisColumnID = columns.get(index).getColumnID();
				}
			});
		}
		// 只有一个栏目时隐藏栏目条
		if (columns2 != null && columns2.size() == 1) {
			mTabBarView.setVisibility(View.GONE);
		} else {
			mTabBarView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 栏目点击
	 * 
	 * @param columns
	 *            栏目List
	 * @param index
	 *            位置
	 */

	private void columnClick(ArrayList<Column> columns, final int index) {
		// Selects a column in the single-list path. It updates the selection fields, resets the
		// paging cursor, fills listView from local data, and reads the stored version. It then
		// starts DocsDownThread, whose -2 message makes handler refill the list with the
		// downloaded data.
		if (columns != null) {
			currentColumn = columns.get(index);
			thisColumnID = columns.get(index).getColumnID();
			thisColumnName = columns.get(index).getColumnName();
			thisColumnTopNum = columns.get(index).getColumnTopNum();
			thisColumnIndex = index;
			scrollIndex = index;
			readApp.thisColumnID = thisColumnID;
			readApp.thisColumnName = thisColumnName;
			Log.i(TAG, "点击了" + thisColumnName + "栏目==index==" + index + ",栏目id===" + thisColumnID);
			// The cursor goes back to 0, so the new column pages from its beginning and not from
			// the previous column's position.
			thisLastdocID[0] = 0;
			thisRowNumber[0] = 0;

			AndroidReader.progressBarDisplay(true, readApp.thisAttName);

			// The analytics label is built as parentId-index. For example, parent 12 and index 3
			// give "12-3".
			String eventColumn = theParentColumnId + "-" + thisColumnIndex;

			MobclickAgent.onEvent(mContext, "columnClick", eventColumn);

			listView.setColumnIndex(scrollIndex);
			listView.setColumns(columns);
			listView.setDateByColumnId(thisColumnID);
			setListView();

			// The version is read before the thread starts, because the thread copies
			// columnVersion when it is constructed.
			getVersionByColumn(currentColumn);

			// 下载数据
			Thread thread = new Thread(new DocsDownThread(thisColumnID, columnVersion));
			thread.start();

		}
	}

	/**
	 * 从本地数据库获取栏目版本号
	 */
	public synchronized void getVersionByColumn(Column column) {
		// Synchronized with updateColumnVersion because both open and close the shared
		// columnHelper, and they are called from the UI thread and from MyAsyncTask's background
		// thread. A column with no stored row gives 0. A null column leaves columnVersion
		// unchanged.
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
	 * 更新数据当前栏目版本号
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		// A null column skips the write. setListView(ListViewOfNews, int) can pass null when the
		// id is not in columns.
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	private void getParentColumnInfo() {
		// In three-level mode the id and name arrive as an int and a string extra. Otherwise the
		// id arrives as the string extra thisAttID, which is parsed, with 0 when the key is
		// absent.
		int defaultColumnId = 0;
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
				theParentColumnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : defaultColumnId;
			}
		}

	}

	/**
	 * 填充ListView
	 */
	private void setListView() {
		// Reads the first 20 locally stored articles of thisColumnID, saves their version on
		// currentColumn, and stores the list in DataAdapterFactory keyed by the parent column id.
		// It then sets the paging cursor from the last item. For example, 20 items whose last
		// fileId is 987 give thisRowNumber 20 and thisLastdocID 987.
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, thisColumnID, 0, 20, FileUtils.getStorePlace(), theParentColumnId);
		if (map != null) {
			updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(currentColumn, 0);
		}
		DataAdapterFactory.setDataList(instance, ReaderHelper.getColumnArticalsList(map), theParentColumnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, theParentColumnId);
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance, theParentColumnId).size());

		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		// With no items the list is hidden and the progress view shown in its place.
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter;
			
			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0] - 1);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		
		ArrayList<HashMap<String, String>> dataLists = DataAdapterFactory
				.getDataList(instance, theParentColumnId);
		Log.i(TAG, "dataLists.size===="+dataLists.size());
		adapter = new NewsAdapter(this, DataAdapterFactory.getDataList(instance, theParentColumnId), theParentColumnId, theParentColumnName, thisColumnTopNum,
				thisColumnID, currentColumn);
		// The footer is added only when the list does not already have one, so repeated fills do
		// not stack footers.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}
		listView.setAdapter(adapter);
		adapter.setData(DataAdapterFactory.getDataList(instance, theParentColumnId));
		adapter.notifyDataSetChanged();

		// In the background, checks whether articles exist after the cursor. onPostExecute resets
		// the footer text if so and removes the footer if not.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, thisColumnID, columnVersion,
						thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
				if (isMore != null && isMore.size() > 0) {
					isHashMore = true;
				} else {
					isHashMore = false;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (isHashMore) {
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				} else {

					listView.removeFooterView(footerView);

				}
			}
		}.execute((Void) null);

	}

	/**
	 * 加载下一页数据
	 */
	private void getNextData() {

		// Loads the next 20 articles for thisColumnID after the cursor. A worker thread downloads
		// them and reads the local map, and a Handler created here, on the calling UI thread,
		// appends them to the parent-keyed list and starts a new check for more.
		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);

		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);

				setProgressBar(false);

				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(instance, theParentColumnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				// New items are appended and the cursor is moved on. For example, 20 shown plus 20
				// fetched gives thisRowNumber 40 and thisLastdocID equal to the last new item's
				// fileId.
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList, theParentColumnId);
						DataAdapterFactory.setCurrentCounter(instance, currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					thisRowNumber[0] = readApp.currentCounter;
					thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}

				adapter.setData(currentList);
				adapter.InitTopListIndex();
				adapter.notifyDataSetChanged();
				// A new check for more decides whether the footer stays. It is added back if
				// missing and removed when nothing more exists.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, thisColumnID,
								columnVersion, thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
						if (isMore != null && isMore.size() > 0) {
							isHashMore = true;
						} else {
							isHashMore = false;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if (!isHashMore) {

							listView.removeFooterView(footerView);

						} else {

							if (listView.getFooterViewsCount() != 1) {
								listView.addFooterView(footerView);
							}
						}

					}
				}.execute((Void) null);

			}
		};
		new Thread() {
			public void run() {
				// Logged-in users download with their stored credentials and app ids. Both
				// branches request 20 items after the same cursor.
				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, thisColumnID, columnVersion, thisLastdocID[0], thisRowNumber[0],
							20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, thisColumnID, columnVersion, thisLastdocID[0], thisRowNumber[0],
							20, theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, thisColumnID, thisLastdocID[0], 20, FileUtils.getStorePlace(),
						theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);

			}
		}.start();

	}

	/**
	 * Same flow as getNextData(), but the data is keyed by columnId, as MyAsyncTask and
	 * setListView(ListViewOfNews, int) key it. The footer is toggled on the page at
	 * thisColumnIndex, the page currently shown.
	 */
	private void getNextData(final int columnId) {

		ReaderApplication.isManualFlush = true;
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);

		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);

				setProgressBar(false);

				HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
				ArrayList<HashMap<String, String>> currentList = DataAdapterFactory.getDataList(instance, columnId);
				int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
				if (moreCounter > 0) {
					ArrayList<HashMap<String, String>> moreList = ReaderHelper.getColumnArticalsList(moreMap);
					if (moreList != null && currentList != null) {
						currentList.addAll(moreList);
						DataAdapterFactory.setDataList(instance, currentList, columnId);
						DataAdapterFactory.setCurrentCounter(instance, currentList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					thisRowNumber[0] = readApp.currentCounter;
					thisLastdocID[0] = Integer.parseInt(moreList.get(moreCounter - 1).get("fileId"));
				}

				adapter.setData(currentList);
				adapter.InitTopListIndex();
				adapter.notifyDataSetChanged();
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, columnId,
								columnVersion, thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
						if (isMore != null && isMore.size() > 0) {
							isHashMore = true;
						} else {
							isHashMore = false;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if (!isHashMore) {

							// The footer belongs to the currently selected page, not to the single
							// listView field.
							listViews.get(thisColumnIndex).removeFooterView(footerView);

						} else {

							if (listViews.get(thisColumnIndex).getFooterViewsCount() != 1) {
								listViews.get(thisColumnIndex).addFooterView(footerView);
							}
						}

					}
				}.execute((Void) null);

			}
		};

		new Thread() {
			public void run() {

				if (LoginActivity.isLogin) {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID[0], thisRowNumber[0], 20,
							theParentColumnId);
				}
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, thisLastdocID[0], 20, FileUtils.getStorePlace(),
						theParentColumnId);
				Message message = handler.obtainMessage(0, map);
				handler.sendMessage(message);

			}
		}.start();

	}

	/**
	 * 设置Progress状态
	 */
	private void setProgressBar(boolean doing) {
		// When loading, the current page and the tab bar are hidden and progress is shown.
		// Otherwise they are restored, with the tab bar kept hidden when there is exactly one
		// column. thisColumnIndex must be within listViews whenever that list is non-empty.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 201 refreshes the current adapter when a started activity returns.
		if (201 == requestCode) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 销毁Activity
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the same flag that onPause clears, in case the activity ends without pausing
		// first.
		readApp.isAdContiune = false;
	}

	/**
	 * 开始Activity
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "NewsListActivity===onStart");
	}

	/**
	 * 停止Activity
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "NewsListActivity===onStop");
	}

	/**
	 * Moves to the next column. For example, index 2 selects column 3. index + 1 must be a valid
	 * position in the given list.
	 */
	public void slipToLeft(ArrayList<Column> columns, int index) {
		columnClick(columns, index + 1);
		mTabBarView.freshAnimalScroll(index + 1);
		scrollIndex = index + 1;
	}

	/**
	 * Moves to the previous column. For example, index 2 selects column 1. index - 1 must not be
	 * negative.
	 */
	public void slipToRight(ArrayList<Column> columns, int index) {
		columnClick(columns, index - 1);
		mTabBarView.freshAnimalScroll(index - 1);
		scrollIndex = index - 1;
	}

	/**
	 * Linear search by id. Returns null when columns is null or no column has that id.
	 */
	private Column getColumnById(int columnId) {
		if (columns != null) {
			for (Column column : columns) {
				if (column.getColumnID() == columnId) {
					return column;
				}
			}
		}
		return null;
	}

	/**
	 * Per-page refill used after a refresh and on revisiting a page. It reads the first 20 local
	 * articles of columnId, stores them under that column id, sets the cursor, and gives the page
	 * a new adapter, which also becomes the adapter field. It then checks in the background
	 * whether more articles follow.
	 */
	private void setListView(final ListViewOfNews listView, int columnId) {
		HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20, FileUtils.getStorePlace(), theParentColumnId);
		Column refreshedColumn = getColumnById(columnId);
		if (map != null) {
			// The version is stored against the column for columnId.
			updateColumnVersion(refreshedColumn, MapUtils.getInteger(map, "version"));
		} else {
			updateColumnVersion(refreshedColumn, 0);
		}
		DataAdapterFactory.setDataList(instance, ReaderHelper.getColumnArticalsList(map), columnId);
		ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, columnId);
		DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance, columnId).size());

		readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
		if (dataList != null && readApp.currentCounter > 0) {
			thisRowNumber[0] = readApp.currentCounter;

			HashMap<String, String> lastItem = dataList.get(thisRowNumber[0] - 1);
			if (lastItem != null && lastItem.containsKey("fileId")) {
				thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
			}
		} else {
			listView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
		listView.setCacheColorHint(Color.TRANSPARENT);
		DataAdapterFactory.getDataList(instance, columnId);
		NewsAdapter RefreshAdapter = new NewsAdapter(this, DataAdapterFactory.getDataList(instance, columnId), theParentColumnId, theParentColumnName,
				thisColumnTopNum, columnId, currentColumn);
		adapter = RefreshAdapter;
		// The footer is attached before the adapter, and only when this list does not already have
		// one.
		if (listView.getFooterViewsCount() != 1) {
			listView.addFooterView(footerView);
		}

		if (RefreshAdapter != null) {
			listView.setAdapter(RefreshAdapter);
		}
		RefreshAdapter.setData(DataAdapterFactory.getDataList(instance, columnId));
		RefreshAdapter.notifyDataSetChanged();

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, columnId, columnVersion,
						thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
				if (isMore != null && isMore.size() > 0) {
					isHashMore = true;
				} else {
					isHashMore = false;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (isHashMore) {
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				} else {

					listView.removeFooterView(footerView);

				}
			}
		}.execute((Void) null);
	}

	/**
	 * Full download used when no columns are stored locally. With a network, it downloads the
	 * column document as version 0, reloads columns, and downloads the first column's first 20
	 * articles. It then posts 1, or -1 if no columns exist. Without a network, flag stays 0 and
	 * isDownColumns stays false.
	 */
	class ColumnsAndDocsDownThread implements Runnable {
		@Override
		public void run() {
			int flag = 0;
			if (InfoHelper.checkNetWork(mContext)) {
				// This local value hides the oldVersion field, so the column document is requested
				// as if nothing were stored.
				long oldVersion = 0;

				ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, ReaderApplication.siteid, theParentColumnId, oldVersion);
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				Log.i(TAG, "ColumnsAndDocsDownThread===columns===" + columns);
				if (columns != null && columns.size() != 0) {
					currentColumn = columns.get(0);
					int columnID = currentColumn.getColumnID();
					// columnVersion is reset to 0 so the first column's articles are requested
					// from the start.
					columnVersion = 0;
					if (LoginActivity.isLogin) {
						ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnID, columnVersion, 0, 0, 20, theParentColumnId,
								LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
					} else {
						ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnID, columnVersion, 0, 0, 20, theParentColumnId);
					}
					flag = 1;
				} else {
					flag = -1;
				}
				// Set before the message is sent, so handler sees it when it chooses the rebuild
				// branch.
				isDownColumns = true;
			}
			handler.sendEmptyMessage(flag);
		}
	}

	/**
	 * Downloads the first 20 articles of one column using the id and version captured at
	 * construction, so later changes to the fields do not affect it. It posts -2 even without a
	 * network, and handler treats that as success and refills the list from local data.
	 */
	class DocsDownThread implements Runnable {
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
					// The logged-in path passes the version given to the constructor, as the other
					// path does.
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnID, columnVersion, 0, 0, 20,
							theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnID, columnVersion, 0, 0, 20, theParentColumnId);
				}
			}
			handler.sendEmptyMessage(-2);
		}
	}

	/**
	 * Downloads the column document with the stored version. Only when ReaderHelper returns 0 does
	 * it reload columns and ask handlerRefreash to rebuild. No network or any other result does
	 * nothing.
	 */
	class DownLoadColumnsByVersion implements Runnable {
		private long version = 0;
		private int index = 0;

		public DownLoadColumnsByVersion(long oldVersion, int index) {
			version = oldVersion;
			this.index = index;
		}

		@Override
		public void run() {
			if (InfoHelper.checkNetWork(mContext)) {
				int newFlag = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, theParentColumnId, version);
				if (newFlag == 0) {
					columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
					handlerRefreash.sendEmptyMessage(index);
				}
			}
		}

	}

	/**
	 * Wraps one columnsDocGenerate call made with the stored version. The call only happens when
	 * the network is available.
	 */
	class UpdateColumnsByVersion {
		private long version = 0;
		private int index = 0;

		public UpdateColumnsByVersion(long oldVersion, int index) {
			version = oldVersion;
			this.index = index;
		}

		/**
		 * This runs synchronously on the caller's thread, and the refresh tasks call it from
		 * doInBackground, so it only stores the new columns; the tasks read them back themselves.
		 */
		public void update() {
			if (InfoHelper.checkNetWork(mContext)) {
				ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, theParentColumnId, version);
			}
		}

	}

	// 下拉刷新的异步任务
	class NewsListViewRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer> {

		/**
		 * Shows the title progress indicator on the UI thread before the background download
		 * begins.
		 */
		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			// The result stays -1 unless the network is up and a parameter map was passed. In that
			// case it is the download's return value. Codes 0 and 1 refill listView, -1 only hides
			// progress, and any other value only ends the refresh animation.
			int iDownFlag = -1;
			// clone().length is the same as params.length. Only the first map is read.
			final int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = ((HashMap<String, Integer>[]) params.clone())[0].get("columnId");
				int iColumnVersion = ((HashMap<String, Integer>[]) params.clone())[0].get("columnVersion");
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId, iColumnVersion, 0, 0, 20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId, iColumnVersion, 0, 0, 20, theParentColumnId);
				}
			}

			long oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);

			UpdateColumnsByVersion mUpdateColumnsByVersion = new UpdateColumnsByVersion(oldVersion, thisColumnIndex);
			mUpdateColumnsByVersion.update();

			columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			// The top count is taken from the freshly reloaded column list at the current index.
			thisColumnTopNum = columns.get(thisColumnIndex).getColumnTopNum();

			try {
				// A fixed one-second pause runs before the result is returned to the UI thread.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {
			// The pull-to-refresh header is reset before the result is handled, whatever the
			// outcome.
			listView.onRefreshComplete();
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
	 * Refresh task for one pager page. It keeps that page's list view and index, downloads the
	 * column given in the parameters, reloads the column list, and on success refills that page
	 * through setListView(ListViewOfNews, int).
	 */
	class NewsListViewPagerRefresh extends AsyncTask<HashMap<String, Integer>, Integer, Integer> {
		ListViewOfNews listView;
		int index;
		int columnId;
		ArrayList<Column> refreshedColumns;

		public NewsListViewPagerRefresh() {
		}

		public NewsListViewPagerRefresh(ListViewOfNews lv, int position) {
			listView = lv;
			index = position;
		}

		@Override
		protected void onPreExecute() {
			AndroidReader.progressBarDisplay(true, readApp.thisAttName);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(HashMap<String, Integer>... params) {
			int iDownFlag = -1;
			final int iSize = params.clone().length;
			if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
				int iColumnId = ((HashMap<String, Integer>[]) params.clone())[0].get("columnId");
				// Kept in a field because onPostExecute needs it. Without a network it stays 0,
				// but the result is then -1, so no refill happens.
				columnId = iColumnId;
				int iColumnVersion = ((HashMap<String, Integer>[]) params.clone())[0].get("columnVersion");
				Log.i(TAG, "下拉刷新===columnId===" + iColumnId + "columnVersion===" + iColumnVersion);
				Log.i(TAG, "下拉刷新,doInBackground==columnId==" + columnId + ",thisColumnIndex==" + thisColumnIndex);
				ReaderApplication.isManualFlush = true;
				if (LoginActivity.isLogin) {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId, iColumnVersion, 0, 0, 20, theParentColumnId,
							LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, iColumnId, iColumnVersion, 0, 0, 20, theParentColumnId);
				}

			}

			long oldVersion = ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);

			UpdateColumnsByVersion mUpdateColumnsByVersion = new UpdateColumnsByVersion(oldVersion, thisColumnIndex);
			mUpdateColumnsByVersion.update();

			refreshedColumns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
			// The index is checked against the reloaded list before reading the top count, so a
			// shorter list does not throw.
			if (refreshedColumns != null && thisColumnIndex < refreshedColumns.size()) {
				thisColumnTopNum = refreshedColumns.get(thisColumnIndex).getColumnTopNum();
			}

			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iDownFlag;
		}

		protected void onPostExecute(Integer result) {
			listView.onRefreshComplete();
			// Columns are replaced only when the reloaded list is at least as long as the number
			// of pages, which keeps page indexes valid in columns. For example, with 5 pages, a
			// reloaded list of 4 keeps the old columns.
			if (refreshedColumns != null && refreshedColumns.size() >= listViews.size()) {
				columns = refreshedColumns;
			}
			// As in NewsListViewRefresh, codes 0 and 1 refill this page and -1 only hides the
			// progress indicator.
			switch (result) {
			case -1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				break;
			case 0:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			case 1:
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setListView(listView, columnId);
				break;
			}
		}
	}

	// 加载某一页栏目数据的异步任务
	private class MyAsyncTask extends AsyncTask<ListViewOfNews, Void, ListViewOfNews> {
		/**
		 * Loads one page for the column at index in columnList. columnId and currentColumn are set
		 * in onPreExecute and read by doInBackground and onPostExecute.
		 */
		int columnId;
		ArrayList<Column> columnList;
		int index;
		boolean isTrue;

		public MyAsyncTask(ArrayList<Column> columnList, int index) {
			this.columnList = columnList;
			this.index = index;
			isTrue = false;
		}

		/**
		 * Runs on the UI thread before doInBackground. It sets the column fields, resets the
		 * paging cursor to 0 and logs the analytics event. The label uses thisColumnIndex, not
		 * this task's index.
		 */
		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask===onPreExecute");
			progressView.setVisibility(View.VISIBLE);
			currentColumn = columnList.get(index);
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

			String eventColumn = theParentColumnId + "-" + thisColumnIndex;

			MobclickAgent.onEvent(mContext, "columnClick", eventColumn);
		}

		/**
		 * Downloads the column when the network is up, then always reads the first 20 local
		 * articles, stores their version, keeps the list under columnId, sets the cursor from the
		 * last item, and checks whether more exist. With no network the page is still filled from
		 * local data.
		 */
		@Override
		protected ListViewOfNews doInBackground(ListViewOfNews... params) {
			Log.i(TAG, "MyAsyncTask===doInBackground");
			if (InfoHelper.checkNetWork(mContext)) {
				if (LoginActivity.isLogin) {
					Log.i("KKKKKKKKKKKKKK", "登录22222222222222222222222222222");
					// The logged-in branch passes the application-wide
					// ReaderApplication.columnVersion, while the other branch passes this
					// activity's columnVersion field.
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, ReaderApplication.columnVersion, 0, 0, 20,
							theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					Log.i("KKKKKKKKKKKKKK", "非登录22222222222222222222222222222");
					ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, 0, 0, 20, theParentColumnId);
				}
			}
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, columnId, 0, 20, FileUtils.getStorePlace(), theParentColumnId);
			if (map != null) {
				updateColumnVersion(currentColumn, MapUtils.getInteger(map, "version"));
			} else {
				updateColumnVersion(currentColumn, 0);
			}
			DataAdapterFactory.setDataList(instance, ReaderHelper.getColumnArticalsList(map), columnId);
			ArrayList<HashMap<String, String>> dataList = DataAdapterFactory.getDataList(instance, columnId);
			if (instance != null) {
				DataAdapterFactory.setCurrentCounter(instance, DataAdapterFactory.getDataList(instance, columnId).size());
			}
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
			if (dataList != null && readApp.currentCounter > 0) {
				thisRowNumber[0] = readApp.currentCounter;
				HashMap<String, String> lastItem = dataList.get(thisRowNumber[0] - 1);
				if (lastItem != null && lastItem.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(lastItem.get("fileId").toString());
				}
			}
			ArrayList<HashMap<String, String>> isMore = ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, columnId, columnVersion,
					thisLastdocID[0], thisRowNumber[0], 20, theParentColumnId);
			if (isMore != null && isMore.size() > 0) {
				isHashMore = true;
			} else {
				isHashMore = false;
			}
			// Returns the list view passed to execute, so onPostExecute fills that same page.
			return params[0];
		}

		@Override
		protected void onPostExecute(ListViewOfNews result) {
			// The footer is added before setAdapter, which older ListView versions require.
			// Setting the adapter also marks the page as loaded for the page-change listener's
			// null-adapter check.
			result.setDateByColumnId(columnId);
			result.setCacheColorHint(Color.TRANSPARENT);
			if (result.getFooterViewsCount() != 1) {
				result.addFooterView(footerView);
			}
			Log.i(TAG, "MyAsyncTask===onPostExecute===columnId===" + columnId);
			dataLists = DataAdapterFactory.getDataList(instance, columnId);
			adapter = new NewsAdapter(SideNewsListActivity.this, dataLists, theParentColumnId, theParentColumnName, thisColumnTopNum, columnId,
					currentColumn);
			if (adapter != null) {
				result.setAdapter(adapter);
			}
			adapter.setData(DataAdapterFactory.getDataList(instance, columnId));
			adapter.notifyDataSetChanged();
			if (isHashMore) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			} else {
				result.removeFooterView(footerView);
			}
			// The version just stored is read back, so columnVersion matches the column this page
			// shows.
			getVersionByColumn(currentColumn);
			progressView.setVisibility(View.INVISIBLE);
			readApp.thisColumnID = columnId;
		}
	}

	/**
	 * Serves the pages straight from the shared listViews list. Each page object is the
	 * ListViewOfNews itself, and every notify rebuilds all pages.
	 */
	private class MyListPagerAdapter extends PagerAdapter {
		private ArrayList<ListViewOfNews> listViews = new ArrayList<ListViewOfNews>();

		/**
		 * Keeps a reference, not a copy, so the activity's later changes to the list become
		 * visible after notifyDataSetChanged.
		 */
		public void setLists(ArrayList<ListViewOfNews> listViews) {
			this.listViews = listViews;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages, so the pager shows nothing until pages are built.
			return listViews == null ? 0 : listViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its view, so identity comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// The page is taken from object, because the list may have been cleared or rebuilt
				// before the pager tears down its old pages.
				((ViewPager) container).removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds the list view at the given position to the pager and returns it as the page key.
		 * The position must be within listViews.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.i(TAG, "instantiateItem===position===" + position);
			Log.i(TAG, "instantiateItem===thisColumnIndex===" + thisColumnIndex);
			((ViewPager) container).addView(listViews.get(position));
			listViews.get(position).invalidate();
			return listViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved or restored. Pages are rebuilt from listViews each time.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		// 每次刷新都重建页面
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// The shared progress view is hidden while dragging and shown again when scrolling
			// settles on a page whose list is still loading. MyAsyncTask hides it when a load finishes.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				int current = viewPager.getCurrentItem();
				// The page index is checked against listViews first, because the lists can be
				// rebuilt while the pager still reports an older position.
				boolean loading = current < listViews.size() && listViews.get(current).getAdapter() == null;
				progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
			} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				progressView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Syncs the tab bar, thisColumnIndex and the application's column id with the new page. On
		 * the first visit MyAsyncTask loads the page and its flag is set. On later visits the page
		 * is refilled from local data. For example, selecting page 2 twice loads it the first time
		 * and rereads local data the second.
		 */
		@Override
		public void onPageSelected(int position) {
			Log.i(TAG, "页面发生改变,position===" + position);
			mTabBarView.freshAnimalScroll(position);
			thisColumnIndex = position;
			readApp.thisColumnID = columns.get(position).getColumnID();
			Log.i(TAG, "页面发生改变,columnId==" + columns.get(position).getColumnID());
			// 第一次切到该页时加载数据，之后只刷新列表
			if (!signs[position]) {
				MyAsyncTask getListDataTask = new MyAsyncTask(columns, position);
				getListDataTask.execute(listViews.get(position));
				signs[position] = true;
			} else {
				viewPager.setCurrentItem(position);
				thisColumnTopNum = columns.get(position).getColumnTopNum();
				setListView(listViews.get(position), columns.get(position).getColumnID());
			}
			readApp.thisColumnID = columns.get(position).getColumnID();
		}
	}
}
